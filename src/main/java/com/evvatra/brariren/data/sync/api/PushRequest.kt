/*
 * Sync push body; changes has no default, so decoding requires that key.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class PushRequest(
    val changes: SyncChanges,
)
