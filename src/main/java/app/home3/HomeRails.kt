/*
 * Supplies the building blocks of the home rows: properties that give HomeSection the names the
 * rows use, header and empty-row text, a generic lazy row, and the cards that fill it. The row
 * sends focus to one chosen item and reports which items are on screen and which come next, so
 * callers can load ahead. Most cards write their row key and index into HomeViewModel when they
 * gain focus. Choosing a card plays it when its contentType is "LIVE" and otherwise opens it.
 */
package app.home3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text
import app.media2.ContentType2
import app.media2.HomeSection
import app.media2.HomeSection2
import app.ui.CardStyles
import app.ui.channels.ChannelCardComponents
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.tv.R
import theme.AppColors

// The home rows' names for the section's fields.
val HomeSection.id: String get() = sectionId.ifEmpty { sectionType.name }
val HomeSection.type: HomeSection2 get() = sectionType
val HomeSection.continueWatching: List<ContinueWatchingSummary> get() = continueWatchingItems
/**
 * This is the larger of the count the section came with and the channels loaded: 50 and 20 give
 * 50, and 0 and 12 give 12.
 */
val HomeSection.itemCount: Int get() = maxOf(originalChannelCount, channels.size)

fun homeSectionModifier(): Modifier = Modifier.fillMaxWidth()

