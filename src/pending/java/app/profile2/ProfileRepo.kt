/*
 * Stores profiles and their category visibility choices using the profile and category-preference
 * DAOs plus a home-layout repository. Creating a profile inserts the row and then seeds its home
 * category sections using the new row id. Both category save methods first delete every preference
 * row of the profile and then upsert a fresh set. Each key is parsed for an optional type prefix.
 * An empty selection is stored as sentinel rows, one per content type, so that "nothing selected"
 * is still recorded.
 */
package app.profile2

import android.util.Log
import app.model.ContentAudience
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference
import kotlinx.datetime.Clock

class ProfileRepo(
    private val profileDao: ProfileDao,
    private val categoryPreferenceDao: ProfileCategoryPreferenceDao,

    private val channelDataDao: ProfileChannelDataDao,
    private val syncHelper: HomeLayoutRepository
) : ProfileRepository {

    override suspend fun insertProfile(
        name: String,
        contentAudience: ContentAudience,
        profileOrder: Int,
        seriesCacheJson: String,
        movieCacheJson: String,
        isKids: Boolean,
        isNetflixMode: Boolean
    ): Profile {
        // One timestamp is used for both createdAt and lastUsedAt, so a new profile starts out as
        // just used.
        val now = Clock.System.now().toEpochMilliseconds()
        val profile = Profile(
            name = name,
            contentAudience = contentAudience,
            profileOrder = profileOrder,
            createdAt = now,
            lastUsedAt = now,
            seriesCacheJson = seriesCacheJson,
            movieCacheJson = movieCacheJson,
            isKids = isKids,
            isNetflixMode = isNetflixMode
        )
        // The DAO returns the generated row id as a Long. Seeding must follow this call because it
        // needs that id.
        val id = profileDao.insert(profile)

        (syncHelper as HomeLayoutRepositoryImpl).seedCategorySections(id)
        // The profile object was built before the insert and does not carry the generated id. The
        // returned copy does, narrowed to Int.
        return profile.copy(id = id.toInt())
    }

    /**
     * Replaces the profile's selected categories with the given keys, none of which is tied to a
     * playlist.
     */
    override suspend fun saveSelectedCategories(
        profileId: Long,
        selected: Set<String>
    ) {
        // Upsert only adds or updates rows, so this delete is what removes categories missing from
        // the new set.
        categoryPreferenceDao.deleteAllForProfile(profileId)
        if (selected.isNotEmpty()) {
            Log.d("ProfileRepo", "saveSelectedCategories: ${selected.size} categories, samples=${selected.take(5)}")
            val prefs = selected.map { key ->
                val parsedType: String
                val parsedName: String

                // Keys may carry a "TYPE:" prefix; anything else counts as a LIVE category
                val colonIdx = key.indexOf(':')
                // The prefix must be non-empty. For example, "vod:Action" has its colon at index
                // 3, giving type VOD and name "Action". ":Action" has its colon at index 0 and is
                // stored whole as LIVE.
                if (colonIdx > 0) {
                    val possibleType = key.substring(0, colonIdx).uppercase()
                    // The prefix is matched after uppercasing, so "Series:" also counts. An
                    // unknown prefix such as in "Sports:News" leaves the whole key as the LIVE
                    // category name.
                    if (possibleType in listOf("LIVE", "VOD", "SERIES")) {
                        parsedType = possibleType
                        parsedName = key.substring(colonIdx + 1)
                    } else {
                        parsedType = "LIVE"
                        parsedName = key
                    }
                } else {
                    parsedType = "LIVE"
                    parsedName = key
                }
                Log.d("ProfileRepo", "  Parsed: '$key' → type=$parsedType, cat='$parsedName'")
                ProfileCategoryPreference(
                    profileId = profileId,
                    providerKey = "",
                    categoryName = parsedName,
                    contentType = parsedType,
                    isSelected = true
                )
            }
            categoryPreferenceDao.upsertPreferences(prefs)
        } else {
            // Deleting everything and writing nothing would leave no rows at all. Instead, one
            // marker row per type records that all categories were deselected.
            Log.d("ProfileRepo", "saveSelectedCategories: ALL deselected, saving sentinels")
            val sentinels = listOf("LIVE", "VOD", "SERIES").map { type ->
                ProfileCategoryPreference(
                    profileId = profileId,
                    providerKey = "",
                    categoryName = "__ALL_HIDDEN_${type}__",
                    contentType = type,
                    isSelected = true
                )
            }
            categoryPreferenceDao.upsertPreferences(sentinels)
        }
    }

    /**
     * Same as saveSelectedCategories, but the keys are grouped by playlist and each row carries
     * its playlist's providerKey.
     */
    override suspend fun saveSelectedCategoriesPerPlaylist(
        profileId: Long,
        selectedByPlaylist: Map<String, Set<String>>
    ) {
        categoryPreferenceDao.deleteAllForProfile(profileId)
        val allPrefs = mutableListOf<ProfileCategoryPreference>()

        // Sentinel rows without a playlist key are written only when no playlist has any
        // selection. For example, {"A": {}, "B": {}} takes this branch.
        if (selectedByPlaylist.isEmpty() || selectedByPlaylist.values.all { it.isEmpty() }) {

            Log.d(
                "ProfileRepo",
                "saveSelectedCategoriesPerPlaylist: ALL deselected across all playlists, saving sentinels"
            )
            allPrefs.addAll(listOf("LIVE", "VOD", "SERIES").map { type ->
                ProfileCategoryPreference(
                    profileId = profileId,
                    providerKey = "",
                    categoryName = "__ALL_HIDDEN_${type}__",
                    contentType = type,
                    isSelected = true
                )
            })
        } else {
            for ((providerKey, keys) in selectedByPlaylist) {
                // In a mixed map such as {"A": {}, "B": {"VOD:Drama"}}, playlist A gets three
                // sentinel rows under key "A" and B gets one VOD row.
                if (keys.isEmpty()) {
                    Log.d(
                        "ProfileRepo",
                        "saveSelectedCategoriesPerPlaylist: providerKey=$providerKey ALL deselected, saving sentinels"
                    )
                    allPrefs.addAll(listOf("LIVE", "VOD", "SERIES").map { type ->
                        ProfileCategoryPreference(
                            profileId = profileId,
                            providerKey = providerKey,
                            categoryName = "__ALL_HIDDEN_${type}__",
                            contentType = type,
                            isSelected = true
                        )
                    })
                } else {
                    Log.d(
                        "ProfileRepo",
                        "saveSelectedCategoriesPerPlaylist: providerKey=$providerKey ${keys.size} categories"
                    )
                    for (key in keys) {

                        val parsedType: String
                        val parsedName: String

                        // Uses the same prefix rule as saveSelectedCategories: only LIVE, VOD or
                        // SERIES before a colon past index 0 is split off.
                        val colonIdx = key.indexOf(':')
                        if (colonIdx > 0) {
                            val possibleType = key.substring(0, colonIdx).uppercase()
                            if (possibleType in listOf("LIVE", "VOD", "SERIES")) {
                                parsedType = possibleType
                                parsedName = key.substring(colonIdx + 1)
                            } else {
                                parsedType = "LIVE"
                                parsedName = key
                            }
                        } else {
                            parsedType = "LIVE"
                            parsedName = key
                        }
                        allPrefs.add(
                            ProfileCategoryPreference(
                                profileId = profileId,
                                providerKey = providerKey,
                                categoryName = parsedName,
                                contentType = parsedType,
                                isSelected = true
                            )
                        )
                    }
                }
            }
        }

        // All playlists' rows are written in one upsert after the single delete at the start.
        categoryPreferenceDao.upsertPreferences(allPrefs)
    }

}
