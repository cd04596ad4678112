/*
 * Private suspend helpers for a home screen that read Compose, list and player state and push the
 * results to view models, navigation, the player, Sentry and the log. The class has no fields:
 * callers own every MutableState and Ref passed in, and the helpers change those holders in place.
 * Several helpers read lazy list or grid layout info to work out which rows are on screen and
 * forward those channels or IDs. Others flip flags such as the pin dialog, the detail-transition
 * flag or mini player state. Slower work is launched into view model scopes rather than awaited.
 */
package app.playback

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.channels.ListItem
import app.database.PreferenceDatabase
import app.livetv.LiveTvViewModel
import app.navigation.AppNavigator
import app.onboarding2.OnboardingViewModel
import app.pip.FullScreenState
import app.pip.FullState
import app.pip.MiniState
import app.player.ScreenState
import app.preferences.ChannelPreferences
import app.routes.Screen
import app.search.ContentType
import app.search.SearchState
import app.search.SearchViewModel
import app.ui.setFlag
import app.util.ListUtils
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.launch

class HomeScreenTask {
    /**
     * Builds the query for the signature, runs it on the preference database and maps columns 0, 1
     * and 2 of the cursor to position, type string and thumbnail.
     */
    private suspend fun loadChannelPreference(
        prefs: ChannelPreferences,
        signature: String
    ): ChannelPreference? {
        // Any failure while querying or reading the row yields no preference
        return runCatching {
            val sql =
                ChannelPreferences.preferenceQuery(
                    prefs,
                    signature
                )
            // A null cursor makes the whole function return null at once, because this return
            // leaves the enclosing function from inside the lambda.
            val cursor =
                (prefs.database
                    as
                        PreferenceDatabase).query(
                    sql
                )
                    ?: return null
            // use closes the cursor even when parsing throws. Column 0 "120" gives 120 and a null
            // gives -1. "abc" throws, and runCatching turns that into a null result.
            cursor.use { c ->
                ChannelPreference(
                    cwPosition =
                        c.getString(0)?.toLong() ?: -1L,
                    mineType =
                        c.getString(1).takeIf { str -> !str.isNullOrEmpty() },
                    thumbnail =
                        c.getString(2)?.let { Uri.parse(it) }
                )
            }
        }.getOrNull()
    }

    /**
     * Acts only when exactly four characters have been typed and the isAdultPin predicate rejects
     * them. For example, a rejected "1234" opens the dialog and empties the query.
     */
    private suspend fun updateSearchQueryIfComplete(
        searchQuery: MutableState<String>,
        showPinDialog: MutableState<Boolean>,
        isAdultPin: (String) -> Boolean
    ) {
        if (searchQuery.value.length == 4 && !isAdultPin(
                searchQuery.value
            )
        ) {
            showPinDialog.value = true
            // Clearing the query resets its length, so the check cannot fire again until four new
            // characters are typed.
            searchQuery.value = ""
        }
    }

    /**
     * Reports channels from the first visible index through 12 items past the last visible one.
     * Entries that are not ListItem are skipped, and the callback runs only when at least one
     * channel is found.
     */
    private suspend fun updateChannelIds(
        items: List<Any?>,
        category: LazyListState,
        onChannelsOnScreen: (List<Channel>) -> Unit
    ) {
        if (items.isNotEmpty()) {
            val last =
                category.layoutInfo.visibleItemsInfo.maxOfOrNull { i ->
                    i.index
                }
            // The maximum is null when no items are laid out, and then nothing is reported.
            if (last != null) {
                // Look a dozen items past the last visible one
                val end =
                    (last + 12).coerceAtMost(
                        items.size
                            - 1
                    )
                val start =
                    category.layoutInfo.visibleItemsInfo.minOfOrNull { cv
                        ->
                        cv.index
                    } ?: 0
                val ch =
                    (start..end).mapNotNull { idx
                        ->
                        (
                            items.getOrNull(
                                idx
                            )
                                as?
                                ListItem
                        )?.channel
                    }
                if (ch.isNotEmpty()) {
                    onChannelsOnScreen(
                        ch
                    )
                }
            }
        }
    }

    /**
     * Full state always plays at full volume, mini state honours the PiP mute flag, and any other
     * state is silent.
     */
    private suspend fun updateVolume(
        player: Player,
        playerState: MutableState<FullScreenState>,
        isPipSoundMuted: MutableState<Boolean>
    ) {
        player.volume =
            if (playerState.value
                    is
                    FullState
            ) {
                1f
            } else if (playerState.value
                    is
                    MiniState
            ) {
                if (isPipSoundMuted.value) 0f else 1f
            } else {
                0f
            }
    }

