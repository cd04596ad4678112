/*
 * Turns one upstream value into a downstream flow for the channel list view model, using id to
 * choose the source and forwarding every emission with emitAll. Ids 0, 1 and the default case read
 * profile-scoped data from DAOs. Id 2 builds a ForyouCategoriesState from a ForyouCategoriesInput.
 */
package app.channels3

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.profile2.ProfileRepositoryImpl

// Transformaciones por valor de ChannelListViewModel; id elige el caso
internal suspend fun FlowCollector<Any>.categoriesTransform(
    id: Int,
    channelListViewModel: ChannelListViewModel,
    value: Any
) {
    when (id) {
        // value must be a Number, or the cast throws ClassCastException; the favorites are read
        // once into a single emission rather than observed.
        0 -> emitAll((value as Number).toInt().let { profileId ->
            flow {
                emit(channelListViewModel.favoriteDao.getByProfile(profileId))
            }
        })
        // Non-positive profile ids get a single empty list instead of querying the profile DAO;
        // the repository must be a ProfileRepositoryImpl, or the cast throws.
        1 -> emitAll((value as Number).toInt().let { profileId ->
            if (profileId > 0) {
                (channelListViewModel.profileRepository as ProfileRepositoryImpl).profileDao.getSelectedCategories(profileId)
            } else {
                flow { emit(emptyList<Any>()) }
            }
        })
        2 -> emitAll((value as ForyouCategoriesInput).let { forInput ->
            val latestMovies = forInput.playlists["latest_movies"] as? List<Any> ?: java.util.Collections.emptyList()
            val latestSeries = forInput.playlists["latest_series"] as? List<Any> ?: java.util.Collections.emptyList()
            val list3 = forInput.playlists["categories"] as? List<Any> ?: java.util.Collections.emptyList()
            flow {
                // Categories pass through only when trigger is positive and some categories are
                // selected. For example, trigger 0 with a full map still emits empty categories,
                // while movies and series are always kept.
                if (forInput.trigger > 0 && !forInput.selectedCategories.isEmpty()) {
                    emit(ForyouCategoriesState(latestMovies, latestSeries, list3))
                } else {
                    emit(ForyouCategoriesState(latestMovies, latestSeries, java.util.Collections.emptyList()))
                }
            }
        })
        else -> emitAll((value as Number).toInt().let { profileId ->
            if (profileId > 0) {
                // Each emission of the observed favorites is replaced by the recently watched rows
                // for their content ids, so the result keeps tracking favorite changes.
                channelListViewModel.favoriteDao.observeByProfile(profileId).map { favs ->
                    channelListViewModel.recentlyWatchedDao.getByContentIds(favs.map { it.contentId })
                }
            } else {
                flow { emit(emptyList<Any>()) }
            }
        })
    }
}
