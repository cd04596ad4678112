package api

import kotlinx.serialization.Serializable

/**
 * Premium Info DTO
 */
@Serializable
data class PremiumInfo(
    val activatedAt: String,
    val plan: String
)
