/*
 * Runs one of two suspend jobs chosen by kind. Kind 0 waits 300 ms and then clears a ScreenState's
 * loading flag, but only when enabled. Any other kind treats target as an EpgTimeWindow. If the
 * window's current range is non-empty, the job copies the selected text to the clipboard. When
 * enabled, it also collapses the range, publishes the new value through onChange and clears the
 * handles.
 */
package app.player

import app.clip.ClipEntries
import app.flow.mapping.EpgTimeWindow
import app.handles.HandleMode
import app.range.ChannelMapperKt
import app.selection.BorderCompanion
import app.sync.Checks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResetStateJob(
    private val kind: Int,
    private val enabled: Boolean,
    private val target: Any,
) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (enabled) {
                    delay(300)
                    (target as ScreenState).loading.value = false
                }
            }
            else -> {
                val window = target as EpgTimeWindow
                // Nothing to hand over for an empty range.
                if (ChannelMapperKt.isEmptyWindow(window.current().range)) return@invoke
                // clipboard is nullable; without one the copy is skipped, but the collapse below
                // still runs.
                window.clipboard?.setEntry(
                    ClipEntries.of(BorderCompanion.selectedText(window.current())),
                )
                if (enabled) {
                    // Collapse the range to its end.
                    val end = ChannelMapperKt.endOf(window.current().range)
                    // The content is kept and only the range changes, to a zero-length range at
                    // the old end, such as a range ending at 9 becoming 9 to 9.
                    val shifted = EpgTimeWindow.withRange(
                        window.current().content,
                        Checks.rangeOf(end, end),
                    )
                    window.onChange.invoke(shifted)
                    window.setHandles(HandleMode.None)
                }
            }
        }
    }
}
