/*
 * Serializable per-country release dates; a missing results field decodes as an empty list.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class TmdbReleaseDates(
	val results: List<TmdbCountryReleaseDates> = emptyList()
)
