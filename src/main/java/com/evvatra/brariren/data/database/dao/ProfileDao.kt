/*
 * Room data access for profiles. It provides a Flow of all profiles by last use, a lookup by id,
 * insert with replace, single-column updates by id, a count and a delete.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {

    /**
     * Most recently used first.
     */
    @Query("SELECT * FROM profiles ORDER BY last_used DESC")
    fun observeAll(): Flow<List<Profile>>

    /**
     * Returns null when no profile has the id.
     */
    @Query("SELECT * FROM profiles WHERE id = :id")
    suspend fun get(id: Int): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profile: Profile): Long

    /**
     * Passing null clears the pin.
     */
    @Query("UPDATE profiles SET pin = :pin WHERE id = :id")
    suspend fun updatePin(id: Int, pin: String?)

    @Query("UPDATE profiles SET avatar_id = :avatarId WHERE id = :id")
    suspend fun updateAvatar(id: Int, avatarId: Int)

    @Query("UPDATE profiles SET photo_hash = :hash WHERE id = :id")
    suspend fun updatePhotoHash(id: Int, hash: String?)

    @Query("UPDATE profiles SET name = :name WHERE id = :id")
    suspend fun updateName(id: Int, name: String)

    /**
     * Changing last_used moves the profile within observeAll's order, and the Flow re-emits.
     */
    @Query("UPDATE profiles SET last_used = :timestamp WHERE id = :id")
    suspend fun updateLastUsed(id: Int, timestamp: Long)

    /**
     * Returns only non-null hashes, one per profile that has one; duplicates are kept.
     */
    @Query("SELECT photo_hash FROM profiles WHERE photo_hash IS NOT NULL")
    suspend fun photoHashes(): List<String>

    /**
     * "maxContentRating:hideUnrated", for example "13:1"; null for an unknown id.
     */
    @Query("SELECT max_content_rating || ':' || hide_unrated FROM profiles WHERE id = :id")
    fun observeRatingLimit(id: Int): kotlinx.coroutines.flow.Flow<String?>

    /**
     * Matches the row by the primary key of the passed object, so its other fields do not matter.
     */
    @Delete
    suspend fun delete(profile: Profile)

    /**
     * Counts every profile.
     */
    @Query("SELECT COUNT(*) FROM profiles")
    suspend fun count(): Int

    @Query("UPDATE profiles SET require_pin_for_adult = :requirePin WHERE id = :id")
    suspend fun updateRequirePinForAdult(id: Int, requirePin: Boolean)
}
