/*
 * A kotlinx.serialization model of account details, where each field defaults to null or an empty
 * list when absent from the input.
 */
package xtream

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val activeCons: String? = null,
    val allowedOutputFormats: List<String> = emptyList(),
    val auth: Int? = null,
    val createdAt: String? = null,
    val isTrial: String? = null,
    val maxConnections: String? = null,
    val status: String? = null,
    val username: String? = null
)
