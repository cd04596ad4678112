/*
 * Room data access for favorites identified by profile, type string and content id. It provides
 * Flows per profile, per type and of one item's rating, an existence check, and writes that add,
 * remove, rate and clear.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.Favorite
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {

    @Query("SELECT * FROM favorite WHERE profile_id = :profileId")
    fun observeByProfile(profileId: Int): Flow<List<Favorite>>

    @Query("SELECT * FROM favorite WHERE profile_id = :profileId AND type = :type")
    fun observeByType(profileId: Int, type: String): Flow<List<Favorite>>

    /**
     * Emits null both when the favorite has no rating and when no such favorite exists, so this
     * Flow alone cannot tell the two apart.
     */
    @Query("SELECT rating FROM favorite WHERE profile_id = :profileId AND type = :type AND content_id = :contentId")
    fun observeRating(profileId: Int, type: String, contentId: Int): Flow<Int?>

    @Query("SELECT EXISTS(SELECT 1 FROM favorite WHERE profile_id = :profileId AND type = :type AND content_id = :contentId)")
    suspend fun isFavorite(profileId: Int, type: String, contentId: Int): Boolean

    /**
     * Spans every profile, unlike the other reads here.
     */
    @Query("SELECT * FROM favorite WHERE type = :type")
    suspend fun getAllOfType(type: String): List<Favorite>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(favorite: Favorite)

    @Query("DELETE FROM favorite WHERE profile_id = :profileId AND type = :type AND content_id = :contentId")
    suspend fun remove(profileId: Int, type: String, contentId: Int)

    @Query("DELETE FROM favorite WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)

    /**
     * Changes nothing when the item is not already a favorite, so a rating needs a prior add;
     * passing null clears the rating.
     */
    @Query("UPDATE favorite SET rating = :rating WHERE profile_id = :profileId AND type = :type AND content_id = :contentId")
    suspend fun setRating(profileId: Int, type: String, contentId: Int, rating: Int?)

    @Query("DELETE FROM favorite")
    suspend fun deleteAll()
}
