/*
 * Runs as the body of a flow, reading the repository through the view model and emitting exactly
 * one ForyouCategoriesState. The latest row and the per-category rows pass through the same
 * allowed-category check and rating filter. The view model's loading flags are flipped just before
 * the emit.
 */
package app.channels2

import app.channel2.ChannelRepository
import app.profile.ProfileUtils
import app.streams.AdultFilter
import app.streams.CategoryFilter
import app.util.ChannelUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * One load of the Movies tab for [request] (the first commit holds only its continuation frame,
 * MovieLoadContinuation): the recently added films, then a row of up to 20 films for each film
 * category of each playlist (its other channels left out). The profile's chosen film categories ("VOD:" keys) narrow both; a
 * restricted profile loses the playlists' adult categories and those named like adult ones, and
 * the profile's rating limit applies to every row.
 */
class MoviesScreenLoader(
    private val viewModel: HomeViewModel,
    private val request: ForyouCategoriesInput,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The cast fails if the view model holds another ChannelQueries implementation.
        val repository = viewModel.channelRepository as ChannelRepository
        val profile = request.profile
        val ratingFilter = viewModel.preferences.buildRatingFilter(profile)
        // Keeps only the profile's categories with the "VOD" prefix and drops the prefix, so they
        // compare with plain category names.
        val selected = CategoryFilter.filterByPrefix("VOD", request.selectedCategories).map { CategoryFilter.stripCategoryPrefix(it as String) }
        val restricted = profile != null && ProfileUtils.isRestricted(profile)
        // Unions the adult categories of every playlist, so a category marked adult in one
        // playlist is hidden in all of them.
        val adultCategories = if (restricted) request.playlists.values.flatMap { it.adultCategories }.toSet() else emptySet()
        // An unrestricted profile allows every category.
        val allowed = { category: String -> !restricted || !AdultFilter.isAdultOrInList(category, adultCategories) }

        // The adult and rating filters apply after 20 films are fetched, so the row can hold fewer
        // than 20.
        val latest = ratingFilter.filterChannels(repository.getLatestMovies(20, selected).filter { allowed(it.category) }).take(20)
        val sections = ArrayList<CategorySection>()
        val hideSeparators = profile?.hideSeparators ?: false
        for (playlist in request.playlists.values) {
            // Per-category totals shown with each row, counted once per playlist.
            val counts = repository.fetchChannels(playlist.url, false)
            for ((category, type) in repository.getCategoryContentTypes(playlist.url)) {
                // Skips categories that hold series or live channels, and those the profile
                // excluded.
                if (type != "VOD" || !allowed(category) || !CategoryFilter.matchesCategory(category, selected)) continue
                // The movie check drops non-film channels that a film category may hold.
                val channels = ratingFilter.filterChannels(repository.fetchChannelsByCategory(playlist.url, category, 20, hideSeparators).filter { ChannelUtils.isMovie(it) })
                if (channels.isNotEmpty()) {
                    // The key joins playlist URL and category, as in "url::Action", so like-named
                    // categories of two playlists stay apart. A category missing from the counts
                    // shows its row size as the total.
                    sections += CategorySection(playlist.url + "::" + category, playlist.url, category, category, "[Film]", counts[category] ?: channels.size, channels)
                }
            }
        }
        // The flags are set before the emit, so observers see loading finished while the state is
        // delivered.
        viewModel.isLoading.value = false
        viewModel.isLoaded.value = true
        collector.emit(ForyouCategoriesState(latest, emptyList(), sections))
    }
}
