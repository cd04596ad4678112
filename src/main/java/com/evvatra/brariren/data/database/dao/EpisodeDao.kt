/*
 * Reads the episodes of one series in no set order, either as a Paging source for lists loaded
 * page by page or as a Flow that re-emits when the episode table changes.
 */
package com.evvatra.brariren.data.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.evvatra.brariren.data.database.model.Episode
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao {

    @Query("SELECT * FROM episode WHERE series_id = :seriesId")
    fun pagingAllBySeriesId(seriesId: Int): PagingSource<Int, Episode>

    @Query("SELECT * FROM episode WHERE series_id = :seriesId")
    fun observeAllBySeriesId(seriesId: Int): Flow<List<Episode>>
}
