package com.evvatra.brariren.data.database.model

import androidx.annotation.Keep

/**
 * A TV-series episode.
 *
 * @property title The episode title.
 * @property seriesId The id of the series this episode belongs to.
 * @property season The season this episode belongs to.
 * @property number The episode number within its season.
 * @property url The URL of the episode.
 * @property id The identifier of the episode.
 */
@Keep
data class Episode(
    val title: String,
    val seriesId: Int,
    val season: String,
    val number: Int,
    val url: String,
    val id: Int = 0
)
