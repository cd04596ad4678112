/*
 * Renders one of two screens as a four-argument callback, with the variant chosen by whichever
 * public constructor is used. The private fields are shared between variants, so payload and
 * handler hold different things: primary and secondary actions for variant 0, and a Profile and
 * its select callback for variant 1. Both branches read the composer from p3 and build navigation
 * and state callbacks. These are rebuilt only when the composer's checks report a change or M()
 * yields the w0.k_2.a sentinel, and are passed on with enabled and onAction.
 */
package app.profile

import android.os.BaseBundle
import app.account.ProfileItem
import app.profile.HomeScreen
import app.navigation.NavigationHandler
import app.navigation.StateNavigationAction
import app.state.ValueSetter
import com.evvatra.brariren.data.database.model.Profile
import w0.t0_2
import w0.z0_2

class HomeScreenContent private constructor(
    @JvmField val variant: Int,
    @JvmField val payload: Any?,
    @JvmField val handler: Function<*>,
    @JvmField val navController: j5.d0_2,
    @JvmField val state: z0_2,
    @JvmField val enabled: Boolean,
    @JvmField val onAction: () -> Any?
) : (Any?, Any?, Any?, Any?) -> Any? {

    constructor(
        profile: Profile,
        onSelect: (Any?) -> Any?,
        navController: j5.d0_2,
        state: z0_2,
        enabled: Boolean,
        onAction: () -> Any?
    ) : this(1, profile, onSelect, navController, state, enabled, onAction)

    /**
     * The order changes here: primary is stored in payload and secondary in handler, and invoke
     * casts them back in that order.
     */
    constructor(
        navController: j5.d0_2,
        onAction: () -> Any?,
        state: z0_2,
        primary: () -> Any?,
        enabled: Boolean,
        secondary: () -> Any?
    ) : this(0, primary, secondary, navController, state, enabled, onAction)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val primary = payload as () -> Any?
                val secondary = handler as () -> Any?
                val entry = p2 as j5.j
                val composer = p3 as w0.l_2
                val bundle: BaseBundle? = entry.r.a()
                // Only the exact string "true" opens customize mode; a missing bundle, a missing
                // key or any other value gives false.
                val openCustomizeHome = bundle?.getString("openCustomizeHome") == "true"
                val composerImpl = composer as w0.o_2
                val navController = this.navController
                val changed = composerImpl.i(navController)
                var onBack = composerImpl.M()
                val empty: t0_2 = w0.k_2.a
                if (changed || onBack === empty) {
                    onBack = NavigationAction(navController, 4)
                    composerImpl.j0(onBack)
                }
                val backHandler = onBack as () -> Any?
                val state = this.state
                // The toggle callback depends only on state, so it is checked with g(state) rather
                // than the navController check used for onBack.
                val stateChanged = composerImpl.g(state)
                var onToggle = composerImpl.M()
                if (stateChanged || onToggle === empty) {
                    onToggle = ValueSetter(state, 6)
                    composerImpl.j0(onToggle)
                }
                val toggleHandler = onToggle as (Any?) -> Any?
                HomeScreen(
                    0.0f,
                    backHandler,
                    onAction,
                    openCustomizeHome,
                    toggleHandler,
                    primary,
                    enabled,
                    secondary,
                    null,
                    null,
                    composerImpl,
                    0,
                    769
                )
            }
            else -> {
                // p2 and p4 are not read in this branch; the profile and select callback come from
                // the constructor.
                val profile = payload as Profile
                val onSelect = handler as (Any?) -> Any?
                val composer = p3 as w0.l_2
                val composerImpl = composer as w0.o_2
                val navController = this.navController
                val changed = composerImpl.i(navController)
                var onEdit = composerImpl.M()
                val empty: t0_2 = w0.k_2.a
                if (changed || onEdit === empty) {
                    onEdit = NavigationHandler(navController, 3)
                    composerImpl.j0(onEdit)
                }
                val editHandler = onEdit as (Any?, Any?, Any?) -> Any?
                val state = this.state
                // Boolean or does not short-circuit, so both g(state) and i(navController) run on
                // every pass, and the save callback is rebuilt if either reports a change.
                val stateChanged = composerImpl.g(state) or composerImpl.i(navController)
                var onSave = composerImpl.M()
                if (stateChanged || onSave === empty) {
                    onSave = StateNavigationAction(navController, state, 3)
                    composerImpl.j0(onSave)
                }
                val saveHandler = onSave as () -> Any?
                val stability = Profile.`$stable`
                ProfileItem(profile, onSelect, editHandler, saveHandler, enabled, onAction, null, composerImpl, stability)
            }
        }
        return Unit
    }
}
