/*
 * Serializable sync status; any field missing when decoded takes its default: off, unlinked or
 * null.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncStatusDto(
    val enabled: Boolean = false,
    val consentVersion: String? = null,
    val linked: Boolean = false,
    val limits: SyncLimitsDto? = null,
)
