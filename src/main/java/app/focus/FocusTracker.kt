/*
 * Shares one observable focus flag between the dashboard and its content. The content writes
 * isFocused, the dashboard reads it through isActive, and FocusTrackerEffect clears it on
 * disposal.
 */
package app.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp

/**
 * Whether focus is inside the dashboard's content. The content reports it through
 * [LocalFocusTracker]; while nothing there holds focus the dashboard gives focus to its menu.
 */
class FocusTracker {
    val isFocused = mutableStateOf(false)

    fun isActive(): Boolean = isFocused.value
}

val LocalFocusTracker = staticCompositionLocalOf { FocusTracker() }

/** Forgets the content's focus when the dashboard leaves composition. */
@Composable
fun FocusTrackerEffect(tracker: FocusTracker) {
    DisposableEffect(tracker) {
        // The flag is reset on dispose, so a true set by content that has left composition doesn't
        // linger.
        onDispose { tracker.isFocused.value = false }
    }
}

/** Padding around the dashboard's content. */
data class ContentInsets(val left: Dp, val top: Dp, val right: Dp, val bottom: Dp)
