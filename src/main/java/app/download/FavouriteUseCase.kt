package app.download

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.dao.PinnedChannelDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.model.Favorite
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Single source of truth for the favourite flag of a (channel, profile).
 *
 * The flag is kept in `profile_channel_data` through [ProfileChannelDataDao]
 * and mirrored in the "LIVE" favourites list through [FavoriteDao].
 */
class FavouriteUseCase(
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val favoriteDao: FavoriteDao,
    private val pinnedChannelDao: PinnedChannelDao,
    settings: DataStore<Preferences>
) {

    /**
     * Held for a whole toggle so that two concurrent toggles cannot both read the same value and
     * both write its inverse. setFavourite alone does not take this lock.
     */
    private val mutex = Mutex()

    /**
     * A channel with no row for this profile counts as not favourite.
     */
    suspend fun isFavourite(channelId: Int, profileId: Int): Boolean =
        profileChannelDataDao.get(profileId, channelId)?.favourite == true

    suspend fun setFavourite(channelId: Int, profileId: Int, favourite: Boolean) {
        val current = profileChannelDataDao.get(profileId, channelId)

        /* 1. profile_channel_data.favourite stays in sync. */
        if (current == null) {
            // Null means this pair has no row yet, so one is created even when the flag is false.
            profileChannelDataDao.insertFavourite(profileId, channelId, favourite)
        } else if (current.favourite != favourite) {
            profileChannelDataDao.updateFavourite(profileId, channelId, favourite)
        }

        /* 2. The "LIVE" favourites list follows the flag. */
        if (!favourite) {
            // Removal runs even when no LIVE entry exists.
            favoriteDao.remove(profileId = profileId, type = "LIVE", contentId = channelId)
        } else if (!favoriteDao.isFavorite(profileId = profileId, type = "LIVE", contentId = channelId)) {
            favoriteDao.add(
                Favorite(
                    profileId = profileId,
                    contentType = "LIVE",
                    contentId = channelId
                )
            )
        }
    }

    /**
     * Toggles the favourite flag and returns the new value. Toggles are
     * serialised by a single mutex shared by this instance.
     */
    suspend fun toggleFavourite(channelId: Int, profileId: Int): Boolean {
        mutex.withLock {
            val newValue = !isFavourite(channelId, profileId)
            setFavourite(channelId, profileId, newValue)
            // Returning here releases the lock before the caller gets the value.
            return newValue
        }
    }
}
