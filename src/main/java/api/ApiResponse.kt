package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Standard API Response wrapper
 */
@Serializable
@SerialName("com.evvatra.brariren.data.api.ApiResponse")
data class ApiResponse<T>(
    val success: Boolean,
    val data: T? = null,
    val error: ApiError? = null
)
