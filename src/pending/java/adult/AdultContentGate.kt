package adult

import a0.q_2
import a0.x
import androidx.compose.foundation.layout.FillElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.p_2
import androidx.room.m0_2
import app.home.ComposeContentLambda
import app.home.DisposableFactory
import app.sync2.BoundLambda
import app.theme2.ColorHelpers
import app.theme2.Dimens
import app.theme2.ThemeLocals
import app.ui.channels.AdultGridItems
import app.ui.channels.ChannelCardComponents
import app.ui.channels.PinAction
import app.ui.grid.ComposeConstantsAdult
import c0.g0_2
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R
import java.util.LinkedHashMap
import t0.d2_2
import t0.i1_2
import app.text.t_2

const val DEFAULT_SCROLL_INDEX = 0

const val DEFAULT_SCROLL_OFFSET = 0

@JvmField
val composableContent = e1.h_2(1963264648, ComposeContentLambda(7), false)

fun AdultContentGate(
    profile: Profile?,
    onItemClick: (Any?) -> Unit,
    itemContent: (Any?, Any?, Any?) -> Unit,
    onDismiss: () -> Unit,
    trigger: Boolean,
    onTriggerHandled: (() -> Unit)?,
    viewModel: AdultViewModel?,
    composerParam: w0.l_2,
    changed: Int
) {
    val centerHorizontally = i1.c_2.x
    val backgroundShape = p1.n0.a
    val center = i1.c_2.o
    val empty = w0.k.a
    val composer = composerParam as w0.o_2
    composer.a0(-112693111)
    // Each parameter owns a group of bits recording whether it changed since the last composition.
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.g(profile) else composer.i(profile)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(onItemClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(itemContent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onDismiss)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(trigger)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.i(onTriggerHandled)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or 0x80000
    }
    val resolvedViewModel: AdultViewModel?
    if (composer.P(dirty and 1, (dirty and 0x92493) != 599186)) {
        composer.U()
        val defaultsDirty: Int
        val vm: AdultViewModel
        // Here the passed viewModel is reused, so it must be non-null or the `!!` throws.
        if ((changed and 1) != 0 && !composer.A()) {
            composer.S()
            // The view model's slot bits are cleared because the view model is resolved here
            // rather than compared.
            defaultsDirty = dirty and 0x380000.inv()
            vm = viewModel!!
        } else {
            composer.Z(1890788296)
            val owner = a5.b_2.a(composer)
            // Without a ViewModelStoreOwner no view model can be created, so composition of this
            // gate stops.
            if (owner == null) {
                h6.m_2.r("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val factory = b9.b_2.h(owner, composer)
            composer.Z(1729797275)
            // Owners that supply default creation extras have them passed on; any other owner gets
            // the fallback extras.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else z4.a_2.b
            val created = cg.a_2.Q(AdultViewModel::class.java, owner, factory, extras, composer)
            composer.p(false)
            composer.p(false)
            vm = created as AdultViewModel
            defaultsDirty = dirty and 0x380000.inv()
        }
        composer.q()
        val uiState = r0.k.f(vm.uiState, composer)
        val itemExtras = r0.k.f(vm.itemExtras, composer)
        val isLoading = r0.k.f(vm.isLoading, composer)
        val isLoaded = r0.k.f(vm.isLoaded, composer)
        val pinRequired = profile != null && profile.requirePinForAdult && profile.pin != null
        var unlockedState = composer.M()
        if (unlockedState === empty) {
            // Remembered without a key, so the unlocked flag is computed once; a later profile or
            // PIN change does not relock it. No profile, or no PIN set, means the gate starts
            // open.
            unlockedState = w0.b_2.y(!pinRequired || ComposeConstantsAdult.adultUnlocked)
            composer.j0(unlockedState)
        }
        val unlocked = unlockedState as w0.y0_2
        if (!(unlocked.value as Boolean)) {
            // Locked: ask for the profile PIN before showing any content.
            composer.Y(1424915154)
            val pinAction = PinAction.UNLOCK
            // A profile slot value of 4 means changed; if bit 8 is set the slot is uncertain and
            // the profile is compared directly.
            val profileChanged = (defaultsDirty and 0xe) == 4 || ((defaultsDirty and 8) != 0 && composer.i(profile))
            var onUnlocked = composer.M()
            if (profileChanged || onUnlocked === empty) {
                // Rebuilt when the profile changes, so the unlock callback always captures the
                // current profile and the same unlocked flag.
                onUnlocked = BoundLambda(profile, unlocked, 29)
                composer.j0(onUnlocked)
            }
            ChannelCardComponents.PinEntry(
                pinAction,
                onUnlocked as (Any?) -> Unit,
                onDismiss,
                null,
                null,
                composer,
                ((defaultsDirty shr 3) and 0x380) or 6,
                24
            )
            composer.p(false)
            val scope = composer.u()
            if (scope != null) {
                // The locked branch registers its own restart and returns, so the restart at the
                // end of the function is not reached on this path.
                scope.d = AdultContentGateUpdate(profile, onItemClick, itemContent, onDismiss, trigger, onTriggerHandled, vm, changed, 1)
                return
            }
            return
        }
        composer.Y(1421434009)
        composer.p(false)
        val unit = Unit
        val vmChanged = composer.i(vm)
        var loadEffect = composer.M()
        if (vmChanged || loadEffect === empty) {
            loadEffect = Function2Lambda(0, vm, null)
            composer.j0(loadEffect)
        }
        w0.b_2.g(loadEffect as (Any?, Any?) -> Any?, unit, composer)
        // Nothing to show yet while the list is empty and still loading or not loaded.
        val showLoading = (uiState.value as AdultContentState).items.isEmpty() &&
            ((isLoading.value as Boolean) || !(isLoaded.value as Boolean))
        // The grid starts at the scroll index and offset kept in the view model, so the list
        // reopens where it was left.
        val gridState = g0_2.a(vm.scrollIndex, composer, vm.scrollOffset, 0)
        val saveChanged = composer.i(vm) or composer.g(gridState)
        var saveEffect = composer.M()
        if (saveChanged || saveEffect === empty) {
            saveEffect = BoundLambda(vm, gridState, 28)
            composer.j0(saveEffect)
        }
        w0.b_2.c(unit, saveEffect as (Any?) -> Any?, composer)
        // A slot value of 16384 means trigger changed and 131072 means onTriggerHandled changed;
        // either one rebuilds the effect so it never runs with stale values.
        val triggerChanged = ((0xe000 and defaultsDirty) == 16384) or ((0x70000 and defaultsDirty) == 131072) or
            composer.i(vm) or composer.g(gridState)
        var triggerEffect = composer.M()
        if (triggerChanged || triggerEffect === empty) {
            triggerEffect = m0_2(trigger, onTriggerHandled, vm, gridState, null, 3)
            composer.j0(triggerEffect)
        }
        // Keyed on trigger, so this effect restarts each time trigger changes.
        w0.b_2.g(triggerEffect as (Any?, Any?) -> Any?, trigger, composer)
        val currentState = uiState.value as AdultContentState
        val stateChanged = composer.g(uiState) or composer.i(vm)
        var stateEffect = composer.M()
        if (stateChanged || stateEffect === empty) {
            stateEffect = p_2(vm, uiState, null, 8)
            composer.j0(stateEffect)
        }
        // Keyed on the current state value, so this effect restarts whenever the list state
        // changes.
        w0.b_2.g(stateEffect as (Any?, Any?) -> Any?, currentState, composer)
        val modifier = i1.o_2.a
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
        val boxPolicy = q_2.d(i1.c_2.c, false)
        val compositeKey = composer.P
        val localMap = composer.m()
        val boxModifier = i1.a_2.c(fillMaxSize, composer)
        val constructor = h2.e_2.b
        composer.c0()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.m0()
        }
        val setMeasurePolicy = h2.e_2.e
        w0.b_2.E(setMeasurePolicy, boxPolicy, composer)
        val setLocalMap = h2.e_2.d
        w0.b_2.E(setLocalMap, localMap, composer)
        val setCompositeKey = h2.e_2.f
        // The composite key is written only when the node is new or the stored key differs.
        if (composer.O || composer.M() != compositeKey) {
            l0.f_2.z(compositeKey, composer, compositeKey, setCompositeKey)
        }
        val setModifier = h2.e_2.c
        w0.b_2.E(setModifier, boxModifier, composer)
        if (showLoading) {
            composer.Y(1893139626)
            val backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, ColorHelpers.background, backgroundShape)
            val centerPolicy = q_2.d(center, false)
            val innerKey = composer.P
            val innerLocalMap = composer.m()
            val innerModifier = i1.a_2.c(backgroundModifier, composer)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, centerPolicy, composer)
            w0.b_2.E(setLocalMap, innerLocalMap, composer)
            if (composer.O || composer.M() != innerKey) {
                l0.f_2.z(innerKey, composer, innerKey, setCompositeKey)
            }
            w0.b_2.E(setModifier, innerModifier, composer)
            val columnPolicy = x.a(a0.j_2.h(16), centerHorizontally, composer, 54)
            val columnKey = composer.P
            val columnLocalMap = composer.m()
            val columnModifier = i1.a_2.c(modifier, composer)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, columnPolicy, composer)
            w0.b_2.E(setLocalMap, columnLocalMap, composer)
            if (composer.O || composer.M() != columnKey) {
                l0.f_2.z(columnKey, composer, columnKey, setCompositeKey)
            }
            w0.b_2.E(setModifier, columnModifier, composer)
            i1_2.a(
                androidx.compose.foundation.layout.d_2.n(modifier, 48),
                (composer.k(ThemeLocals.accentColor) as p1.q_2).a,
                4, 0L, 0, 0.0f, composer, 390, 56
            )
            d2_2.b(
                q8.e_2.F(composer, R.string.ui_loading), null, ColorHelpers.textSecondary, di.l_2.B(16), t_2.s,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058
            )
            s.l0_2.r(composer, true, true, false)
        } else if ((isLoading.value as Boolean) || !(isLoaded.value as Boolean) ||
            !(uiState.value as AdultContentState).items.isEmpty()
        ) {
            composer.Y(1895212906)
            val gridPadding = Dimens.gridPadding()
            val arrangementTop = a0.j_2.a
            val spacing = a0.j_2.h(Dimens.gridSpacing)
            val backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, ColorHelpers.background, backgroundShape)
            // Slot value 32 means onItemClick changed and 256 means itemContent changed; the grid
            // content is rebuilt if either changed or the state, view model or extras changed.
            val itemsChanged = composer.g(uiState) or ((defaultsDirty and 0x70) == 32) or ((defaultsDirty and 0x380) == 256) or
                composer.i(vm) or composer.g(itemExtras)
            var gridContent = composer.M()
            if (itemsChanged || gridContent === empty) {
                gridContent = AdultGridItems(uiState, onItemClick, itemContent, vm, itemExtras)
                composer.j0(gridContent)
            }
            ComposeConstantsAdult.ContentGrid(
                backgroundModifier, gridState, gridPadding, spacing, null, null, false, null,
                gridContent as (Any?) -> Unit, composer, 6, 488
            )
            composer.p(false)
        } else {
            composer.Y(1894146878)
            val backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, ColorHelpers.background, backgroundShape)
            val centerPolicy = q_2.d(center, false)
            val innerKey = composer.P
            val innerLocalMap = composer.m()
            val innerModifier = i1.a_2.c(backgroundModifier, composer)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, centerPolicy, composer)
            w0.b_2.E(setLocalMap, innerLocalMap, composer)
            if (composer.O || composer.M() != innerKey) {
                l0.f_2.z(innerKey, composer, innerKey, setCompositeKey)
            }
            w0.b_2.E(setModifier, innerModifier, composer)
            val columnPolicy = x.a(a0.j_2.h(8), centerHorizontally, composer, 54)
            val columnKey = composer.P
            val columnLocalMap = composer.m()
            val columnModifier = i1.a_2.c(modifier, composer)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, columnPolicy, composer)
            w0.b_2.E(setLocalMap, columnLocalMap, composer)
            if (composer.O || composer.M() != columnKey) {
                l0.f_2.z(columnKey, composer, columnKey, setCompositeKey)
            }
            w0.b_2.E(setModifier, columnModifier, composer)
            d2_2.b(
                q8.e_2.F(composer, R.string.ui_adult_no_content_title), null, ColorHelpers.textPrimary, di.l_2.B(22), t_2.u,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058
            )
            d2_2.b(
                q8.e_2.F(composer, R.string.ui_adult_no_content_message), null, ColorHelpers.textSecondary, di.l_2.B(14), null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
            )
            s.l0_2.r(composer, true, true, false)
        }
        // Handed to the restart so a recomposition reuses this same view model instead of creating
        // another.
        resolvedViewModel = vm
        composer.p(true)
    } else {
        composer.S()
        // Skipped composition keeps whatever view model was passed in.
        resolvedViewModel = viewModel
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = AdultContentGateUpdate(profile, onItemClick, itemContent, onDismiss, trigger, onTriggerHandled, resolvedViewModel, changed, 0)
    }
}

fun rememberKeyedIcon(key: String, positions: LinkedHashMap<String, Pair<Int, Int>>, composer: w0.o_2): c0.d0_2 {
    val saved = positions[key]
    // A key with no saved position starts the grid at index 0, offset 0.
    val gridState = g0_2.a(
        if (saved != null) (saved.first as Number).toInt() else 0,
        composer,
        if (saved != null) (saved.second as Number).toInt() else 0,
        0
    )
    val changed = composer.g(positions) or composer.g(key) or composer.g(gridState)
    var effect = composer.M()
    // Rebuilt when the map, key or grid state changes, so the effect always refers to the current
    // ones.
    if (changed || effect === w0.k.a) {
        effect = DisposableFactory(positions, key, gridState, 1)
        composer.j0(effect)
    }
    // Keyed on key, so switching keys disposes the old effect and starts a new one for the new
    // key.
    w0.b_2.c(key, effect as (Any?) -> Any?, composer)
    return gridState
}
