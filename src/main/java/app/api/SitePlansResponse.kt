/*
 * Serializable plan listing with a checkout flag; absent fields decode as false and empty.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class SitePlansResponse(
    val checkoutAvailable: Boolean = false,
    val plans: List<SitePlan> = emptyList()
)
