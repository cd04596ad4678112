package com.evvatra.brariren.data.database.model

/**
 * An entry of a profile's movie list.
 *
 * @property profileId The identifier of the profile.
 * @property channelId The identifier of the item added to the list.
 * @property addedAt The timestamp when the item was added to the list.
 */
data class MovieList(
    val profileId: Int,
    val channelId: Int,
    val addedAt: Long = System.currentTimeMillis()
)
