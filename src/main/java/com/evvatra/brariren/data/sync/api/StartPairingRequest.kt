/*
 * Serializable device pairing request with a consent version; replaceExisting defaults to false.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class StartPairingRequest(
    val deviceId: String,
    val deviceName: String,
    val consentVersion: String,
    val replaceExisting: Boolean = false,
)
