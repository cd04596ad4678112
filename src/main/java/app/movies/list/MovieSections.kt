/*
 * Adds the Movies tab's rows to a LazyColumn through a local row helper that skips empty lists and
 * numbers the rest in the order they are added. Each row gets its LazyListState from
 * rememberSectionState with sectionStates. It publishes that state and its first card's
 * FocusRequester into the caller's maps under the row key, so the caller can restore scroll and
 * focus. Focusing a card records the row key and index and reports the film. Clicking runs
 * MovieListSelectAction with the card's position and the row's variant.
 */
package app.movies.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.channels2.CategorySection
import app.channels2.ForyouCategoriesState
import app.channels2.HomeViewModel
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ChannelCardComponents
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import theme.AppColors

/**
 * The rows of the Movies tab (missing in the first commit, written from HomeMovieContent's call):
 * recently added films, one row per category with its "view all", then the watch list. A chosen
 * film goes through [MovieListSelectAction], which keeps the row and position for the way back.
 * Each row's first card registers its focus requester under the row's key.
 */
fun LazyListScope.movieSections(
    sections: ForyouCategoriesState,
    viewModel: HomeViewModel,
    savedFocusKey: MutableState<String?>,
    rowStates: LinkedHashMap<String, LazyListState>,
    focusRequesters: LinkedHashMap<String, FocusRequester>,
    sectionStates: LinkedHashMap<String, Pair<Int, Int>>,
    focusedSectionIndex: MutableIntState,
    listState: LazyListState,
    onMovieFocused: (Channel) -> Unit,
    onMovieClick: (Channel) -> Unit,
    favorites: Set<Int>,
    onCategoryClick: (CategorySection, Int, Int) -> Unit,
    watchList: List<Channel>,
) {
    // The counter advances only for rows that are added, so sectionIndex is the position among
    // shown rows. For example, with no recently added films, the first category gets 0.
    var index = 0
    fun row(key: String, channels: List<Channel>, variant: Int, title: @Composable () -> String, section: CategorySection?) {
        if (channels.isEmpty()) return
        // Taken when the list is built, not when the item composes, so each row keeps its own
        // index.
        val sectionIndex = index++
        item(key = key) {
            val rowState = rememberSectionState(key, sectionStates)
            // The maps are filled as each row item composes, so a row that has not been composed
            // yet has no entry.
            rowStates[key] = rowState
            val requester = remember { FocusRequester() }
            focusRequesters[key] = requester
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title(), color = AppColors.TextPrimary, fontSize = 18.sp, modifier = Modifier.padding(horizontal = 48.dp))
                LazyRow(state = rowState, contentPadding = PaddingValues(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Cards are keyed by channel id, so a film keeps its item state when the list
                    // shifts.
                    itemsIndexed(channels, key = { _, channel -> channel.id }) { position, channel ->
                        val modifier = if (position == 0) Modifier.focusRequester(requester) else Modifier
                        ChannelCardComponents.ChannelCard(
                            channel,
                            channel.displayTitle,
                            onClick = { MovieListSelectAction(viewModel, position, rowState, { onMovieClick(channel) }, channel, variant).invoke() },
                            modifier = modifier.onFocusChanged {
                                if (it.isFocused) {
                                    savedFocusKey.value = key
                                    focusedSectionIndex.intValue = sectionIndex
                                    onMovieFocused(channel)
                                }
                            },
                            rating = channel.xtreamRating,
                            episode = channel.xtreamYear,
                            subtitle = if (channel.id in favorites) "\u2665" else null,
                        )
                    }
                    // The button appears only when a category holds more films than the row shows.
                    // For example, 20 shown of 150 adds it, and 150 of 150 does not.
                    if (section != null && section.channelCount > channels.size) {
                        item {
                            // Passes the outer list's first visible item and offset, so the caller
                            // can return to the same scroll spot.
                            TvButton(onClick = { onCategoryClick(section, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }, text = stringResource(R.string.ui_home_view_all))
                        }
                    }
                }
            }
        }
    }
    // The order of these calls is the row order on screen, and it sets each row's sectionIndex.
    row("recently_added_movies", sections.latestMovies, 1, { stringResource(R.string.ui_recently_added_movies) }, null)
    sections.categories.forEach { section ->
        row("category_section_" + section.id, section.channels, 1, { section.displayName }, section)
    }
    row("watch_list_movies", watchList, 0, { stringResource(R.string.ui_home_movies_watchlist) }, null)
}
