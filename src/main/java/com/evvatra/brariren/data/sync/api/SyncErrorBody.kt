package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * All fields default to null, so a missing error field still decodes.
 */
@Serializable
data class SyncErrorBody(
    val code: String? = null,
    /** Human-readable message, kept as raw JSON (a plain string or an object). */
    val message: JsonElement? = null,
    val details: JsonElement? = null,
)
