/*
 * Keeps per-entry state for a StackEntry, reading its destination, arguments, route, saved state
 * and store provider once at construction. init builds a state controller over a RegistryImpl and
 * a lifecycle registry, and starts maxLifecycleState at INITIALIZED. It also takes the view model
 * at once from SingletonFactory mode 0, while the mode 1 value stays unevaluated in a LazyValue.
 * performRestore restores saved state only on its first call, then on every call pushes the lower
 * of hostState and maxLifecycleState into the lifecycle registry.
 */
package app.navigation

import android.os.Bundle

import androidx.lifecycle.n_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.y_2

import core.KeyValue
import core.LazyValue

import errors.Failures

import hooks.EntryAction

import navcore.Destination
import navcore.StackEntry
import navcore.StoreProvider

import savedstate.RegistryImpl

import statecontrol.StateController

import support.BundleFactory
import support.SavedStateErrors

/**
 * Per-backstack-entry state holder that manages lifecycle state, view model store,
 * and saved state for a single [StackEntry].
 */
class BackStackEntryHolder(@JvmField val entry: StackEntry) {
    @JvmField
    var restored = false

    @JvmField
    val destination: Destination? = entry.destination

    @JvmField
    val arguments: Bundle? = entry.arguments

    /**
     * Read once from the entry here. Later changes must be written to this var, and they only take
     * effect on the next performRestore.
     */
    @JvmField
    var hostState = entry.hostLifecycleState

    @JvmField
    val viewModelStore: StoreProvider? = entry.storeProvider

    @JvmField
    val route: String? = entry.route

    @JvmField
    val savedState: Bundle? = entry.savedState

    @JvmField
    val savedStateController: StateController

    @JvmField
    val lifecycleRegistry: y_2

    @JvmField
    var maxLifecycleState: n_2

    @JvmField
    val viewModel: v0_2

    @JvmField
    val viewModelFactoryLazy: LazyValue

    init {
        val registry = RegistryImpl(entry, EntryAction(entry, 15))
        savedStateController = StateController(registry)
        val viewModelLazy = LazyValue(SingletonFactory(0))
        lifecycleRegistry = y_2(entry)
        maxLifecycleState = n_2.INITIALIZED
        viewModel = viewModelLazy.getValue() as v0_2
        viewModelFactoryLazy = LazyValue(SingletonFactory(1))
    }

    /**
     * Returns null when there are no arguments. Otherwise it returns a new bundle filled by
     * putAll, so adding or removing keys on the copy leaves arguments unchanged.
     */
    fun copyArguments(): Bundle? = arguments?.let { args ->
        BundleFactory.create(*arrayOf<KeyValue>()).apply {
            putAll(args)
        }
    }

    fun performRestore() {
        if (!restored) {
            val controller = savedStateController
            controller.performAttach()
            // restored is set before the checks below run. Even if those checks end the method
            // early, a later call skips this whole block and only updates the lifecycle.
            restored = true

            if (viewModelStore != null) {
                r0_2.c(entry)
            }

            val registry = controller.registry
            val owner = registry.owner
            if (!registry.attached) {
                registry.attach()
            }
            if (owner.lifecycle.b() >= n_2.STARTED) {
                Failures.failStateWith(owner.lifecycle.b(), "performRestore cannot be called when owner is ")
                return
            }
            if (registry.restored) {
                Failures.failState("SavedStateRegistry was already restored.")
                return
            }
            var bundle: Bundle? = null
            val state = savedState
            // A missing savedState or a missing key leaves restoredState null. A key that is
            // present but holds a null bundle is reported and ends in a NullPointerException.
            if (state != null && state.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                bundle = state.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                if (bundle == null) {
                    SavedStateErrors.missingKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    throw NullPointerException()
                }
            }
            registry.restoredState = bundle
            registry.restored = true
        }

        // the entry never runs ahead of the host's lifecycle
        if (hostState.ordinal < maxLifecycleState.ordinal) {
            // Example: if hostState has ordinal 2 and maxLifecycleState has ordinal 4, h receives
            // hostState. With the ordinals reversed, it receives maxLifecycleState.
            lifecycleRegistry.h(hostState)
        } else {
            lifecycleRegistry.h(maxLifecycleState)
        }
    }

    override fun toString(): String =
        "${StackEntry::class.simpleName}" + "($route) destination=$destination"
}
