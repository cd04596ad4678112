package app.paywall

import java.net.URI

/** Playlist addresses that the free tier's playlist limit leaves out: the demo playlist. */
object PlaylistUrls {
    private const val DEMO_HOST = "demo.playlist.example"

    fun isExcluded(url: String): Boolean =
        runCatching { URI(url.trim()).host }.getOrNull()?.equals(DEMO_HOST, ignoreCase = true) == true
}
