package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Premium subscription information
 */
@Serializable
data class PremiumInfo(
    @SerialName("premiumActivatedAt")
    val activatedAt: String,
    @SerialName("premiumPlan")
    val plan: String
)
