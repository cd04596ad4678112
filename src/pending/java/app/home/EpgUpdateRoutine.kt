/*
 * Runs EPG maintenance on the shared HomeViewModel: a full reset that wipes stored programmes and
 * cached state before collecting work info again, reloads of channels and programme counts, and
 * direct repository queries. Repositories are cast with as, so any other implementation throws
 * ClassCastException.
 */
package app.home

import app.repository.channel.ChannelRepository2
import com.evvatra.brariren.data.database.model.Channel
import epg2.ProgrammeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpgUpdateRoutine(
    private val manager: HomeViewModel,
) {
    suspend fun resetEpgAndReload() {
        v6.h_2.d("epg", manager.workInfoRepository as m6.o_2)
        manager.programmeDao.deleteAll()
        (manager.epgRepository as ProgrammeRepositoryImpl).clearCache()
        // Resets progress and per-source status so the UI shows no stale coverage before new work
        // reports arrive.
        manager.refreshProgressState.value = EpgCoverageStats(0, 0)
        manager.sourceStatusState.value = emptyMap()
        manager.selectedChannelState.value = null
        // Collection starts on the main dispatcher, only after all clearing steps finish.
        withContext(Dispatchers.Main) {
            manager.collectEpgWorkInfo()
        }
    }

    suspend fun reloadSources() {
        manager.refreshChannels()
        manager.refreshProgrammeCounts()
    }

    suspend fun retryEpgRefresh() {
        try {
            (manager.epgRepository as ProgrammeRepositoryImpl).clearCache()
            manager.refreshChannels()
            manager.refreshProgrammeCounts()
        } catch (_: Exception) {
            // Errors during the retry are ignored.
        }
    }

    suspend fun countProgrammes(): Int =
        (manager.epgRepository as ProgrammeRepositoryImpl).countProgrammes()

    suspend fun loadRecentlyAdded(): List<Channel> =
        (manager.channelRepository as ChannelRepository2).channelDao.getRecentlyAddedChannels(200)
}
