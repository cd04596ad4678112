/*
 * Runs on dispose: passes the observer to lifecycle.c, then, only if isInitialized is set, reports
 * the starting index, the elapsed time and a direction through onPageChanged.
 */
package app.onboarding2

import android.os.SystemClock
import app.slots.DisposableEffectResult
import app.slots.SettableValue
import kotlin.jvm.internal.Ref
import ui.compose.util.ComposableFunction

class NavigationTracker(
    val lifecycle: androidx.lifecycle.o_2,
    val observer: BackgroundTimeObserver,
    val isInitialized: Ref.BooleanRef,
    val initialIndex: Int,
    val currentIndex: SettableValue<*>,
    val onPageChanged: SettableValue<*>,
    val startTime: Ref.LongRef,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.c(observer)
        if (isInitialized.element) {
            val nextIndex = (currentIndex.value as Number).toInt()
            val previousIndex = initialIndex
            // Equal indexes give "exit", a higher current index "next" and a lower one "back".
            val direction = when {
                nextIndex == previousIndex -> "exit"
                nextIndex > previousIndex -> "next"
                else -> "back"
            }
            (onPageChanged.value as ComposableFunction).invoke(
                previousIndex,
                (SystemClock.elapsedRealtime() - startTime.element) / 1000,
                direction,
            )
        }
    }
}
