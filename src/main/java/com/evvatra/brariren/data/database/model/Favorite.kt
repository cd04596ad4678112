package com.evvatra.brariren.data.database.model

/**
 * Links a profile to a piece of content that has been favorited.
 *
 * @property profileId The identifier of the profile.
 * @property contentType The type of content being favorited.
 * @property contentId The identifier of the favorited item.
 * @property addedAt The timestamp when the content was added to favorites.
 */
data class Favorite(
    val id: Int = 0,
    val profileId: Int,
    val contentType: String,
    val contentId: Int,
    val addedAt: Long = System.currentTimeMillis(),
    val userRating: Int? = null
)
