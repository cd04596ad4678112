package app.xtream

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys absent from the response decode as null or an empty list.
 */
@Serializable
data class UserInfo(
    val activeCons: String? = null,
    val allowedOutputFormats: List<String> = listOf(),
    val auth: Int? = null,
    val createdAt: String? = null,
    val expDate: String? = null,
    val isTrial: String? = null,
    val maxConnections: String? = null,
    val status: String? = null,
    val username: String? = null,

    )