    /**
     * Starts two coroutines on the scope from the same i0.m0_2 call, with a final argument of 1
     * and then 2. UNDISPATCHED runs each one on the calling thread until its first suspension.
     * Only the second Job is returned, so cancelling it leaves the first one running.
     */
    private suspend fun launchBoth(
        scope: CoroutineScope,
        receiver: b2.a0_2,
        state: i0.o1_2
    ): Job {
        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = i0.m0_2(receiver, state, null, 1) as suspend CoroutineScope.() -> Unit
        )
        return scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = i0.m0_2(receiver, state, null, 2) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Stores the new category and raises the transition flag when leaving a CategoryDetail or
     * BrowseGrid route for one of the four top-level routes. The flag is only ever set to true
     * here, never cleared.
     */
    private suspend fun updateSelectedCategory(
        selectedCategory: MutableState<String?>,
        category: String?,
        isTransitioningFromDetail: MutableState<Boolean>
    ) {
        val old = selectedCategory.value
        // A null on either side, or an unchanged route, never counts as a transition. For example,
        // "CategoryDetail/5" to Screen.Movies.route sets the flag.
        if (old != null && category != null && old != category) {
            val from =
                old.contains(
                    "CategoryDetail"
                ) ||
                    old.contains(
                        "BrowseGrid"
                    )
            val to =
                category ==
                    Screen.Foryou.route ||
                    category ==
                    Screen.Movies.route ||
                    category ==
                    Screen.Shows.route ||
                    category ==
                    Screen.Adult.route
            if (from && to) {
                isTransitioningFromDetail.value = true
            }
        }
        // The old value must be read before this assignment, because the comparison above depends
        // on it.
        selectedCategory.value = category
        // A breadcrumb is built only for a non-null category while Sentry is enabled.
        if (category != null &&
            Sentry.isEnabled()
        ) {
            Breadcrumb().apply {
                setCategory(
                    "navigation"
                )
                message =
                    "Navigated to $category"
                level =
                    SentryLevel.INFO
                type =
                    "navigation"
            }.also {
                Sentry.addBreadcrumb(
                    it
                )
            }
        }
    }

    /**
     * Logs only counts, not contents: the loading flag, the number of sections and the metadata
     * map size.
     */
    private suspend fun logUiState(
        isLoading: MutableState<Boolean>,
        sections: MutableState<List<Any>>,
        metadata: State<Map<*, *>>
    ) {
        android
            .util
            .Log
            .d(
                "EnhancedHomeScreen",
                "🎨 UI State: isLoading=" +
                    isLoading.value +
                    ", sections=" +
                    sections.value.size +
                    ", metadata=" +
                    metadata.value.size
            )
    }

    /**
     * The window starts at the first visible index and spans at least 12 items. With first index
     * 20 and 5 items visible, the window is 20..31.
     */
    private suspend fun updateVisibleChannels(
        liveTvList: List<Channel>,
        gridState: LazyGridState,
        liveTvViewModel: LiveTvViewModel
    ) {
        if (liveTvList.isNotEmpty()) {
            val idx = gridState.firstVisibleItemIndex
            val count = gridState.layoutInfo.visibleItemsInfo.size
            val w =
                if (count <
                        12
                ) {
                    12
                } else {
                    count
                }
            val hi =
                idx +
                    w
            // hi is clamped to the list size, so a window near the end just gets shorter.
            val ids =
                (idx until hi.coerceAtMost(liveTvList.size)).mapNotNull { liveTvList.getOrNull(it)?.id }
            liveTvViewModel.setIds(
                ids
            )
            // Wider window of ten extra channels on each side
            val ids1 =
                ((idx - 10).coerceAtLeast(0) until (hi + 10).coerceAtMost(liveTvList.size)).mapNotNull { liveTvList.getOrNull(it)?.id }
            liveTvViewModel.setIds(
                ids1
            )
            // Every channel in the list is marked seen, not only the ones in either window.
            val seen =
                liveTvList
                    .map {
                        it
                            .id
                    }
            // The previous job is cancelled before the new one is launched on IO, so a newer call
            // supersedes an unfinished mark.
            liveTvViewModel
                .job
                ?.cancel()
            liveTvViewModel
                .job =
                liveTvViewModel
                    .viewModelScope
                    .launch(Dispatchers.IO) {
                        liveTvViewModel.markChannelsSeen(
                            seen
                        )
                    }
        }
    }

