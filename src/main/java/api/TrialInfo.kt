package api

import kotlinx.serialization.Serializable

/**
 * Trial Info DTO
 */
@Serializable
data class TrialInfo(
    val endsAt: String,
    val remainingDays: Int
)
