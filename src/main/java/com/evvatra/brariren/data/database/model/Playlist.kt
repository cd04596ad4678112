/*
 * Describes one playlist as a serializable record: title and url, category lists for pinning,
 * hiding and adult content, source kind, EPG urls, refresh settings, and current and previous item
 * counts, with the source encoded through PlaylistSourceSerializer.
 */
package com.evvatra.brariren.data.database.model

import app.media2.PlaylistSource
import app.media2.PlaylistSourceBase
import app.media2.PlaylistSourceSerializer
import kotlinx.serialization.Serializable

/**
 * Every property except title and url has a default, so decoding accepts data that omits them.
 */
@Serializable
data class Playlist(
    val title: String,
    val url: String,
    val pinnedCategories: List<String> = emptyList(),
    val hiddenCategories: List<String> = emptyList(),
    val adultCategories: List<String> = emptyList(),
    @Serializable(with = PlaylistSourceSerializer::class)
    val source: PlaylistSourceBase = PlaylistSource.M3U,
    val userAgent: String? = null,
    val epgUrls: List<String> = emptyList(),
    val autoRefreshProgrammes: Boolean = false,
    val isDeleted: Boolean = false,
    val autoRefreshInterval: String = "off",
    val lastRefreshed: Long = 0L,
    val cachedChannelCount: Int = 0,
    val cachedMovieCount: Int = 0,
    val cachedSeriesCount: Int = 0,
    val prevChannelCount: Int = 0,
    val prevMovieCount: Int = 0,
    val prevSeriesCount: Int = 0,
    val statsUpdatedAt: Long = 0L,
    val displayName: String? = null,
) {
    companion object {
        const val URL_IMPORTED = "imported"
        /**
         * These are plain vals, not const, because arrays cannot be compile-time constants.
         */
        val SERIES_TYPES = arrayOf("series")
        val VOD_TYPES = arrayOf("vod")
    }
}
