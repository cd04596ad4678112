/*
 * Filters channels by the profile's content rating limit; a null profile or one without a limit
 * returns the input list unchanged.
 */
package app.profile2

import app.profile.ProfileUtils
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile

class ChannelRatingFilter(
    val profile: Profile?,
    val ratingLevels: Map<Int, Int>
) {

    fun filterChannels(channels: List<Channel>): List<Channel> {
        if (profile == null || !ProfileUtils.hasContentRatingLimit(profile)) {

            return channels
        }

        return channels.filter { channel ->

            val isMovieOrSeries = channel.contentType == "MOVIE" ||
                                  channel.contentType == "SERIES"

            // Only movies and series are limited by the profile's rating level.
            if (!ProfileUtils.hasContentRatingLimit(profile) || !isMovieOrSeries) {

                return@filter true
            }

            // A channel missing from ratingLevels passes null as its level, and ProfileUtils
            // decides the outcome.
            ProfileUtils.isAllowedByRating(profile, ratingLevels[channel.id])
        }
    }

        companion object {

        /**
         * Filter with no profile, so every list passes through.
         */
        val EMPTY = ChannelRatingFilter(null, emptyMap())
    }
}
