/*
 * Serializable licence-claim result: only status is required, and both device counts default to
 * null.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class LicenceClaimResponse(
    val status: String,
    val devicesUsed: Int? = null,
    val maxDevices: Int? = null,
)
