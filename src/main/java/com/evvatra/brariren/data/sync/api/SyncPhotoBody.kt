package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * Request body carrying a photo's image data.
 */
@Serializable
data class SyncPhotoBody(
    val image: String,
)
