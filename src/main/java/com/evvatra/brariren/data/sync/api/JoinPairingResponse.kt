/*
 * Serializable pairing-join result: peerName and expiresAt default to null when absent, while
 * pollSecret is required.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class JoinPairingResponse(
    val pairingId: String,
    val status: String,
    val peerName: String? = null,
    val expiresAt: String? = null,
    val pollSecret: String,
)
