package com.evvatra.brariren.data.database.model

/**
 * Per-profile category selection for a playlist and content type.
 */
data class ProfileCategoryPreference(
    val profileId: Long,
    val playlistUrl: String,
    val category: String,
    val contentType: String,
    val isSelected: Boolean,
)
