package app.home4

import android.util.Log

import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference

import app.media2.ProfileType
import app.photo.PhotoUploadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileRepository2(
    val profileDao: ProfileDao,
    private val categoryPreferenceDao: ProfileCategoryPreferenceDao,
    val channelDataDao: ProfileChannelDataDao,
    private val syncer: HomeRepository,
    private val categoryStore: PhotoUploadRepository
) : ProfileRepository {

    override suspend fun createProfile(
        name: String,
        type: ProfileType,
        avatarId: Int,
        pin: String?,
        language: String?,
        requirePinForAdult: Boolean,
        isDefault: Boolean
    ): Profile {
        // One timestamp feeds both fields, so a new profile starts with createdAt equal to
        // lastUsed. The profiles table keeps no default flag, so isDefault is not stored.
        val now = System.currentTimeMillis()
        val profile = Profile(
            name = name,
            type = type,
            avatarId = avatarId,
            createdAt = now,
            lastUsed = now,
            pin = pin,
            requirePinForAdult = requirePinForAdult,
            preferredAudioLanguage = language,
            preferredSubtitleLanguage = language,
        )
        val id = profileDao.insert(profile)
        syncer.onProfileCreated(id)
        // The generated id exists only on the returned copy. The profile passed to insert keeps
        // its default id, and the syncer has already been told about the id before this returns.
        return profile.copy(id = id.toInt())
    }

    override suspend fun deleteProfile(profile: Profile) {
        // Read the hash we're about to drop so we can figure out whether the
        // file on disk is still referenced by any other profile.
        val deletedHash = profileDao.get(profile.id)?.photoHash

        profileDao.delete(profile)

        // Remove the photo file if no remaining profile references it.
        val remaining = profileDao.photoHashes().toSet()
        categoryStore.clearStaleEntry(deletedHash, remaining)
    }

    /**
     * Persist the user's category picks for [profileId], replacing any
     * existing rows for the profile. Keys are composite "TYPE:category" strings.
     */
    override suspend fun saveSelectedCategories(profileId: Long, categories: Set<String>) {
        // Existing rows are cleared before either branch, so an empty set leaves only the sentinel
        // rows.
        categoryPreferenceDao.deleteAllForProfile(profileId)
        if (categories.isNotEmpty()) {
            Log.d("ProfileRepo", "saveSelectedCategories: ${categories.size} categories, samples=${categories.take(5)}")
            // Parse composite keys ("CATEGORY_TYPE:categoryName") into their
            // stream types, and store only the bare category name for
        // downstream code to work with.
            categoryPreferenceDao.upsertPreferences(
                categories.map { enc ->
                    val colonIdx = enc.indexOf(':')
                    // Only the first colon splits, and a colon at index 0 does not count.
                    // "vod:Movies" gives ("VOD", "Movies"), "SERIES:A:B" gives ("SERIES", "A:B"),
                    // and "Sports:News" has an unknown prefix, so it gives ("LIVE", "Sports:News")
                    // with the full key kept.
                    val (stype, cat) = if (colonIdx > 0) {
                        val prefix = enc.substring(0, colonIdx).uppercase()
                        if (prefix in listOf("LIVE", "VOD", "SERIES")) {
                            prefix to enc.substring(colonIdx + 1)
                        } else "LIVE" to enc
                    } else "LIVE" to enc
                    Log.d("ProfileRepo", "  Parsed: '$enc' → type=$stype, cat='$cat'")
                    ProfileCategoryPreference(
                        profileId = profileId,
                        playlistUrl = "",
                        category = cat,
                        contentType = stype,
                        isSelected = true
                    )
                }
            )
        } else {
            // Nothing selected: store sentinel rows marking every stream type hidden.
            Log.d("ProfileRepo", "saveSelectedCategories: ALL deselected, saving sentinels")
            categoryPreferenceDao.upsertPreferences(
                listOf("LIVE", "VOD", "SERIES").map { stype ->
                    ProfileCategoryPreference(
                        profileId = profileId,
                        playlistUrl = "",
                        category = "__ALL_HIDDEN_${stype}__",
                        contentType = stype,
                        isSelected = true
                    )
                }
            )
        }
    }

    override suspend fun saveSelectedCategoriesPerPlaylist(
        profileId: Long,
        categoriesByPlaylist: Map<String, Set<String>>
    ) {
        // Old rows are removed first, and all new rows are collected and written in the single
        // upsert below. Playlists missing from the map therefore end up with no rows at all.
        categoryPreferenceDao.deleteAllForProfile(profileId)
        val allRows = mutableListOf<ProfileCategoryPreference>()

        // The selection is empty both when the map is empty and when every playlist's set is
        // empty. Either case writes one profile-wide set of sentinels instead of one set per
        // playlist.
        val hasAnySelection = categoriesByPlaylist.isNotEmpty() && categoriesByPlaylist.any { it.value.isNotEmpty() }
        if (!hasAnySelection) {
            Log.d("ProfileRepo", "saveSelectedCategoriesPerPlaylist: ALL deselected across all playlists, saving sentinels")
            allRows.addAll(
                listOf("LIVE", "VOD", "SERIES").map { stype ->
                    ProfileCategoryPreference(
                        profileId = profileId,
                        playlistUrl = "",
                        category = "__ALL_HIDDEN_${stype}__",
                        contentType = stype,
                        isSelected = true
                    )
                }
            )
        } else {
            // A playlist with an empty set gets sentinels under its own providerKey, so hiding
            // everything in one playlist leaves the rows of the other playlists unaffected.
            categoriesByPlaylist.forEach { (providerKey, categories) ->
                if (categories.isEmpty()) {
                    Log.d("ProfileRepo", "saveSelectedCategoriesPerPlaylist: providerKey=$providerKey ALL deselected, saving sentinels")
                    allRows.addAll(
                        listOf("LIVE", "VOD", "SERIES").map { stype ->
                            ProfileCategoryPreference(
                                profileId = profileId,
                                playlistUrl = providerKey,
                                category = "__ALL_HIDDEN_${stype}__",
                                contentType = stype,
                                isSelected = true
                            )
                        }
                    )
                } else {
                    Log.d("ProfileRepo", "saveSelectedCategoriesPerPlaylist: providerKey=$providerKey ${categories.size} categories")
                    categories.forEach { enc ->
                        val colonIdx = enc.indexOf(':')
                        // These are the same parsing rules as saveSelectedCategories. An
                        // unrecognised prefix or a missing prefix falls back to LIVE with the
                        // whole key as the category.
                        val (stype, cat) = if (colonIdx > 0) {
                            val prefix = enc.substring(0, colonIdx).uppercase()
                            if (prefix in listOf("LIVE", "VOD", "SERIES")) {
                                prefix to enc.substring(colonIdx + 1)
                            } else "LIVE" to enc
                        } else "LIVE" to enc
                        allRows.add(
                            ProfileCategoryPreference(
                                profileId = profileId,
                                playlistUrl = providerKey,
                                category = cat,
                                contentType = stype,
                                isSelected = true
                            )
                        )
                    }
                }
            }
        }

        categoryPreferenceDao.upsertPreferences(allRows)
    }

    /**
     * Saves [profile], keeping the photo hash currently stored for it if the
     * row already exists.
     */
    override suspend fun updatePhotoHash(profile: Profile) {
        val current = profileDao.get(profile.id)
        // When no row exists for profile.id, the profile is saved as given, including its own
        // photoHash.
        val toSave = current?.let { profile.copy(photoHash = it.photoHash) } ?: profile
        profileDao.insert(toSave)
    }

    override fun observeProfile(id: Int?): Flow<Profile?> =
        profileDao.observeAll().map { profiles -> profiles.firstOrNull { it.id == id } }

    override fun observeAll(): Flow<List<Profile>> = profileDao.observeAll()

    override suspend fun getProfile(id: Int): Profile? = profileDao.get(id)

    override fun getSelectedCategories(profileId: Int): Flow<List<String>> =
        categoryPreferenceDao.getSelectedCategories(profileId.toLong())

    override suspend fun updatePin(profile: Profile, pin: String?) = profileDao.updatePin(profile.id, pin)

    override suspend fun setRequirePinForAdult(profile: Profile, requirePin: Boolean) =
        profileDao.updateRequirePinForAdult(profile.id, requirePin)

    // The player view model's profile settings, by the names it calls them (the bodies of its
    // ProfilePreferenceLambda variants 0 to 3); each takes the default without the profile.

    /** The profile's subtitle size. */
    suspend fun getSeasonPreference(profileId: Int): Int = profileDao.get(profileId)?.subtitleSize ?: 22

    /** Whether the profile shows times in 24-hour form. */
    suspend fun isNextEpisodeEnabled(profileId: Int): Boolean = profileDao.get(profileId)?.use24hTime ?: true

    /** The profile's subtitle and audio languages, each once ("none", and "original" for audio, left out). */
    suspend fun getWatchedEpisodes(profileId: Int): List<String> {
        val profile = profileDao.get(profileId) ?: return emptyList()
        return listOfNotNull(
            profile.preferredSubtitleLanguage?.takeIf { it != "none" && it.isNotBlank() },
            profile.preferredAudioLanguage?.takeIf { it != "original" && it != "none" && it.isNotBlank() },
        ).distinct()
    }

    /** Whether the profile hides the lists' separators. */
    suspend fun isAutoPlayEnabled(profileId: Int): Boolean = profileDao.get(profileId)?.hideSeparators ?: false
}
