/*
 * Room data access for each profile's movie list keyed by profile and channel. It offers a Flow of
 * the list, a Flow telling whether a channel is in it, add with replace, and removals for one
 * item, one profile or every row.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.MovieList
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieListDao {

    @Query("SELECT * FROM movie_list WHERE profile_id = :profileId")
    fun observeByProfile(profileId: Int): Flow<List<MovieList>>

    @Query("SELECT EXISTS(SELECT 1 FROM movie_list WHERE profile_id = :profileId AND channel_id = :channelId)")
    fun isInList(profileId: Int, channelId: Int): Flow<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(movieList: MovieList)

    @Query("DELETE FROM movie_list WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun remove(profileId: Int, channelId: Int)

    @Query("DELETE FROM movie_list WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)
    /**
     * Clears the rows of every profile.
     */
    @Query("DELETE FROM movie_list")
    suspend fun deleteAll()
}
