/*
 * Response wrapper pairing a success flag with an optional payload and optional error.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val success: Boolean,
    val data: T? = null,
    val error: ApiError? = null
)
