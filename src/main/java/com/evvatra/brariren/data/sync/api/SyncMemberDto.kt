package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * One linked device in the sync group.
 */
@Serializable
data class SyncMemberDto(
    val memberId: String,
    val deviceName: String? = null,
    val platform: String? = null,
    val linkedAt: String? = null,
    val lastSeenAt: String? = null,
    val thisDevice: Boolean = false,
)
