package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * The common Sync wire envelope:
 * `{ "success": bool, "data": <T>|null, "error": <SyncErrorBody>|null }`.
 *
 * [data] is the typed response payload (nullable when absent).
 */
@Serializable
data class SyncEnvelope<T>(
    val success: Boolean = false,
    val data: T? = null,
    val error: SyncErrorBody? = null,
)
