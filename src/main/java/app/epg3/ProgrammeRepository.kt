/*
 * Declares the guide's data access: an import run that reports saved programmes as a flow,
 * coverage and per-source counts, last-fetch times, matching a channel name to a guide id, and
 * programme lookups by channel and time. Its one body, observeByUrl, emits a single value read
 * from getLastFetched and then completes, so collectors don't see later fetches.
 */
package app.epg3

import com.evvatra.brariren.data.database.model.Programme
import epg2.EpgCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The programme guide: XMLTV sources imported into programmes, and the lookups of the screens. */
interface ProgrammeRepository {
    /**
     * Imports the EPG sources of the given playlists (or the sources themselves) into programmes;
     * emits the running count of programmes saved.
     */
    fun importFlow(playlistUrls: Array<String>, ignoreCache: Boolean): Flow<Int>

    suspend fun countProgrammes(): Int

    /** Live channels with a programme now, and live channels with an EPG id. */
    suspend fun countLiveChannelsWithEpg(): Pair<Int, Int>

    suspend fun getEpgUrlCounts(): Map<String, EpgCount>

    fun getLastFetched(epgUrl: String): Long?

    suspend fun matchEpgRelationId(iptvChannelName: String, epgUrls: List<String>, preferredRelationId: String?): String?

    suspend fun getCurrentProgramme(channelId: Int): Programme?

    suspend fun getNextProgramme(channelId: Int, afterTimeMillis: Long): Programme?

    suspend fun getChannelProgrammes(channelId: Int, startRange: Long, endRange: Long): List<Programme>

    /** When the guide source [url] was last fetched in this run (null: not yet). */
    fun observeByUrl(url: String): Flow<Long?> = flow { emit(getLastFetched(url)) }
}
