/*
 * Trial state: end time as text and whole days remaining.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class TrialInfo(
    val endsAt: String,
    val remainingDays: Int
)
