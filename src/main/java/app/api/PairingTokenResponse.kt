/*
 * Serializable token reply with an expiresIn lifetime and a web URL.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class PairingTokenResponse(
    val token: String,
    val expiresIn: Int,
    val webUrl: String
)
