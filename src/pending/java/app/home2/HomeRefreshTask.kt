/*
 * Restores focus after a screen appears, as a coroutine body whose mode is fixed by which public
 * constructor built it. The home constructor sets mode 0 and fills the row fields, and the live TV
 * constructor sets mode 1 and fills the category fields. The other group stays null and is
 * unwrapped with !! only on its own path. Both paths first check FocusRestoreState.shouldRestore
 * and then poll with short delays, because focus targets may not be attached yet.
 */
package app.home2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import focus.FocusRestoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.livetv.LiveTvViewModel

class HomeRefreshTask private constructor(
    private val mode: Int,
    private val focusState: FocusRestoreState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Home-mode inputs; these stay null when the live TV constructor was used.
     */
    private var homeViewModel: HomeViewModel? = null
    private var rowRequesters: Map<String, FocusRequester>? = null
    private var isLoading: MutableState<Boolean>? = null
    private var rows: MutableState<out List<*>>? = null
    private var focusAttempts: MutableIntState? = null

    /**
     * Live TV mode inputs; these stay null when the home constructor was used.
     */
    private var liveTvViewModel: LiveTvViewModel? = null
    private var onCategoriesShown: ((Boolean) -> Unit)? = null
    private var tabState: c0.d0_2? = null
    private var categoryRequester: FocusRequester? = null
    private var categories: MutableState<List<String>>? = null
    private var selectedCategory: State<String?>? = null

    constructor(
        focusState: FocusRestoreState,
        liveTvViewModel: LiveTvViewModel,
        onCategoriesShown: (Boolean) -> Unit,
        tabState: c0.d0_2,
        categoryRequester: FocusRequester,
        categories: MutableState<List<String>>,
        selectedCategory: State<String?>,
    ) : this(1, focusState) {
        this.liveTvViewModel = liveTvViewModel
        this.onCategoriesShown = onCategoriesShown
        this.tabState = tabState
        this.categoryRequester = categoryRequester
        this.categories = categories
        this.selectedCategory = selectedCategory
    }

    constructor(
        focusState: FocusRestoreState,
        homeViewModel: HomeViewModel,
        rowRequesters: Map<String, FocusRequester>,
        isLoading: MutableState<Boolean>,
        rows: MutableState<out List<*>>,
        focusAttempts: MutableIntState,
    ) : this(0, focusState) {
        this.homeViewModel = homeViewModel
        this.rowRequesters = rowRequesters
        this.isLoading = isLoading
        this.rows = rows
        this.focusAttempts = focusAttempts
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> restoreRowFocus()
            else -> restoreCategoryFocus()
        }
    }

    /**
     * Picks a row and publishes its FocusRequester through focusState.targetRequester, without
     * calling the requester itself. It returns at once while loading or with no rows, and gives up
     * silently after 20 polls of 80 ms, about 1.6 s, if no requester is registered.
     */
    private suspend fun restoreRowFocus() {
        val viewModel = homeViewModel!!
        val requesters = rowRequesters!!
        if (!focusState.shouldRestore() || isLoading!!.value || rows!!.value.isEmpty()) return
        // A snapshot of the generation, used below to drop a result once a newer restore has
        // begun.
        val generation = focusState.generation.intValue
        val lastKey = viewModel.lastFocusedKey
        // Nothing was focused before: fall back to the first available row.
        val freshStart = lastKey == null && viewModel.scrollIndex == 0
        val targetKey = if (freshStart) null else lastKey
        // focusAttempts counts only restores of an earlier position, not fresh starts.
        if (!freshStart) {
            focusAttempts!!.intValue++
        }
        // Rows may not be composed yet, so poll for a requester a limited number of times.
        for (attempt in 1..20) {
            delay(80L)
            // A remembered key whose row is not registered falls back to the map's first key; an
            // empty map gives null and another poll.
            val key = targetKey?.takeIf { requesters.containsKey(it) } ?: requesters.keys.firstOrNull()
            val requester = key?.let { requesters[it] }
            if (requester != null) {
                // Only apply if no newer restore request started meanwhile.
                if (generation == focusState.generation.intValue) {
                    focusState.targetRequester.value = requester
                }
                // The loop stops even when the generation changed, so a stale task ends without
                // writing.
                break
            }
        }
    }

    /**
     * Ensures a valid category is selected, shows the category list and moves the tab row to the
     * matching tab. It then requests focus on the category requester and marks the restore done on
     * the first success.
     */
    private suspend fun restoreCategoryFocus() {
        val viewModel = liveTvViewModel!!
        val categoryList = categories!!
        if (!focusState.shouldRestore()) return
        if (categoryList.value.isEmpty()) return
        val current = selectedCategory!!.value
        // A null or vanished selection is replaced by the first category other than ALL and
        // FAVORITES, or by the first entry if only those exist.
        if (current == null || current !in categoryList.value) {
            val firstRealCategory = categoryList.value.firstOrNull { it != "ALL" && it != "FAVORITES" }
            viewModel.selectCategory(firstRealCategory ?: categoryList.value.first())
        }
        viewModel.setCategoriesVisible(true)
        onCategoriesShown!!.invoke(true)

        // The favorites tab only exists when there are favorite channels.
        val favoritesTab = if (viewModel.favoriteChannels.value.isNotEmpty()) 1 else 0
        // Read again from the view model, since selectCategory above may have changed it.
        val selected = viewModel.selectedCategory.value
        // Tabs run ALL, then FAVORITES when present, then the categories shifted by one plus
        // favoritesTab. Example: with favorites present and the selection at index 2, the tab is 2
        // + 1 + 1 = 4; an unknown name gives 0.
        val tabIndex = when {
            selected == "ALL" || selected == null -> 0
            selected == "FAVORITES" -> if (favoritesTab > 0) 1 else 0
            else -> categoryList.value.indexOf(selected).let { index -> if (index >= 0) index + 1 + favoritesTab else 0 }
        }
        tabState!!.k(tabIndex, 0)

        // This first wait is followed by up to 15 tries of 80 ms each, about 1.4 s in total.
        delay(200L)
        for (attempt in 1..15) {
            delay(80L)
            try {
                categoryRequester!!.requestFocus()
                // These three writes run only when requestFocus returns without throwing, which
                // clears the pending restore.
                focusState.pendingRestore.value = false
                focusState.targetRequester.value = null
                focusState.restored.value = true
                break
            } catch (e: Exception) {
                // The requester is not attached yet; retry after the next delay.
            }
        }
    }
}
