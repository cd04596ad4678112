/*
 * Declares the queries over programme guide rows. Most reads take a list of EPG source urls,
 * because a playlist's epgUrls can name several guides. They also take a relation id and either a
 * time or a from..to window, all as Long timestamps. The counts report coverage for one source or
 * a set of sources, and the deletes prune by source or by a time cutoff. The flows re-emit as Room
 * sees programmes change.
 */
package com.evvatra.brariren.data.database.dao

import androidx.paging.PagingSource
import app.model.ProgrammeRange
import com.evvatra.brariren.data.database.model.Programme
import kotlinx.coroutines.flow.Flow

/** The programme guide rows in programmes, keyed by EPG source url and relation (channel) id. */
interface ProgrammeDao {

    /** Whether the source has a programme for the relation id overlapping from..to. */
    suspend fun checkEpgUrlIsValid(epgUrl: String, relationId: String, from: Long, to: Long): Boolean

    suspend fun cleanByEpgUrl(epgUrl: String)

    suspend fun countByEpgUrl(epgUrl: String): Int

    suspend fun countChannelsWithEpg(epgUrls: List<String>, time: Long): Int

    suspend fun countChannelsWithEpgByUrl(epgUrl: String, time: Long): Int

    suspend fun countMatchedEpgChannelsByUrl(epgUrl: String, time: Long): Int

    suspend fun countMatchedLiveChannels(epgUrls: List<String>, time: Long): Int

    suspend fun countProgrammesByEpgUrl(epgUrl: String): Int

    suspend fun countProgrammesByEpgUrls(epgUrls: List<String>): Int

    suspend fun countUnmatchedEpgChannelsByUrl(epgUrl: String, time: Long): Int

    suspend fun deleteAll()

    suspend fun deleteAllByEpgUrl(epgUrl: String)

    suspend fun deleteExpiredProgrammes(time: Long)

    suspend fun deleteFarFutureProgrammes(time: Long)

    suspend fun getById(id: Int): Programme?

    suspend fun getCurrentByEpgUrlsAndRelationId(epgUrls: List<String>, relationId: String, time: Long): Programme?

    suspend fun getDistinctRelationIds(epgUrls: List<String>): List<String>

    /**
     * Nullable because a source with no programmes has no latest end.
     */
    suspend fun getMaxEndByEpgUrl(epgUrl: String): Long?

    suspend fun getNextByEpgUrlsAndRelationId(epgUrls: List<String>, relationId: String, time: Long): Programme?

    suspend fun getProgrammesForRelationIds(epgUrls: List<String>, relationIds: List<String>, from: Long, to: Long): List<Programme>

    suspend fun getProgrammesInRange(epgUrls: List<String>, relationId: String, from: Long, to: Long): List<Programme>

    suspend fun insertOrReplace(programme: Programme)

    suspend fun insertOrReplaceAll(vararg programmes: Programme)

    /**
     * Room re-runs this query and emits the whole table again on every change to programmes, so
     * each emission grows with the guide.
     */
    fun observeAll(): Flow<List<Programme>>

    fun observeContainsEpgUrl(epgUrl: String): Flow<Boolean>

    fun observeCount(): Flow<Int>

    fun observeProgrammeCountByEpgUrls(epgUrls: List<String>): Flow<Int>

    fun pagingProgrammes(epgUrl: String, relationId: String): PagingSource<Int, Programme>

    /** Earliest start and latest end over the sources; both 0 while they hold no programme. */
    fun observeProgrammeRange(epgUrls: List<String>): Flow<ProgrammeRange>

    /** Earliest start and latest end of one channel's programmes in one source. */
    fun observeProgrammeRange(epgUrl: String, relationId: String): Flow<ProgrammeRange?>
}
