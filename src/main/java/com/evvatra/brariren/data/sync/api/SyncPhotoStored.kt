package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/** Whether the photo blob with the given sha256 is stored. */
@Serializable
data class SyncPhotoStored(
    val sha256: String = "",
    val stored: Boolean = false,
)
