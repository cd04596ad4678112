/*
 * Builds one function object of type (Any?) -> Any? whose behaviour depends on caseId: the five
 * untyped fields hold captured values, and invoke casts them back to the types its branch expects.
 * Each secondary constructor takes typed arguments and stores them in the slots its branch reads,
 * then fixes caseId; cases 0, 1 and 3 can only be built through the primary constructor. Most
 * branches take a LazyListScope and add list items; the others react to a chosen HomeTab, a
 * NavBackStackEntry or a category string. Every branch except case 3 ends by returning Unit.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.internal.NavControllerImpl
import app.adult.AdultContentState
import app.adult.AdultScreenContent
import app.adult.AdultSectionFooter
import app.adult.AdultSectionState
import app.home.HomeTab
import app.home2.ProfileOnboardingLambda
import app.home3.ItemMapper
import app.livetv.LiveTvViewModel
import app.navigation.AppRoute
import app.player.ui.ItemContentRenderer
import app.home3.ProfileItemLambda
import app.state.HomeState
import io.ktor.server.application.PluginBuilder
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The slot order is a contract between each constructor and its branch in invoke: a value stored
 * in the wrong slot fails with a ClassCastException only when invoke runs, not when the object is
 * built.
 */
class ScreenContentLambdas(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseId: Int
) : (Any?) -> Any? {

    /**
     * Stores state in fourth and tabIndex in fifth, swapped against the parameter order, because
     * case 8 reads them back from those slots.
     */
    constructor(
        items: List<Category>,
        selectedIds: Set<*>,
        itemStates: Map<*, *>,
        tabIndex: MutableIntState,
        state: MutableState<*>
    ) : this(items, selectedIds, itemStates, state, tabIndex, 8)

    constructor(
        items: List<Container>,
        itemStates: Map<*, *>,
        focusRequester: FocusRequester,
        onItemClick: (Container) -> Unit,
        state: MutableState<*>
    ) : this(items, focusRequester, itemStates, state, onItemClick, 5)

    /**
     * showTabContent goes to third and selectedTab to fourth, matching the casts in case 4.
     */
    constructor(
        homeState: HomeState,
        navController: NavHostController,
        selectedTab: MutableState<HomeTab>,
        showTabContent: MutableState<Boolean>,
        showOverlay: MutableState<Boolean>
    ) : this(homeState, navController, showTabContent, selectedTab, showOverlay, 4)

    constructor(
        navigated: Ref.BooleanRef,
        entries: ArrayList<NavBackStackEntry>,
        lastNavigatedIndex: Ref.IntRef,
        controller: NavControllerImpl,
        args: Bundle?
    ) : this(entries, navigated, lastNavigatedIndex, controller, args, 6)

    constructor(
        viewModel: LiveTvViewModel,
        onMenuVisibilityChange: (Boolean) -> Unit,
        coroutineScope: CoroutineScope,
        pendingJob: MutableState<Job?>,
        focusRequester: FocusRequester
    ) : this(viewModel, focusRequester, onMenuVisibilityChange, pendingJob, coroutineScope, 7)

    /**
     * The callbacks fill the first four slots and profiles goes last; caseId 9 has no branch of
     * its own and reaches the else branch.
     */
    constructor(
        profiles: MutableState<List<Profile>>,
        onAddProfile: () -> Unit,
        onManageProfiles: () -> Unit,
        context: Context,
        onProfileClick: (Profile) -> Unit
    ) : this(onAddProfile, onManageProfiles, context, onProfileClick, profiles, 9)

    constructor(
        adultState: MutableState<AdultContentState>,
        onCategorySelected: (Any?) -> Unit,
        onItemSelected: (Any?, Any?, Any?) -> Unit,
        sectionState: AdultSectionState,
        selectionState: MutableState<*>
    ) : this(onCategorySelected, onItemSelected, sectionState, adultState, selectionState, 2)

    override fun invoke(p1: Any?): Any? {
        // Any caseId outside 0 to 8 falls through to the profile list in the else branch.
        when (caseId) {
            0 -> {
                val containers = first as ArrayList<Container>
                val firstFocusRequester = second as FocusRequester
                val secondFocusRequester = third as FocusRequester
                val selectedState = fourth as MutableState<Any?>
                val state = fifth as State<Any?>
                val scope = p1 as LazyListScope
                // Items are keyed by uid so rows keep their state when the list is reordered; each
                // row also gets the whole list and both focus requesters.
                scope.items(containers, key = { it.uid }) { container ->
                    LambdaDispatcher(
                        container,
                        firstFocusRequester,
                        containers,
                        secondFocusRequester,
                        selectedState,
                        state
                    )
                }
            }
            1 -> {
                val channels = first as List<Channel>
                val channelKey = second as (Channel) -> Any
                val otherChannels = third as List<*>
                val tabIndex = fourth as MutableIntState
                val tileContent = fifth as @Composable (Channel) -> Unit
                val scope = p1 as LazyListScope
                // The key comes from the caller-supplied channelKey, so its uniqueness across the
                // list is up to that function.
                scope.items(channels, key = { channelKey(it) }) { channel ->
                    ChannelTileInvoker(channel, otherChannels, tabIndex, tileContent)
                }
            }
            2 -> {
                val adultState = fourth as MutableState<AdultContentState>
                val onCategorySelected = first as (Any?) -> Unit
                val onItemSelected = second as (Any?, Any?, Any?) -> Unit
                val sectionState = third as AdultSectionState
                val selectionState = fifth as State<Any?>
                val scope = p1 as LazyListScope
                // One item per category of the current adultState value, read once when this
                // lambda runs.
                for (category in adultState.value.categories) {
                    // The same key is also passed to AdultScreenContent, so the content sees the
                    // identifier the list uses for it; for a category id of 7 the key is
                    // "adult_7".
                    val key = "adult_" + category.id
                    scope.item(key = key) {
                        AdultScreenContent(
                            category,
                            onCategorySelected,
                            onItemSelected,
                            key,
                            sectionState,
                            selectionState
                        )
                    }
                }
                // The footer is added after every category and has no key.
                scope.item { AdultSectionFooter() }
            }
            // Returns whatever PluginBuilder.a produces from the five slots and the Pipeline
            // argument; this is the only branch whose result is not Unit.
            3 -> return PluginBuilder.a(
                first as PipelinePhase,
                second as PluginBuilder<*>,
                third as String,
                fourth as Function4<Any?, Any?, Any?, Any?, Any?>,
                fifth as Function2<Any?, Any?, Any?>,
                p1 as Pipeline<*, *>
            )
            4 -> {
                val homeState = first as HomeState
                val navController = second as NavHostController
                val selectedTab = fourth as MutableState<HomeTab>
                val showTabContent = third as MutableState<Boolean>
                val showOverlay = fifth as MutableState<Boolean>
                val tab = p1 as HomeTab
                // Choosing the ADULT tab changes no state and does not navigate.
                if (tab != HomeTab.ADULT) {
                    val previousTab = selectedTab.value
                    selectedTab.value = tab
                    showTabContent.value = true
                    showOverlay.value = false
                    // Clears the selection and hides details so the new tab opens in its base
                    // content view.
                    homeState.selectedItem.value = null
                    homeState.contentVisible.value = true
                    homeState.detailsVisible.value = false
                    // Increments the counter rather than setting a fixed value, so observers see a
                    // change on every tab switch, even back to the same tab.
                    homeState.resetCounter.intValue = homeState.resetCounter.intValue + 1
                    val route = when (tab.ordinal) {
                        0 -> AppRoute.Foryou.route
                        1 -> AppRoute.LiveTV.route
                        2 -> AppRoute.Movies.route
                        3 -> AppRoute.Shows.route
                        // Ordinal 4 returns before navigating, but only after all the state
                        // updates above have been applied.
                        4 -> return Unit
                        5 -> AppRoute.Search.route
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // launchSingleTop keeps a second copy of a destination from being pushed when
                    // it is already on top.
                    navController.navigate(route) {
                        launchSingleTop = true
                    }
                }
            }
            5 -> {
                val items = first as List<Container>
                val itemStates = third as Map<*, *>
                val focusRequester = second as FocusRequester
                val onItemClick = fifth as (Container) -> Unit
                val state = fourth as MutableState<*>
                val scope = p1 as LazyListScope
                // Only the first 15 items are shown
                val visibleItems = items.take(15)
                // Items are created by index without keys, so rows are identified by position
                // within the first 15.
                scope.items(visibleItems.size) { index ->
                    ItemContentRenderer(visibleItems, itemStates, focusRequester, onItemClick, state, index)
                }
            }
            6 -> {
                val navigated = second as Ref.BooleanRef
                val entries = first as ArrayList<NavBackStackEntry>
                val lastNavigatedIndex = third as Ref.IntRef
                val controller = fourth as NavControllerImpl
                val args = fifth as Bundle?
                val entry = p1 as NavBackStackEntry
                // Flags that at least one entry was handled, for the code that created the shared
                // ref.
                navigated.element = true
                // Example: with five entries, lastNavigatedIndex 1 and the entry at index 3, the
                // restored slice is indices 1 to 3 and lastNavigatedIndex becomes 4.
                val entryIndex = entries.indexOf(entry)
                val restoredEntries = if (entryIndex != -1) {
                    val start = lastNavigatedIndex.element
                    val end = entryIndex + 1
                    // subList needs start ≤ end, so entries are expected in back-stack order, each
                    // one at or after the last restored index.
                    val sub = entries.subList(start, end)
                    lastNavigatedIndex.element = end
                    sub
                } else {
                    emptyList()
                }
                controller.addEntryToBackStack(entry.destination, args, entry, restoredEntries)
            }
            7 -> {
                val viewModel = first as LiveTvViewModel
                val onMenuVisibilityChange = third as (Boolean) -> Unit
                val coroutineScope = fifth as CoroutineScope
                val pendingJob = fourth as MutableState<Job?>
                val focusRequester = second as FocusRequester
                val category = p1 as String
                // Compared before selectCategory, which would otherwise make the current value
                // equal the new category.
                val isSameCategory = category == viewModel.categoryState.selected.value
                viewModel.selectCategory(category)
                viewModel.setCategoryMenuVisible(false)
                onMenuVisibilityChange(false)
                // Paging is reset only when the category actually changes; picking the same one
                // keeps the loaded pages.
                if (!isSameCategory) {
                    viewModel.currentPage = 0
                    viewModel.lastLoadTime = 0L
                }
                // Cancels any job stored in pendingJob before focus is requested; this branch does
                // not store a new job.
                pendingJob.value?.cancel()
                // Focus is requested from a coroutine rather than directly inside this callback.
                coroutineScope.launch {
                    focusRequester.requestFocus()
                }
            }
            8 -> {
                val items = first as List<Category>
                val selectedIds = second as Set<*>
                val itemStates = third as Map<*, *>
                val tabIndex = fifth as MutableIntState
                val state = fourth as MutableState<*>
                val scope = p1 as LazyListScope
                // Items are keyed by id, and each row receives the shared selection set, the state
                // map and the tab index.
                scope.items(items, key = { it.id }) { item ->
                    ItemMapper(item, selectedIds, itemStates, tabIndex, state)
                }
            }
            else -> {
                val profiles = fifth as State<List<Profile>>
                val onAddProfile = first as () -> Unit
                val onManageProfiles = second as () -> Unit
                val context = third as Context
                val onProfileClick = fourth as (Profile) -> Unit
                val scope = p1 as LazyListScope
                // With no profiles the list holds a single item bound to onAddProfile.
                if (profiles.value.isEmpty()) {
                    scope.item { ProfileOnboardingLambda(4, onAddProfile) }
                } else {
                    // With profiles, a leading item bound to onManageProfiles, then one row per
                    // profile keyed by id, then a trailing item bound to onAddProfile.
                    scope.item { ProfileOnboardingLambda(5, onManageProfiles) }
                    val items = profiles.value
                    scope.items(items, key = { it.id }) { profile ->
                        ProfileItemLambda(profile, context, onProfileClick)
                    }
                    scope.item { ProfileOnboardingLambda(6, onAddProfile) }
                }
            }
        }
        return Unit
    }
}
