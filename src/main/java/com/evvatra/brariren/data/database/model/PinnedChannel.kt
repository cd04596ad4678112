package com.evvatra.brariren.data.database.model

/**
 * A channel pinned by a profile.
 */
data class PinnedChannel(
    val profileId: Int,
    val channelId: Int,
    /** Display order of the pin. */
    val order: Int,
    val pinnedAt: Long = System.currentTimeMillis(),
)
