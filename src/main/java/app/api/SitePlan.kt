/*
 * Serializable plan record; priceAmount is a whole-number Long paired with priceCurrency.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class SitePlan(
	val code: String,
	val maxDevices: Int,
	val priceAmount: Long,
	val priceCurrency: String
)
