/*
 * Runs a suspend block every time the screen's lifecycle reaches RESUMED.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Runs [onResume] each time the screen's lifecycle is resumed (also when it first is). */
@Composable
fun OnResumeEffect(onResume: suspend () -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // rememberUpdatedState lets the running effect call the latest lambda without restarting when
    // the caller passes a new one.
    val current by rememberUpdatedState(onResume)
    LaunchedEffect(lifecycle) {
        // repeatOnLifecycle starts the block on each resume and cancels it when the lifecycle
        // drops below RESUMED, so a call still running at pause is cut off.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { current() }
    }
}
