/*
 * Splits an Xtream live stream address into server, login and stream id, giving null for any other
 * address.
 */
package catchup

/**
 * The parts of an Xtream live stream address (`<server>/live/<user>/<password>/<id>.<ext>`), the
 * form whose past programmes a provider can replay; other addresses give null.
 */
object CatchUpUrls {
    data class LiveStream(val server: String, val username: String, val password: String, val streamId: String)

    /**
     * The server part keeps any path before "/live/", and the id stops at the first dot:
     * "…/live/u/p/123.ts" gives id "123", and the extension is optional.
     */
    private val LIVE = Regex("^(https?://[^/]+(?:/.*?)?)/live/([^/]+)/([^/]+)/([^/.]+)(?:\\.[A-Za-z0-9]+)?$")

    /**
     * Surrounding whitespace is trimmed before matching.
     */
    fun parse(url: String): LiveStream? =
        LIVE.find(url.trim())?.destructured?.let { (server, user, password, id) -> LiveStream(server, user, password, id) }
}
