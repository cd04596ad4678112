package com.evvatra.brariren.data.database.model

/**
 * Represents a series that a profile has chosen to follow.
 *
 * @property profileId The identifier of the profile that follows the series.
 * @property seriesRelationId The relation identifier used to reference the series.
 * @property seriesStreamId The identifier of the underlying stream entity for this series.
 * @property title The title of the followed series.
 * @property posterUrl The poster image of the series.
 * @property addedAt Timestamp (ms) when the user followed the series.
 */
data class FollowedSeries(
    val id: Long = 0,
    val profileId: Long,
    val seriesRelationId: String,
    val seriesStreamId: Int,
    val title: String,
    val posterUrl: String? = null,
    val addedAt: Long,
    val lastEpisodeId: Int? = null,
    val nextEpisodeId: Int? = null,
    val newEpisodesCount: Int = 0
)
