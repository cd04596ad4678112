/*
 * Holds one pairing poll result; peerName, expiresAt and syncToken default to null when absent.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class PairingPollResponse(
    val pairingId: String,
    val role: String,
    val status: String,
    val peerName: String? = null,
    val expiresAt: String? = null,
    val syncToken: String? = null,
)
