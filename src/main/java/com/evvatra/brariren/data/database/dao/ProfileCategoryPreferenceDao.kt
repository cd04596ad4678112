/*
 * Room data access for the catalog categories each profile has selected, scoped by playlist URL.
 * It provides Flows and one-shot reads of selected rows, batch upserts that overwrite, inserts
 * that keep existing rows, and deletes and counts by profile, playlist or all rows.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileCategoryPreferenceDao {

    /**
     * Matches rows whose Boolean selection is stored as 1, meaning true.
     */
    @Query("SELECT * FROM profile_category_preferences WHERE profileId = :profileId AND isSelected = 1")
    fun getSelectedPreferences(profileId: Long): Flow<List<ProfileCategoryPreference>>

    /**
     * Each selected category as "contentType:category".
     */
    @Query("SELECT content_type || ':' || category FROM profile_category_preferences WHERE profile_id = :profileId AND is_selected = 1")
    fun getSelectedCategories(profileId: Long): Flow<List<String>>

    /**
     * Returns only the category names for one content type, so the same name under another type is
     * left out.
     */
    @Query("SELECT category FROM profile_category_preferences WHERE profile_id = :profileId AND content_type = :contentType AND is_selected = 1")
    fun getSelectedCategoriesForType(profileId: Long, contentType: String): Flow<List<String>>

    /**
     * Batch upsert with a single INSERT OR REPLACE statement.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPreferences(preferences: List<ProfileCategoryPreference>)

    @Query("DELETE FROM profile_category_preferences WHERE profileId = :profileId AND playlistUrl = :playlistUrl")
    suspend fun deleteForProfileAndPlaylist(profileId: Long, playlistUrl: String)

    @Query("DELETE FROM profile_category_preferences WHERE playlistUrl = :playlistUrl")
    suspend fun deleteAllForPlaylist(playlistUrl: String)

    @Query("DELETE FROM profile_category_preferences WHERE profileId = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * IGNORE skips any row whose key already exists, so existing selections survive while new
     * categories are added; upsertPreferences instead overwrites them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnore(preferences: List<ProfileCategoryPreference>)

    @Query("DELETE FROM profile_category_preferences")
    suspend fun deleteAll()

    /**
     * Scoped to one playlist of the profile; 0 means that playlist has no rows yet.
     */
    @Query("SELECT COUNT(*) FROM profile_category_preferences WHERE profileId = :profileId AND playlistUrl = :playlistUrl")
    suspend fun countForPlaylist(profileId: Long, playlistUrl: String): Int

    @Query("SELECT COUNT(*) FROM profile_category_preferences WHERE profileId = :profileId")
    suspend fun countForProfile(profileId: Long): Int

    @Query("SELECT * FROM profile_category_preferences WHERE profileId = :profileId AND playlistUrl = :playlistUrl AND isSelected = 1")
    fun getSelectedForPlaylist(profileId: Long, playlistUrl: String): Flow<List<ProfileCategoryPreference>>

    /**
     * One-shot form of getSelectedPreferences for suspend callers that need a single snapshot
     * rather than a stream.
     */
    @Query("SELECT * FROM profile_category_preferences WHERE profileId = :profileId AND isSelected = 1")
    suspend fun getSelectedPreferencesSync(profileId: Long): List<ProfileCategoryPreference>

    /**
     * Reads selected rows across every profile, returning only each row's content type and
     * category id; the same pair from two profiles appears twice.
     */
    @Query("SELECT contentType, categoryId FROM profile_category_preferences WHERE isSelected = 1")
    suspend fun getStreamCategoryRows(): List<app.data.query.StreamCategoryRow>

    @Query("SELECT * FROM profile_category_preferences")
    suspend fun getAllPreferences(): List<ProfileCategoryPreference>
}
