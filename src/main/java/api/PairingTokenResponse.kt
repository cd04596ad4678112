/*
 * Serializable pairing reply; token, expiresIn and webUrl are all required, having no defaults.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class PairingTokenResponse(
    val token: String,
    val expiresIn: Int,
    val webUrl: String,
)
