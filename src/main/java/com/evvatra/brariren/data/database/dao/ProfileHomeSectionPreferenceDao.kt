/*
 * Room data access for each profile's home screen layout, where a row is identified by profile,
 * section type and section id and carries a position, visibility flag and optional title. Reads
 * return the whole layout or only visible sections in ascending sectionPosition, as one-shot lists
 * or Flows. Writes change one field of one section, upsert many rows, or delete by section, by
 * category type, by profile or all.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.media2.HomeSection2
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileHomeSectionPreferenceDao {

    /**
     * Sections that share a sectionPosition come back in no fixed order.
     */
    @Query("SELECT * FROM profile_home_section_preferences WHERE profileId = :profileId ORDER BY sectionPosition ASC")
    suspend fun getHomeLayout(profileId: Long): List<ProfileHomeSectionPreference>

    @Query("SELECT * FROM profile_home_section_preferences WHERE profileId = :profileId AND isVisible = 1 ORDER BY sectionPosition ASC")
    suspend fun getVisibleSections(profileId: Long): List<ProfileHomeSectionPreference>

    @Query("SELECT * FROM profile_home_section_preferences WHERE profileId = :profileId ORDER BY sectionPosition ASC")
    fun observeHomeLayout(profileId: Long): Flow<List<ProfileHomeSectionPreference>>

    @Query("SELECT * FROM profile_home_section_preferences WHERE profileId = :profileId AND isVisible = 1 ORDER BY sectionPosition ASC")
    fun observeVisibleSections(profileId: Long): Flow<List<ProfileHomeSectionPreference>>

    /**
     * Counts only visible sections and re-emits whenever the table changes.
     */
    @Query("SELECT COUNT(*) FROM profile_home_section_preferences WHERE profileId = :profileId AND isVisible = 1")
    fun observeVisibleSectionCount(profileId: Long): Flow<Int>

    /**
     * Batch upsert with a single INSERT OR REPLACE statement.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPreferences(preferences: List<ProfileHomeSectionPreference>)

    /**
     * sectionType is a HomeSection2 that Room converts for the comparison together with sectionId;
     * nothing changes when the section is absent.
     */
    @Query("UPDATE profile_home_section_preferences SET isVisible = :isVisible WHERE profileId = :profileId AND sectionType = :sectionType AND sectionId = :sectionId")
    suspend fun updateVisibility(profileId: Long, sectionType: HomeSection2, sectionId: String, isVisible: Boolean)

    @Query("UPDATE profile_home_section_preferences SET sectionTitle = :title WHERE profileId = :profileId AND sectionType = :sectionType AND sectionId = :sectionId")
    suspend fun updateTitle(profileId: Long, sectionType: HomeSection2, sectionId: String, title: String?)

    /**
     * Sets one section's position without shifting the others, so a move that must keep positions
     * distinct needs an update for each affected row.
     */
    @Query("UPDATE profile_home_section_preferences SET sectionPosition = :newPosition WHERE profileId = :profileId AND sectionType = :sectionType AND sectionId = :sectionId")
    suspend fun updatePosition(profileId: Long, sectionType: HomeSection2, sectionId: String, newPosition: Int)

    @Query("DELETE FROM profile_home_section_preferences WHERE profileId = :profileId AND sectionType = :sectionType AND sectionId = :sectionId")
    suspend fun deleteSection(profileId: Long, sectionType: HomeSection2, sectionId: String)

    @Query("DELETE FROM profile_home_section_preferences WHERE profileId = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * Removes only rows whose sectionType is stored as 'category', leaving the other sections and
     * their positions as they are.
     */
    @Query("DELETE FROM profile_home_section_preferences WHERE profileId = :profileId AND sectionType = 'category'")
    suspend fun deleteAllCategorySections(profileId: Long)

    /**
     * Counts every section of the profile, hidden ones included, unlike
     * observeVisibleSectionCount.
     */
    @Query("SELECT COUNT(*) FROM profile_home_section_preferences WHERE profileId = :profileId")
    suspend fun getSectionCount(profileId: Long): Int

    @Query("DELETE FROM profile_home_section_preferences")
    suspend fun deleteAll()
}
