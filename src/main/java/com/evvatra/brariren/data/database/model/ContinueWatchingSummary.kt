/*
 * Holds one continue-watching entry for a profile: the stream and content type, the current and
 * next episode positions, progress and completion, and artwork and timestamps for display. All
 * series fields default to null, so a non-series entry only needs the required fields.
 */
package com.evvatra.brariren.data.database.model

import app.media2.ContentType2

data class ContinueWatchingSummary(
    val id: Long = 0,
    val profileId: Long,
    val contentType: ContentType2,
    val streamId: Int,
    val seriesRelationId: String? = null,
    val currentEpisodeId: Int? = null,
    val currentSeason: Int? = null,
    val currentEpisode: Int? = null,
    val nextEpisodeId: Int? = null,
    val nextSeason: Int? = null,
    val nextEpisode: Int? = null,
    val progressMs: Long = 0,
    val durationMs: Long = 0,
    val progressPercent: Float = 0f,
    val completed: Boolean = false,
    val title: String,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val updatedAt: Long,
    val lastWatchedAt: Long
)
