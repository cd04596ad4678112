/*
 * Sync push reply; every field defaults to zero when its key is absent.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class PushResponse(
    val revision: Long = 0,
    val applied: Int = 0,
    val stale: Int = 0,
)
