/*
 * Implements one function object that stands in for several unrelated callbacks: each secondary
 * constructor stores its five arguments in the generic slots in its own order and fixes a variant
 * number. invoke then casts the slots back and runs the branch for that number. Five branches take
 * a LazyListScope and add items to it. The others react to a pipeline, a back stack entry, a home
 * tab, a category id or an index by updating state, navigating or launching coroutines. The slot
 * order chosen in a constructor must match the casts in its branch, or invoke fails with a
 * ClassCastException.
 */
package app.ui.channels

import adult.AdultComposableSingletons
import adult.AdultContentState
import adult.AdultViewModel
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import com.evvatra.brariren.data.database.model.Profile
import components.AdultCategoryItemContent
import grids.KeyAtPosition
import home.HomeTab
import home.requestCategoryFocus
import io.ktor.server.application.PluginBuilder
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase
import itemkeys.KeyLambdas
import keys.KeySelectors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lists.KeyAtIndex
import app.livetv.LiveTvViewModel
import nav.BackStackEntry
import nav.HostNavigationController
import nav.NavigationController
import navoptions.NavOptionLambdas
import navstate.BackStackController
import playlist.PlaylistRowContent
import app.playlist.ui.PlaylistStatsViewModel
import playlist.updateProfile
import profiles.ActionItemContent
import routes.Destination
import rows.TruncatedListItemContent
import screen.ScreenState
import sections.SectionItemContent
import statekeys.ItemKeyAtIndex

