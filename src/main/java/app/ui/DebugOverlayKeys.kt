/*
 * Builds the debug overlay's key handler, a lambda that maps each key event to an action and
 * returns whether it consumed the key. The only state kept across events is okPressTime, which the
 * caller owns and which times a long press of OK. Every key it handles is consumed on both down
 * and up.
 */
package app.ui

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** How long OK must be held on the debug overlay to clear the log. */
private const val CLEAR_HOLD_MS = 1000L

/**
 * Keys of the full-screen debug overlay: BACK closes it, up and down scroll the list, and OK held
 * for [CLEAR_HOLD_MS] clears the log; [okPressTime] keeps when OK went down.
 */
fun debugOverlayKeyHandler(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    onClear: () -> Unit,
    scrollState: ScrollState,
    okPressTime: MutableState<Long>,
): (KeyEvent) -> Boolean = { event ->
    val down = event.type == KeyEventType.KeyDown
    when (event.key.nativeKeyCode) {
        // Acts on key up only; returning true for both phases keeps BACK from reaching other
        // handlers.
        KEYCODE_BACK -> {
            if (!down) onDismiss()
            true
        }
        KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN -> {
            if (down) {
                // Every down event, key repeats included, scrolls 200 px up or down with
                // animation; animateScrollBy suspends, so it is launched in the scope.
                val step = if (event.key.nativeKeyCode == KEYCODE_DPAD_UP) -200f else 200f
                scope.launch { scrollState.animateScrollBy(step) }
            }
            true
        }
        KEYCODE_DPAD_CENTER, KEYCODE_ENTER -> {
            if (down) {
                // Only the first down is timed, so key repeats while OK is held leave the start
                // time alone; 0 means no press is being timed.
                if (okPressTime.value == 0L) okPressTime.value = System.currentTimeMillis()
            } else {
                // On release the hold is measured: a down at 5000 ms and an up at 6200 ms gives
                // 1200 ≥ 1000, so the log is cleared. The start time is reset either way.
                if (okPressTime.value != 0L && System.currentTimeMillis() - okPressTime.value >= CLEAR_HOLD_MS) onClear()
                okPressTime.value = 0L
            }
            true
        }
        else -> false
    }
}
