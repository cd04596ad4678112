/*
 * Reports whole seconds between a resume and the following pause: a resume with the flag false
 * sets it and stamps the start, and a pause with the flag true clears it and calls the callback
 * once.
 */
package app.onboarding2

import android.os.SystemClock
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.State

private class BackgroundTimeObserver(
    private val backgroundCount: Ref.BooleanRef,
    private val channelCode: Int,
    private val backgroundStart: Ref.LongRef,
    private val onBackground: State<(Int, Long, String) -> Unit>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                if (backgroundCount.element) {
                    backgroundCount.element = false
                    // Reads the current lambda from State at pause time; 12,999 ms after the start
                    // yields 12, as the division truncates.
                    onBackground.value.invoke(
                        channelCode,
                        (SystemClock.elapsedRealtime() - backgroundStart.element) / 1000L,
                        "background",
                    )
                }
            }
            Lifecycle.Event.ON_RESUME -> if (!backgroundCount.element) {
                backgroundCount.element = true
                backgroundStart.element = SystemClock.elapsedRealtime()
            }
            else -> {}
        }
    }
}
