/*
 * Two suspend helpers: one sets both flags true after a 600 ms pause, and the other loads a frame
 * bitmap on the IO dispatcher and stores it in state.
 */
package app.pip

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.playback.loadFrameBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedStateUpdate(state1: MutableState<Boolean>, state2: MutableState<Boolean>) {
    delay(600L)
    state1.value = true
    state2.value = true
}

suspend fun captureFrame(state: MutableState<Bitmap?>) {
    state.value = withContext(Dispatchers.IO) {
        loadFrameBitmap()
    }
}
