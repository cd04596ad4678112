/*
 * Sync pull reply; every field has a default, so absent keys decode as zero, false or empty
 * changes.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class PullResponse(
    val revision: Long = 0,
    val nextSince: Long = 0,
    val hasMore: Boolean = false,
    val resetRequired: Boolean = false,
    val changes: SyncChanges = SyncChanges(),
)
