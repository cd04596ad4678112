/*
 * Renders one home screen section, picked by its lazy list index. It first chooses a localized
 * title, then branches on the section type's ordinal to draw a continue-watching row, a channel
 * row with an optional see-all card, a plain channel row, or an empty placeholder. Most rows
 * register a FocusRequester in the shared listStates map under a key built from the section id.
 * The same key restores the row's scroll state from the view model and picks the item that gets
 * focus first. Constructor callbacks and mutable states go unchanged to the rail item composables,
 * and visible-item and prefetch events go back to the view model.
 */
package app.home3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.media2.HomeSection
import app.media2.HomeSection2 as HomeSectionType
import app.home2.rememberItemState as rememberSectionListState
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import java.util.Locale

/**
 * Holds every callback and shared state, so Content needs only an index. sections is read when
 * Content runs, so the index must fit the list at that moment.
 */
class HomeSectionsContent(
    private val sections: State<List<HomeSection>>,
    private val nestedProvider: ((String, Channel?, HomeSection?, Boolean) -> Unit)?,
    private val listStates: MutableMap<String, FocusRequester>,
    private val viewModel: HomeViewModel,
    private val visibilityState: MutableState<Boolean>,
    private val lazyListState: LazyListState,
    private val onSeeAll: (Channel) -> Unit,
    private val onItemClick: (Channel) -> Unit,
    private val onAddToList: (Channel) -> Unit,
    private val onChannelAction: (Channel, Int, String) -> Unit,
    private val focusState: MutableState<Boolean>,
    private val onRemove: MutableState<Boolean>,
    private val pager: MutableState<Boolean>,
    private val pagerConfig: MutableIntState,
    private val onRetry: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Rows pass this to rememberSectionListState together with their key, so a row can get
        // back its scroll position after it leaves and re-enters composition.
        val savedListStates = viewModel.sectionListStates
        // Throws if the index is past the end of the current section list.
        val section = sections.value[index]

        // Localized title: first by section id, then by the built-in English title
        val titleRes: Int? = when (section.id) {
            "cw_live" -> R.string.ui_recent_channels
            "cw_series" -> R.string.ui_continue_watching_shows
            "cw_movies" -> R.string.ui_continue_watching_movies
            else -> null
        } ?: when (section.title) {
            "Continue Watching" -> R.string.ui_home_continue_watching
            "Movies Watchlist" -> R.string.ui_home_movies_watchlist
            "Favorite Live Channels" -> R.string.ui_home_favorite_live_channels
            "Show Watchlist" -> R.string.ui_home_show_watchlist
            "Recently Added Movies" -> R.string.ui_recently_added_movies
            "Recently Added Shows" -> R.string.ui_recently_added_shows
            else -> null
        }
        // stringResource runs only when a mapping matched; otherwise the raw title is shown.
        // Example: id "cw_movies" always gives the continue-watching-movies string, whatever the
        // title. Id "x" with title "Show Watchlist" gives the show watchlist string. Any other
        // title is shown as is.
        val localizedTitle = if (titleRes == null) null else stringResource(titleRes)
        val displayTitle = localizedTitle ?: section.title
        // Both strings are resolved on every call because stringResource is composable and cannot
        // run inside the see-all lambdas, which are invoked later on click.
        val recentlyAddedMovies = stringResource(R.string.ui_recently_added_movies)
        val newTvShows = stringResource(R.string.ui_home_new_tv_shows)

        Box(modifier = homeSectionModifier()) {
            // Branches on the enum ordinal, so the ordinals listed here depend on the declaration
            // order of the section type enum.
            when (section.type.ordinal) {
                0 -> {
                    // This branch shows only the continueWatching list and ignores channels; an
                    // empty list falls through to EmptySection.
                    if (section.continueWatching.isNotEmpty()) {
                        // Example: section id "live" gives key "cw_live". The "cw_" prefix keeps
                        // these keys apart from the "home_section_" keys used below.
                        val key = "cw_" + section.id
                        val focusRequester = remember { FocusRequester() }
                        // Written on every recomposition, so the map always holds the requester
                        // that is currently attached to this row.
                        listStates[key] = focusRequester
                        Column(Modifier.fillMaxWidth()) {
                            SectionHeader(title = displayTitle)
                            val items = section.continueWatching
                            val rowState = rememberSectionListState(key, savedListStates)
                            // -1 asks for no initial focus. Only the section the view model last
                            // recorded as focused gets its stored item index.
                            val initialFocusIndex =
                                if (key == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1
                            HorizontalContentRow(
                                items = items,
                                key = { it.hashCode() },
                                modifier = Modifier.focusRequester(focusRequester),
                                state = rowState,
                                initialFocusIndex = initialFocusIndex,
                                visibleItemCount = 0,
                                onVisibleItemsChanged = { visible ->
                                    if (visibilityState.value) viewModel.onVisibleContinueWatchingChanged(visible)
                                },
                                onPrefetch = { prefetch ->
                                    if (visibilityState.value) viewModel.onPrefetchContinueWatching(prefetch)
                                }
                            ) { item, itemIndex ->
                                ContinueWatchingRailItem(
                                    item, itemIndex, viewModel, key, lazyListState, onSeeAll, onItemClick,
                                    onAddToList, onChannelAction, visibilityState, focusState, onRemove, pager
                                )
                            }
                        }
                    } else {
                        EmptySection(displayTitle, null)
                    }
                }
                1, 3, 4, 5, 6 -> {
                    if (section.channels.isNotEmpty()) {
                        val provider = nestedProvider
                        // A see-all action exists only for ordinals 4, 5 and 6, and only when
                        // nestedProvider is non-null; every other case gets null and therefore no
                        // trailing card.
                        val seeAllAction: (() -> Unit)? = when (section.type.ordinal) {
                            4 -> if (provider != null) {
                                val channel = section.channels.firstOrNull()
                                // Ordinal 4 passes the section title, its first channel and the
                                // section itself; it needs at least one channel, which the
                                // isNotEmpty check above already makes likely.
                                if (channel != null) {
                                    { provider(section.title, channel, section, false) }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            5 -> if (provider != null) {
                                { provider(recentlyAddedMovies, null, null, false) }
                            } else {
                                null
                            }
                            6 -> if (provider != null) {
                                { provider(newTvShows, null, null, true) }
                            } else {
                                null
                            }
                            else -> null
                        }

                        // Titles that hint at movies or series
                        val lowerTitle = section.title.lowercase(Locale.ROOT)
                        // Lowercasing uses Locale.ROOT so the result does not depend on the device
                        // language. Matching is by substring, so a title such as "Showcase" also
                        // counts as VOD.
                        val looksLikeVod = lowerTitle.contains("dizi") || lowerTitle.contains("series") ||
                            lowerTitle.contains("show") || lowerTitle.contains("film") ||
                            lowerTitle.contains("movie") || lowerTitle.contains("sinema") ||
                            lowerTitle.contains("s\u00e9rie") || lowerTitle.contains("serie") ||
                            lowerTitle.contains("pel\u00edcula")
                        // A category counts as live only if no channel points to VOD content
                        val isLiveCategory = section.type == HomeSectionType.CATEGORY && !looksLikeVod &&
                            section.channels.none {
                                // A single channel URL containing "/series/" or "/movie/" in any
                                // case, for example ".../MOVIE/123.mkv", is enough to treat the
                                // whole category as non-live.
                                it.url.contains("/series/", ignoreCase = true) ||
                                    it.url.contains("/movie/", ignoreCase = true)
                            }

                        // Example: id "42" gives "home_section_42". This same key is used for the
                        // focus map, the saved row state and the comparison with the focused
                        // section.
                        val key = "home_section_" + section.id
                        val focusRequester = remember { FocusRequester() }
                        listStates[key] = focusRequester
                        Column(Modifier.fillMaxWidth()) {
                            // Only this branch shows the item count in the header.
                            SectionHeader(title = displayTitle, count = section.itemCount)
                            // Live rows do not report visible items or prefetch requests. The VOD
                            // branch below forwards both to the view model.
                            if (isLiveCategory) {
                                val trailing: (@Composable () -> Unit)? = if (seeAllAction != null) {
                                    { SeeAllCard(section, seeAllAction, isLive = true) }
                                } else {
                                    null
                                }
                                val items = section.channels
                                val rowState = rememberSectionListState(key, savedListStates)
                                val initialFocusIndex =
                                    if (key == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1
                                // Reading intValue here subscribes this composition to
                                // pagerConfig, so changing it redraws the row with a new visible
                                // item count.
                                val visibleItemCount = pagerConfig.intValue
                                HorizontalContentRow(
                                    items = items,
                                    key = { it.url },
                                    modifier = Modifier.focusRequester(focusRequester),
                                    state = rowState,
                                    initialFocusIndex = initialFocusIndex,
                                    visibleItemCount = visibleItemCount,
                                    trailingContent = trailing
                                ) { channel, itemIndex ->
                                    LiveChannelRailItem(channel, itemIndex, viewModel, key, lazyListState, onSeeAll)
                                }
                            } else {
                                val trailing: (@Composable () -> Unit)? = if (seeAllAction != null) {
                                    { SeeAllCard(section, seeAllAction, isLive = false) }
                                } else {
                                    null
                                }
                                // Items are keyed by URL in both channel branches. This keeps item
                                // identity stable across list updates, as long as URLs stay the
                                // same.
                                val items = section.channels
                                val rowState = rememberSectionListState(key, savedListStates)
                                val initialFocusIndex =
                                    if (key == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1
                                val visibleItemCount = pagerConfig.intValue
                                HorizontalContentRow(
                                    items = items,
                                    key = { it.url },
                                    modifier = Modifier.focusRequester(focusRequester),
                                    state = rowState,
                                    initialFocusIndex = initialFocusIndex,
                                    visibleItemCount = visibleItemCount,
                                    onVisibleItemsChanged = viewModel::onVisibleChannelsChanged,
                                    onPrefetch = viewModel::onPrefetchChannels,
                                    trailingContent = trailing
                                ) { channel, itemIndex ->
                                    VodRailItem(
                                        channel, itemIndex, viewModel, key, lazyListState, onSeeAll,
                                        onItemClick, onAddToList, focusState, onRetry
                                    )
                                }
                            }
                        }
                    } else {
                        EmptySection(displayTitle, null)
                    }
                }
                // Ordinal 2 registers no FocusRequester and keeps no saved scroll state. It always
                // asks for focus on item 0, and its items receive only onSeeAll.
                2 -> {
                    if (section.channels.isNotEmpty()) {
                        Column(Modifier.fillMaxWidth()) {
                            SectionHeader(title = displayTitle)
                            HorizontalContentRow(
                                items = section.channels,
                                key = { it.url },
                                initialFocusIndex = 0
                            ) { channel, _ ->
                                ChannelRailItem(channel, onSeeAll)
                            }
                        }
                    } else {
                        EmptySection(displayTitle, null)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
