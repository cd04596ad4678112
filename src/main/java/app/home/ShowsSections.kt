/*
 * Adds the shows tab's rows to a lazy list, each one a titled horizontal list of cards drawn by
 * the local row composable. Each row registers a single focus requester under its key in both
 * requester maps and removes it when the row leaves composition, so a caller can send focus to any
 * composed row by its key. A card that gains focus writes its row key and index to lastFocusedKey
 * and focusedIndex. On a click, the view model is written before the row's chooser runs, so the
 * values are already set when the callback acts. Rows and cards are keyed, so their keys must be
 * unique within their list.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.channels2.CategorySection
import app.channels2.ChannelListViewModel
import app.channels2.ForyouCategoriesState
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ChannelCardComponents
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import theme.AppColors

/**
 * The rows of the shows tab: the new shows, then one row per series category (with View all when
 * the category holds more), then the watch list. A chosen show first leaves its row, its place in
 * the row and the list's position in the view model, so the tab comes back where it was.
 */
internal fun LazyListScope.showsSections(
    categoriesState: ForyouCategoriesState,
    viewModel: ChannelListViewModel,
    lastFocusedKey: MutableState<String?>,
    sectionFocusRequesters: LinkedHashMap<String, FocusRequester>,
    rowScrollPositions: LinkedHashMap<String, Pair<Int, Int>>,
    itemFocusRequesters: LinkedHashMap<String, FocusRequester>,
    focusedIndex: MutableIntState,
    listState: LazyListState,
    onSelectAll: (CategorySection) -> Unit,
    onShowClick: (Channel) -> Unit,
    onSectionTap: (String, Channel, Int) -> Unit,
    watchList: List<Channel>,
) {
    @Composable
    fun row(key: String, title: String, channels: List<Channel>, onChoose: (Channel, Int) -> Unit, section: CategorySection?) {
        // remember(key) keeps one requester per row key across recompositions, and a new key gets
        // a new requester.
        val requester = remember(key) { FocusRequester() }
        // Both maps receive the same requester object, and they are written again on every
        // recomposition of the row.
        sectionFocusRequesters[key] = requester
        itemFocusRequesters[key] = requester
        // A row that leaves the list is no longer asked for focus.
        DisposableEffect(key) {
            onDispose {
                sectionFocusRequesters.remove(key)
                itemFocusRequesters.remove(key)
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 24.dp))
            // Asked for focus, the row gives it to its first card on screen.
            LazyRow(
                modifier = Modifier.focusRequester(requester),
                state = rememberSectionListState(key, rowScrollPositions),
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cards are keyed by channel id, so a row must not list the same channel twice,
                // because Compose rejects duplicate keys in one lazy list.
                itemsIndexed(channels, key = { _, channel -> channel.id }) { index, channel ->
                    ChannelCardComponents.ChannelCard(
                        channel,
                        channel.displayTitle,
                        onClick = {
                            viewModel.searchQuery = key
                            viewModel.pendingIndex = index
                            viewModel.lastSelectedIndex = listState.firstVisibleItemIndex
                            viewModel.lastSelectedId = listState.firstVisibleItemScrollOffset
                            onChoose(channel, index)
                        },
                        modifier = Modifier.onFocusChanged {
                            // Only gaining focus writes, and losing focus leaves the values as
                            // they are, so they keep naming the last card that had focus.
                            if (it.isFocused) {
                                lastFocusedKey.value = key
                                focusedIndex.intValue = index
                            }
                        },
                        rating = channel.xtreamRating,
                        episode = channel.xtreamYear,
                    )
                }
                // The button appears only when the section reports more channels than the row
                // holds. A count of 40 with 20 loaded shows View all (40), and 20 of 20 shows
                // nothing. Rows built with a null section never get the button.
                if (section != null && section.channelCount > channels.size) {
                    // This string key cannot collide with the card keys, which are channel ids.
                    item(key = "view_all") {
                        TvButton(onClick = { onSelectAll(section) }, text = stringResource(R.string.ui_home_view_all) + " (${section.channelCount})")
                    }
                }
            }
        }
    }

    // The new shows row is left out entirely when it is empty, and its chooser ignores the index
    // and only opens the show.
    if (categoriesState.latestSeries.isNotEmpty()) {
        item(key = "new_tv_shows") {
            row("new_tv_shows", stringResource(R.string.ui_home_new_tv_shows), categoriesState.latestSeries, { channel, _ -> onShowClick(channel) }, null)
        }
    }
    // There is one row per category, in the state's order. The key adds the category id to a fixed
    // prefix, so two categories with the same id would give the outer list a duplicate key.
    for (section in categoriesState.categories) {
        val key = "category_section_" + section.id
        item(key = key) {
            // Only category cards report the row key, the channel and its index, and they report
            // them to onSectionTap.
            row(key, section.displayName, section.channels, { channel, index -> onSectionTap(key, channel, index) }, section)
        }
    }
    // The watch list comes last and, like the new shows row, is skipped when empty and never has a
    // View all button.
    if (watchList.isNotEmpty()) {
        item(key = "watch_list_shows") {
            row("watch_list_shows", stringResource(R.string.ui_home_show_watchlist), watchList, { channel, _ -> onShowClick(channel) }, null)
        }
    }
}
