/*
 * Renders one row of a lazy channel list, acting as the item content lambda that the list calls
 * with its scope and row index. Each instance is built through one of two public constructors,
 * which fixes whether rows come from a mixed list of year headers and channel cards or from a flat
 * channel list. Each channel row picks a focus requester, may claim focus once when it matches the
 * preselected index, resolves rating, year and title from the TMDB map before falling back to the
 * channel's own values, and then draws either a compact or a detailed card.
 */
package app.ui

import app.async.TmdbMetadata
import androidx.compose.foundation.background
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvatra.brariren.data.database.model.Channel
import dd.ThemeColors
import app.channels.ChannelCard
import app.channels.ListItem
import app.channels.YearHeader
import z1.ChannelUtils

/**
 * The constructor is private, so `kind` and the runtime type of `secondary` can only be paired by
 * the two public constructors; the casts in `invoke` rely on that pairing.
 */
class ChannelRowContent private constructor(
    val kind: Int,                                  // 0 = mixed ListItem rows, 1 = flat Channel rows
    val items: List<*>,
    val selectedIndex: Int,                         // -1 when nothing explicitly picked
    val secondary: Any,                             // kind 0: list searched for the first channel entry, kind 1: LazyListState
    val focusRequester: FocusRequester,
    val ratings: Map<Int?, TmdbMetadata>,
    val onClick: (Int) -> Unit,
    val onLongClick: (Channel) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Used for the mixed list; `allItems` becomes `secondary` and is searched to decide which row
     * gets the shared focus requester.
     */
    constructor(
        items: List<ListItem>,
        selectedIndex: Int,
        allItems: List<ListItem>,
        focusRequester: FocusRequester,
        ratings: Map<Int?, TmdbMetadata>,
        onClick: (Int) -> Unit,
        onLongClick: (Channel) -> Unit,
    ) : this(0, items, selectedIndex, allItems, focusRequester, ratings, onClick, onLongClick)

    /**
     * Used for the flat list; `listState` becomes `secondary` so a preselected row can scroll
     * itself into view before taking focus.
     */
    constructor(
        items: List<Channel>,
        selectedIndex: Int,
        focusRequester: FocusRequester,
        listState: LazyListState,
        ratings: Map<Int?, TmdbMetadata>,
        onClick: (Int) -> Unit,
        onLongClick: (Channel) -> Unit,
    ) : this(1, items, selectedIndex, listState, focusRequester, ratings, onClick, onLongClick)

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        if (kind == 0) {
            val entry: ChannelCard = when (val item = items[index] as ListItem) {
                is YearHeader -> {
                    Row(
                        Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(item.label,
                            color = ThemeColors.accent,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold)
                        Spacer(Modifier.width(12.dp))
                        Spacer(Modifier.weight(weight = 1.0F)
                            .height(1.dp)
                            .background(ThemeColors.accent.copy(alpha = 0.15F)))
                    }
                    // A header row returns early, so it creates no requester and can never receive
                    // focus.
                    return
                }
                is ChannelCard -> item
            }

            // Each row remembers its own requester across recompositions, so requests from its
            // effect reach the same node the card attached.
            val itemRequester = remember { FocusRequester() }
            val requester = if (selectedIndex == -1) {

                // With no explicit selection, the shared requester goes to the first channel card
                // in `allItems`. For example, in [header, card, card] the target is 1, so only row
                // 1 gets it. If no card exists, `indexOfFirst` yields -1 and no row does.
                val targetIndex: Int = (secondary as List<*>).indexOfFirst { it is ChannelCard }

                if (targetIndex == index) focusRequester else itemRequester

            } else {

                itemRequester

            }
            // Pull focus to the preselected row once it enters composition.
            if (selectedIndex == index) {
                // Keyed on `Unit`, the effect runs each time this row enters composition,
                // including after scrolling out and back in. Because `selectedIndex` is not -1
                // here, this row's requester is `itemRequester`, the same one being focused.
                LaunchedEffect(Unit) {
                    itemRequester.requestFocus()
                }
            }
            val ch = entry.channel
            val metadata = ratings[ch.id]
            // A TMDB rating wins; the channel's own rating is used when the map has no entry or
            // the entry's rating is null.
            val displayRating = metadata?.rating ?: ch.xtreamRating
            if (ChannelUtils.isFavorite(ch)) {
                CompactChannelCard(
                    ch = ch,
                    onClick = { onClick(index); onLongClick(entry.channel) },
                    modifier = Modifier.focusRequester(requester)
                )
            } else {
                // The year uses the same fallback as the rating, but it is only computed for
                // detailed cards.
                val displayYear = metadata?.year ?: ch.xtreamYear

                ChannelDetailCard(
                    ch = ch,
                    overrideTitle = metadata?.title,
                    onClick = { onClick(index); onLongClick(entry.channel) },
                    focusRequester = requester,
                    isRecentlyAdded = ch.recentlyAddedAt != null,
                    rating = displayRating,
                    releaseYear = displayYear,
                    showHdIndicator = true
                )
            }
        } else {
            val listState = secondary as LazyListState

            val ch = items[index] as Channel

            val itemRequester = remember { FocusRequester() }
            // In the flat list, the shared requester belongs to row 0, but only when nothing is
            // preselected.
            val requester = if (index == 0 && selectedIndex == -1) focusRequester else itemRequester
            // Scroll to and focus the preselected row once it enters composition.
            if (selectedIndex == index) {
                LaunchedEffect(Unit) {
                    // `scrollToItem` suspends until the scroll is applied, so the focus request
                    // comes after the row is positioned.
                    listState.scrollToItem(index)
                    itemRequester.requestFocus()
                }
            }

            val metadata = ratings[ch.id]
            val displayRating = metadata?.rating ?: ch.xtreamRating

            // Favourite channels get the compact card, which has no rating, year or title
            // override, so this row computes neither the year nor a display title.
            if (ChannelUtils.isFavorite(ch)) {
                CompactChannelCard(
                    ch = ch,
                    onClick = { onClick(index); onLongClick(ch) },
                    modifier = Modifier.focusRequester(requester)
                )
            } else {
                val displayYear = metadata?.year ?: ch.xtreamYear

                ChannelDetailCard(
                    ch = ch,
                    overrideTitle = metadata?.title,
                    onClick = { onClick(index); onLongClick(ch) },
                    focusRequester = requester,
                    isRecentlyAdded = ch.recentlyAddedAt != null,
                    rating = displayRating,
                    releaseYear = displayYear,
                    showHdIndicator = true
                )
            }
        }
    }
}
