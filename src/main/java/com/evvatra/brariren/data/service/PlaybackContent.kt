package com.evvatra.brariren.data.service

import app.model.ContentType

/**
 * Data class to hold content information for Continue Watching
 */
data class PlaybackContent(
    val streamId: Int,
    val profileId: Long,
    val contentType: ContentType,
    val title: String,
    val posterUrl: String?,
    val backdropUrl: String?,
    val relationId: String?,
    val episodeId: Int?,
    val season: Int?,
    val episode: Int?
)
