/*
 * Channel is an immutable, serializable record for one playlist entry, holding its stream
 * location, optional license settings, user flags and catalogue metadata; every field except url,
 * category, title and playlistUrl has a default.
 */
package com.evvatra.brariren.data.database.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats defaulted properties as optional when decoding.
 */
@Serializable
data class Channel(
    val url: String,
    val category: String,
    val title: String,
    val cover: String? = null,
    val playlistUrl: String,
    val licenseType: String? = null,
    val licenseKey: String? = null,
    val id: Int = 0,
    val favourite: Boolean = false,
    val hidden: Boolean = false,
    val seen: Long = 0L,
    val relationId: String? = null,
    val contentType: String = "UNKNOWN",
    val seriesKey: String? = null,
    val titleNorm: String? = null,
    val xtreamRating: Float? = null,
    val xtreamYear: Int? = null,
    val xtreamBackdrop: String? = null,
    val recentlyAddedAt: Long? = null,
    val categoryOrder: Int = 999999,
    val isSeparator: Boolean = false,
    val cleanTitle: String? = null,
    val playlistId: Long = 0L,
    val providerTmdbId: Int? = null,
    val catchupDays: Int = 0
) {
    // Prefers the cleaned title and falls back to the raw title.
    val displayTitle: String get() = cleanTitle ?: title

    /**
     * Known licenseType values; clear key has two accepted spellings, a short one and the full
     * system name.
     */
    companion object {
        const val LICENSE_TYPE_CLEAR_KEY = "clearkey"
        const val LICENSE_TYPE_CLEAR_KEY_2 = "org.w3.clearkey"
        const val LICENSE_TYPE_PLAY_READY = "com.microsoft.playready"
        const val LICENSE_TYPE_WIDEVINE = "com.widevine.alpha"
    }
}
