package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * One photo with its content hash, content type, size and image data.
 */
@Serializable
data class SyncPhotoDto(
    val sha256: String = "",
    val contentType: String = "",
    val size: Int = 0,
    val image: String = "",
)
