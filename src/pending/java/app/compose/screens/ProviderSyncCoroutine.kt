/*
 * Holds three suspend actions behind one mode, chosen by whichever constructor is used, and shares
 * four untyped state slots whose types differ per constructor. Mode 0 compares loading, error and
 * empty flags with the stored session state, navigates to the dashboard, and then records the
 * loading value. Mode 1 launches two child coroutines in the given scope. Mode 2 builds a key from
 * four strings and starts a channel load in the view model's own scope when the key changes or no
 * channels are loaded.
 */
package app.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.channels2.ChannelListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loaders.ChannelLoadTask
import app.channels.ChannelGroup
import routes.Strings

/**
 * Each public constructor fixes mode, so the casts in invoke only match when a mode is paired with
 * the types its constructor stores.
 */
class ProviderSyncCoroutine private constructor(
    private val mode: Int,
    private val host: Any?,
    private val loadingState: Any?,
    private val errorState: Any?,
    private val emptyState: Any?,
    private val sessionState: Any?
) : suspend (CoroutineScope) -> Any? {

    constructor(
        navController: NavHostController,
        loadingState: State<Boolean?>,
        sessionState: MutableState<Boolean?>,
        errorState: State<Boolean>,
        emptyState: State<Boolean>
    ) : this(0, navController, loadingState, errorState, emptyState, sessionState)

    constructor(
        loadingState: f0.f_2,
        errorState: h2.k1_2,
        emptyState: b2.d_2,
        sessionState: c0.m_2
    ) : this(1, null, loadingState, errorState, emptyState, sessionState)

    constructor(
        viewModel: ChannelListViewModel,
        loadingState: String,
        errorState: String,
        emptyState: String,
        sessionState: String
    ) : this(2, viewModel, loadingState, errorState, emptyState, sessionState)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0 -> {
            val session = sessionState as MutableState<Boolean?>
            val loading = loadingState as State<Boolean?>
            // Navigation happens on a rise of loading: session false or null with loading true and
            // no error or empty state navigates; session then becomes true, so a repeat run with
            // loading still true does nothing.
            if (loading.value == true &&
                session.value != true &&
                !(errorState as State<Boolean>).value &&
                !(emptyState as State<Boolean>).value
            ) {
                val navController = host as NavHostController
                navController.navigate(Strings.Dashboard.route, NavOptionsConfig(4))
            }
            // This runs on every invocation, including skipped navigation, so session always
            // mirrors the latest loading value, null included.
            session.value = loading.value
            Unit
        }
        1 -> {
            val focusState = loadingState as f0.f_2
            // Both launches return at once, and the branch yields the second Job.
            scope.launch(block = af.x(focusState, errorState as h2.k1_2, emptyState as b2.d_2, null, 7))
            scope.launch(block = af.h_2(focusState, sessionState as c0.m_2, null, 11))
        }
        else -> {
            val viewModel = host as ChannelListViewModel
            // The key joins all four strings, for example "a|b|c|d". A change to any one of them
            // forces a reload.
            val key = "${loadingState as String}|${errorState as String}|${sessionState as String}|${emptyState as String}"
            // Reload only when the query changed or nothing has been loaded yet
            if (key != viewModel.lastQuery || viewModel.channelsFlow.value.isEmpty()) {
                // The key is recorded before the load starts, so later calls compare against this
                // newest request.
                viewModel.lastQuery = key
                // The selection is cleared and the sort is reset to provider order before the new
                // list arrives.
                viewModel.selectedIndex = -1
                viewModel.sortFlow.value = ChannelGroup.PROVIDER_ORDER
                viewModel.viewModelScope.launch(
                    block = ChannelLoadTask(
                        viewModel,
                        sessionState as String,
                        loadingState as String,
                        errorState as String,
                        emptyState as String,
                        null
                    )
                )
            }
            Unit
        }
    }
}
