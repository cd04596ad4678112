/*
 * Bundles a validity flag with live, vod and series counts, plus server, username and password.
 */
package app.onboarding2

data class XtreamValidationResult(
    val isValid: Boolean,
    val liveCount: Int,
    val vodCount: Int,
    val seriesCount: Int,
    val server: String,
    val username: String,
    val password: String,
)
