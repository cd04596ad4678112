package app.channels2

import app.home4.ProfileRepository2
import app.util.ChannelUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Latest-value transforms of [HomeViewModel]: each case picks a flow for the incoming value
 * and emits everything from it.
 */
internal class HomeSuspendLambda(
    private val caseIndex: Int,
    private val viewModel: HomeViewModel,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        when (caseIndex) {
            0 -> {
                // The input is cast to Number, so any other value throws here. Under
                // transformLatest, a new profile id cancels the emitAll still running for the old
                // one.
                val id = (input as Number).toInt()
                collector.emitAll(viewModel.profileRepository.observeProfile(id))
            }
            1 -> {
                val id = (input as Number).toInt()
                // Ids of zero or below, including the initial 0 of profileId, never reach the DAO
                // and get the fallback flow instead.
                val categoriesFlow: Flow<Any?> = if (id > 0) {
                    viewModel.profileRepository.getSelectedCategories(id)
                } else {
                    flowOf(emptyList<String>())
                }
                collector.emitAll(categoriesFlow)
            }
            2 -> {
                val loaderInput = input as ForyouCategoriesInput
                collector.emitAll(flow(MoviesScreenLoader(viewModel, loaderInput)))
            }
            else -> {
                val id = (input as Number).toInt()
                val profileFlow: Flow<Any?> = if (id > 0) {
                    // Favourites are only queried for a positive profile id. Other ids take the
                    // fallback branch. A film's favourite is the profile's channel data, which
                    // the film page marks and the for-you watch list reads.
                    val favoritesFlow = (viewModel.profileRepository as ProfileRepository2).channelDataDao.observeAllFavorites(id)
                    // The profile's favourite films: the watch list.
                    favoritesFlow.map { favorites -> favorites.filter { ChannelUtils.isMovieWatchlist(it) } }
                } else {
                    flowOf(emptyList<Any?>())
                }
                collector.emitAll(profileFlow)
            }
        }
    }
}
