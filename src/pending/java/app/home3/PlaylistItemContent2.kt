/*
 * Renders one lazy-list item by index with one of two invoke overloads, one per list scope type.
 * Each secondary constructor sets only the fields its overload reads and leaves the rest null. The
 * playlist overload returns at once without homeViewModel, and the search overload returns without
 * searchViewModel, so an object drawn through the wrong overload shows nothing. Callbacks are
 * wrapped in remember keyed on the item and view model, so recomposition reuses the same objects
 * until those keys change.
 */
package app.home3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import app.home.HomeViewModel
import app.search.SearchResult
import app.search.SearchState
import app.search.SearchViewModel
import app.ui.ChannelClickAction2
import app.ui.ChannelDeleteUseCase
import app.ui.KeyEventHandler
import app.ui.channel.channelCard

// Item content for the playlist list (mode 0) and for the search results (mode 1).
internal class PlaylistItemContent2 private constructor(
    private val mode: Int,
    private val items: List<Any>,
    private val homeViewModel: HomeViewModel?,
    private val searchViewModel: SearchViewModel?,
    private val titleState: MutableState<String>?,
    private val selectedState: State<String>?,
    private val stateA: MutableState<Any?>?,
    private val stateB: MutableState<Any?>?,
    private val stateC: MutableState<Any?>?,
    private val stateD: MutableState<Any?>?,
    private val groupMap: Map<String, String>?,
    private val indexMap: ((Int) -> Unit)?,
    private val searchState: MutableState<SearchState>?,
    private val lookup: MutableMap<Int, FocusRequester>?,
    private val focusState: MutableState<Any?>?,
    private val focusRequest: MutableIntState?,
) {

    /**
     * Playlist-list variant: it fills the home view model, the title and selection states and
     * stateA to stateD that the first invoke dereferences with !!.
     */
    constructor(
        items: List<Any>,
        homeViewModel: HomeViewModel,
        titleState: MutableState<String>,
        selectedState: State<String>,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
    ) : this(
        mode = 0,
        items = items,
        homeViewModel = homeViewModel,
        searchViewModel = null,
        titleState = titleState,
        selectedState = selectedState,
        stateA = stateA,
        stateB = stateB,
        stateC = stateC,
        stateD = stateD,
        groupMap = null,
        indexMap = null,
        searchState = null,
        lookup = null,
        focusState = null,
        focusRequest = null,
    )

    /**
     * Search variant: it fills the fields the second invoke reads, and indexMap may be null here
     * even though that overload dereferences it.
     */
    constructor(
        items: List<Any>,
        groupMap: Map<String, String>,
        searchViewModel: SearchViewModel,
        indexMap: ((Int) -> Unit)?,
        searchState: MutableState<SearchState>,
        lookup: MutableMap<Int, FocusRequester>,
        focusState: MutableState<Any?>,
        focusRequest: MutableIntState,
    ) : this(
        mode = 1,
        items = items,
        homeViewModel = null,
        searchViewModel = searchViewModel,
        titleState = null,
        selectedState = null,
        stateA = null,
        stateB = null,
        stateC = null,
        stateD = null,
        groupMap = groupMap,
        indexMap = indexMap,
        searchState = searchState,
        lookup = lookup,
        focusState = focusState,
        focusRequest = focusRequest,
    )

    @Composable
    operator fun invoke(scope: c0.c_2, index: Int) {
        // Every entry in items must be a PlaylistListItem, or this cast throws ClassCastException.
        val item = items[index] as PlaylistListItem
        val vm = homeViewModel ?: return
        val isCurrentKey = titleState?.value == item.key
        when (item) {
            is GroupItem -> {
                val group = item.group
                val selectedUrl = selectedState?.value
                // A group counts as selected when any of its playlists has the URL held in
                // selectedState.
                val isSelected = group.playlists.any { it.playlist.url == selectedUrl }
                // The delete use case is remembered without keys, so it keeps its first instance
                // for the life of this slot. The refresh interval and last refresh time come from
                // the group's first playlist, and first() throws NoSuchElementException when the
                // group has no playlists.
                ProviderGroupCard(
                    group = group,
                    isSelected = isSelected,
                    remember(item) { PlaylistUpdateUseCase(item, stateA!!, 1) },
                    remember { ChannelDeleteUseCase(stateB!!, 3) },
                    remember(item) { PlaylistUpdateUseCase(item, stateC!!, 2) },
                    remember(item, vm) { PlaylistUrlActionUseCase(item, vm) },
                    remember(vm, item) { PlaylistUrlActionUseCase(vm, item, 3) },
                    remember(item, vm) { PlaylistItemCallback(item, vm) },
                    autoRefreshInterval = group.playlists.first().playlist.autoRefreshInterval,
                    lastRefreshed = group.playlists.first().playlist.lastRefreshed,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            is StandaloneSource -> {
                val source = item
                val entry = source.entry
                // A standalone source is selected only when its own playlist URL equals the
                // selected value.
                val isSelected = selectedState?.value == source.entry.playlist.url
                ProviderItemCard(
                    entry = entry,
                    isSelected = isSelected,
                    remember(item) { PlaylistUpdateUseCase(item, stateA!!, 3) },
                    remember(item) { PlaylistUpdateUseCase(item, stateB!!, 4) },
                    remember(item) { PlaylistUpdateUseCase(item, stateD!!, 0) },
                    remember(vm, item) { PlaylistUrlActionUseCase(vm, item, 0) },
                    remember(vm, item) { PlaylistUrlActionUseCase(vm, item, 1) },
                    remember(vm, item) { PlaylistItemCallback(vm, item) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    /**
     * Draws one search result as a channel card, labelled with the groupMap entry for the result's
     * playlist URL, or with null when that URL has no entry.
     */
    @Composable
    operator fun invoke(scope: d0.k_2, index: Int) {
        val item = items[index]
        val vm = searchViewModel ?: return
        item as SearchResult
        val channel = groupMap?.get(item.channel.playlistUrl)
        // The position is taken from the full result list in searchState, not from index. indexOf
        // returns the first match for duplicate results and -1 for a result not in that list.
        val itemIndex = searchState!!.value.results.indexOf(item)
        val itemFocusRequester = remember { FocusRequester() }
        // Each composition stores this item's requester under its position, replacing any earlier
        // entry for the same number.
        lookup?.put(itemIndex, itemFocusRequester)
        // The click action is rebuilt when the view model, position, callback or result changes,
        // and it throws at construction if indexMap is null.
        val onClick = remember(vm, itemIndex, indexMap, item) {
            ChannelClickAction2(vm, itemIndex, indexMap!!, item)
        }
        // Keyed only on the position, so the handler keeps the focusRequest and focusState objects
        // it first received.
        val onKeyEvent = remember(itemIndex) {
            KeyEventHandler(itemIndex, focusRequest!!, focusState!!)
        }
        // onPreviewKeyEvent lets the handler see key events before the card's own content does.
        channelCard(
            result = item,
            label = channel,
            onClick = onClick,
            modifier = Modifier.focusRequester(itemFocusRequester).onPreviewKeyEvent(onKeyEvent)
        )
    }
}
