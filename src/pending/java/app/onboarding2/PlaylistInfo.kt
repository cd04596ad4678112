/*
 * Carries a playlist source's type, optional url and login fields, and liveCount and vodCount
 * totals.
 */
package app.onboarding2

data class PlaylistInfo(
    val type: LinkType,
    val url: String? = null,
    val server: String?,
    val username: String?,
    val password: String?,
    val liveCount: Int = 0,
    val vodCount: Int = 0
)
