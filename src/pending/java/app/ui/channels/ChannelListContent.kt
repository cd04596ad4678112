/*
 * Supplies per-index item content for a lazy list of channels, in one of two modes fixed by the
 * secondary constructor used: a mixed list of year headers and channel cards, or a flat list of
 * channels. The list calls the object with its item scope and an index, and each index renders a
 * header row, a SeriesCard or a ChannelCard. Focus follows selectedIndex: the selected entry
 * requests focus when it is first composed, and with no selection (-1) the first channel entry is
 * bound to initialFocusRequester. A click reports the index through onIndexSelected before passing
 * the channel to onChannelClick.
 */
package app.ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel.ChannelListItem
import app.channel.YearHeader
import tmdb.TmdbMetadata
import app.ui.theme.Gold
import app.util.isSeries
import com.evvatra.brariren.data.database.model.Channel

/**
 * Item content for channel lists. Kind 0 renders a list of year headers and channels,
 * kind 1 renders a plain list of channels.
 */
internal class ChannelListContent private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val selectedIndex: Int,
    private val allItems: List<ChannelListItem>?,
    private val listState: LazyListState?,
    private val initialFocusRequester: FocusRequester,
    private val tmdbMetadata: Map<Channel, TmdbMetadata>,
    private val onIndexSelected: (Int) -> Unit,
    private val onChannelClick: (Channel) -> Unit
) {
    /**
     * Mode 0 for headers and cards; listState is null in this mode, so the selected item is
     * focused but never scrolled to.
     */
    constructor(
        items: List<ChannelListItem>,
        selectedIndex: Int,
        allItems: List<ChannelListItem>,
        initialFocusRequester: FocusRequester,
        tmdbMetadata: Map<Channel, TmdbMetadata>,
        onIndexSelected: (Int) -> Unit,
        onChannelClick: (Channel) -> Unit
    ) : this(0, items, selectedIndex, allItems, null, initialFocusRequester, tmdbMetadata, onIndexSelected, onChannelClick)

    /**
     * Mode 1 for a flat channel list; allItems is null here, so only mode 1 code may run with this
     * instance.
     */
    constructor(
        channels: List<Channel>,
        selectedIndex: Int,
        initialFocusRequester: FocusRequester,
        listState: LazyListState,
        tmdbMetadata: Map<Channel, TmdbMetadata>,
        onIndexSelected: (Int) -> Unit,
        onChannelClick: (Channel) -> Unit
    ) : this(1, channels, selectedIndex, null, listState, initialFocusRequester, tmdbMetadata, onIndexSelected, onChannelClick)

    /**
     * The index must be valid for items, otherwise the list access throws; kind chooses the branch
     * on every call.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
                when (kind) {
                    0 -> {
                        // In mode 0 every element of items must be a ChannelListItem, otherwise
                        // the cast throws a ClassCastException.
                        val item = items[index] as ChannelListItem
                        when (item) {
                            is YearHeader -> {
                                // The header is the title in Gold, followed by a 1dp line at 15%
                                // alpha that takes the rest of the width through weight(1f).
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = item.title,
                                        color = Gold,
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Spacer(modifier = Modifier.width(12.dp))
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(1.dp)
                                            .background(Gold.copy(alpha = 0.15f), RectangleShape)
                                    )
                                }
                            }

                            is app.channel.ChannelCard -> {
                                // remember keeps one FocusRequester per item across
                                // recompositions, so focus requests keep reaching the same card.
                                val itemFocusRequester = remember { FocusRequester() }
                                // Without a selection, the first channel entry takes the initial focus
                                val focusRequester =
                                    if (selectedIndex == -1 &&
                                        allItems!!.indexOfFirst { it is app.channel.ChannelCard } == index
                                    ) {
                                        initialFocusRequester
                                    } else {
                                        itemFocusRequester
                                    }
                                val isSelected = index == selectedIndex
                                if (isSelected) {
                                    // LaunchedEffect(Unit) runs once each time the item enters
                                    // composition, not on every recomposition. Because
                                    // selectedIndex is not -1 in this branch, the card is bound to
                                    // itemFocusRequester, so this request reaches it.
                                    LaunchedEffect(Unit) {
                                        itemFocusRequester.requestFocus()
                                    }
                                }
                                val channel = item.channel
                                val tmdb = tmdbMetadata[channel]
                                // The TMDB rating wins; the channel's xtreamRating is used when
                                // there is no metadata entry or its rating is null.
                                val rating = tmdb?.rating ?: channel.xtreamRating
                                val isSeries = isSeries(channel)
                                // Series cards take focus through a modifier and get no poster,
                                // rating or year. Other channels get a ChannelCard with those
                                // details.
                                if (isSeries) {
                                    SeriesCard(
                                        channel = channel,
                                        onClick = {
                                            onIndexSelected(index)
                                            onChannelClick(item.channel)
                                        },
                                        modifier = Modifier.focusRequester(focusRequester)
                                    )
                                } else {
                                    // The year uses the same fallback as the rating, from TMDB
                                    // metadata to the channel's xtreamYear.
                                    val year = tmdb?.year ?: channel.xtreamYear
                                    // isRecentlyAdded is true whenever recentlyAddedAt is set,
                                    // whatever its value.
                                    ChannelCard(
                                        channel = channel,
                                        posterUrl = tmdb?.posterUrl,
                                        onClick = {
                                            onIndexSelected(index)
                                            onChannelClick(item.channel)
                                        },
                                        focusRequester = focusRequester,
                                        isRecentlyAdded = channel.recentlyAddedAt != null,
                                        rating = rating,
                                        year = year,
                                        showDetails = true
                                    )
                                }
                            }
                        }
                    }

                    else -> {
                        // The mode 1 constructor always supplies a LazyListState, so this !! only
                        // fails if mode 0 data reaches this branch.
                        val state = listState!!
                        val channel = items[index] as Channel
                        val itemFocusRequester = remember { FocusRequester() }
                        // The flat list has no headers, so position 0 is the first channel and
                        // takes the initial focus when nothing is selected.
                        val focusRequester =
                            if (index == 0 && selectedIndex == -1) initialFocusRequester else itemFocusRequester
                        val isSelected = selectedIndex == index
                        if (isSelected) {
                            LaunchedEffect(Unit) {
                                // Scrolls the list so the selected channel sits at the top of the
                                // viewport, then requests focus on it; the two run in order inside
                                // one coroutine.
                                state.scrollToItem(index)
                                itemFocusRequester.requestFocus()
                            }
                        }
                        val tmdb = tmdbMetadata[channel]
                        val rating = tmdb?.rating ?: channel.xtreamRating
                        // Same split between series and other channels as in mode 0, but the click
                        // passes the channel taken from the flat list.
                        if (isSeries(channel)) {
                            SeriesCard(
                                channel = channel,
                                onClick = {
                                    onIndexSelected(index)
                                    onChannelClick(channel)
                                },
                                modifier = Modifier.focusRequester(focusRequester)
                            )
                        } else {
                            val year = tmdb?.year ?: channel.xtreamYear
                            ChannelCard(
                                channel = channel,
                                posterUrl = tmdb?.posterUrl,
                                onClick = {
                                    onIndexSelected(index)
                                    onChannelClick(channel)
                                },
                                focusRequester = focusRequester,
                                isRecentlyAdded = channel.recentlyAddedAt != null,
                                rating = rating,
                                year = year,
                                showDetails = true
                            )
                        }
                    }
                }
            }
}
