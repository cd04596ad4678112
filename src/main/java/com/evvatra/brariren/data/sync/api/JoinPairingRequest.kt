/*
 * Serializable request a device sends to join a pairing with a code and consent version.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class JoinPairingRequest(
    val deviceId: String,
    val code: String,
    val deviceName: String,
    val consentVersion: String,
    val replaceExisting: Boolean = false,
)
