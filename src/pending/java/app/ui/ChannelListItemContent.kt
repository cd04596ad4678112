/*
 * Builds one channel-list row by reading the channel at index from the id-keyed maps and passing
 * the results to ChannelDetailCard. Year and rating come first from the maps and otherwise from
 * the channel's own xtream fields. Click handling goes through a ConditionalAction attached as the
 * focus-change modifier, and focus and long-click handling go through a ChannelClickAction. Both
 * actions are remembered against their inputs.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.evvatra.brariren.data.database.model.Channel
import app.ui.ChannelUtils

@Composable
fun ChannelListItemContent(
    channels: List<Channel>,
    selectedIndex: Int,
    focusRequester: FocusRequester,
    yearsById: Map<Int?, Int?>,
    ratingsById: Map<Int?, Float?>,
    titlesById: Map<Int?, String?>,
    onItemClick: (Int) -> Unit,
    newIds: Set<Int>,
    genresById: Map<Int?, String?>,
    tagsById: Map<Int?, String?>,
    castById: Map<Int?, List<String>?>,
    onItemFocus: (Int) -> Unit,
    onItemLongClick: (Int) -> Unit,
    isSelectedState: MutableState<Boolean>,
    index: Int
) {
    // Only the row at selectedIndex receives the caller's shared requester, so the caller can move
    // focus to it; any other row uses a requester remembered for that row.
    val itemRequester = if (selectedIndex == index) focusRequester else remember { FocusRequester() }

    // A value counts only when non-null and above zero, so the map is tried first and then
    // xtreamYear: map 0 with xtreamYear 2019 gives 2019, and both missing gives null.
    val allMovieDisplayTitles = yearsById[channels[index].id].takeIf { it != null && it > 0 } ?: channels[index].xtreamYear.takeIf { it != null && it > 0 }
    // Ratings follow the same rule as the year: a map rating of 0 falls through to xtreamRating,
    // and a zero or null there leaves the rating null.
    val allRatings = ratingsById[channels[index].id].takeIf { it != null && it > 0 } ?: channels[index].xtreamRating.takeIf { it != null && it > 0 }
    val supportingText = titlesById[channels[index].id]
    val cardCallback = remember(index, onItemClick) { ConditionalAction(index, onItemClick) }
    val focusCallback = Modifier.onFocusChanged(cardCallback)
    val axis = isSelectedState.value
    // This is true only when recentlyAddedAt is set, ChannelUtils does not hide the badge and
    // newIds lacks the id, so an id in newIds never gets this flag.
    val existingItem =
        channels[index].recentlyAddedAt != null && !ChannelUtils.hidesRecentBadge(channels[index]) && !newIds.contains(channels[index].id)
    val genresJoined = genresById[channels[index].id]
    val tagsJoined = tagsById[channels[index].id]
    val castNames = castById[channels[index].id].orEmpty()
    // Because the channel itself is a key, a changed channel at the same index rebuilds the
    // action.
    val trackListCallback = remember(onItemFocus, index, onItemLongClick, channels[index]) {
        ChannelClickAction(onItemFocus, index, onItemLongClick, channels[index])
    }

    ChannelDetailCard(
        channel = channels[index],
        displayName = supportingText,
        action = trackListCallback,
        modifier = focusCallback,
        focusRequester = itemRequester,
        averageRating = allRatings,
        year = allMovieDisplayTitles,
        isRecentlyAdded = existingItem,
        listItemTuning = axis,
        commaGenreList = genresJoined,
        commaCategories = tagsJoined,
        castMembers = castNames
    )
}
