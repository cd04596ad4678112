/*
 * Declares per-profile channel state queries and the writers built on them. Every writer runs its
 * update first, and the update returns how many rows it changed. A 0 means the profile has no row
 * for the channel yet, so the matching insert follows. The toggles also read the current flag with
 * get before updating, and none of these steps share a transaction here.
 */
package com.evvatra.brariren.data.database.dao

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ProfileChannelData
import kotlinx.coroutines.flow.Flow

/**
 * Per-profile state of a channel (seen time, favourite, hidden, rating) in profile_channel_data.
 * A missing row reads as all defaults, so the writers insert the row when an update touched none.
 */
interface ProfileChannelDataDao {

    suspend fun get(profileId: Int, channelId: Int): ProfileChannelData?

    fun observe(profileId: Int, channelId: Int): Flow<ProfileChannelData?>

    suspend fun insertOrReplace(data: ProfileChannelData)

    /**
     * Favourite channels of the profile from playlists not deleted, by title. With
     * filterCategories, only groups named in categoriesBlob, a list of names each wrapped in
     * char(31), pass.
     */
    fun observeAllFavorites(
        profileId: Int,
        filterCategories: Boolean = false,
        categoriesBlob: String = "",
    ): Flow<List<Channel>>

    /** Favourites not seen within seenDelta milliseconds before now. */
    fun observeAllUnseenFavorites(profileId: Int, seenDelta: Long, now: Long): Flow<List<Channel>>

    /** The 20 channels the profile played last, newest first. */
    fun observePlayedRecently(profileId: Int): Flow<List<Channel>>

    suspend fun getLastPlayed(profileId: Int): Channel?

    /** Channels the profile rated, best first, at most 50. */
    suspend fun getRatedChannels(profileId: Int): List<Channel>

    /**
     * Returns the number of rows changed. The writers below treat 0 as meaning no row exists for
     * this profile and channel.
     */
    suspend fun updateFavourite(profileId: Int, channelId: Int, favourite: Boolean): Int

    suspend fun insertFavourite(profileId: Int, channelId: Int, favourite: Boolean)

    suspend fun updateHidden(profileId: Int, channelId: Int, hidden: Boolean): Int

    suspend fun insertHidden(profileId: Int, channelId: Int, hidden: Boolean)

    suspend fun updateSeen(profileId: Int, channelId: Int, seen: Long): Int

    suspend fun insertSeen(profileId: Int, channelId: Int, seen: Long)

    suspend fun updateRating(profileId: Int, channelId: Int, rating: Int): Int

    suspend fun insertRating(profileId: Int, channelId: Int, rating: Int)

    suspend fun deleteAllForProfile(profileId: Int)

    suspend fun deleteAll()

    /** Flips the favourite flag; a channel without a row becomes a favourite. */
    suspend fun toggleFavorite(profileId: Int, channelId: Int) {
        // A missing row counts as false, so the first toggle stores true. The read and the update
        // are separate calls, so two toggles at once can read the same value and both write its
        // opposite.
        val favourite = get(profileId, channelId)?.favourite ?: false
        // For a row with favourite true, the update writes false and returns 1, so nothing is
        // inserted. With no row, the update returns 0 and insertFavourite writes true.
        if (updateFavourite(profileId, channelId, !favourite) == 0) {
            insertFavourite(profileId, channelId, !favourite)
        }
    }

    /** Flips the hidden flag; a channel without a row becomes hidden. */
    suspend fun toggleHidden(profileId: Int, channelId: Int) {
        val hidden = get(profileId, channelId)?.hidden ?: false
        // Follows the same read, update and insert order as toggleFavorite, on the hidden flag.
        if (updateHidden(profileId, channelId, !hidden) == 0) {
            insertHidden(profileId, channelId, !hidden)
        }
    }

    /** Records the time the profile last played the channel. */
    suspend fun reportPlayed(profileId: Int, channelId: Int, time: Long) {
        // No read comes first, because the new time does not depend on the old value and simply
        // overwrites it.
        if (updateSeen(profileId, channelId, time) == 0) {
            insertSeen(profileId, channelId, time)
        }
    }

    suspend fun setRating(profileId: Int, channelId: Int, rating: Int) {
        // Uses the same update-then-insert step. The rating is stored as given, with no range
        // check here.
        if (updateRating(profileId, channelId, rating) == 0) {
            insertRating(profileId, channelId, rating)
        }
    }
}
