package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/** Body of POST v1/sync/pairings/{pairingId}/confirm. */
@Serializable
data class ConfirmPairingRequest(
    /** This device's id. */
    val deviceId: String,
    /** `true` accepts the pairing. */
    val accept: Boolean,
)
