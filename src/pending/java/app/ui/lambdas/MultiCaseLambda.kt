/*
 * Packs nine unrelated no-argument bodies into one function class: caseId picks the body, and the
 * three untyped captured slots are cast to the types that body needs. A caseId that does not match
 * the captured objects therefore fails with ClassCastException only when invoke runs. The bodies
 * build an EntrySetView from a layout range and map focus bounds into parent coordinates. Others
 * resolve a style palette, launch a suspend task, format a conflicting-field message and
 * unregister network callbacks. The rest drain viewport scroll requests or swap composer state
 * around a block. Several bodies return Done.INSTANCE, and the others return the value they
 * computed or null.
 */
package app.ui.lambdas

import android.net.ConnectivityManager
import app.core.ViewStructureWrapper
import app.coroutine.MultiStepSuspendTask
import changes.ComposerState
import com.google.android.gms.internal.cast.y_2
import constraints.ConstraintLog
import constraints.NetworkRequestKey
import constraints.SharedNetworkCallback
import coords.BoundsSource
import format.structure.FormatNode
import foundation.ImageInfoSerializer
import foundation.StateCell
import functions.NoArgFunction
import geometry.Bounds
import kotlin.jvm.internal.Lambda
import motion.FrameCaptureLambda
import nodes.FetchingStatusAction
import ranges.ValueRange
import resolve.StyleResolver
import responder.FocusHost
import result.Done
import runtime.ComposeEngine
import runtime.ImportSnapshot
import runtime.SnapshotObserver
import runtime.StateSlot
import runtime.ValueHolder
import strings.TextBuilders
import styling.StyleHolder
import styling.StyleSource
import styling.StyleSpec
import tasks.Launcher
import tasks.StartMode
import tasks.TaskScope
import viewport.PendingRequest
import viewport.ScrollConfig
import viewport.ScrollTarget
import viewport.ViewportNode
import worklog.WorkLog

/**
 * No-argument lambda shared by several call sites; [caseId] selects the body to run.
 */
