/*
 * Runs one action on an EPG URL, chosen by kind: 0 adds it as a playlist named after its host and
 * schedules a sync, 2 removes it everywhere and hard-deletes it, 3 unsubscribes and reports the
 * outcome through the playlist service, 4 looks it up, and any other kind fetches its EPG.
 */
package app.home

import app.util.SubscriptionScheduler

class EpgUrlTask(
    private val kind: Int,
    private val owner: HomeViewModel,
    private val url: String
) {
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                val host = try {
                    // Keeps the text after the scheme separator, cut at the first colon or slash,
                    // so a port or path is dropped.
                    val raw = url.substringAfter("://").substringBefore(":").substringBefore("/")
                    // Leading numeric labels are skipped; a remaining domain name is cut to its last two labels.
                    // An IP address keeps the raw host.
                    val parts = raw.split(".").dropWhile { it.all { c -> c.isDigit() } }
                    if (parts.size >= 2) parts.takeLast(2).joinToString(".") else raw
                } catch (e: Exception) { null }
                
                // Reached only when host parsing threw.
                val name = host ?: "EPG Source"
                
                owner.channelRepository.createPlaylist(name, url)
                owner.channelRepository.addEpgUrlToAllPlaylists(url)

                // The sync is queued after the playlist exists and the URL is attached.
                SubscriptionScheduler.enqueueEpgSync(owner.workInfoRepository, url, true)
                Unit
            }
            2 -> {
                (owner.channelRepository as app.playlist.PlaylistRepository).removeEpgUrlForAllPlaylists(url)
                (owner.channelRepository as app.playlist.PlaylistRepository).hardDeletePlaylist(url)
                Unit
            }
            3 -> {
                val repo = owner.playlistService as app.playback.StreamSessionManager
                try {
                    owner.channelRepository.unsubscribePlaylist(url)
                    repo.connect(Connected)
                } catch (e: Exception) {
                    // The failure carries the exception message, or a fixed text when the message
                    // is null.
                    repo.connect(DeleteFailed(e.message ?: "Unknown error"))
                }
                Unit
            }
            4 -> {
                return owner.channelRepository.get(url)
            }
            else -> {
                // Kind 1 also lands here.
                return owner.fetchEpgForUrl(url)
            }
        }
    }
}
