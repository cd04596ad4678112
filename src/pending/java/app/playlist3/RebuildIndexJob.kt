/*
 * Runs one index maintenance action on the repository, chosen by caseId; each branch except 0 and
 * 1 catches failures from its repository calls rather than letting them leave run.
 */
package app.playlist3

import com.evvatra.brariren.data.database.dao.ChannelDao

// Runs one of the repository's index maintenance tasks, selected by caseId.
internal class RebuildIndexJob(
    private val caseId: Int,
    private val repository: PlaylistRepository,
) {
    suspend fun run() {
        when (caseId) {
            // A failure here is traced through the repository logger and not rethrown.
            6 -> {
                try { repository.removeDeletedPlaylists() }
                catch (e: Exception) { repository.logger.logTrace() }
            }
            3 -> {
                // A failure returns from run quietly, with nothing logged.
                try { repository.channelDao.rebuildCriticalIndices() }
                catch (e: Exception) { return }
            }
            2 -> {
                val dao = repository.channelDao
                val l = repository.logger
                // Each call has its own try, so a failed index rebuild still lets the series
                // refresh run, and the verbose log follows either way.
                try { dao.rebuildBackgroundIndices() } catch (e: Exception) { l.logTrace() }
                try { dao.refreshSeriesRepresentatives() } catch (e: Exception) { l.logTrace() }
                LogSinkHolder.logger.logVerbose()
            }
            0,1 -> repository.statsLogger.ensureRegistered(true)
            else -> {
                val dao = repository.channelDao
                // These are the same two steps as case 2, but failures are dropped without any
                // trace.
                try { dao.rebuildBackgroundIndices() } catch (e: Exception) {}
                try { dao.refreshSeriesRepresentatives() } catch (e: Exception) {}
            }
        }
    }
}
