/*
 * A single FlowCollector serves four unrelated collections; the variant decides how each emitted
 * value is handled and how the four untyped arguments are cast. Variant 0 watches a count for a
 * drop to zero, variant 1 calls into i0.x0_2, variant 2 restarts a job per value, and the rest
 * turn interaction events into flags. State that must outlive one emission lives in the Ref
 * holders passed in.
 */
package app.di

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.invalidateDraw
import androidx.navigation.NavHostController
import id.PlaylistType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateFlowCollector(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val newCount = (value as Number).toInt()
                val navigator = second as NavHostController
                val countRef = first as Ref.IntRef
                // The previous count stays in the shared IntRef so that the next emission can
                // detect a transition.
                val oldCount = countRef.element
                countRef.element = newCount
                val isProfileSelectorOpen = third as MutableState<*>
                val userAuthToken = fourth as MutableState<*>
                // This fires only on a drop to zero. Old 2 and new 0, with the selector flag true
                // and a token value of 3, navigates; old 0 and new 0 does nothing.
                if (oldCount > 0 && newCount == 0 && isProfileSelectorOpen.value as Boolean? == true && (userAuthToken.value as Number).toInt() > 0) {
                    val currentRoute = navigator.currentDestination?.route
                    if (currentRoute != PlaylistType.ProfileSelector.value() && currentRoute != PlaylistType.Onboarding.value()) {
                        // Popping to the graph id non-inclusively clears every entry above the
                        // graph itself.
                        navigator.navigate(PlaylistType.ProfileSelector.value()) { popUpTo(navigator.graph.id) { inclusive = false } }
                    }
                }
            }
            1 -> {
                val isDownloadRunning = value as Boolean
                val manager = third as m0.k0_2
                val userAuthToken = first as i0.b1_2
                // i0.x0_2.o runs only when the emitted value is true and userAuthToken.b() also
                // holds; every other case goes to i0.x0_2.k.
                if (isDownloadRunning && userAuthToken.b()) i0.x0_2.o(second as x2.w_2, userAuthToken, manager.k(), fourth as x2.j_2, manager.b)
                else i0.x0_2.k(userAuthToken)
            }
            2 -> {
                // Cancels and awaits the previous job before launching the next one.
                @Suppress("UNCHECKED_CAST")
                val jobRef = first as Ref.ObjectRef<Job?>
                val previous = jobRef.element
                if (previous != null) {
                    // Calling join after cancel waits until the old job has fully finished, so two
                    // launched blocks never overlap.
                    previous.cancel(tg.k())
                    previous.join()
                }
                // UNDISPATCHED runs the new block in this coroutine up to its first suspension
                // point before emit returns.
                @Suppress("UNCHECKED_CAST")
                jobRef.element = (second as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = tg.h_2(third as tg.j_2, fourth as FlowCollector<Any?>, value, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                val interaction = value as Interaction
                val downloadCount = third as Ref.IntRef
                val finishingCount = second as Ref.IntRef
                val startingCount = first as Ref.IntRef
                // Each counter goes up on a start event and down on the matching end event;
                // Release and Cancel both end a press. The counter named downloadCount tracks
                // focus.
                when (interaction) {
                    is PressInteraction.Press -> startingCount.element++
                    is PressInteraction.Release -> startingCount.element--
                    is PressInteraction.Cancel -> startingCount.element--
                    is HoverInteraction.Enter -> finishingCount.element++
                    is HoverInteraction.Exit -> finishingCount.element--
                    is FocusInteraction.Focus -> downloadCount.element++
                    is FocusInteraction.Unfocus -> downloadCount.element--
                }
                // Example: Press, Press, Release leaves 1, so the press flag stays true until the
                // second Release.
                val isStarting = startingCount.element > 0
                val isFinishing = finishingCount.element > 0
                val isDownloading = downloadCount.element > 0
                val wrapper = fourth as u.v_2
                var activityModified = false
                if (wrapper.f != isStarting) { wrapper.f = isStarting; activityModified = true }
                if (wrapper.i != isFinishing) { wrapper.i = isFinishing; activityModified = true }
                if (wrapper.n != isDownloading) { wrapper.n = isDownloading; activityModified = true }
                // A redraw is requested only when at least one flag changed.
                if (activityModified) wrapper.invalidateDraw()
            }
        }
    }
}
