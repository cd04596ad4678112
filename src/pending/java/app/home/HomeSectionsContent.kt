/*
 * Supplies three-argument composable content whose kind picks one of three pieces of UI: kind 0
 * draws the shows watchlist row for a ChannelListViewModel, kind 1 draws the movies watchlist row
 * for a HomeViewModel, and any other kind draws a require-PIN selectable card for a profile. The
 * fields are untyped slots, and each constructor fills them with different types, which invoke
 * casts back according to kind. invoke reads the composer from its second argument and change
 * flags from its third, and ignores the first. The two watchlist branches write their focus
 * requester and list state into maps supplied by the caller, keyed by section name.
 */
package app.home

import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R
import d.FocusRequesterSlot
import app.data.query.ProfileLambda
import app.ui.channels.HomeRows
import app.channels2.ChannelListViewModel
import app.channels2.HomeViewModel
import app.home3.ItemKeySelector
import app.livetv.FocusFlagUpdater
import pg.c0_2
import app.home4.ProfileRepository
import app.movies.list.RowItemContent
import app.movies.list.RowListState
import app.slots.d1_2
import app.slots.k2_2
import app.slots.o_2
import app.slots.x0_2
import app.slots.y0_2
import app.playlist.ui.ProfileScreensKt

class HomeSectionsContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. The first constructor always sets 2, and the second
     * constructor takes the value from its caller.
     */
    @JvmField val kind: Int
    /**
     * Holds a ChannelListViewModel for kind 0, a HomeViewModel for kind 1, and the c0_2 scope for
     * the PIN card. invoke casts it by kind, so a mismatched value fails with ClassCastException.
     */
    @JvmField val viewModel: Any?
    @JvmField val pinState: y0_2<Any?>
    /**
     * For kinds 0 and 1 this is the map of focus requesters, and stateMap is the map of list
     * states. For the PIN card they hold the ProfileRepository and the Profile.
     */
    @JvmField val pageArgs: Any?
    @JvmField val stateMap: Any?
    @JvmField val channelsState: y0_2<Any?>
    /**
     * For the watchlist rows this holds the x0_2 whose d1_2.h() gives the column count. For the
     * PIN card it holds the card's n1.r_2 focus requester.
     */
    @JvmField val listState: Any?
    @JvmField val scrollState: Any?
    @JvmField val onScroll: Any?
    @JvmField val pinRequired: k2_2<Any?>

    /**
     * Builds the PIN-card variant. Some arguments land in slots named for the watchlist roles:
     * scope goes to viewModel, repository to pageArgs, profile to stateMap and focusRequester to
     * listState.
     */
    constructor(
        scope: c0_2,
        repository: ProfileRepository,
        profile: Profile,
        focusRequester: n1.r_2,
        pinState: y0_2<Any?>,
        channelsState: y0_2<Any?>,
        scrollState: y0_2<Any?>,
        onScroll: y0_2<Any?>,
        pinRequired: y0_2<Any?>
    ) {
        kind = 2
        viewModel = scope
        pageArgs = repository
        stateMap = profile
        listState = focusRequester
        this.pinState = pinState
        this.channelsState = channelsState
        this.scrollState = scrollState
        this.onScroll = onScroll
        this.pinRequired = pinRequired
    }

    /**
     * Stores each argument in its matching field. Only kinds 0 and 1 fit these argument types,
     * because any other kind takes the PIN-card branch, whose casts expect the first constructor's
     * types.
     */
    constructor(
        viewModel: androidx.lifecycle.y0_2,
        pinState: y0_2<Any?>,
        pageArgs: MutableMap<String, Any?>,
        stateMap: MutableMap<String, Any?>,
        channelsState: y0_2<Any?>,
        listState: x0_2,
        scrollState: c0.d0_2,
        onScroll: (Any?) -> Any?,
        pinRequired: k2_2<Any?>,
        kind: Int
    ) {
        this.kind = kind
        this.viewModel = viewModel
        this.pinState = pinState
        this.pageArgs = pageArgs
        this.stateMap = stateMap
        this.channelsState = channelsState
        this.listState = listState
        this.scrollState = scrollState
        this.onScroll = onScroll
        this.pinRequired = pinRequired
    }

    /**
     * Every branch ends at the shared return below, so the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = this.viewModel as ChannelListViewModel
                val focusRequesters = pageArgs as MutableMap<String, Any?>
                val listStates = stateMap as MutableMap<String, Any?>
                val columns = listState as x0_2
                val outerListState = scrollState as c0.d0_2
                val callback = onScroll as (Any?) -> Any?
                val flags = p3 as Int
                // changed is false only when the flags have bit 4 set and bit 0 clear. For
                // example, flags 16 give false, while 17 or 0 give true. The same test is repeated
                // in each branch.
                val changed = (flags and 0x11) != 16
                val force = flags and 1
                val composer = p2 as o_2
                // When P returns false, the else branch calls S and nothing below runs on this
                // pass.
                if (composer.P(force, changed)) {
                    var derivedSlot = composer.M()
                    // Each block that compares a slot against w0.k.a builds its object only when
                    // the slot matches, then stores it with j0. Later passes cast and reuse the
                    // stored object.
                    val empty = w0.k.a
                    if (derivedSlot === empty) {
                        // The derivation over pinState is built once, so the reader created next
                        // always wraps the same derived state.
                        derivedSlot = w0.b_2.r(StateDerivation(pinState, 0))
                        composer.j0(derivedSlot)
                    }
                    val derivedState = derivedSlot as k2_2<Any?>
                    var readerSlot = composer.M()
                    if (readerSlot === empty) {
                        readerSlot = DerivedStateReader(derivedState, 1)
                        composer.j0(readerSlot)
                    }
                    val reader = readerSlot as () -> Any?
                    val requesterSlot = composer.M()
                    // When the slot matches the empty marker, FocusRequesterSlot.create builds the
                    // requester from the composer. Otherwise the stored value is reused, so the
                    // map entry keeps the same requester across passes.
                    val focusRequester =
                        (if (requesterSlot === empty) FocusRequesterSlot.create(composer) else requesterSlot) as n1.r_2
                    // Overwrites the caller's map entry on every pass. The key "watch_list_shows"
                    // is the same one used for the list state and for the focusedSectionKey test
                    // further down.
                    focusRequesters["watch_list_shows"] = focusRequester
                    // The row's list state is tied to this section key and to the view model's
                    // savedListPositions.
                    val rowState = SectionListState.rememberState("watch_list_shows", viewModel.savedListPositions, composer, 6)
                    listStates["watch_list_shows"] = rowState
                    val modifier = i1.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    var focusCallback = composer.M()
                    if (focusCallback === empty) {
                        // This focus callback captures pinState and is passed to the focus
                        // modifier on the full-width column.
                        focusCallback = FocusFlagSetter(pinState, 1)
                        composer.j0(focusCallback)
                    }
                    val columnModifier = androidx.compose.ui.focus.a_2.d(fillWidth, focusCallback as (Any?) -> Any?)
                    // Layout node holding the section title and its row
                    val measurePolicy = a0.x.a(a0.j_2.c, i1.c_2.w, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = i1.a_2.c(columnModifier, composer)
                    val factory = h2.e_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.m0()
                    }
                    // The measure policy, the composition locals and the materialized modifier are
                    // each written with E, between the c0 call above and p(true) at the end of the
                    // branch.
                    w0.b_2.E(h2.e_2.e, measurePolicy, composer)
                    w0.b_2.E(h2.e_2.d, locals, composer)
                    val setKeyHash = h2.e_2.f
                    if (composer.O || composer.M() != keyHash) {
                        l0.f_2.z(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composer)
                    // The title is emitted inside the layout node before the row, which fixes
                    // their order.
                    HomeRows.SectionTitle(q8.e_2.F(composer, R.string.ui_home_show_watchlist), null, 0, composer, 0, 14)
                    // channelsState.value must be a List, or the cast throws.
                    val items = nf.n_2.T0(channelsState.value as List<*>, 20)
                    // Yields -1 when another section holds focus. For example, a focusedSectionKey
                    // of "watch_list_movies" gives -1 here, and a key of "watch_list_shows" passes
                    // the view model's focusedItemIndex on.
                    val focusedIndex =
                        if ("watch_list_shows" == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1
                    val columnCount = (columns as d1_2).h()
                    val rowModifier = androidx.compose.ui.focus.a_2.b(modifier, focusRequester)
                    // When i reports true for viewModel, or the slot is empty, a new reference
                    // bound to the current viewModel replaces the stored one.
                    val visibleChanged = composer.i(viewModel)
                    var onVisible = composer.M()
                    if (visibleChanged || onVisible === empty) {
                        // The name and the JVM signature identify a method on ChannelListViewModel
                        // that takes a List and returns void.
                        val reference = ViewModelMethodReference(1, viewModel, ChannelListViewModel::class.java, "onVisibleChannelsChanged",
                            "onVisibleChannelsChanged(Ljava/util/List;)V", 0, 4)
                        composer.j0(reference)
                        onVisible = reference
                    }
                    val prefetchChanged = composer.i(viewModel)
                    var onPrefetch = composer.M()
                    if (prefetchChanged || onPrefetch === empty) {
                        val reference = ViewModelMethodReference(1, viewModel, ChannelListViewModel::class.java, "onPrefetchChannels",
                            "onPrefetchChannels(Ljava/util/List;)V", 0, 5)
                        composer.j0(reference)
                        onPrefetch = reference
                    }
                    var itemKey = composer.M()
                    if (itemKey === empty) {
                        // ItemKeyProvider has no inputs, so it is built only once and never
                        // replaced.
                        itemKey = ItemKeyProvider(1)
                        composer.j0(itemKey)
                    }
                    // Each item is drawn by SectionItemContent, which receives the view model, the
                    // outer list state, the scroll callback, the reader over the derived pin
                    // state, and pinRequired.
                    HomeRows.ChannelRow(items, itemKey as (Any?) -> Any?, rowModifier, rowState, null, null, focusedIndex, columnCount, 0, 0, 0L,
                        onVisible as (Any?) -> Any?, onPrefetch as (Any?) -> Any?, null,
                        e1.i_2.d(-1567137289, SectionItemContent(viewModel, outerListState, callback, reader, pinRequired, 1), composer),
                        composer, 1572912, 1597440, 36400)
                    // Pairs with the c0 call above, so the title and the row emitted between them
                    // belong to that layout node.
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            // Follows the same sequence as kind 0 for the movies watchlist. It differs in the view
            // model type, the section key, the title string, the list-state helper, the focus
            // callback, the item-key selector and the item content. A change to the shared steps
            // has to be made in both branches to keep them alike.
            1 -> {
                val viewModel = this.viewModel as HomeViewModel
                val focusRequesters = pageArgs as MutableMap<String, Any?>
                val listStates = stateMap as MutableMap<String, Any?>
                val columns = listState as x0_2
                val outerListState = scrollState as c0.d0_2
                val callback = onScroll as (Any?) -> Any?
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val force = flags and 1
                val composer = p2 as o_2
                if (composer.P(force, changed)) {
                    var derivedSlot = composer.M()
                    val empty = w0.k.a
                    if (derivedSlot === empty) {
                        // Uses a different StateDerivation kind and a different DerivedStateReader
                        // kind than the shows branch, but it still derives from pinState.
                        derivedSlot = w0.b_2.r(StateDerivation(pinState, 29))
                        composer.j0(derivedSlot)
                    }
                    val derivedState = derivedSlot as k2_2<Any?>
                    var readerSlot = composer.M()
                    if (readerSlot === empty) {
                        readerSlot = DerivedStateReader(derivedState, 5)
                        composer.j0(readerSlot)
                    }
                    val reader = readerSlot as () -> Any?
                    val requesterSlot = composer.M()
                    val focusRequester =
                        (if (requesterSlot === empty) FocusRequesterSlot.create(composer) else requesterSlot) as n1.r_2
                    focusRequesters["watch_list_movies"] = focusRequester
                    // RowListState is used here in place of SectionListState, keyed by
                    // "watch_list_movies".
                    val rowState = RowListState.rememberState("watch_list_movies", viewModel.savedListPositions, composer, 6)
                    listStates["watch_list_movies"] = rowState
                    val modifier = i1.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    var focusCallback = composer.M()
                    if (focusCallback === empty) {
                        // FocusFlagUpdater replaces the FocusFlagSetter used in kind 0, and it
                        // also captures pinState.
                        focusCallback = FocusFlagUpdater(pinState, 3)
                        composer.j0(focusCallback)
                    }
                    val columnModifier = androidx.compose.ui.focus.a_2.d(fillWidth, focusCallback as (Any?) -> Any?)
                    // Layout node holding the section title and its row
                    val measurePolicy = a0.x.a(a0.j_2.c, i1.c_2.w, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = i1.a_2.c(columnModifier, composer)
                    val factory = h2.e_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(h2.e_2.e, measurePolicy, composer)
                    w0.b_2.E(h2.e_2.d, locals, composer)
                    val setKeyHash = h2.e_2.f
                    if (composer.O || composer.M() != keyHash) {
                        l0.f_2.z(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composer)
                    HomeRows.SectionTitle(q8.e_2.F(composer, R.string.ui_home_movies_watchlist), null, 0, composer, 0, 14)
                    val items = nf.n_2.T0(channelsState.value as List<*>, 20)
                    // Gives -1 unless focusedSectionKey is "watch_list_movies".
                    val focusedIndex =
                        if ("watch_list_movies" == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1
                    val columnCount = (columns as d1_2).h()
                    val rowModifier = androidx.compose.ui.focus.a_2.b(modifier, focusRequester)
                    val visibleChanged = composer.i(viewModel)
                    var onVisible = composer.M()
                    if (visibleChanged || onVisible === empty) {
                        // Binds to HomeViewModel's own onVisibleChannelsChanged, so visibility
                        // reports go to the movies view model.
                        val reference = ViewModelMethodReference(1, viewModel, HomeViewModel::class.java, "onVisibleChannelsChanged",
                            "onVisibleChannelsChanged(Ljava/util/List;)V", 0, 28)
                        composer.j0(reference)
                        onVisible = reference
                    }
                    val prefetchChanged = composer.i(viewModel)
                    var onPrefetch = composer.M()
                    if (prefetchChanged || onPrefetch === empty) {
                        val reference = ViewModelMethodReference(1, viewModel, HomeViewModel::class.java, "onPrefetchChannels",
                            "onPrefetchChannels(Ljava/util/List;)V", 0, 29)
                        composer.j0(reference)
                        onPrefetch = reference
                    }
                    var itemKey = composer.M()
                    if (itemKey === empty) {
                        itemKey = ItemKeySelector(12)
                        composer.j0(itemKey)
                    }
                    HomeRows.ChannelRow(items, itemKey as (Any?) -> Any?, rowModifier, rowState, null, null, focusedIndex, columnCount, 0, 0, 0L,
                        onVisible as (Any?) -> Any?, onPrefetch as (Any?) -> Any?, null,
                        e1.i_2.d(781606123, RowItemContent(viewModel, outerListState, callback, reader, pinRequired, 1), composer),
                        composer, 1572912, 1597440, 36400)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            else -> {
                // The PIN-card branch, reached for kind 2 and any kind other than 0 or 1. Its
                // casts expect the types stored by the first constructor.
                val scope = viewModel as c0_2
                val repository = pageArgs as ProfileRepository
                val profile = stateMap as Profile
                val focusRequester = listState as n1.r_2
                val scrollValueState = scrollState as y0_2<Any?>
                val scrollCallbackState = onScroll as y0_2<Any?>
                val pinRequiredState = pinRequired as y0_2<Any?>
                val flags = p3 as Int
                var isChecked = false
                val changed = (flags and 0x11) != 16
                val force = flags and 1
                val composer = p2 as o_2
                if (composer.P(force, changed)) {
                    val title = q8.e_2.F(composer, R.string.ui_profile_require_pin)
                    val subtitle = q8.e_2.F(composer, R.string.ui_profile_require_pin_desc)
                    val pinValue = pinState.value as Boolean
                    val booleanState = channelsState
                    // The card is checked only when pinState is true and channelsState is false.
                    // For example, pin true with channels false gives checked, while channels true
                    // gives unchecked whatever the pin value. Both states must hold Booleans, or
                    // the casts throw.
                    if (pinValue && !(booleanState.value as Boolean)) {
                        isChecked = true
                    }
                    // The negated channelsState value is passed as the card's isRead argument. For
                    // example, channels true gives false.
                    val isRead = !(booleanState.value as Boolean)
                    // or evaluates all three i calls on every pass, whereas || would stop at the
                    // first true result.
                    val invalid = composer.i(scope) or composer.i(repository) or composer.i(profile)
                    var outerLambda = composer.M()
                    if (invalid || outerLambda === w0.k.a) {
                        // The lambda captures the scope, the three state holders, pinState, the
                        // repository and the profile. It is rebuilt when any of scope, repository
                        // or profile is reported changed, or when the slot is empty.
                        val lambda = ProfileLambda(scope, scrollValueState, scrollCallbackState, pinRequiredState, pinState,
                            repository, profile, 3)
                        composer.j0(lambda)
                        outerLambda = lambda
                    }
                    ProfileScreensKt.SelectableCard(title, subtitle, isChecked, outerLambda as (Any?) -> Any?, isRead,
                        focusRequester, composer, 196608, 0)
                } else {
                    composer.S()
                }
            }
        }
        return Unit
    }
}