    /**
     * Restarts sync only when the category count has grown since the last call. For example, a
     * stored 3 and 5 IDs trigger a restart and store 5, and a later call with 5 does nothing.
     */
    private suspend fun markCategoriesSeen(
        categoryIds: List<Int>,
        lastCount: Ref.IntRef,
        onboardingViewModel: OnboardingViewModel
    ) {
        if (categoryIds.size >
            lastCount.element &&
            categoryIds
                .isNotEmpty()
        ) {
            onboardingViewModel
                .viewModelScope
                .launch {
                    onboardingViewModel
                        .restartSync()
                }
        }
        // The count is updated on every call, so a shrink followed by growth triggers a restart
        // again.
        lastCount.element =
            categoryIds.size
    }

    /**
     * Acts only for a non-null playable channel. The callback takes priority over the navigator,
     * and if both are null nothing happens.
     */
    private suspend fun showDetail(
        selectedChannel: MutableState<Channel?>,
        onSelect: ((Int) -> Unit)?,
        navigator: AppNavigator?
    ) {
        val selected = selectedChannel.value
        if (selected !=
            null &&
            ListUtils
                .isPlayable(
                    selected
                )
        ) {
            if (onSelect !=
                null
            ) {
                onSelect(
                    selected.id
                )
            } else if (navigator !=
                null
            ) {
                navigator
                    .navController
                    .navigate(
                        Screen.SeriesDetail.createRoute(selected.id)
                    ) {
                        // Popping the same detail route inclusively keeps repeated selections from
                        // stacking copies of that screen.
                        popUpTo(Screen.SeriesDetail.createRoute(selected.id)) {
                            inclusive = true
                        }
                    }
            }
        }
    }

    /**
     * Does nothing unless the mini player is visible. When it is, the bottom nav is shown and the
     * mini player is reset to inactive, empty and consumed.
     */
    private suspend fun updatePlayerState(
        playerRefreshKey: MutableIntState,
        miniPlayerState: ScreenState,
        bottomNavVisible: MutableState<Boolean>
    ) {
        if (miniPlayerState.isVisible()) {
            setFlag(
                bottomNavVisible,
                true
            )
            // Changing the key gives anything that reads it a new value to react to.
            playerRefreshKey.intValue += 1
            miniPlayerState.isActive.value = false
            miniPlayerState.currentItem.value = null
            miniPlayerState.isConsumed.value = true
        }
    }

    /**
     * Requests details for visible movie and show results that have none and have not been
     * requested yet.
     */
    private suspend fun updateSearchResults(
        listState: LazyListState,
        searchViewModel: SearchViewModel,
        searchState: State<SearchState>
    ) {
        if (searchState.value.results.isNotEmpty()) {
            val visible =
                listState.layoutInfo.visibleItemsInfo.map {
                    it.index
                }
            // Results are matched to on-screen rows by their position in the result list.
            val onScreen =
                searchState.value.results.filterIndexed { index, _ ->
                    visible.contains(index)
                }
            val requested = searchViewModel.handle
            // Only movies and shows that have no details yet and were not requested before
            val valid =
                onScreen.filter {
                    (it.contentType
                        ==
                        ContentType.MOVIE ||
                        it.contentType ==
                        ContentType.SHOW) &&
                        !requested.contains(it.channel.id) &&
                        it.details == null
                }
            val ids =
                valid.map {
                    it.channel
                }
            if (ids.isNotEmpty()) {
                val idx =
                    ids.map {
                        it.id
                    }
                // IDs are recorded before the search is launched, so a repeat call made while it
                // runs skips them. For example, if visible results 2 and 4 are movies without
                // details, each is requested once.
                requested
                    .addAll(
                        idx
                    )
                searchViewModel.viewModelScope.launch {
                    searchViewModel.launchSearch(
                        items =
                            ids
                    )
                }
            }
        }
    }

    /**
     * Keeps the latest received value. A failure with a cause rethrows it; a close without a cause
     * cancels the ticker with af.p_2() and stores af.c_2.d.
     */
    private suspend fun updateSampledValue(
        lastValue: Ref.ObjectRef<Any?>,
        ticker: ReceiveChannel<*>,
        result: ChannelResult<Any?>
    ) {
        result
            .onSuccess {
                lastValue.element = it
            }
            .onFailure {
                if (it != null) {
                    throw it
                }
                ticker.cancel(af.p_2())
                lastValue.element = af.c_2.d
            }
    }
}
