/*
 * Emits one of five home-screen pieces, chosen in invoke by variant: a banner (0), the recently
 * added movies row (1), a movie category row (2), the new shows row (3) or a show category row
 * (any other value). Each secondary constructor packs its arguments into the mostly Any?-typed
 * fields in its own order, and invoke casts them back per branch, so what a field holds depends on
 * variant. Row branches put a SectionHeader and a ChannelRow of at most 20 items between impl.c0()
 * and impl.p(true). They also record both focus requesters and the row state in caller-owned maps
 * under the row's key.
 */
package home

import actions.HeaderAction
import catalog.Category
import catalog.HomeContent
import catalog.MoviesViewModel
import catalog.ShowsViewModel
import com.evvatra.brariren.tv.R
import common.KeySelectors
import kotlin.reflect.KFunction
import movies.CategoryClickAction
import movies.CategoryRowItem
import movies.MovieRows
import movies.RecentRowItem
import movies.RowFocusCallback
import rows.FocusCallback
import rows.RowComponents
import rows.StateCallback
import series.FocusStateCallback
import series.SeriesKeySelectors
import shows.NewShowsRowItem
import shows.ShowRows
import w0.l2_2

/**
 * Composable content shared by the home banner and the movie and show rows.
 * [variant] selects which content is emitted.
 */
