/*
 * Serializable entitlement state with computed flags that classify the status string; being
 * getter-only, the flags are not written when the class is encoded.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementStatus(
    val status: String,
    val hasPremium: Boolean,
    val features: Map<String, Boolean> = emptyMap(),
    val trial: TrialInfo? = null,
    val premium: PremiumInfo? = null,
    val paywallUrl: String? = null,
    val reason: String? = null,
    val freeTier: Boolean = false,
) {
    // An expired trial does not block while the free tier is available.
    val isBlocked: Boolean
        get() = if (status == "TRIAL_EXPIRED") !freeTier else status in BLOCKING_STATUSES

    /**
     * True only for TRIAL_EXPIRED with freeTier set, the one blocking status that isBlocked lets
     * through; BLOCKED with freeTier still blocks.
     */
    val isFreeTierExpired: Boolean
        get() = status == "TRIAL_EXPIRED" && freeTier

    companion object {
        /**
         * Matches are exact and case-sensitive, so any unlisted or unknown status leaves isBlocked
         * false.
         */
        val BLOCKING_STATUSES = setOf(
            "BLOCKED", "TRIAL_EXPIRED", "NO_ENTITLEMENT", "IDENTITY_MISMATCH", "UNVERIFIED"
        )
    }
}
