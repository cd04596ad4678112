/*
 * Carries sync limit counts as integers, one per synced category plus per-push and pull-page
 * sizes.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * Any key absent from serialized input decodes as 0, because every property has a default.
 */
@Serializable
data class SyncLimitsDto(
    val devices: Int = 0,
    val profiles: Int = 0,
    val playlists: Int = 0,
    val favorites: Int = 0,
    val progress: Int = 0,
    val settings: Int = 0,
    val changesPerPush: Int = 0,
    val pullPage: Int = 0,
)
