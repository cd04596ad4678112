/*
 * Builds one watchlist section, for movies on kind 0 and for series on any other kind, by calling
 * WatchlistRows.SectionHeader and then WatchlistRows.ChannelRow with data from the view model held
 * in selectedCategory. Objects that must persist between calls are read from p2 with M and
 * compared with the sentinel w0.k_2.a; when the sentinel is found, they are created and stored
 * with j0. Each call also writes the row's state and its remembered scroll state into the two
 * caller-owned maps under the row key. Focus, click and color inputs are passed on to the item
 * content.
 */
package app.catalog

import a0.y_2
import androidx.lifecycle.z0_2
import app.ui.lambdas.d0_2
import callbacks.IndexedCallbacks
import catalog.MoviesViewModel
import catalog.SeriesViewModel
import components.FocusCallbacks
import components.WatchlistRows
import he.q_2
import sd.b0_2
import series.SeriesRowContent
import series.SeriesRowStates
import settings.SimpleCallbacks
import settings.StateCallbacks
import w0.e1_2
import w0.l2_2
import w0.o_2
import w0.y0_2

/**
 * selectedCategory is cast to MoviesViewModel or SeriesViewModel depending on kind, so it must
 * hold the matching type. focusedRowState, visibleChannels and listState are read afresh on each
 * invocation.
 */
