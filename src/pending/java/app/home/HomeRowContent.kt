/*
 * Renders one row of the home screen from a single object that one of four constructors builds and
 * that is then invoked inside a lazy list item. Each constructor fixes the numeric kind and stores
 * its arguments in shared, loosely typed fields. invoke casts those fields back according to kind,
 * so the same field holds different values in different kinds. Every branch registers the row's
 * item and row FocusRequesters and its LazyListState in caller-owned maps under a row key, then
 * lays out a SectionHeader above a ChannelRow limited to 20 entries. The view model supplies saved
 * scroll positions, the last focused row and index, and the visibility and prefetch callbacks.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.channels2.ForyouCategoriesState
import app.channels2.ForyouCategory
import app.channels2.MoviesViewModel
import app.channels2.SeriesViewModel
import app.focus.MovieRowFocusChangeHandler
import app.keys.MovieKeySelector
import app.movies.MovieRowFocusDerivation
import app.movies.MovieRowTrailingContent
import app.movies.rememberMovieRowListState
import app.res.appString
import app.ui.channels.ChannelRow
import app.ui.channels.SectionHeader
import com.evvatra.brariren.tv.R

/**
 * Content of one home screen row: a header above a horizontally scrolling row of channels.
 * [kind] selects the row: 0 new TV shows, 1 a series category, 2 recently added movies, 3 a movie category.
 */