class MultiCaseLambda(
    val caseId: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
) : Lambda<Any?>(0), NoArgFunction {

    /**
     * Fixes caseId at 8, which no numbered case matches, so invoke takes the else branch with the
     * composer, state and snapshot as the three captures.
     */
    constructor(
        composer: ComposeEngine,
        state: ComposerState,
        snapshot: ImportSnapshot,
        observer: SnapshotObserver,
    ) : this(8, composer, state, snapshot)

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                // capturedA must be a ValueHolder whose value is a MeasuredLayout, and capturedB
                // must be the repository whose range is read next.
                val value = (capturedA as ValueHolder).value as MeasuredLayout
                val repository = capturedB as ChannelRepository
                // The serializer pairs the range currently held in the repository's layout-state
                // cell with the measured layout.
                val serializer = ImageInfoSerializer(
                    (repository.layoutState.rangeCell as StateCell).value as ValueRange,
                    value
                )
                EntrySetView(repository, value, capturedC as ComposeScope, serializer)
            }
            1 -> {
                // Bounds of the target, mapped into the parent's coordinates
                val host = capturedA as FocusHost
                val bounds = FocusHost.computeBounds(
                    host,
                    capturedB as FetchingStatusAction,
                    capturedC as BoundsSource
                )
                // When computeBounds yields null the body returns null rather than a rectangle, so
                // callers must accept an absent result.
                if (bounds != null) host.responder.calculateRectForParent(bounds) else null
            }
            2 -> {
                val resolver: StyleResolver = (capturedA as StyleHolder).resolver
                val items = (capturedB as StyleSource).items()
                // The spec's palette id is resolved against the source's items by the holder's
                // resolver, and the resolver's result is returned directly.
                resolver.resolve((capturedC as StyleSpec).palette.id, items)
            }
            3 -> {
                // Launches MultiStepSuspendTask in the captured scope with StartMode.UNDISPATCHED,
                // then returns Done without waiting for the task.
                Launcher.launch(
                    capturedA as TaskScope,
                    null,
                    StartMode.UNDISPATCHED,
                    MultiStepSuspendTask(capturedB as StateSlot, capturedC as FrameCaptureLambda, null, 8),
                    1
                )
                Done.INSTANCE
            }
            // capturedA and capturedB go through StringBuilder.append(Object), so a null value
            // prints as the text null inside the quotes.
            4 -> {
                // Error message for a conflicting field definition
                TextBuilders.finish(
                    StringBuilder("Attempting to assign conflicting values '").append(capturedA)
                        .append("' and '").append(capturedB).append("' to field '"),
                    ((capturedC as ViewStructureWrapper).descriptor as FormatNode).name,
                    '\''
                )
            }
            5 -> {
                // Unregister the callback only if it was registered
                if ((capturedA as kotlin.jvm.internal.c0_2).c) {
                    // The log line is written before the platform call, so it appears even if
                    // unregistering fails.
                    WorkLog.get()
                        .debug(ConstraintLog.TAG, "NetworkRequestConstraintController unregister callback")
                    (capturedB as ConnectivityManager)
                        .unregisterNetworkCallback(capturedC as y_2)
                }
                Done.INSTANCE
            }
            6 -> {
                // Drop this request; unregister the shared callback once none remain
                val lock = SharedNetworkCallback.LOCK
                val request = capturedA as NetworkRequestKey
                val manager = capturedB as ConnectivityManager
                val callback = capturedC as SharedNetworkCallback
                // Removing the request and testing for emptiness happen under one lock, so any
                // other code that takes this lock cannot add a request between the check and the
                // unregister.
                synchronized(lock) {
                    val requests = SharedNetworkCallback.REQUESTS
                    requests.remove(request)
                    if (requests.isEmpty()) {
                        WorkLog.get()
                            .debug(ConstraintLog.TAG, "NetworkRequestConstraintController unregister shared callback")
                        manager.unregisterNetworkCallback(callback)
                    }
                }
                Done.INSTANCE
            }
            7 -> {
                // Resume pending requests from the end while their bounds are absent or fully visible
                val result = Done.INSTANCE
                val node = capturedA as ViewportNode
                val queue = node.requests
                while (queue.items.size != 0) {
                    val items = queue.items
                    if (items.size == 0) {
                        androidx.fragment.app.a_2.g("MutableVector is empty.")
                        return null
                    }
                    // Only the last pending request is examined on each pass, and its bounds
                    // provider is invoked again, so the bounds are read fresh. A null result makes
                    // the ?.let yield null, which is != false, so a request without bounds is
                    // resumed just like a fully visible one.
                    val lastBounds = (items.content[items.size - 1] as PendingRequest).boundsProvider.invoke() as Bounds?
                    if (lastBounds?.let { node.isFullyVisible(it, node.containerSize) } != false) {
                        val current = queue.items
                        (current.removeAt(current.size - 1) as PendingRequest)
                            .continuation
                            .resumeWith(result)
                    } else {
                        // Stops at the first request from the end that is not fully visible. For
                        // example, with requests [A, B] where only B is visible, B is removed and
                        // resumed, then the loop stops with A still queued.
                        break
                    }
                }

                if (node.trackingFocus) {
                    val focused = node.focusedBounds()
                    // Tracking is turned off only when focused bounds exist and are fully visible;
                    // null bounds compare as null == true, which is false, so tracking stays on.
                    if (focused?.let { node.isFullyVisible(it, node.containerSize) } == true) {
                        node.trackingFocus = false
                    }
                }

                (capturedB as ScrollTarget).target = ViewportNode.nextTarget(node, capturedC as ScrollConfig)
                // The scroll target was set just above after the queue and the focus flag were
                // updated, so nextTarget runs with the drained queue and the current
                // trackingFocus.
                result
            }
            else -> {
                // Swap in the given state and snapshot, restoring the previous ones afterwards
                val composer = capturedA as ComposeEngine
                val recorder = composer.changes
                val state = capturedB as ComposerState
                val snapshot = capturedC as ImportSnapshot
                // Each saved value is restored in a finally block, nested in reverse order of
                // saving, so the recorder and composer return to their prior values even when the
                // inner block throws.
                val previousState = recorder.state
                try {
                    recorder.state = state
                    val previousSnapshot = composer.importSnapshot
                    val previousOffsets = composer.groupOffsets
                    val previousScopes = composer.scopeMap
                    // groupOffsets and scopeMap are cleared to null while the swapped state is
                    // active, not replaced with new objects.
                    composer.groupOffsets = null
                    composer.scopeMap = null
                    try {
                        composer.importSnapshot = snapshot
                        val previousDeferred = recorder.deferred
                        try {
                            recorder.deferred = false
                            throw NullPointerException()
                        } finally {
                            recorder.deferred = previousDeferred
                        }
                    } finally {
                        composer.importSnapshot = previousSnapshot
                        composer.groupOffsets = previousOffsets
                        composer.scopeMap = previousScopes
                    }
                } finally {
                    recorder.state = previousState
                }
            }
        }
    }
}
