package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * Decoding fails if pairingId, code or pollSecret is missing, since they have no defaults.
 */
@Serializable
data class StartPairingResponse(
    val pairingId: String,
    /** The short pairing code shown to the user. */
    val code: String,
    /** Optional link for the other device; when absent only [code] is available. */
    val linkUrl: String? = null,
    val expiresAt: String? = null,
    val pollSecret: String,
)
