package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/** `data` of a pairing confirm; the sync token and member id may be absent. */
@Serializable
data class ConfirmPairingResponse(
    val status: String,
    val syncToken: String? = null,
    val memberId: String? = null,
)
