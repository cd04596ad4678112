package api

import kotlinx.serialization.Serializable

/**
 * Standard API Error
 */
@Serializable
data class ApiError(
    val code: String,
    val message: String
)