// Shared callback; [variant] selects which captured values are used and how.
class ContentLambda3(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val variant: Int
) : (Any?) -> Any? {

    /**
     * Variant 8: the two actions go in the first and second slots, context third, the click
     * handler fourth and entries fifth. The branch reads entries back as a State, which a
     * MutableState satisfies.
     */
    constructor(
        entries: MutableState<List<*>>,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        context: Context,
        onItemClick: (Any?) -> Any?
    ) : this(primaryAction, secondaryAction, context, onItemClick, entries, 8)

    /**
     * Variant 5: focusRequester goes in the second slot and extras in the third, the reverse of
     * the parameter order. onItemClick and focusedState are likewise swapped into the fifth and
     * fourth slots.
     */
    constructor(
        items: List<*>,
        extras: Map<*, *>,
        focusRequester: FocusRequester,
        onItemClick: (Any?) -> Any?,
        focusedState: MutableState<*>
    ) : this(items, focusRequester, extras, focusedState, onItemClick, 5)

    /**
     * Variant 7: expandedState is stored fourth and focusedIndex fifth, matching the casts in that
     * branch.
     */
    constructor(
        items: List<*>,
        selectedKeys: Set<*>,
        extras: Map<*, *>,
        focusedIndex: MutableIntState,
        expandedState: MutableState<*>
    ) : this(items, selectedKeys, extras, expandedState, focusedIndex, 7)

    /**
     * Variant 3: the entry list goes first and the navigated flag second, swapping the first two
     * parameters.
     */
    constructor(
        navigated: Ref.BooleanRef,
        entries: ArrayList<BackStackEntry>,
        lastIndex: Ref.IntRef,
        controller: BackStackController,
        args: Bundle?
    ) : this(entries, navigated, lastIndex, controller, args, 3)

    /**
     * Variant 6: the slots hold viewModel, focusRequester, the visibility callback, the job holder
     * and the coroutine scope, in that order.
     */
    constructor(
        viewModel: LiveTvViewModel,
        onFilterVisibilityChange: (Boolean) -> Unit,
        scope: CoroutineScope,
        jobState: MutableState<Job?>,
        focusRequester: FocusRequester
    ) : this(viewModel, focusRequester, onFilterVisibilityChange, jobState, scope, 6)

    /**
     * Variant 4: tabSelected is stored third and selectedTab fourth, the opposite of their
     * parameter order.
     */
    constructor(
        screenState: ScreenState,
        navController: HostNavigationController,
        selectedTab: MutableState<HomeTab>,
        tabSelected: MutableState<Boolean>,
        menuExpanded: MutableState<Boolean>
    ) : this(screenState, navController, tabSelected, selectedTab, menuExpanded, 4)

    /**
     * Variant 2: the click and event callbacks come first, contentState moves to the fourth slot
     * and lockState, later read as a plain State, to the fifth.
     */
    constructor(
        contentState: MutableState<*>,
        onCategoryClick: (Any?) -> Any?,
        onCategoryEvent: (Any?, Any?, Any?) -> Any?,
        viewModel: AdultViewModel,
        lockState: MutableState<*>
    ) : this(onCategoryClick, onCategoryEvent, viewModel, contentState, lockState, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Every branch returns Unit, with two exceptions. Variant 1 returns whatever
        // PluginBuilder.a returns, and variant 4 returns null for an unmatched tab ordinal.
        return when (variant) {
            // Variant 0 adds one lazy item per list element, with keys from KeyAtIndex and content
            // types from ListContentType. Supplying keys lets the lazy list keep an item's state
            // when its position changes.
            0 -> {
                val items = first as ArrayList<*>
                val focusRequester = second as FocusRequester
                val nextFocusRequester = third as FocusRequester
                val selectedState = fourth as MutableState<*>
                val progressState = fifth as State<*>
                val scope = input as LazyListScope
                val keySelector = androidx.media3.ui.compose.a_2(7)
                val size = items.size
                val key = KeyAtIndex(keySelector, items, 6)
                val contentType = ListContentType(0, items)
                val itemContent = FocusListItemContent(items, focusRequester, items, nextFocusRequester, selectedState, progressState)
                scope.items(
                    size,
                    key,
                    contentType,
                    composableLambdaInstance(-1091073711, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            // Variant 1 forwards all five captures plus the incoming pipeline to PluginBuilder.a
            // and returns its result unchanged.
            1 -> PluginBuilder.a(
                first as PipelinePhase,
                second as PluginBuilder<*>,
                third as String,
                fourth as Function4<*, *, *, *, *>,
                fifth as Function2<*, *, *>,
                input as Pipeline<*, *>
            )
            2 -> {
                val contentState = fourth as MutableState<*>
                val onCategoryClick = first as (Any?) -> Any?
                val onCategoryEvent = second as (Any?, Any?, Any?) -> Any?
                val viewModel = third as AdultViewModel
                val lockState = fifth as State<*>
                val scope = input as LazyListScope
                // Adds one keyed item per category, in the order of the current categories list.
                // The key is "adult_" plus the id, so category 12 gets "adult_12". Two categories
                // with the same id would produce duplicate keys, which a lazy list does not allow.
                for (category in (contentState.value as AdultContentState).categories) {
                    val key = "adult_" + category.id
                    val content = AdultCategoryItemContent(category, onCategoryClick, onCategoryEvent, key, viewModel, lockState)
                    scope.item(
                        key = key,
                        content = composableLambdaInstance(-1972949294, true, content) as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                // The locked section is appended after the loop, even when there are no
                // categories, so it is always the last item.
                scope.item(content = AdultComposableSingletons.lockedSection)
                Unit
            }
            3 -> {
                val navigated = second as Ref.BooleanRef
                val entries = first as ArrayList<BackStackEntry>
                val lastIndex = third as Ref.IntRef
                val controller = fourth as BackStackController
                val args = fifth as Bundle?
                val entry = input as BackStackEntry
                // The flag is set before the lookup, so it ends up true even when the entry is not
                // in the list.
                navigated.element = true
                // Entries between the last added one and this entry are passed along with it.
                val index = entries.indexOf(entry)
                val restored: List<BackStackEntry>
                // Example: with lastIndex 1 and the entry at index 3, entries 1 to 3 are passed
                // and lastIndex becomes 4, so the next call starts after this entry. An entry not
                // in the list passes nothing and leaves lastIndex unchanged.
                if (index != -1) {
                    val start = lastIndex.element
                    val end = index + 1
                    restored = entries.subList(start, end)
                    lastIndex.element = end
                } else {
                    restored = emptyList()
                }
                controller.addToBackStack(entry.destination, args, entry, restored)
                Unit
            }
            4 -> {
                val screenState = first as ScreenState
                val navController: NavigationController = second as HostNavigationController
                val selectedTab = fourth as MutableState<HomeTab>
                val tabSelected = third as MutableState<Boolean>
                val menuExpanded = fifth as MutableState<Boolean>
                val tab = input as HomeTab
                // NONE is ignored completely, with no state change and no navigation.
                if (tab != HomeTab.NONE) {
                    val previousTab = selectedTab.value
                    selectedTab.value = tab
                    tabSelected.value = true
                    menuExpanded.value = false
                    // All state updates and the screen reset happen before the route is chosen.
                    // The tab at ordinal 4 is therefore still selected and the menu closed, even
                    // though that case returns without navigating.
                    screenState.reset()
                    // Routes are picked by ordinal, so reordering the HomeTab constants changes
                    // which destination each tab opens.
                    val route = when (tab.ordinal) {
                        0 -> Destination.Foryou.route
                        1 -> Destination.LiveTV.route
                        2 -> Destination.Movies.route
                        3 -> Destination.Shows.route
                        4 -> return Unit
                        5 -> Destination.Search.route
                        else -> {
                            kotlin.reflect.jvm.internal.a_2.b()
                            return null
                        }
                    }
                    navController.navigate(route, NavOptionLambdas(26))
                }
                Unit
            }
            5 -> {
                val items = first as List<*>
                val extras = third as Map<*, *>
                val focusRequester = second as FocusRequester
                val onItemClick = fifth as (Any?) -> Any?
                val focusedState = fourth as MutableState<*>
                val scope = input as LazyListScope
                // At most the first 15 items are shown: 40 items give 15 rows, 6 items give 6.
                val limitedItems = items.take(15)
                val size = limitedItems.size
                val content = TruncatedListItemContent(limitedItems, extras, focusRequester, onItemClick, focusedState)
                // No key or content type is passed, so items are identified only by their
                // position.
                scope.items(
                    size,
                    itemContent = composableLambdaInstance(-2143581382, true, content) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            6 -> {
                val viewModel = first as LiveTvViewModel
                val onFilterVisibilityChange = third as (Boolean) -> Unit
                val scope = fifth as CoroutineScope
                val jobState = fourth as MutableState<Job?>
                val focusRequester = second as FocusRequester
                val categoryId = input as String
                // This is compared before selectCategory runs, so it checks the new id against the
                // previous selection.
                val sameCategory = categoryId == viewModel.categoryState.selectedCategory.value
                viewModel.selectCategory(categoryId)
                viewModel.setFilterEnabled(false)
                onFilterVisibilityChange(false)
                // Picking the category that is already selected keeps the remembered index and
                // timestamp; any other id resets both to 0.
                if (!sameCategory) {
                    viewModel.selectedIndex = 0
                    viewModel.selectedAt = 0L
                }
                // A pending job is cancelled, but it stays in jobState because the holder is not
                // cleared here.
                val job = jobState.value
                if (job != null) {
                    job.cancel(null)
                }
                // The focus request runs in a new coroutine on the given scope, so invoke returns
                // before focus moves.
                scope.launch { requestCategoryFocus(focusRequester) }
                Unit
            }
            7 -> {
                val items = first as List<*>
                val selectedKeys = second as Set<*>
                val extras = third as Map<*, *>
                val focusedIndex = fifth as MutableIntState
                val expandedState = fourth as MutableState<*>
                val scope = input as LazyListScope
                // Variant 7 is built like variant 0 but with KeyAtPosition keys and
                // IndexedContentType types.
                val keySelector = KeySelectors(9)
                val size = items.size
                val key = KeyAtPosition(keySelector, items, 8)
                val contentType = IndexedContentType(items, 8)
                val content = SectionItemContent(items, selectedKeys, extras, focusedIndex, expandedState, 0)
                scope.items(
                    size,
                    key,
                    contentType,
                    composableLambdaInstance(-1091073711, true, content) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            8 -> {
                val entries = fifth as State<List<*>>
                val primaryAction = first as () -> Unit
                val secondaryAction = second as () -> Unit
                val context = third as Context
                val onItemClick = fourth as (Any?) -> Any?
                val scope = input as LazyListScope
                // An empty list yields only one action item bound to primaryAction. Otherwise the
                // list gets a header bound to secondaryAction, one row per entry and a footer that
                // again uses primaryAction.
                if (entries.value.isEmpty()) {
                    val emptyContent = ActionItemContent(3, primaryAction)
                    scope.item(
                        content = composableLambdaInstance(1344797787, true, emptyContent) as (@Composable LazyItemScope.() -> Unit)
                    )
                } else {
                    val headerContent = ActionItemContent(4, secondaryAction)
                    scope.item(
                        content = composableLambdaInstance(-436119324, true, headerContent) as (@Composable LazyItemScope.() -> Unit)
                    )
                    // The value is read again here; rows, keys and content types all use this same
                    // snapshot.
                    val list = entries.value
                    val keySelector = KeyLambdas(24)
                    val size = list.size
                    val key = ItemKeyAtIndex(keySelector, list, 7)
                    val contentType = IndexedContentType(list, 19)
                    val rowContent = PlaylistRowContent(list, context, onItemClick, 0)
                    scope.items(
                        size,
                        key,
                        contentType,
                        composableLambdaInstance(-632812321, true, rowContent) as (@Composable LazyItemScope.(Int) -> Unit)
                    )
                    val footerContent = ActionItemContent(5, primaryAction)
                    scope.item(
                        content = composableLambdaInstance(492442075, true, footerContent) as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                Unit
            }
            else -> {
                val viewModel = first as PlaylistStatsViewModel
                val profile = second as Profile
                val selectedIndex = third as MutableIntState
                val dialogVisible = fourth as MutableState<Boolean>
                val currentName = fifth as State<String?>
                val index = input as Int
                // The index is stored and the dialog closed before the check, so both happen even
                // when no name is set.
                selectedIndex.intValue = index
                dialogVisible.value = false
                // The profile update is launched only when a current name exists. It runs in the
                // view model's scope, so it can outlive the caller but not the view model.
                if (currentName.value != null) {
                    // The id is read before launching, so the coroutine uses the profile id as it
                    // was at the time of the call.
                    val profileId = profile.id
                    viewModel.viewModelScope.launch { updateProfile(viewModel, profileId) }
                }
                Unit
            }
        }
    }
}
