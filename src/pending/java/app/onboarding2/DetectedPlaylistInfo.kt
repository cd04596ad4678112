/*
 * A detected playlist link's type with an optional URL and credentials.
 */
package app.onboarding2

private data class DetectedPlaylistInfo(
    val type: LinkType,
    val url: String?,
    val server: String?,
    val username: String?,
    val password: String?,
) {
    /**
     * URL-only shortcut producing an M3U_LINK with server, username and password all null.
     */
    constructor(url: String) : this(type = LinkType.M3U_LINK, url = url, server = null, username = null, password = null)
}
