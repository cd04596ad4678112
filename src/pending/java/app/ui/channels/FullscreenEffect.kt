/*
 * Bundles three callbacks into one function object: each public constructor fixes a variant, and
 * invoke casts the stored owner and extra back for that variant. Variant 0 handles focus changes,
 * and variant 1 sets up a player-driven window update inside a disposable effect. Variant 2
 * attaches a lifecycle observer to a back stack entry. All three branches read the shared
 * fullscreen flag.
 */
package app.ui.channels

import android.app.Activity
import android.view.Window

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.media3.common.Player

import app.home.DisposableAction
import effects.ObserverDisposal
import fullscreen.FullscreenWindowUpdater
import kotlin.jvm.internal.Ref
import nav.BackStackEntry
import navcompose.EntryLifecycleObserver
import playback.NoopDisposable
import playback.PlayerListener

class FullscreenEffect private constructor(
    private val variant: Int,
    private val owner: Any?,
    private val extra: Any?,
    private val fullscreen: Boolean
) : (Any?) -> Any? {
    constructor(fullscreen: Boolean, owner: () -> Unit, extra: MutableState<Boolean>) : this(0, owner, extra, fullscreen)
    constructor(owner: Activity?, extra: Player?, fullscreen: Boolean) : this(1, owner, extra, fullscreen)
    constructor(owner: BackStackEntry, extra: List<*>, fullscreen: Boolean) : this(2, owner, extra, fullscreen)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val onFocused = owner as () -> Unit
                val focusedState = extra as MutableState<Boolean>
                val focusState = input as FocusState
                // True only when focus is gained while it was not held before.
                val gainedFocus = (focusState.hasFocus || focusState.isFocused) && !focusedState.value
                // The stored flag is updated on every event, so repeated events do not fire again
                // while focus is held. For example, with held false a hasFocus event calls
                // onFocused, a second hasFocus event does not, and after a loss the next gain
                // fires again.
                focusedState.value = focusState.hasFocus || focusState.isFocused
                if (gainedFocus && !fullscreen) {
                    onFocused()
                }

                return Unit
            }
            1 -> {
                val activity = owner as Activity?
                val player = extra as Player?
                input as DisposableEffectScope
                // Setup happens only when an activity and a player are present and fullscreen is
                // set. Otherwise a no-op disposable is returned and no listener is added.
                return if (activity != null && player != null && fullscreen) {
                    val window: Window = activity.window
                    val windowState = Ref.FloatRef()
                    val update = FullscreenWindowUpdater(player, windowState, activity, window, 3)
                    val listener = PlayerListener(update)
                    player.addListener(listener)
                    // The updater runs once right away, so the window reflects the current player
                    // state before any listener event arrives.
                    update.invoke()
                    DisposableAction(2, player, listener, window)
                } else {
                    NoopDisposable(0)
                }
            }
            else -> {
                val entry = owner as BackStackEntry
                val entries = extra as List<*>
                input as DisposableEffectScope
                val observer = EntryLifecycleObserver(entry, entries, fullscreen)
                // The returned disposal object holds both the entry and the observer that was just
                // added.
                entry.lifecycleOwner.lifecycle.addObserver(observer)
                return ObserverDisposal(entry, observer, 9)
            }
        }
    }
}
