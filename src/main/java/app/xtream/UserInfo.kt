/*
 * Holds account fields decoded from the user_info JSON object, with defaults so absent keys yield
 * null or an empty list.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Counts and dates stay strings; only auth decodes as an Int.
 */
@Serializable
data class UserInfo(
    @SerialName("active_cons")
    val activeCons: String? = null,
    @SerialName("allowed_output_formats")
    val allowedOutputFormats: List<String> = listOf(),
    val auth: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("exp_date")
    val expDate: String? = null,
    @SerialName("is_trial")
    val isTrial: String? = null,
    @SerialName("max_connections")
    val maxConnections: String? = null,
    val status: String? = null,
    val username: String? = null,

    )