class HomeRowContent private constructor(
    val kind: Int,
    val source: Any,
    val state: MutableState<*>,
    val listStates: MutableMap<String, FocusRequester>,
    val focusRequesters: MutableMap<String, FocusRequester>,
    val pagers: MutableMap<String, LazyListState>,
    val gridSize: State<Int>,
    val items: Any,
    val density: MutableIntState,
    val pagingState: LazyListState,
    val onItemClick: Function1<*, *>,
    val selectedIndex: Function<*>,
    val onSelect: Any
) {
    /**
     * Builds kind 2. Here items is the state read for row focus, while state carries the
     * ForyouCategoriesState whose recentlyAddedMovies fill the row. selectedIndex is the trailing
     * click handler and onSelect the state handed to the trailing content.
     */
    constructor(
        source: MoviesViewModel,
        state: MutableState<*>,
        items: MutableState<*>,
        listStates: MutableMap<String, FocusRequester>,
        focusRequesters: MutableMap<String, FocusRequester>,
        pagers: MutableMap<String, LazyListState>,
        gridSize: State<Int>,
        density: MutableIntState,
        pagingState: LazyListState,
        onItemClick: Function1<*, *>,
        selectedIndex: Function1<*, *>,
        onSelect: State<*>
    ) : this(
        2, source, state, listStates, focusRequesters, pagers, gridSize, items, density, pagingState,
        onItemClick, selectedIndex, onSelect
    )

    /**
     * Builds kind 0. Unlike kind 2, state drives the row-focus derivation and items carries the
     * ForyouCategoriesState that supplies latestSeries; selectedIndex and onSelect again feed the
     * trailing content.
     */
    constructor(
        source: SeriesViewModel,
        state: MutableState<*>,
        listStates: MutableMap<String, FocusRequester>,
        focusRequesters: MutableMap<String, FocusRequester>,
        pagers: MutableMap<String, LazyListState>,
        gridSize: State<Int>,
        items: MutableState<*>,
        density: MutableIntState,
        pagingState: LazyListState,
        onItemClick: Function1<*, *>,
        selectedIndex: Function1<*, *>,
        onSelect: State<*>
    ) : this(
        0, source, state, listStates, focusRequesters, pagers, gridSize, items, density, pagingState,
        onItemClick, selectedIndex, onSelect
    )

    /**
     * Builds kind 3. The row key string is stored in the source field and the MoviesViewModel in
     * items, the reverse of kind 1; selectedIndex holds the per-item content lambda and onSelect
     * the category whose name, count and channels fill the row.
     */
    constructor(
        source: String,
        items: MoviesViewModel,
        state: MutableState<*>,
        listStates: MutableMap<String, FocusRequester>,
        focusRequesters: MutableMap<String, FocusRequester>,
        pagers: MutableMap<String, LazyListState>,
        onSelect: ForyouCategory,
        density: MutableIntState,
        pagingState: LazyListState,
        selectedIndex: Function3<*, *, *, *>,
        onItemClick: Function1<*, *>,
        gridSize: State<Int>
    ) : this(
        3, source, state, listStates, focusRequesters, pagers, gridSize, items, density, pagingState,
        onItemClick, selectedIndex, onSelect
    )

    /**
     * Builds kind 1, storing the row key in items and the SeriesViewModel in source; the category
     * and the item content lambda go into onSelect and selectedIndex, as in kind 3.
     */
    constructor(
        items: String,
        source: SeriesViewModel,
        state: MutableState<*>,
        listStates: MutableMap<String, FocusRequester>,
        focusRequesters: MutableMap<String, FocusRequester>,
        pagers: MutableMap<String, LazyListState>,
        onSelect: ForyouCategory,
        density: MutableIntState,
        pagingState: LazyListState,
        selectedIndex: Function3<*, *, *, *>,
        onItemClick: Function1<*, *>,
        gridSize: State<Int>
    ) : this(
        1, source, state, listStates, focusRequesters, pagers, gridSize, items, density, pagingState,
        onItemClick, selectedIndex, onSelect
    )

    /**
     * Called with the item scope of the enclosing lazy list. Each call writes this row's focus
     * requesters and list state back into the shared maps, so the maps always hold the objects
     * remembered in the current composition.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each branch casts the generic fields back to the types its constructor stored, and a
        // field that does not match its kind throws ClassCastException here. Any kind other than
        // 0, 1 or 2 falls into the movie category branch.
        when (kind) {
            0 -> {
                val viewModel = source as SeriesViewModel
                val categoriesState = items as MutableState<*>
                val onTrailingClick = selectedIndex as Function1<*, *>
                val trailingState = onSelect as State<*>
                // The derived state is recomputed only when the values it reads change, and
                // remember keeps one instance for the life of this item; readRowFocus passes it on
                // to the trailing content through StateReader.
                val isRowFocused = remember { derivedStateOf(RowFocusDerivation(state, 1)) }
                val readRowFocus = remember { StateReader(isRowFocused, 0) }
                val itemFocusRequester = remember { FocusRequester() }
                // listStates receives the requester given to the item content, while
                // rowFocusRequester below is attached to the ChannelRow itself through its
                // modifier.
                listStates["new_tv_shows"] = itemFocusRequester
                val rowFocusRequester = remember { FocusRequester() }
                focusRequesters["new_tv_shows"] = rowFocusRequester
                // The list state is built from the view model's saved scroll positions for this
                // key and published in pagers, so holders of that map can reach this row's scroll
                // state.
                val listState = rememberRowListState("new_tv_shows", viewModel.scrollPositions)
                pagers["new_tv_shows"] = listState
                // The focus change handler gets the same state that the derivation above reads,
                // and it is remembered once so the modifier keeps one handler instance across
                // recompositions.
                Column(
                    Modifier.fillMaxWidth().onFocusChanged(remember { RowFocusChangeHandler(state, 0) })
                ) {
                    // For the new shows and recently added movies rows the header count comes from
                    // gridSize, while category rows use the category's own channelCount.
                    SectionHeader(appString(R.string.ui_all_shows), null, gridSize.value)
                    // At most 20 shows are placed: a list of 5 gives all 5, a list of 50 gives its
                    // first 20, and an empty list gives an empty row.
                    val shows = (categoriesState.value as ForyouCategoriesState).latestSeries.take(20)
                    // Focus is restored only in the row that last held it. If lastFocusedRow is
                    // new_tv_shows and lastFocusedIndex is 7, this row receives 7; when any other
                    // row was last focused it receives -1.
                    val focusIndex =
                        if ("new_tv_shows" == viewModel.lastFocusedRow) viewModel.lastFocusedIndex else -1
                    val onVisibleChannelsChanged = viewModel::onVisibleChannelsChanged
                    val onPrefetchChannels = viewModel::onPrefetchChannels
                    val channelKey = remember { ChannelKeySelector(0) }
                    // After the focus index come density.intValue, zeroes for the remaining
                    // numeric slots, the view model's visible-channel and prefetch callbacks, and
                    // then the item and trailing composables wrapped by rememberComposableLambda.
                    ChannelRow(
                        shows, channelKey, Modifier.focusRequester(rowFocusRequester), listState, null, null,
                        focusIndex, density.intValue, 0, 0, 0L, onVisibleChannelsChanged, onPrefetchChannels,
                        rememberComposableLambda(
                            -579712879, true,
                            RowItemContent(viewModel, pagingState, onItemClick, itemFocusRequester, gridSize, 0)
                        ),
                        rememberComposableLambda(
                            1020328896, true,
                            RowTrailingContent(viewModel, pagingState, onTrailingClick, readRowFocus, trailingState, 0)
                        )
                    )
                }
            }
            1 -> {
                val rowKey = items as String
                val viewModel = source as SeriesViewModel
                val category = onSelect as ForyouCategory
                val itemContent = selectedIndex as Function3<*, *, *, *>
                // Keyed on rowKey, so an item reused with another category key gets a fresh
                // derivation and focus change handler. The FocusRequesters are remembered without
                // a key, so they stay the same instances across such a change and are only
                // registered under the new key.
                val isRowFocused = remember(rowKey) { derivedStateOf(KeyedRowFocusDerivation(rowKey, state, 0)) }
                // Keyed on isRowFocused, so a new reader is built whenever the keyed derivation
                // above is replaced.
                val readRowFocus = remember(isRowFocused) { StateReader(isRowFocused, 2) }
                val itemFocusRequester = remember { FocusRequester() }
                listStates[rowKey] = itemFocusRequester
                val rowFocusRequester = remember { FocusRequester() }
                focusRequesters[rowKey] = rowFocusRequester
                val listState = rememberRowListState(rowKey, viewModel.scrollPositions)
                pagers[rowKey] = listState
                Column(
                    Modifier.fillMaxWidth()
                        .onFocusChanged(remember(rowKey) { KeyedRowFocusChangeHandler(rowKey, state, 0) })
                ) {
                    // The header shows the category's display name and its full channelCount,
                    // which can exceed the at most 20 channels that the row below places.
                    SectionHeader(category.displayName, null, category.channelCount)
                    val channels = category.channels.take(20)
                    // Same restore rule as the fixed rows, compared against this category's key
                    // instead of a fixed name.
                    val focusIndex = if (rowKey == viewModel.lastFocusedRow) viewModel.lastFocusedIndex else -1
                    val onVisibleChannelsChanged = viewModel::onVisibleChannelsChanged
                    val onPrefetchChannels = viewModel::onPrefetchChannels
                    val channelKey = remember { ChannelKeySelector(2) }
                    ChannelRow(
                        channels, channelKey, Modifier.focusRequester(rowFocusRequester), listState, null, null,
                        focusIndex, density.intValue, 0, 0, 0L, onVisibleChannelsChanged, onPrefetchChannels,
                        rememberComposableLambda(
                            -224258458, true,
                            CategoryItemContent(
                                category, viewModel, rowKey, pagingState, itemContent, itemFocusRequester, 0
                            )
                        ),
                        rememberComposableLambda(
                            397184853, true,
                            CategoryTrailingContent(
                                viewModel, rowKey, pagingState, onItemClick, readRowFocus, gridSize, 0
                            )
                        )
                    )
                }
            }
            // Here the row's list is read from state, while focusedRowState taken from items
            // tracks focus, using movie-specific derivation, change handler and list-state
            // helpers.
            2 -> {
                val viewModel = source as MoviesViewModel
                val focusedRowState = items as MutableState<*>
                val onTrailingClick = selectedIndex as Function1<*, *>
                val trailingState = onSelect as State<*>
                // Reading state.value during composition subscribes this item to that state, so a
                // new ForyouCategoriesState recomposes the row with its first 20
                // recentlyAddedMovies.
                val movies = (state.value as ForyouCategoriesState).recentlyAddedMovies.take(20)
                val isRowFocused = remember { derivedStateOf(MovieRowFocusDerivation(focusedRowState, 0)) }
                val readRowFocus = remember { StateReader(isRowFocused, 6) }
                val itemFocusRequester = remember { FocusRequester() }
                listStates["recently_added_movies"] = itemFocusRequester
                val rowFocusRequester = remember { FocusRequester() }
                focusRequesters["recently_added_movies"] = rowFocusRequester
                // Movie rows use rememberMovieRowListState rather than rememberRowListState, still
                // keyed by the row name and the view model's scrollPositions.
                val listState = rememberMovieRowListState("recently_added_movies", viewModel.scrollPositions)
                pagers["recently_added_movies"] = listState
                Column(
                    Modifier.fillMaxWidth()
                        .onFocusChanged(remember { MovieRowFocusChangeHandler(focusedRowState, 2) })
                ) {
                    SectionHeader(appString(R.string.ui_all_movies), null, gridSize.value)
                    val focusIndex =
                        if ("recently_added_movies" == viewModel.lastFocusedRow) viewModel.lastFocusedIndex else -1
                    val onVisibleChannelsChanged = viewModel::onVisibleChannelsChanged
                    val onPrefetchChannels = viewModel::onPrefetchChannels
                    val movieKey = remember { MovieKeySelector(10) }
                    ChannelRow(
                        movies, movieKey, Modifier.focusRequester(rowFocusRequester), listState, null, null,
                        focusIndex, density.intValue, 0, 0, 0L, onVisibleChannelsChanged, onPrefetchChannels,
                        rememberComposableLambda(
                            503867013, true,
                            RowItemContent(viewModel, pagingState, onItemClick, itemFocusRequester, gridSize, 2)
                        ),
                        rememberComposableLambda(
                            2070669876, true,
                            MovieRowTrailingContent(
                                viewModel, pagingState, onTrailingClick, readRowFocus, trailingState, 0
                            )
                        )
                    )
                }
            }
            else -> {
                val rowKey = source as String
                val viewModel = items as MoviesViewModel
                val category = onSelect as ForyouCategory
                val itemContent = selectedIndex as Function3<*, *, *, *>
                // Same keyed remember as the series category branch, except that the derivation
                // and the focus change handler below receive 1 instead of 0.
                val isRowFocused = remember(rowKey) { derivedStateOf(KeyedRowFocusDerivation(rowKey, state, 1)) }
                val readRowFocus = remember(isRowFocused) { StateReader(isRowFocused, 4) }
                val itemFocusRequester = remember { FocusRequester() }
                listStates[rowKey] = itemFocusRequester
                val rowFocusRequester = remember { FocusRequester() }
                focusRequesters[rowKey] = rowFocusRequester
                // The list state again comes from the movie helper and is stored in pagers under
                // the category key, replacing any earlier entry for that key.
                val listState = rememberMovieRowListState(rowKey, viewModel.scrollPositions)
                pagers[rowKey] = listState
                Column(
                    Modifier.fillMaxWidth()
                        .onFocusChanged(remember(rowKey) { KeyedRowFocusChangeHandler(rowKey, state, 1) })
                ) {
                    SectionHeader(category.displayName, null, category.channelCount)
                    val channels = category.channels.take(20)
                    // A category row whose key differs from lastFocusedRow gets -1, so at most one
                    // row on the screen receives a real index to restore.
                    val focusIndex = if (rowKey == viewModel.lastFocusedRow) viewModel.lastFocusedIndex else -1
                    val onVisibleChannelsChanged = viewModel::onVisibleChannelsChanged
                    val onPrefetchChannels = viewModel::onPrefetchChannels
                    val movieKey = remember { MovieKeySelector(11) }
                    ChannelRow(
                        channels, movieKey, Modifier.focusRequester(rowFocusRequester), listState, null, null,
                        focusIndex, density.intValue, 0, 0, 0L, onVisibleChannelsChanged, onPrefetchChannels,
                        rememberComposableLambda(
                            1480802778, true,
                            CategoryItemContent(
                                category, viewModel, rowKey, pagingState, itemContent, itemFocusRequester, 3
                            )
                        ),
                        rememberComposableLambda(
                            -1871074487, true,
                            CategoryTrailingContent(
                                viewModel, rowKey, pagingState, onItemClick, readRowFocus, gridSize, 1
                            )
                        )
                    )
                }
            }
        }
    }
}