class ChannelRowContent private constructor(
    val variant: Int,
    val subject: Any?,
    val linked: Any?,
    val selection: w0.z0_2,
    val slot: Any?,
    val rowFocus: Any?,
    val listStates: Any?,
    val detail: Any?,
    val scrollState: Any?,
    val action: Any?,
    val indexState: w0.y0_2,
    val onEvent: Any?,
    val extraState: l2_2,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Banner form (variant 0): the arguments land in fields whose names do not match them. For
     * example lastState goes into listStates, scope into detail, handler into scrollState, store
     * into action, firstIndex into onEvent and secondIndex into extraState. Branch 0 of invoke
     * reads each one back from that same field, so both sides must change together.
     */
    constructor(
        item: sd.r_2,
        channels: List<*>,
        firstState: w0.z0_2,
        secondState: w0.z0_2,
        thirdState: w0.z0_2,
        scope: we.c0_2,
        handler: xc.h_2,
        store: fd.f_2,
        indexState: w0.y0_2,
        firstIndex: w0.y0_2,
        secondIndex: w0.y0_2,
        lastState: w0.z0_2,
    ) : this(
        0, item, channels, firstState, secondState, thirdState, lastState, scope, handler, store,
        indexState, firstIndex, secondIndex,
    )

    /**
     * Category-row form: the caller supplies variant. It must be 2 when viewModel is a
     * MoviesViewModel and a value outside 0 to 3 when it is a ShowsViewModel, because those
     * branches cast linked to exactly those types, while 0, 1 or 3 would cast subject or linked to
     * other types and throw. headerFocus goes into slot, category into detail, listState into
     * scrollState and onOpen into action.
     */
    constructor(
        key: String,
        viewModel: androidx.lifecycle.z0_2,
        selectedKey: w0.z0_2,
        headerFocus: MutableMap<String, Any?>,
        rowFocus: MutableMap<String, Any?>,
        listStates: MutableMap<String, Any?>,
        category: Category,
        listState: c0.d0_2,
        onOpen: Function3<Any?, Any?, Any?, Unit>,
        indexState: w0.y0_2,
        onEvent: Function1<Any?, Unit>,
        extraState: l2_2,
        variant: Int,
    ) : this(
        variant, key, viewModel, selectedKey, headerFocus, rowFocus, listStates, category, listState, onOpen,
        indexState, onEvent, extraState,
    )

    /**
     * Recently-added-movies form (variant 1): content is stored in selection and selectedKey in
     * slot, the reverse of the shows form below, and headerFocus goes into linked; branch 1 of
     * invoke relies on exactly this placement.
     */
    constructor(
        viewModel: MoviesViewModel,
        content: w0.z0_2,
        selectedKey: w0.z0_2,
        headerFocus: MutableMap<String, Any?>,
        rowFocus: MutableMap<String, Any?>,
        listStates: MutableMap<String, Any?>,
        listState: c0.d0_2,
        onHeaderSelected: Function1<Any?, Unit>,
        headerCount: l2_2,
        indexState: w0.y0_2,
        onEvent: Function1<Any?, Unit>,
        extraState: l2_2,
    ) : this(
        1, viewModel, headerFocus, content, selectedKey, rowFocus, listStates, listState, onHeaderSelected,
        headerCount, indexState, onEvent, extraState,
    )

    /**
     * New-shows form (variant 3): selectedKey goes into selection and content into slot, and
     * headerCount into action, which branch 3 reads back as an l2_2 for the header count.
     */
    constructor(
        viewModel: ShowsViewModel,
        selectedKey: w0.z0_2,
        headerFocus: MutableMap<String, Any?>,
        rowFocus: MutableMap<String, Any?>,
        listStates: MutableMap<String, Any?>,
        listState: c0.d0_2,
        onHeaderSelected: Function1<Any?, Unit>,
        headerCount: l2_2,
        content: w0.z0_2,
        indexState: w0.y0_2,
        onEvent: Function1<Any?, Unit>,
        extraState: l2_2,
    ) : this(
        3, viewModel, headerFocus, selectedKey, content, rowFocus, listStates, listState, onHeaderSelected,
        headerCount, indexState, onEvent, extraState,
    )

    /**
     * Takes the receiver, the composer and an Int flag word as Any?. The banner branch casts the
     * receiver to a0.v_2 and the row branches cast it to c0.c_2, and every branch casts the
     * composer to w0.l_2 and w0.o_2, so an argument of another type ends in a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        // Only the banner branch fills in flag bits before testing them; the row branches test the
        // word as given. A variant of 4, for example, falls to the else branch and is emitted as a
        // show category row.
        when (variant) {
            0 -> {
                val item = subject as sd.r_2
                val channels = linked as List<*>
                val secondState = slot as w0.z0_2
                val thirdState = rowFocus as w0.z0_2
                val scope = detail as we.c0_2
                val handler = scrollState as xc.h_2
                val store = action as fd.f_2
                val firstIndex = onEvent as w0.y0_2
                val secondIndex = extraState as w0.y0_2
                val lastState = listStates as w0.z0_2
                val boxScope = receiver as a0.v_2
                val composer = composerArg as w0.l_2
                var changed = changedArg as Int
                // When neither bit 2 nor bit 4 is set, one of them is filled in from
                // impl.g(boxScope): 4 when it returns true, 2 otherwise. A word of 0 becomes 4 or
                // 2, while 18 already has bit 2 set and is left as is.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as w0.o_2).g(boxScope)) 4 else 2
                }
                // mustRun is false only when the masked bits equal exactly 18: 18 and 0x13 is 18,
                // giving false, while 4 and 0x13 is 0 and 19 and 0x13 is 19, both giving true. Bit
                // 0 goes separately to impl.P as forceFlag.
                val mustRun = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val impl = composer as w0.o_2
                // Skip when inputs are unchanged
                if (impl.P(forceFlag, mustRun)) {
                    // The banner text comes from two String fields of item and the number from
                    // indexState.g(); a non-String in either field throws here.
                    val title = item.c as String
                    val index = (indexState as w0.e1_2).g()
                    val subtitle = item.f as String
                    val channelsChanged = impl.g(channels)
                    val firstState = selection
                    // Uses the non-short-circuit or, so every impl.g and impl.i check runs on each
                    // pass and in this order, even once one of them is true; changing to || would
                    // skip the later calls.
                    val invalid = channelsChanged or impl.g(firstState) or impl.g(secondState) or
                        impl.g(thirdState) or impl.i(scope) or impl.i(handler) or impl.g(store)
                    var onClick = impl.M()
                    val empty = w0.k_2.a
                    // A new BannerClickAction, capturing the shared states, scope, handler and
                    // store, replaces the value from impl.M() when any check is true or that value
                    // is w0.k_2.a; otherwise the value from impl.M() is used as is.
                    if (invalid || onClick === empty) {
                        onClick = BannerClickAction(
                            channels, scope, firstState, secondState, thirdState, firstIndex, secondIndex,
                            lastState, handler, store,
                        )
                        impl.j0(onClick)
                    }
                    val clickAction = onClick as Function0<Unit>
                    var onDismiss = impl.M()
                    // Only the w0.k_2.a test guards this callback, so no input check leads to a
                    // new StateCallback around lastState.
                    if (onDismiss === empty) {
                        onDismiss = StateCallback(lastState, 18)
                        impl.j0(onDismiss)
                    }
                    // The modifier is derived from boxScope, which is why this branch needs the
                    // a0.v_2 receiver cast above.
                    HomeBanner.Banner(
                        title, index, subtitle, clickAction, onDismiss as Function0<Unit>,
                        androidx.compose.foundation.layout.d_2.j(boxScope.a(i1.r_2.a, i1.d_2.s), 32), impl, 24576,
                    )
                } else {
                    impl.S()
                }
            }
            1 -> {
                val viewModel = subject as MoviesViewModel
                val selectedKey = slot as w0.z0_2
                val headerFocus = linked as MutableMap<String, Any?>
                val rowFocusMap = rowFocus as MutableMap<String, Any?>
                val rowStates = listStates as MutableMap<String, Any?>
                val outerListState = detail as c0.d0_2
                val onHeaderSelected = scrollState as Function1<Any?, Unit>
                val headerCount = action as l2_2
                val onItemEvent = onEvent as Function1<Any?, Unit>
                val itemScope = receiver as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                // Row branches skip the fill-in step: a word of 16 gives false, while 0 or 17
                // gives true.
                val mustRun = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val impl = composer as w0.o_2
                if (impl.P(forceFlag, mustRun)) {
                    // Branch 1 reads content from selection, not slot. take(20) keeps at most the
                    // first 20 recent movies, so 35 become 20, 8 stay 8, and an empty list gives
                    // an empty row.
                    val movies = (selection.value as HomeContent).recentMovies.take(20)
                    // Active when no row is selected or this row is the selected one
                    val isActiveRow = (selectedKey.value as String?) == null ||
                        (selectedKey.value as String?) == "recently_added_movies"
                    // The header requester is the value from impl.M() unless that value is
                    // w0.k_2.a, in which case androidx.media3.transformer.q_2.o(impl) supplies it.
                    // The result is written into headerFocus on every pass that runs, so the
                    // caller's map holds the one in use under this row's key.
                    val rememberedHeader = impl.M()
                    val empty = w0.k_2.a
                    val headerRequester = (if (rememberedHeader === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedHeader) as n1.r_2
                    headerFocus["recently_added_movies"] = headerRequester
                    // The row requester follows the same rule but goes into rowFocusMap, so header
                    // and row requesters stay in separate maps under the same key.
                    val rememberedRow = impl.M()
                    val rowRequester = (if (rememberedRow === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedRow) as n1.r_2
                    rowFocusMap["recently_added_movies"] = rowRequester
                    // Row state comes from MovieRows.rememberRowState with the row key and
                    // viewModel.rowScrollPositions, and is put into rowStates under the same key
                    // the requesters use.
                    val rowState = MovieRows.rememberRowState(
                        "recently_added_movies", viewModel.rowScrollPositions, impl, 6,
                    )
                    rowStates["recently_added_movies"] = rowState
                    val modifier = i1.r_2.a
                    val fullWidth = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    var onFocus = impl.M()
                    // FocusCallback over selectedKey is built only when impl.M() gives w0.k_2.a;
                    // no input check guards it.
                    if (onFocus === empty) {
                        onFocus = FocusCallback(selectedKey, 27)
                        impl.j0(onFocus)
                    }
                    val columnModifier = androidx.compose.ui.focus.a_2.e(fullWidth, onFocus as Function1<Any?, Unit>)
                    // Column holding the header and the row
                    val measurePolicy = a0.y_2.a(a0.k_2.c, i1.d_2.w, impl, 0)
                    val keyHash = impl.P
                    val locals = impl.m()
                    val materialized = m6.q_2.T(columnModifier, impl)
                    val factory = h2.f_2.b
                    // Pairs with impl.p(true) after ChannelRow; the SectionHeader and ChannelRow
                    // must stay between the two so they end up inside the column.
                    impl.c0()
                    // Calls impl.l(factory) when impl.O is true and impl.m0() otherwise. The three
                    // w0.v_2.D calls that follow pass the measure policy, the locals and the
                    // materialized modifier, in that order.
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, measurePolicy, impl)
                    w0.v_2.D(h2.f_2.e, locals, impl)
                    val setKeyHash = h2.f_2.h
                    // The key hash goes through android.support.v4.media.d_2.x only when impl.O is
                    // true or the value from impl.M() differs from the impl.P read above.
                    if (impl.O || impl.M() != keyHash) {
                        android.support.v4.media.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, impl)
                    val title = k5.q_2.e0(impl, R.string.ui_all_movies)
                    // headerCount may hold any Number and toInt() truncates it, so 12L is passed
                    // as 12 and 3.7 as 3.
                    val count = (headerCount.value as Number).toInt()
                    val headerModifier = androidx.compose.ui.focus.a_2.b(modifier, headerRequester)
                    // Rebuilt when the checks on viewModel, outerListState or onHeaderSelected
                    // report true, since HeaderAction captures all three; the shows branch passes
                    // 20 in place of 7.
                    val headerInvalid = impl.i(viewModel) or impl.g(outerListState) or impl.g(onHeaderSelected)
                    var onHeaderClick = impl.M()
                    if (headerInvalid || onHeaderClick === empty) {
                        onHeaderClick = HeaderAction(7, viewModel, outerListState, onHeaderSelected)
                        impl.j0(onHeaderClick)
                    }
                    RowComponents.SectionHeader(title, headerModifier, count, onHeaderClick as Function0<Unit>, impl, 0, 0)
                    // focusedIndex is viewModel.focusedItemIndex only when viewModel.focusedRowKey
                    // is this row's key; for any other key, or null, it is -1.
                    val focusedIndex = if ("recently_added_movies" == viewModel.focusedRowKey) viewModel.focusedItemIndex else -1
                    val columnIndex = (indexState as w0.e1_2).g()
                    val rowModifier = androidx.compose.ui.focus.a_2.b(modifier, rowRequester)
                    val visibleInvalid = impl.i(viewModel)
                    var onVisible = impl.M()
                    if (visibleInvalid || onVisible === empty) {
                        // The bound reference to onVisibleChannelsChanged is made again only when
                        // impl.i(viewModel) is true or w0.k_2.a is read; ChannelRow receives it
                        // cast to Function1.
                        val reference = viewModel::onVisibleChannelsChanged
                        impl.j0(reference)
                        onVisible = reference
                    }
                    val visibleFn = onVisible as KFunction<*>
                    val prefetchInvalid = impl.i(viewModel)
                    var onPrefetch = impl.M()
                    // onPrefetchChannels follows the same rule, so both references are tied to the
                    // view model that was checked.
                    if (prefetchInvalid || onPrefetch === empty) {
                        val reference = viewModel::onPrefetchChannels
                        impl.j0(reference)
                        onPrefetch = reference
                    }
                    val prefetchFn = onPrefetch as KFunction<*>
                    var keySelector = impl.M()
                    if (keySelector === empty) {
                        // KeySelectors(7) is built only on w0.k_2.a; the movie category branch
                        // uses KeySelectors(5) for its items.
                        keySelector = KeySelectors(7)
                        impl.j0(keySelector)
                    }
                    // ChannelRow gets the capped list, the row-requester modifier, the row state,
                    // focusedIndex and columnIndex, the two callbacks, and item content wrapped by
                    // e1.h_2.c around a RecentRowItem carrying isActiveRow and extraState.
                    RowComponents.ChannelRow(
                        movies, keySelector as Function1<Any?, Any?>, rowModifier, rowState, null, null, focusedIndex,
                        columnIndex, 0, 0, 0L, visibleFn as Function1<Any?, Unit>, prefetchFn as Function1<Any?, Unit>,
                        e1.h_2.c(
                            2070669876,
                            RecentRowItem(viewModel, outerListState, onItemEvent, isActiveRow, extraState, 1),
                            impl,
                        ),
                        impl, 1572912, 1597440, 36400,
                    )
                    // Pairs with the impl.c0() call before the header; both sit inside the run
                    // branch, so the else branch calls neither.
                    impl.p(true)
                } else {
                    impl.S()
                }
            }
            // Movie category row: key names the row and is used for all three maps, the focus
            // callback, the header action and the item content, so two categories with the same
            // key overwrite each other's map entries.
            2 -> {
                val key = subject as String
                val viewModel = linked as MoviesViewModel
                val headerFocus = slot as MutableMap<String, Any?>
                val rowFocusMap = rowFocus as MutableMap<String, Any?>
                val rowStates = listStates as MutableMap<String, Any?>
                val category = detail as Category
                val outerListState = scrollState as c0.d0_2
                val onOpen = action as Function3<Any?, Any?, Any?, Unit>
                val onItemEvent = onEvent as Function1<Any?, Unit>
                val itemScope = receiver as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val mustRun = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val impl = composer as w0.o_2
                if (impl.P(forceFlag, mustRun)) {
                    // Here selection holds the selected row key, because the category-row
                    // constructor stores selectedKey there.
                    val selectedKey = selection
                    // Active when no row is selected or this row is the selected one
                    val isActiveRow = (selectedKey.value as String?) == null ||
                        (selectedKey.value as String?) == key
                    val rememberedHeader = impl.M()
                    val empty = w0.k_2.a
                    val headerRequester = (if (rememberedHeader === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedHeader) as n1.r_2
                    headerFocus[key] = headerRequester
                    val rememberedRow = impl.M()
                    val rowRequester = (if (rememberedRow === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedRow) as n1.r_2
                    rowFocusMap[key] = rowRequester
                    // Row state comes from MovieRows.rememberRowState for this key and is written
                    // to rowStates under it.
                    val rowState = MovieRows.rememberRowState(key, viewModel.rowScrollPositions, impl, 0)
                    rowStates[key] = rowState
                    val modifier = i1.r_2.a
                    val fullWidth = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    // Unlike branch 1, the focus callback captures key, so it is rebuilt whenever
                    // impl.g(key) is true as well as on w0.k_2.a.
                    val keyChanged = impl.g(key)
                    var onFocus = impl.M()
                    if (keyChanged || onFocus === empty) {
                        onFocus = RowFocusCallback(key, selectedKey, 0)
                        impl.j0(onFocus)
                    }
                    val columnModifier = androidx.compose.ui.focus.a_2.e(fullWidth, onFocus as Function1<Any?, Unit>)
                    // Column holding the header and the row
                    val measurePolicy = a0.y_2.a(a0.k_2.c, i1.d_2.w, impl, 0)
                    val keyHash = impl.P
                    val locals = impl.m()
                    val materialized = m6.q_2.T(columnModifier, impl)
                    val factory = h2.f_2.b
                    impl.c0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, measurePolicy, impl)
                    w0.v_2.D(h2.f_2.e, locals, impl)
                    val setKeyHash = h2.f_2.h
                    if (impl.O || impl.M() != keyHash) {
                        android.support.v4.media.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, impl)
                    // The header receives category.count regardless of the capped list: a count of
                    // 57 is passed as 57 while the row gets at most 20 items.
                    val title = category.title
                    val count = category.count
                    val headerModifier = androidx.compose.ui.focus.a_2.b(modifier, headerRequester)
                    // key and category are checked because CategoryClickAction captures them along
                    // with viewModel, outerListState and onOpen; a true check on any of the five
                    // builds a new action.
                    val headerInvalid = impl.i(viewModel) or impl.g(key) or impl.g(outerListState) or
                        impl.g(onOpen) or impl.g(category)
                    var onHeaderClick = impl.M()
                    if (headerInvalid || onHeaderClick === empty) {
                        val clickAction = CategoryClickAction(viewModel, key, outerListState, onOpen, category, 0)
                        impl.j0(clickAction)
                        onHeaderClick = clickAction
                    }
                    RowComponents.SectionHeader(title, headerModifier, count, onHeaderClick as Function0<Unit>, impl, 0, 0)
                    // At most the first 20 category items reach ChannelRow, and an empty category
                    // gives an empty row under a header that still gets category.count.
                    val items = category.items.take(20)
                    val focusedIndex = if (key == viewModel.focusedRowKey) viewModel.focusedItemIndex else -1
                    val columnIndex = (indexState as w0.e1_2).g()
                    val rowModifier = androidx.compose.ui.focus.a_2.b(modifier, rowRequester)
                    val visibleInvalid = impl.i(viewModel)
                    var onVisible = impl.M()
                    if (visibleInvalid || onVisible === empty) {
                        // Same rule as branch 1, but the reference is assigned to onVisible before
                        // impl.j0 receives it; both orders pass the same object.
                        onVisible = viewModel::onVisibleChannelsChanged
                        impl.j0(onVisible)
                    }
                    val visibleFn = onVisible as KFunction<*>
                    val prefetchInvalid = impl.i(viewModel)
                    var onPrefetch = impl.M()
                    if (prefetchInvalid || onPrefetch === empty) {
                        val reference = viewModel::onPrefetchChannels
                        impl.j0(reference)
                        onPrefetch = reference
                    }
                    val prefetchFn = onPrefetch as KFunction<*>
                    var keySelector = impl.M()
                    if (keySelector === empty) {
                        keySelector = KeySelectors(5)
                        impl.j0(keySelector)
                    }
                    // Item content is wrapped by e1.h_2.c around a CategoryRowItem that also
                    // captures key; this branch passes 0 as its last argument and the show
                    // category branch passes 1.
                    RowComponents.ChannelRow(
                        items, keySelector as Function1<Any?, Any?>, rowModifier, rowState, null, null, focusedIndex,
                        columnIndex, 0, 0, 0L, visibleFn as Function1<Any?, Unit>, prefetchFn as Function1<Any?, Unit>,
                        e1.h_2.c(
                            -1871074487,
                            CategoryRowItem(viewModel, key, outerListState, onItemEvent, isActiveRow, extraState, 0),
                            impl,
                        ),
                        impl, 1572912, 1597440, 36400,
                    )
                    // Pairs with impl.c0() above, ending the column.
                    impl.p(true)
                } else {
                    impl.S()
                }
            }
            // New shows row: follows branch 1 with a ShowsViewModel, the fixed key new_tv_shows,
            // the ui_all_shows title and HeaderAction with 20.
            3 -> {
                val viewModel = subject as ShowsViewModel
                val headerFocus = linked as MutableMap<String, Any?>
                val rowFocusMap = rowFocus as MutableMap<String, Any?>
                val rowStates = listStates as MutableMap<String, Any?>
                val outerListState = detail as c0.d0_2
                val onHeaderSelected = scrollState as Function1<Any?, Unit>
                val headerCount = action as l2_2
                // content is read from slot here, matching the shows constructor, while branch 1
                // reads it from selection.
                val content: l2_2 = slot as w0.z0_2
                val onItemEvent = onEvent as Function1<Any?, Unit>
                val itemScope = receiver as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val mustRun = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val impl = composer as w0.o_2
                if (impl.P(forceFlag, mustRun)) {
                    // selection holds the selected key in this form.
                    val selectedKey = selection
                    // Active when no row is selected or this row is the selected one
                    val isActiveRow = (selectedKey.value as String?) == null ||
                        (selectedKey.value as String?) == "new_tv_shows"
                    val rememberedHeader = impl.M()
                    val empty = w0.k_2.a
                    val headerRequester = (if (rememberedHeader === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedHeader) as n1.r_2
                    headerFocus["new_tv_shows"] = headerRequester
                    val rememberedRow = impl.M()
                    val rowRequester = (if (rememberedRow === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedRow) as n1.r_2
                    rowFocusMap["new_tv_shows"] = rowRequester
                    // ShowRows.rememberRowState replaces MovieRows here, with the same last
                    // argument 6 as the fixed movies row.
                    val rowState = ShowRows.rememberRowState("new_tv_shows", viewModel.rowScrollPositions, impl, 6)
                    rowStates["new_tv_shows"] = rowState
                    val modifier = i1.r_2.a
                    val fullWidth = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    var onFocus = impl.M()
                    if (onFocus === empty) {
                        // FocusStateCallback over selectedKey is built only on w0.k_2.a and no
                        // input check rebuilds it.
                        onFocus = FocusStateCallback(selectedKey, 5)
                        impl.j0(onFocus)
                    }
                    val columnModifier = androidx.compose.ui.focus.a_2.e(fullWidth, onFocus as Function1<Any?, Unit>)
                    // Column holding the header and the row
                    val measurePolicy = a0.y_2.a(a0.k_2.c, i1.d_2.w, impl, 0)
                    val keyHash = impl.P
                    val locals = impl.m()
                    val materialized = m6.q_2.T(columnModifier, impl)
                    val factory = h2.f_2.b
                    impl.c0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, measurePolicy, impl)
                    w0.v_2.D(h2.f_2.e, locals, impl)
                    val setKeyHash = h2.f_2.h
                    if (impl.O || impl.M() != keyHash) {
                        android.support.v4.media.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, impl)
                    val title = k5.q_2.e0(impl, R.string.ui_all_shows)
                    val count = (headerCount.value as Number).toInt()
                    val headerModifier = androidx.compose.ui.focus.a_2.b(modifier, headerRequester)
                    val headerInvalid = impl.i(viewModel) or impl.g(outerListState) or impl.g(onHeaderSelected)
                    var onHeaderClick = impl.M()
                    if (headerInvalid || onHeaderClick === empty) {
                        onHeaderClick = HeaderAction(20, viewModel, outerListState, onHeaderSelected)
                        impl.j0(onHeaderClick)
                    }
                    RowComponents.SectionHeader(title, headerModifier, count, onHeaderClick as Function0<Unit>, impl, 0, 0)
                    // content is read after the header, so the title and count do not depend on
                    // it. newShows is capped at 20, so 3 shows stay 3.
                    val shows = (content.value as HomeContent).newShows.take(20)
                    val focusedIndex = if ("new_tv_shows" == viewModel.focusedRowKey) viewModel.focusedItemIndex else -1
                    val columnIndex = (indexState as w0.e1_2).g()
                    val rowModifier = androidx.compose.ui.focus.a_2.b(modifier, rowRequester)
                    val visibleInvalid = impl.i(viewModel)
                    var onVisible = impl.M()
                    if (visibleInvalid || onVisible === empty) {
                        onVisible = viewModel::onVisibleChannelsChanged
                        impl.j0(onVisible)
                    }
                    val visibleFn = onVisible as KFunction<*>
                    val prefetchInvalid = impl.i(viewModel)
                    var onPrefetch = impl.M()
                    if (prefetchInvalid || onPrefetch === empty) {
                        val reference = viewModel::onPrefetchChannels
                        impl.j0(reference)
                        onPrefetch = reference
                    }
                    val prefetchFn = onPrefetch as KFunction<*>
                    var keySelector = impl.M()
                    if (keySelector === empty) {
                        // SeriesKeySelectors(22) is built only on w0.k_2.a; the show category
                        // branch uses 21.
                        keySelector = SeriesKeySelectors(22)
                        impl.j0(keySelector)
                    }
                    // Item content wraps a NewShowsRowItem carrying isActiveRow and extraState,
                    // with the same trailing flag values as the movie rows.
                    RowComponents.ChannelRow(
                        shows, keySelector as Function1<Any?, Any?>, rowModifier, rowState, null, null, focusedIndex,
                        columnIndex, 0, 0, 0L, visibleFn as Function1<Any?, Unit>, prefetchFn as Function1<Any?, Unit>,
                        e1.h_2.c(
                            1020328896,
                            NewShowsRowItem(viewModel, outerListState, onItemEvent, isActiveRow, extraState, 0),
                            impl,
                        ),
                        impl, 1572912, 1597440, 36400,
                    )
                    // Pairs with the impl.c0() call before the header, ending the column.
                    impl.p(true)
                } else {
                    impl.S()
                }
            }
            else -> {
                // Reached for any variant other than 0 to 3. The casts need subject to be a
                // String, linked a ShowsViewModel and detail a Category, so only the category-row
                // constructor fits.
                val key = subject as String
                val viewModel = linked as ShowsViewModel
                val headerFocus = slot as MutableMap<String, Any?>
                val rowFocusMap = rowFocus as MutableMap<String, Any?>
                val rowStates = listStates as MutableMap<String, Any?>
                val category = detail as Category
                val outerListState = scrollState as c0.d0_2
                val onOpen = action as Function3<Any?, Any?, Any?, Unit>
                val onItemEvent = onEvent as Function1<Any?, Unit>
                val itemScope = receiver as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val mustRun = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val impl = composer as w0.o_2
                if (impl.P(forceFlag, mustRun)) {
                    val selectedKey = selection
                    // Active when no row is selected or this row is the selected one
                    val isActiveRow = (selectedKey.value as String?) == null ||
                        (selectedKey.value as String?) == key
                    val rememberedHeader = impl.M()
                    val empty = w0.k_2.a
                    val headerRequester = (if (rememberedHeader === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedHeader) as n1.r_2
                    headerFocus[key] = headerRequester
                    val rememberedRow = impl.M()
                    val rowRequester = (if (rememberedRow === empty) androidx.media3.transformer.q_2.o(impl)
                    else rememberedRow) as n1.r_2
                    rowFocusMap[key] = rowRequester
                    // ShowRows.rememberRowState is given this row's key, and the state is written
                    // to rowStates under it.
                    val rowState = ShowRows.rememberRowState(key, viewModel.rowScrollPositions, impl, 0)
                    rowStates[key] = rowState
                    val modifier = i1.r_2.a
                    val fullWidth = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    val keyChanged = impl.g(key)
                    var onFocus = impl.M()
                    if (keyChanged || onFocus === empty) {
                        // RowFocusCallback takes 1 as its last argument here and 0 in the movie
                        // category branch; it is rebuilt when impl.g(key) is true.
                        onFocus = RowFocusCallback(key, selectedKey, 1)
                        impl.j0(onFocus)
                    }
                    val columnModifier = androidx.compose.ui.focus.a_2.e(fullWidth, onFocus as Function1<Any?, Unit>)
                    // Column holding the header and the row
                    val measurePolicy = a0.y_2.a(a0.k_2.c, i1.d_2.w, impl, 0)
                    val keyHash = impl.P
                    val locals = impl.m()
                    val materialized = m6.q_2.T(columnModifier, impl)
                    val factory = h2.f_2.b
                    impl.c0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, measurePolicy, impl)
                    w0.v_2.D(h2.f_2.e, locals, impl)
                    val setKeyHash = h2.f_2.h
                    if (impl.O || impl.M() != keyHash) {
                        android.support.v4.media.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, impl)
                    // Title and count come straight from category; a count above 20 is passed
                    // unchanged while the items below are capped.
                    val title = category.title
                    val count = category.count
                    val headerModifier = androidx.compose.ui.focus.a_2.b(modifier, headerRequester)
                    val headerInvalid = impl.i(viewModel) or impl.g(key) or impl.g(outerListState) or
                        impl.g(onOpen) or impl.g(category)
                    var onHeaderClick = impl.M()
                    if (headerInvalid || onHeaderClick === empty) {
                        // CategoryClickAction takes 6 as its last argument here and 0 in the movie
                        // category branch. It is rebuilt on a true check of any of its five inputs
                        // or on w0.k_2.a.
                        val clickAction = CategoryClickAction(viewModel, key, outerListState, onOpen, category, 6)
                        impl.j0(clickAction)
                        onHeaderClick = clickAction
                    }
                    RowComponents.SectionHeader(title, headerModifier, count, onHeaderClick as Function0<Unit>, impl, 0, 0)
                    // take(20) leaves shorter lists whole, so 12 items stay 12.
                    val items = category.items.take(20)
                    val focusedIndex = if (key == viewModel.focusedRowKey) viewModel.focusedItemIndex else -1
                    val columnIndex = (indexState as w0.e1_2).g()
                    val rowModifier = androidx.compose.ui.focus.a_2.b(modifier, rowRequester)
                    val visibleInvalid = impl.i(viewModel)
                    var onVisible = impl.M()
                    if (visibleInvalid || onVisible === empty) {
                        onVisible = viewModel::onVisibleChannelsChanged
                        impl.j0(onVisible)
                    }
                    val visibleFn = onVisible as KFunction<*>
                    val prefetchInvalid = impl.i(viewModel)
                    var onPrefetch = impl.M()
                    if (prefetchInvalid || onPrefetch === empty) {
                        val reference = viewModel::onPrefetchChannels
                        impl.j0(reference)
                        onPrefetch = reference
                    }
                    val prefetchFn = onPrefetch as KFunction<*>
                    var keySelector = impl.M()
                    if (keySelector === empty) {
                        // SeriesKeySelectors(21) is built only on w0.k_2.a.
                        keySelector = SeriesKeySelectors(21)
                        impl.j0(keySelector)
                    }
                    // CategoryRowItem takes 1 as its last argument here; the movie category branch
                    // passes 0.
                    RowComponents.ChannelRow(
                        items, keySelector as Function1<Any?, Any?>, rowModifier, rowState, null, null, focusedIndex,
                        columnIndex, 0, 0, 0L, visibleFn as Function1<Any?, Unit>, prefetchFn as Function1<Any?, Unit>,
                        e1.h_2.c(
                            397184853,
                            CategoryRowItem(viewModel, key, outerListState, onItemEvent, isActiveRow, extraState, 1),
                            impl,
                        ),
                        impl, 1572912, 1597440, 36400,
                    )
                    // Pairs with impl.c0() above, ending the column.
                    impl.p(true)
                } else {
                    impl.S()
                }
            }
        }
    }
}
