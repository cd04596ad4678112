/*
 * Implements one function object whose behaviour is picked by the integer kind fixed at
 * construction, so many unrelated callbacks share a single class. Each branch casts the incoming
 * argument and the two captured values, target and extra, to the types it expects, so a mismatch
 * surfaces as a ClassCastException only when the callback runs. Many branches forward an index and
 * the list element at that index to a target callback. The others build page measurements, place
 * children, route key and touch events, merge text styles, clip a selection path, or tear down
 * connections and frame callbacks. The result is Unit, a Boolean or a new object, depending on the
 * branch.
 */
package app.data.source

import action.MergeAction
import android.graphics.Matrix
import android.view.Choreographer
import android.view.MotionEvent
import app.ui.DisposeAction
import app.ui.async.AddProfileCardLambda
import app.ui.async.FetchEpgTask
import app.ui.async.FocusMode
import app.ui.async.ItemHolder
import app.ui.async.LayoutState
import app.ui.async.PlayerComposables
import app.ui.async.SelectionCheck
import app.ui.async.TextHolder
import focus.FocusHandler
import focus.FocusNavigator
import genre.TmdbGenre
import graphics.CoroutineHelpersKt
import graphics.PathHolder
import interaction.InteractionHolder
import key.ChannelUtils
import key.KeyEventWrapper
import kotlin.jvm.internal.Ref
import modifier.Modifier
import node.ModifierHost
import node.WeakSlot
import paging.ItemSpan
import paging.Measurer
import paging.Paginator
import paging.Placer
import pairs.PairUtils
import placement.PlacementScope
import placement.Size
import platform.DismissListener
import platform.FrameClock
import platform.FrameTask
import platform.ImageInfoSerializer
import platform.PlayerFlowHolder
import popup.PositionHolder
import popup.PositionProvider
import popup.PositionResult
import resolve.Resolver
import resource.ResourceCache
import resource.ResourceFactory
import runtime.State
import scope.ScopedProvider
import session.InputRecord
import app.media.TaggedHolder
import text.AnnotatedRange
import text.Builder
import text.StateRecord
import text.StateSlot
import text.StateValue
import textinput.SourceProvider
import tier.Direction
import tier.Tier
import tier.TierPair
import unit.Constraints
import unit.IntOffset
import work.StopSignal
import worker.ServiceHolder

