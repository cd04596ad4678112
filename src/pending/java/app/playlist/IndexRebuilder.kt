/*
 * Asks the channel DAO to rebuild its background indices; variant 0 lets failures propagate and
 * logs on success, while any other variant ignores every Exception.
 */
package app.playlist

import app.log.AppLogger

class IndexRebuilder(private val repository: PlaylistRepository, private val variant: Int) {

    suspend fun run() {
        when (variant) {
            0 -> {
                repository.channelDao.rebuildBackgroundIndices()
                AppLogger.debug()
            }
            else -> {
                try {
                    repository.channelDao.rebuildBackgroundIndices()
                } catch (_: Exception) { }
            }
        }
    }
}
