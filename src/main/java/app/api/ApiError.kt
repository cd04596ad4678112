/*
 * Serializable error payload pairing a code with a readable message.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val code: String,
    val message: String
)
