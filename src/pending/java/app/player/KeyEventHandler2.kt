/*
 * Maps D-pad and system-navigation key events to optional callbacks and returns true when the
 * event is consumed. Left and right tell a hold from a tap through the shared pending flag. A
 * repeated key-down marks a hold and fires the hold callback. The matching key-up then either ends
 * the hold through onCancel or, if no hold happened, fires the tap callback. Up, down and select
 * fire on key-up only. The isActive check runs first, so going inactive mid-hold still clears
 * pending and calls onCancel.
 */
package app.player

import android.view.KeyEvent
import app.flow.mapping.KeyEventWrapper
import kotlin.jvm.internal.Ref

/**
 * pending is a mutable box, so the hold state persists between calls and is visible to whoever
 * passed it in.
 */
internal class KeyEventHandler2(
    private val isActive: () -> Boolean,
    private val pending: Ref.BooleanRef,
    private val onCancel: (() -> Unit)?,
    private val onHoldLeft: (() -> Unit)?,
    private val onHoldRight: (() -> Unit)?,
    private val onTapLeft: (() -> Unit)?,
    private val onTapRight: (() -> Unit)?,
    private val onUp: (() -> Unit)?,
    private val onDown: (() -> Unit)?,
    private val onSelect: (() -> Unit)?,
) : (KeyEventWrapper) -> Boolean {

    public override fun invoke(wrapper: KeyEventWrapper): Boolean {
        val event = wrapper.nativeEvent
        // While inactive, end any pending hold and let the event propagate.
        if (!isActive()) {
            if (pending.element) {
                pending.element = false
                onCancel?.invoke()
            }
            return false
        }
        val keyCode = event.keyCode
        val action = event.action
        val repeatCount = event.repeatCount
        // Handle LEFT/RIGHT hold and tap explicitly; fall through for all
        // other keys so unknown keys always return false.
        val isHLeft = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
            keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT
        val isHRight = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
            keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT
        if (isHLeft || isHRight) {
            if (action == KeyEvent.ACTION_DOWN) {
                // The first key-down has repeatCount 0 and is only consumed. Each auto-repeat down
                // (1, 2, ...) sets pending and fires the hold callback again, so a held key calls
                // it repeatedly.
                if (repeatCount >= 1) {
                    pending.element = true
                    if (isHLeft) onHoldLeft?.invoke() else onHoldRight?.invoke()
                }
                return true
            }
            // Left or right with any other action skips both branches and reaches the final
            // return, which yields false.
            if (action == KeyEvent.ACTION_UP) {
                if (pending.element) {
                    pending.element = false
                    onCancel?.invoke()
                } else {
                    // Released without a hold: treat as a tap.
                    if (isHLeft) onTapLeft?.invoke() else onTapRight?.invoke()
                }
                return true
            }
        } else if (action == KeyEvent.ACTION_UP) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP,
                -> {
                    onUp?.invoke()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN,
                -> {
                    onDown?.invoke()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                -> {
                    onSelect?.invoke()
                    return true
                }
            }
        }
        // Consume key-down for the keys handled on key-up; all other keys
        // propagate.
        val claimDownOnly = keyCode == KeyEvent.KEYCODE_DPAD_UP
            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            || keyCode == KeyEvent.KEYCODE_ENTER
            || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
            || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP
            || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN
        // For example, KEYCODE_DPAD_UP with ACTION_DOWN returns true, so the later key-up can fire
        // onUp. KEYCODE_BACK in either action returns false.
        return action == KeyEvent.ACTION_DOWN && claimDownOnly
    }
}
