/*
 * Two DAO writes for one playlist. One passes the raw URL and the display name to
 * updateAutoRefreshInterval. The other passes the display name with a value derived from the URL
 * to updateDisplayName.
 */
package app.epg2

import app.playlist3.PlaylistRepository

class PlaylistUpdateCoroutine(private val playlistUrl: String?, private val repository: ChannelHubViewModel, private val displayName: String) {
    suspend fun updateAutoRefreshInterval() {
        (repository.playlistRepository as PlaylistRepository).playlistDao.updateAutoRefreshInterval(this.playlistUrl, this.displayName)
    }

    suspend fun updateDisplayName() {
        try {
            val normalizedUrl = this.playlistUrl?.let { mg.p_2.v1(it).toString() }
            // Only a derived value of 1 to 50 characters is kept. A null URL, or a result that is
            // empty or longer, sends null instead.
            val customUrl = if (normalizedUrl != null && normalizedUrl.length > 0 && normalizedUrl.length <= 50) {
                normalizedUrl
            } else {
                null
            }
            (repository.playlistRepository as PlaylistRepository).playlistDao.updateDisplayName(this.displayName, customUrl)
        } catch (ex: Exception) {
            wh.b_2.k(*arrayOfNulls<Any>(0))
        }
    }
}
