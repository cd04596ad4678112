/*
 * Builds the shared Json instance used for sync payloads.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.json.Json

val syncJson: Json = Json { configureSyncJson(this) }

private fun configureSyncJson(payload: kotlinx.serialization.json.JsonBuilder) {
    payload.ignoreUnknownKeys = true
    payload.encodeDefaults = true
    payload.explicitNulls = false
    // A null or unknown value for a non-null field that has a default is replaced by that default.
    payload.coerceInputValues = true
}