@Composable
fun SectionHeader(title: String, count: Int? = null) {
    // The count is appended only when it is positive: ("Films", 12) reads Films (12), while a null
    // or 0 count shows the title alone.
    Text(
        text = if (count != null && count > 0) "$title ($count)" else title,
        modifier = Modifier.padding(horizontal = 58.dp, vertical = 8.dp),
        color = AppColors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun EmptySection(title: String, action: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth()) {
        SectionHeader(title)
        Text(stringResource(R.string.ui_empty_section), Modifier.padding(horizontal = 58.dp), color = AppColors.textSecondary, fontSize = 14.sp)
    }
}

/**
 * A home row: its items side by side, the item at [initialFocusIndex] focused when the row comes
 * back, the items on screen reported as they change, and an optional card after the last item.
 */
@Composable
fun <T> HorizontalContentRow(
    items: List<T>,
    key: (T) -> Any,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    initialFocusIndex: Int = -1,
    visibleItemCount: Int = 0,
    onVisibleItemsChanged: ((List<T>) -> Unit)? = null,
    onPrefetch: ((List<T>) -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    content: @Composable (T, Int) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // The effect is keyed on the index only, so it runs on first composition and when the index
    // changes, not when items change. An index outside items requests nothing. runCatching drops
    // the exception that requestFocus throws when the requester is not attached, as happens when
    // that item is not composed, so focus is lost rather than retried.
    LaunchedEffect(initialFocusIndex) {
        if (initialFocusIndex in items.indices) runCatching { focusRequester.requestFocus() }
    }
    // Reading the list state here recomposes the row whenever the first visible index or the
    // number of items on screen changes, and that reruns the effect below.
    val first = state.firstVisibleItemIndex
    val shown = state.layoutInfo.visibleItemsInfo.size
    LaunchedEffect(items, first, shown) {
        // visibleItemCount sets a floor while the visible count is still small. With first 3, 4
        // shown, visibleItemCount 6 and 8 items, end is min(9, 8) = 8, and items 3 to 7 are
        // reported.
        val end = (first + maxOf(shown, visibleItemCount)).coerceAtMost(items.size)
        // The prefetch takes as many items as are shown, but at least one. With first 0, 4 shown
        // and 20 items, items 0 to 3 are reported and 4 to 7 are prefetched. Before any layout,
        // with 0 shown and no floor, nothing is reported and only the first item is prefetched.
        if (first < end) onVisibleItemsChanged?.invoke(items.subList(first, end))
        // The next screenful is asked for ahead of time.
        if (end < items.size) onPrefetch?.invoke(items.subList(end, (end + maxOf(shown, 1)).coerceAtMost(items.size)))
    }
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = 58.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only the item at initialFocusIndex gets the requester, on a Box around its content, so
        // the focus request lands on that item. Keys come from key and must be unique within the
        // row.
        itemsIndexed(items, key = { _, item -> key(item) }) { index, item ->
            Box(if (index == initialFocusIndex) Modifier.focusRequester(focusRequester) else Modifier) { content(item, index) }
        }
        // The trailing card follows the last item, takes no index and is never the focus target.
        if (trailingContent != null) item { trailingContent() }
    }
}

/** Remembers which row and item had focus, so the home screen returns to it. */
private fun Modifier.remembersFocus(viewModel: HomeViewModel, sectionKey: String, index: Int) = onFocusChanged {
    // Only gaining focus writes, so the view model keeps the last focused card even after focus
    // leaves the rows.
    if (it.isFocused) {
        viewModel.focusedSectionKey = sectionKey
        viewModel.focusedItemIndex = index
    }
}

/** A title being watched, with how far it got; live channels play, the rest open their detail. */
@Composable
fun ContinueWatchingRailItem(
    item: ContinueWatchingSummary,
    itemIndex: Int,
    viewModel: HomeViewModel,
    sectionKey: String,
    listState: LazyListState,
    onPlay: (Channel) -> Unit,
    onOpen: (Channel) -> Unit,
    onAddToList: (Channel) -> Unit,
    onChannelAction: (Channel, Int, String) -> Unit,
    visibilityState: MutableState<Boolean>,
    focusState: MutableState<Boolean>,
    onRemove: MutableState<Boolean>,
    pager: MutableState<Boolean>,
) {
    val channels = viewModel.channelGroups.collectAsState().value
    // The channel is looked up by the item's stream id. Until it is in the map the item draws
    // nothing, and collectAsState redraws the item when the map changes.
    val channel = channels[item.streamId] ?: return
    // The channel's contentType decides the action, while the card style below follows the item's
    // own content type.
    val open = { if (channel.contentType == "LIVE") onPlay(channel) else onOpen(channel) }
    val modifier = Modifier.remembersFocus(viewModel, sectionKey, itemIndex)
    // A film shows its poster; a show (or a live channel) the wide card with its episode and the time left.
    if (item.contentType == ContentType2.MOVIE) {
        ChannelCardComponents.ContinueWatchingPosterCard(item, open, null, modifier, 140.dp, channel.cover)
    } else {
        ChannelCardComponents.ContinueWatchingChannelCard(item, open, null, modifier, channel, null, item.backdropUrl ?: item.posterUrl)
    }
}

/** A live channel of a row; it plays when chosen. */
@Composable
fun LiveChannelRailItem(channel: Channel, itemIndex: Int, viewModel: HomeViewModel, sectionKey: String, listState: LazyListState, onPlay: (Channel) -> Unit) {
    // This card always plays, whatever the channel's contentType.
    ChannelCardComponents.channelCard(channel, { onPlay(channel) }, Modifier.remembersFocus(viewModel, sectionKey, itemIndex))
}

/** A movie or show of a row; it opens its detail when chosen. */
@Composable
fun VodRailItem(
    channel: Channel,
    itemIndex: Int,
    viewModel: HomeViewModel,
    sectionKey: String,
    listState: LazyListState,
    onPlay: (Channel) -> Unit,
    onOpen: (Channel) -> Unit,
    onAddToList: (Channel) -> Unit,
    focusState: MutableState<Boolean>,
    onRetry: MutableState<Boolean>,
) {
    // A live channel placed in a film or show row still plays instead of opening. The rating and
    // year fill the card's rating and episode slots.
    ChannelCardComponents.ChannelCard(channel, channel.displayTitle, { if (channel.contentType == "LIVE") onPlay(channel) else onOpen(channel) }, Modifier.remembersFocus(viewModel, sectionKey, itemIndex), rating = channel.xtreamRating, episode = channel.xtreamYear)
}

@Composable
fun ChannelRailItem(channel: Channel, onPlay: (Channel) -> Unit) {
    // This card records no focus, so focusing it leaves the view model's focused row and item
    // unchanged.
    ChannelCardComponents.channelCard(channel, { onPlay(channel) })
}

/** The card after a row's last item that opens the whole category. */
@Composable
fun SeeAllCard(section: HomeSection, onClick: () -> Unit, isLive: Boolean) {
    // Live rows get a 200 dp wide 16:9 card, about 112 dp tall, and other rows a 140 dp wide 2:3
    // card, 210 dp tall.
    Card(
        onClick = onClick,
        modifier = Modifier.width(if (isLive) 200.dp else 140.dp).aspectRatio(if (isLive) 16f / 9f else 2f / 3f),
        shape = CardDefaults.shape(shape = CardStyles.RadiusMd),
        colors = CardDefaults.colors(containerColor = AppColors.surface),
        scale = CardStyles.cardScale(),
        border = CardStyles.cardBorder(CardStyles.RadiusMd),
    ) {
        Box(Modifier.padding(12.dp)) {
            // The view-all label goes on the first line and the section title on the line below
            // it.
            Text(stringResource(R.string.ui_home_view_all) + "\n" + section.title, color = AppColors.textPrimary, fontSize = 14.sp)
        }
    }
}
