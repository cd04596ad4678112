/*
 * Builds a ChannelRatingFilter for the active profile: the profile id is read from the first
 * DataStore snapshot, the profile is loaded through ProfileDao, and rating levels from the TMDB
 * cache are keyed by channel id.
 */
package app.profile2

import app.profile.ProfileUtils
import app.settings.SettingKeys
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Profile
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

class RatingLevelRepository(
    val database: DataStore<Preferences>,
    val profileDao: ProfileDao,
    val tmdbCacheDao: TmdbCacheDao
) {

    suspend fun getRatingFilter(): ChannelRatingFilter {
        val currentProfile = getCurrentProfile()
        return buildRatingFilter(currentProfile)
    }

    suspend fun getCurrentProfile(): Profile? {
        val prefs = database.data.first()

        // No stored active profile id yields null, which buildRatingFilter turns into the empty
        // filter.
        val activeProfileId = prefs[SettingKeys.ACTIVE_PROFILE_ID] ?: return null

        return profileDao.get(activeProfileId)
    }

    suspend fun buildRatingFilter(profile: Profile?): ChannelRatingFilter {
        return if (profile == null || !ProfileUtils.hasContentRatingLimit(profile)) {

            ChannelRatingFilter.EMPTY
        } else {
            val ratings = tmdbCacheDao.getRatingLevels()
            // associate keeps the last level when a channel id repeats.
            val ratingLevelsMap = ratings.associate { it.channelId to it.level }

            ChannelRatingFilter(profile, ratingLevelsMap)
        }
    }
}
