package app.paywall

import java.net.URI

/** Playlist addresses that the free tier's playlist limit leaves out: the demo playlist. */
object PlaylistUrls {
    /** The demo playlist's provider (`demo.baseUrl` points a run elsewhere). */
    val demoBaseUrl: String get() = System.getProperty("demo.baseUrl") ?: "https://demo.playlist.example"

    fun isExcluded(url: String): Boolean =
        authority(url)?.equals(authority(demoBaseUrl), ignoreCase = true) == true

    private fun authority(url: String): String? = runCatching { URI(url.trim()).authority }.getOrNull()
}