/** Shared one-argument callback; [kind] selects which behaviour runs with the captured [target] and [extra]. */
class LambdaDispatcher(
    val target: Any?,
    val extra: Any?,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the kind 17 dispatcher, with the range as target and the task as extra; the layout
     * state argument is not kept.
     */
    constructor(layoutState: LayoutState, range: AnnotatedRange, slotHolder: FetchEpgTask) :
        this(range, slotHolder, 17)

    /**
     * Kinds 1 to 7, 27, 28 and every unlisted value do the same index-and-element forwarding; kind
     * 4 casts its target to a different type.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val event = p as MotionEvent
                val adapter = extra as ChannelDeleteAdapter
                // Only for action code 0 is the handler's Boolean stored in the target's state, as
                // Dispatching or NotDispatching; for any other action the handler still runs but
                // its result is dropped.
                if (event.actionMasked == 0x00) {
                    val touchState = target as android.support.v4.media.session.s_2
                    touchState.i = if (adapter.onTouchEvent.invoke(event) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching
                } else {
                    adapter.onTouchEvent.invoke(event)
                }
                Unit
            }
            1 -> {
                // Passes the index together with extra[index]; an index outside the list throws
                // IndexOutOfBoundsException.
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
            2 -> {
                // Same forwarding, but extra must be an ArrayList rather than any List.
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as ArrayList<*>)[index])
            }
            3 -> {
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
            4 -> {
                // Same forwarding, with the target cast to the state package's callback type.
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.state.a_2).invoke(index, (extra as List<*>)[index])
            }
            5 -> {
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
            6 -> {
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
            7 -> {
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
            8 -> {
                val pageIndex = (p as Number).toInt()
                // Measures one page: each item in the slice gets constraints from the measurer at
                // a running offset, paired with its absolute position.
                val slice = (target as Paginator).page(pageIndex)
                var position = slice.startIndex
                val items = slice.items
                val destination = ArrayList<Pair<Int, Constraints>>(items.size)
                val measurer = extra as Measurer
                val count = items.size
                // offset adds up the spans already measured, so each item starts where the
                // previous one ended. Example: spans 2, 3 and 1 with the slice starting at 10 call
                // measure(0,2), measure(2,3) and measure(5,1), paired with positions 10, 11 and
                // 12.
                var offset = 0x00
                for (n in 0 until count) {
                    val span = (items[n] as ItemSpan).size.toInt()
                    val originalPosition = position
                    val measured = measurer.measure(offset, span)
                    destination.add(Pair(originalPosition, Constraints(measured)))
                    position++
                    offset += span
                }
                // The result has one entry per item, in slice order, and an empty page gives an
                // empty list.
                destination
            }
            9 -> {
                // Measures a single item from offset 0 over its own size, then places it through
                // extra using the placer's own padding; the placer's return value is the result.
                val index = (p as Number).toInt()
                val measurer = target as Measurer
                val paginator = measurer.paginator
                val itemCount = paginator.length
                val itemSize = paginator.sizeOf(index)
                val span = measurer.measure(0x00, itemSize)
                val placer = extra as Placer
                placer.place(index, 0x00, itemSize, span, placer.padding)
            }
            10 -> {
                // Builds a genre from the raw map, using the captured factory and cache.
                val data = p as Map<String, Any?>
                TmdbGenre(target as ResourceFactory, data, extra as ResourceCache)
            }
            11 -> {
                val genre = target as TmdbGenre
                // Records extra on the genre's logger before returning a kind 2 dispose action
                // that holds the genre and extra.
                genre.logger.record(extra)
                DisposeAction(genre, extra, 2)
            }
            12 -> {
                (target as ModifierHost).applyModifier((p as Modifier).then(extra as Modifier))
                Unit
            }
            13 -> {
                val keyEvent = (p as KeyEventWrapper).keyEvent
                // Consumes the key only in selection mode with key code 0x04 and source type 0x01.
                // It then clears the selection and returns true; in every other case it returns
                // false.
                if ((target as PlayerComposables).mode() == FocusMode.Selection && keyEvent.keyCode == 0x04 && ChannelUtils.sourceType(keyEvent) == 0x01) {
                    (extra as SelectionController).select(null)
                    true
                } else false
            }
            14 -> {
                val scope = p as PlacementScope
                // Pairs the target list with the holder's items; a null result places nothing.
                val pairs = PairUtils.matchPairs(target as List<*>, (extra as ItemHolder).items)
                if (pairs != null) {
                    for (entry in pairs) {
                        val pair = entry as Pair<*, *>
                        val placeable = pair.first as Size
                        // Each pair's second value is an optional offset provider; without one,
                        // the child goes at packed offset 0.
                        val offset = pair.second as (() -> Any?)?
                        PlacementScope.place(scope, placeable, if (offset != null) (offset.invoke() as IntOffset).packedValue else 0L)
                    }
                }
                Unit
            }
            15 -> {
                val event = (p as KeyEventWrapper).keyEvent
                val navigator = target as FocusHandler
                val device = event.device
                var handled = false
                // Keys are examined only from a non-virtual device that supports source 0x201,
                // with source type 0x02 and an event source other than 0x101; anything else
                // returns false.
                if (device != null && device.supportsSource(0x201) && !device.isVirtual && ChannelUtils.sourceType(event) == 0x02 && event.source != 0x101) {
                    // The first matching code wins: four codes each map to one focus move and
                    // report whether it succeeded, and the fifth dismisses.
                    if (AddProfileCardLambda.matches(0x13, event)) {
                        handled = (navigator as FocusNavigator).moveFocus(0x05)
                    } else if (AddProfileCardLambda.matches(0x14, event)) {
                        handled = (navigator as FocusNavigator).moveFocus(0x06)
                    } else if (AddProfileCardLambda.matches(0x15, event)) {
                        handled = (navigator as FocusNavigator).moveFocus(0x03)
                    } else if (AddProfileCardLambda.matches(0x16, event)) {
                        handled = (navigator as FocusNavigator).moveFocus(0x04)
                    } else if (AddProfileCardLambda.matches(0x17, event)) {
                        val dismissible = (extra as PlayerComposables).dismissible
                        if (dismissible != null) {
                            (dismissible as DismissListener).dismiss()
                        }
                        // This code counts as handled even when there is nothing to dismiss.
                        handled = true
                    }
                }
                handled
            }
            16 -> {
                // Returns a kind 5 dispose action over the state and the interaction holder.
                DisposeAction(target as State, extra as InteractionHolder, 5)
            }
            17 -> {
                val holder = p as TextHolder
                // Flag bits 0x01, 0x02 and 0x04 decide whether the leading, trailing and fallback
                // styles from the slot's current value take part in the merge.
                val flagState = (extra as FetchEpgTask).slotKey
                val range = target as AnnotatedRange
                val slot = range.item
                val styles = (slot as StateSlot).current()
                var fallback: StateValue? = null
                val inner: StateValue? = styles?.inner
                var leading: StateValue? = null
                if ((flagState.flags() and 0x01) != 0) {
                    leading = slot.current()?.leading
                }
                // Merges form a chain: inner with leading, that result with trailing, then with
                // fallback, and a null step keeps the earlier value. Example: flags 0x05 with
                // inner present merge inner with leading, merge that with a null trailing, then
                // merge with fallback.
                if (inner != null) {
                    leading = inner.merge(leading)
                }
                var trailing: StateValue? = null
                if ((flagState.flags() and 0x02) != 0) {
                    trailing = slot.current()?.trailing
                }
                if (leading != null) {
                    trailing = leading.merge(trailing)
                }
                if ((flagState.flags() and 0x04) != 0) {
                    fallback = slot.current()?.fallback
                }
                val merged = if (trailing != null) trailing.merge(fallback) else fallback
                val pendingSlot = kotlin.jvm.internal.c0_2()
                val originalGraph = holder.builder
                // Wraps the merged style and the range in a kind 8 merge action, adds it to a
                // builder created from the holder's current builder, and stores the built result
                // on the holder.
                val fusedSlot = MergeAction(0x08, pendingSlot, range, merged)
                val fusedBuilder = Builder(originalGraph)
                fusedBuilder.add(fusedSlot)
                holder.result = fusedBuilder.build()
                Unit
            }
            18 -> {
                val layoutState = target as LayoutState
                val range = extra as AnnotatedRange
                // The clip is set only when the selection check returns true, a layout snapshot
                // exists and the range yields a selection; otherwise the layer argument is left
                // untouched.
                val hasSelection = SelectionCheck(layoutState, 2).invoke() as Boolean
                var shape: TaggedHolder? = null
                var pathHolder: PathHolder? = null
                if (hasSelection) {
                    val layout = layoutState.snapshot.value as StateRecord?
                    if (layout != null) {
                        val paragraphs = layout.paragraphs
                        val selection = LayoutState.selectionRange(range, layout)
                        if (selection != null) {
                            val end = selection.end
                            val start = selection.start
                            val geometry = layout.pathFor(start, end)
                            val startBounds = layout.pointAt(start)
                            // end is exclusive, so the last selected character is at end - 1.
                            val last = end - 1
                            val endBounds = layout.pointAt(last)
                            // When the first and last selected characters share a line, the
                            // smaller left edge is used; across lines the horizontal shift is 0.
                            val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(last)) Math.min(
                                endBounds.left,
                                startBounds.left
                            ) else 0.0f
                            val top = startBounds.top
                            val packedLeft = left.toRawBits().toLong()
                            // Packs (left, top) into one long; the xor flips both sign bits, negating the offset
                            val offset = ((top.toRawBits().toLong() and 0xffffffffL) or (packedLeft shl 32)) xor -0x7fffffff80000000L
                            val matrix = geometry.matrix
                            // Reuses the geometry's matrix when one exists and resets it first, so
                            // repeated runs do not stack translations.
                            if (matrix == null) {
                                geometry.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            // Unpacks the negated left and top and translates the path by them,
                            // which moves the point (left, top) to the origin.
                            geometry.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt())
                            )
                            geometry.path.transform(geometry.matrix!!)
                            pathHolder = geometry
                        }
                    }
                }
                if (pathHolder != null) {
                    shape = TaggedHolder(pathHolder, 0x18)
                }
                if (shape != null) {
                    // Sets the shape and turns on clipping for the layer argument.
                    val layerScope = p as CoroutineHelpersKt
                    layerScope.setShape(shape)
                    layerScope.setClip(true)
                }
                Unit
            }
            19 -> {
                val scope = p as PlacementScope
                // Children in target have fixed offsets, while those in extra compute their
                // offsets lazily. Either list may be null and is then skipped.
                val placed = target as List<*>?
                if (placed != null) {
                    for (entry in placed) {
                        val pair = entry as Pair<*, *>
                        PlacementScope.place(scope, pair.first as Size, (pair.second as IntOffset).packedValue)
                    }
                }
                val pending = extra as List<*>?
                if (pending != null) {
                    for (entry in pending) {
                        val pair = entry as Pair<*, *>
                        val placeable = pair.first as Size
                        val offset = pair.second as (() -> Any?)?
                        PlacementScope.place(scope, placeable, if (offset != null) (offset.invoke() as IntOffset).packedValue else 0L)
                    }
                }
                Unit
            }
            20 -> {
                // Creates a flow holder from the source provider and a kind 0x0D scoped provider
                // over the serializer.
                PlayerFlowHolder(
                    target as SourceProvider,
                    ScopedProvider(
                        extra as ImageInfoSerializer,
                        0x0D
                    )
                )
            }
            21 -> {
                val flowHolder = target as PlayerFlowHolder
                // Inside the holder's lock, marks it closed, closes the connection of each live
                // record and then clears the slots. Cleared weak references and records without a
                // connection are skipped.
                synchronized(flowHolder.lock) {
                    flowHolder.closed = true
                    val slots = flowHolder.slots
                    val content = slots.content
                    val len = slots.size
                    var index = 0x00
                    while (index < len) {
                        val record = (content[index] as WeakSlot).get() as InputRecord?
                        if (record != null) {
                            val connection = record.connection
                            if (connection != null) {
                                connection.closeConnection()
                                // Nulling the connection after closing it leaves no record
                                // pointing at a closed connection.
                                record.connection = null
                            }
                        }
                        index++
                    }
                    flowHolder.slots.clear()
                }
                // The session is torn down outside the lock: its pending value is cleared, then
                // its connection is closed.
                val session = (extra as ImageInfoSerializer).session
                session.pending.set(null)
                session.connection.close()
                Unit
            }
            22 -> {
                ((target as FrameClock).choreographer as Choreographer).removeFrameCallback(extra as FrameTask)
                Unit
            }
            23 -> {
                val positionHolder = target as PositionHolder
                // Sets the new position provider and refreshes before returning a new, empty
                // result.
                positionHolder.setPositionProvider(extra as PositionProvider)
                positionHolder.refresh()
                PositionResult()
            }
            24 -> {
                val match = p as MatchResult
                val start = target as Ref.IntRef
                // target keeps the first match's start, with -1 meaning no match yet, and extra
                // moves to just past each match. Example: matches at 2..4 and 8..9 leave 2 and 10.
                // Every match returns an empty string.
                if (start.element == -1) {
                    start.element = match.range.first
                }
                (extra as Ref.IntRef).element = match.range.last + 1
                ""
            }
            25 -> {
                val error = p as Throwable
                // Only a StopSignal passes its code to stop the service; every throwable then
                // calls cancel(false) on extra.
                if (error is StopSignal) {
                    (target as ServiceHolder).stop(error.code)
                }
                (extra as com.google.common.util.concurrent.k0_2).cancel(false)
                Unit
            }
            26 -> {
                val pair = p as TierPair?
                val direction = target as Direction
                // A null pair or a null primary falls back to Tier.DEFAULT, and the secondary is
                // null when the pair is null.
                val primary = if (pair == null) Tier.DEFAULT else pair.primary ?: Tier.DEFAULT
                val secondary = pair?.secondary
                // Direction ordinals 0, 1 and 2 scale the primary by 6, 5 and 3.
                val scaled = when (direction.ordinal) {
                    0 -> Tier.scaled(primary, 6)
                    1 -> Tier.scaled(primary, 5)
                    2 -> Tier.scaled(primary, 3)
                    else -> {
                        io.netty.util.a_2.a()
                        null
                    }
                }
                // The resolver gets the original pair, even when it is null, along with the scaled
                // tier and the secondary.
                Resolver.resolve(extra as Resolver, pair, scaled, secondary)
            }
            27 -> {
                // Same index-and-element forwarding as kind 1.
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
            28 -> {
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
            else -> {
                // Every kind not listed above falls through to this same forwarding.
                val index = (p as Number).toInt()
                (target as androidx.media3.ui.compose.a_2).invoke(index, (extra as List<*>)[index])
            }
        }
    }
}