class WatchlistScreenContent(
    @JvmField val selectedCategory: z0_2,
    @JvmField val focusedRowState: w0.z0_2<*>,
    @JvmField val watchlistStates: MutableMap<Any?, Any?>,
    @JvmField val watchlistRemembered: MutableMap<Any?, Any?>,
    @JvmField val visibleChannels: w0.z0_2<*>,
    @JvmField val listState: y0_2,
    @JvmField val focusRequester: d0_2,
    @JvmField val onClickAction: he.l_2<*, *>,
    @JvmField val colorScheme: l2_2<*>,
    @JvmField val kind: Int
) : q_2<Any?, Any?, Any?, Any?> {

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val vm = selectedCategory as MoviesViewModel
                val focusRequester = p1 as c0.c_2
                val pinCode = p2 as w0.l_2
                val defaultPlayTimes = p3 as Int

                // enabled is false only when bit 4 of the flags is set and bit 0 is clear. Flags
                // 16 give 16 and false, 17 gives 17 and true, and 0 gives true.
                val enabled = (defaultPlayTimes and 0x11) != 16
                // The section body runs only when P returns true; otherwise S is called and
                // nothing else happens.
                if (((pinCode as o_2).P(defaultPlayTimes and 1, enabled))) {
                    val playlists = focusedRowState
                    val rowKey = playlists.value as String?
                    val hasRestored = rowKey == null || rowKey == "watch_list_movies"
                    val cached = pinCode.M()
                    val empty = w0.k_2.a
                    // When the slot holds the sentinel, a new state comes from q_2.o; otherwise
                    // the stored value is reused.
                    val currentState = (if (cached == empty) androidx.media3.transformer.q_2.o(pinCode) else cached) as n1.r_2
                    // Overwrites any earlier entry for this key, so the maps hold the state from
                    // the latest call that reached this line.
                    watchlistStates["watch_list_movies"] = currentState
                    val rememberScrollState = MovieRowStates.rememberRowListState("watch_list_movies", vm.rowScrollStates, pinCode, 6)
                    watchlistRemembered["watch_list_movies"] = rememberScrollState
                    val modifier = i1.r_2.a
                    val contentModifier = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    val next = pinCode.M()
                    var next2 = next
                    if (next == empty) {
                        // The focus callback is created once with focusedRowState and stored, so
                        // later calls reuse the same instance.
                        next2 = FocusCallbacks(playlists, 26)
                        pinCode.j0(next2)
                    }
                    val focusRequesterModifier = androidx.compose.ui.focus.a_2.e(contentModifier, next2 as he.l_2<*, *>)
                    val androidNavContent = y_2.a(a0.k_2.c, i1.d_2.w, pinCode, 0)
                    val compositeKey = pinCode.P
                    val localMap = pinCode.m()
                    val skipMovieDetails = m6.q_2.T(focusRequesterModifier, pinCode)
                    val creator = h2.f_2.b
                    pinCode.c0()
                    // O selects between calling l with the creator and calling m0. Either call
                    // happens after c0 and before the D calls below.
                    if (pinCode.O) {
                        pinCode.l(creator)
                    } else {
                        pinCode.m0()
                    }
                    w0.v_2.D(h2.f_2.f, androidNavContent, pinCode)
                    w0.v_2.D(h2.f_2.e, localMap, pinCode)
                    val setMeasurePolicy = h2.f_2.h
                    // x runs when O is set or when the slot value differs from compositeKey, which
                    // was read from P earlier.
                    if (pinCode.O || pinCode.M() != compositeKey) {
                        android.support.v4.media.d_2.x(compositeKey, pinCode, compositeKey, setMeasurePolicy)
                    }
                    w0.v_2.D(h2.f_2.c, skipMovieDetails, pinCode)
                    WatchlistRows.SectionHeader("Movies Watchlist", null, 0, null, pinCode, 6, 14)
                    // visibleChannels.value must be a List; it is passed to td.m_2.f1 together
                    // with 20.
                    val chunkedChannels = td.m_2.f1(visibleChannels.value as List<*>, 20)
                    // Example: if focusedRowKey is "watch_list_movies" and focusedIndex is 3,
                    // ChannelRow gets 3; for any other key it gets -1.
                    val selectedIndex = if ("watch_list_movies" == vm.focusedRowKey) vm.focusedIndex else -1
                    val interactionSource = (listState as e1_2).g()
                    val pagerContentPadding = androidx.compose.ui.focus.a_2.b(modifier, currentState)
                    val next5 = pinCode.i(vm)
                    var value = pinCode.M()
                    // The method reference is rebuilt and stored when i(vm) returns true or the
                    // slot holds the sentinel; otherwise the stored one is reused.
                    if (next5 || value == empty) {
                        value = vm::onVisibleChannelsChanged
                        pinCode.j0(value)
                    }
                    val onVisibleChannelsChanged = value as oe.g_2<*>
                    val next9 = pinCode.i(vm)
                    var value2 = pinCode.M()
                    if (next9 || value2 == empty) {
                        value2 = vm::onPrefetchChannels
                        pinCode.j0(value2)
                    }
                    val onPrefetchChannels = value2 as oe.g_2<*>
                    val value3 = pinCode.M()
                    var next11 = value3
                    // IndexedCallbacks(6) is created once and then reused from the slot. Unlike
                    // the two references above, it does not depend on vm.
                    if (value3 == empty) {
                        next11 = IndexedCallbacks(6)
                        pinCode.j0(next11)
                    }
                    // The item content wraps MovieRowContent built with focusRequester,
                    // onClickAction, hasRestored, colorScheme and 0. The integer arguments after
                    // pinCode are passed as they stand.
                    WatchlistRows.ChannelRow(
                        chunkedChannels,
                        next11 as he.l_2<*, *>,
                        pagerContentPadding,
                        rememberScrollState,
                        null,
                        null,
                        selectedIndex,
                        interactionSource,
                        0,
                        0,
                        0L,
                        onVisibleChannelsChanged as he.l_2<*, *>,
                        onPrefetchChannels as he.l_2<*, *>,
                        e1.h_2.c(781606123, MovieRowContent(vm, this.focusRequester, onClickAction, hasRestored, colorScheme, 0), pinCode),
                        pinCode,
                        1572912,
                        1597440,
                        36400
                    )
                    // p(true) is reached only on the path where P returned true.
                    pinCode.p(true)
                } else {
                    pinCode.S()
                }
                return b0_2.a
            }
            else -> {
                // Mirrors the movies branch, with these differences: the key "watch_list_shows",
                // SeriesRowStates, StateCallbacks for focus, SimpleCallbacks for items, and
                // SeriesRowContent built with 1 instead of 0.
                val vm = selectedCategory as SeriesViewModel
                val focusRequester = p1 as c0.c_2
                val pinCode = p2 as w0.l_2
                val defaultPlayTimes = p3 as Int

                val enabled = (defaultPlayTimes and 0x11) != 16
                if (((pinCode as o_2).P(defaultPlayTimes and 1, enabled))) {
                    val playlists = focusedRowState
                    val rowKey = playlists.value as String?
                    val hasRestored = rowKey == null || rowKey == "watch_list_shows"
                    val cached = pinCode.M()
                    val empty = w0.k_2.a
                    val currentState = (if (cached == empty) androidx.media3.transformer.q_2.o(pinCode) else cached) as n1.r_2
                    // Writes under "watch_list_shows", so movie and series entries sit side by
                    // side in the same maps.
                    watchlistStates["watch_list_shows"] = currentState
                    val rememberScrollState = SeriesRowStates.rememberRowListState("watch_list_shows", vm.rowScrollStates, pinCode, 6)
                    watchlistRemembered["watch_list_shows"] = rememberScrollState
                    val modifier = i1.r_2.a
                    val contentModifier = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    val next = pinCode.M()
                    var next2 = next
                    if (next == empty) {
                        next2 = StateCallbacks(playlists, 6)
                        pinCode.j0(next2)
                    }
                    val focusRequesterModifier = androidx.compose.ui.focus.a_2.e(contentModifier, next2 as he.l_2<*, *>)
                    val androidNavContent = y_2.a(a0.k_2.c, i1.d_2.w, pinCode, 0)
                    val compositeKey = pinCode.P
                    val localMap = pinCode.m()
                    val skipMovieDetails = m6.q_2.T(focusRequesterModifier, pinCode)
                    val creator = h2.f_2.b
                    pinCode.c0()
                    if (pinCode.O) {
                        pinCode.l(creator)
                    } else {
                        pinCode.m0()
                    }
                    w0.v_2.D(h2.f_2.f, androidNavContent, pinCode)
                    w0.v_2.D(h2.f_2.e, localMap, pinCode)
                    val setMeasurePolicy = h2.f_2.h
                    if (pinCode.O || pinCode.M() != compositeKey) {
                        android.support.v4.media.d_2.x(compositeKey, pinCode, compositeKey, setMeasurePolicy)
                    }
                    w0.v_2.D(h2.f_2.c, skipMovieDetails, pinCode)
                    WatchlistRows.SectionHeader("Series Watchlist", null, 0, null, pinCode, 6, 14)
                    val chunkedChannels = td.m_2.f1(visibleChannels.value as List<*>, 20)
                    // selectedIndex is -1 unless the focused row key is "watch_list_shows".
                    val selectedIndex = if ("watch_list_shows" == vm.focusedRowKey) vm.focusedIndex else -1
                    val interactionSource = (listState as e1_2).g()
                    val pagerContentPadding = androidx.compose.ui.focus.a_2.b(modifier, currentState)
                    val next5 = pinCode.i(vm)
                    var value = pinCode.M()
                    if (next5 || value == empty) {
                        value = vm::onVisibleChannelsChanged
                        pinCode.j0(value)
                    }
                    val onVisibleChannelsChanged = value as oe.g_2<*>
                    val next9 = pinCode.i(vm)
                    var value2 = pinCode.M()
                    if (next9 || value2 == empty) {
                        value2 = vm::onPrefetchChannels
                        pinCode.j0(value2)
                    }
                    val onPrefetchChannels = value2 as oe.g_2<*>
                    val value3 = pinCode.M()
                    var next11 = value3
                    if (value3 == empty) {
                        // SimpleCallbacks(23) is stored once and reused on later calls.
                        next11 = SimpleCallbacks(23)
                        pinCode.j0(next11)
                    }
                    WatchlistRows.ChannelRow(
                        chunkedChannels,
                        next11 as he.l_2<*, *>,
                        pagerContentPadding,
                        rememberScrollState,
                        null,
                        null,
                        selectedIndex,
                        interactionSource,
                        0,
                        0,
                        0L,
                        onVisibleChannelsChanged as he.l_2<*, *>,
                        onPrefetchChannels as he.l_2<*, *>,
                        e1.h_2.c(-1567137289, SeriesRowContent(vm, this.focusRequester, onClickAction, hasRestored, colorScheme, 1), pinCode),
                        pinCode,
                        1572912,
                        1597440,
                        36400
                    )
                    pinCode.p(true)
                } else {
                    // Taken when P returns false; no map entries are written on this path.
                    pinCode.S()
                }
                return b0_2.a
            }
        }
    }
}
