/*
 * Declares the suspend operations and flows the screens use to create, delete, read and change
 * profiles and their selected categories. One-shot changes are suspend functions, while
 * observeProfile, observeAll and getSelectedCategories return Flows that emit again as the stored
 * data changes. Callers pass a Profile object to the update methods and a bare id to the lookups.
 */
package app.home4

import app.media2.ProfileType
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.Flow

/** The profiles as the screens change them (ProfileRepository2 does the work). */
interface ProfileRepository {
    /**
     * Returns the Profile built from these values; pin and language may be null.
     */
    suspend fun createProfile(
        name: String,
        type: ProfileType,
        avatarId: Int,
        pin: String?,
        language: String?,
        requirePinForAdult: Boolean,
        isDefault: Boolean,
    ): Profile

    suspend fun deleteProfile(profile: Profile)

    /**
     * The save methods take the profile id as Long, while the readers below take Int, so callers
     * convert between the two.
     */
    suspend fun saveSelectedCategories(profileId: Long, categories: Set<String>)

    suspend fun saveSelectedCategoriesPerPlaylist(profileId: Long, categoriesByPlaylist: Map<String, Set<String>>)

    suspend fun updatePhotoHash(profile: Profile)

    /** The profile with [id] as it changes; null while there is none (or no id). */
    fun observeProfile(id: Int?): Flow<Profile?>

    fun observeAll(): Flow<List<Profile>>

    /**
     * A single suspend read; null when no profile has that id.
     */
    suspend fun getProfile(id: Int): Profile?

    /** The profile's selected categories, each as "contentType:category". */
    fun getSelectedCategories(profileId: Int): Flow<List<String>>

    /** Sets (or with null clears) the profile's PIN. */
    suspend fun updatePin(profile: Profile, pin: String?)

    /** Whether adult content asks for the profile's PIN. */
    suspend fun setRequirePinForAdult(profile: Profile, requirePin: Boolean)
}
