/*
 * Runs one of many small behaviours for a single-argument call, chosen by the variant number fixed
 * at construction, with each branch casting the receiver to the type it needs. Most branches pass
 * a list to an updater with mode 1 or 2, or read a value through an accessor. The larger ones
 * handle a key event for a text field, move focus in a Compose view, notify table observers, and
 * react to a new sort order or channel list in two view models. If the receiver or argument type
 * does not match the variant, the casts throw ClassCastException.
 */
package app.home

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import app.support.CoroutineErrors
import app.util.KeyEventWrapper
import app.util.KeyEvents
import async.Launcher
import async.Worker
import app.channel.BrowseViewModel
import builders.HashSetBuilder
import channels.ChannelsViewModel
import channels.ReloadBlock
import channels.SortOrder
import coll.Empties
import coll.Lists
import com.evvatra.brariren.data.database.model.Channel
import core.Done
import edit.CommitText
import edit.TextValue
import editing.ListEditor
import focus.FocusConversions
import focus.FocusDirection
import format.PropertyAccessor
import format.StringValueMapping
import format.ValuePredicate
import functions.Action
import functions.Action1
import graphics.RectConversions
import lambdas.ActionLambda
import lists.Singletons
import media.ListUpdater
import media.QueueUpdater
import richtext.TextRanges
import selection.PreparedEdit
import sets.SetHelpers
import strings.Texts
import text.Concat
import textinput.KeyInputHandler
import values.FieldValue

/**
 * The variant never changes after construction and selects the branch that invoke runs; every
 * branch casts receiver to its own expected type.
 */
class DispatchLambda(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, boundReceiver, name, signature), Action1 {

    override fun invoke(p1: Any?): Any? {
        val variant = this.variant
        // These locals are shared by all branches, but only the key and focus branches use
        // consumed, rect and result; consumed starts false, so an event nothing handles reports
        // false.
        var consumed = false
        var rect: Rect? = null
        var result: Any? = null
        val unit = Done.VALUE
        when (variant) {
            // Variants 0 through 5 all pass the list to a ListUpdater: even variants use mode 2
            // and odd ones mode 1, so neighbouring variants differ only in that argument.
            0 -> {
                val list = p1 as List<*>
                (receiver as ListUpdater).update(2, list)
                return unit
            }
            1 -> {
                val list = p1 as List<*>
                (receiver as ListUpdater).update(1, list)
                return unit
            }
            2 -> {
                val list = p1 as List<*>
                (receiver as ListUpdater).update(2, list)
                return unit
            }
            3 -> {
                val list = p1 as List<*>
                (receiver as ListUpdater).update(1, list)
                return unit
            }
            4 -> {
                val list = p1 as List<*>
                (receiver as ListUpdater).update(2, list)
                return unit
            }
            5 -> {
                val list = p1 as List<*>
                (receiver as ListUpdater).update(1, list)
                return unit
            }
            6 -> {
                // Notifies every observer whose tables intersect the changed table ids.
                @Suppress("UNCHECKED_CAST")
                val tables = p1 as Set<Int>
                // The map's values are copied while the lock is held, and finally releases the
                // lock before any observer is called, so callbacks run without it and a failed
                // copy still unlocks.
                val tracker = receiver as androidx.room.j_2
                val lock = tracker.e
                lock.lock()
                val observers = try {
                    Lists.snapshot(tracker.d.values)
                } finally {
                    lock.unlock()
                }
                @Suppress("UNCHECKED_CAST")
                for (entry in observers as Iterable<androidx.room.x>) {
                    val tableIds = entry.b
                    val length = tableIds.size
                    // An entry with no ids keeps the empty set; an entry with exactly one id
                    // reuses a set it already holds when that id is among the changed tables, so
                    // no new set is built.
                    var matched: Set<*> = Empties.SET
                    if (length != 0) {
                        if (length != 1) {
                            // With two or more ids, tableIds and the entry's parallel array are
                            // walked by position: for ids [3, 5, 8] and changed tables {5, 9},
                            // only the element at index 1 is added.
                            val builder = HashSetBuilder()
                            var index = 0
                            for (tableId in tableIds) {
                                val next = index + 1
                                if (tables.contains(tableId)) {
                                    builder.add(entry.c[index])
                                }
                                index = next
                            }
                            matched = SetHelpers.build(builder)
                        } else if (tables.contains(tableIds[0])) {
                            matched = entry.d
                        }
                    }
                    // Entries whose ids miss every changed table are skipped, so no observer is
                    // ever called with an empty set.
                    if (!(matched as Collection<*>).isEmpty()) {
                        entry.a.a(matched)
                    }
                }
                return unit
            }
            7 -> return (receiver as PropertyAccessor).read(p1) as FieldValue?
            8 -> {
                val mapping = receiver as StringValueMapping
                val numberField = mapping.numberField
                val intValue = (numberField.accessor.read(p1) as Number).toInt()
                val strings = mapping.strings
                // The number becomes a list index by subtracting the field's minimum, so minValue
                // 1 and value 3 give index 2; when that lookup yields null, a message naming the
                // value and the field is returned as text instead.
                val s = Lists.getOrNull(intValue - numberField.minValue, strings) as String?
                return s
                    ?: Concat.concat3(
                        Texts.surround(intValue, "The value ", " of "), numberField.name,
                        " does not have a corresponding string representation"
                    )
            }
            9 -> return (receiver as PropertyAccessor).property.get(p1)
            10 -> return (receiver as ValuePredicate).test(p1)
            11 -> return true
            12 -> throw NullPointerException()
            13 -> return (receiver as PropertyAccessor).read(p1) as Int?
            14 -> return (receiver as PropertyAccessor).read(p1) as Int?
            15 -> {
                val keyEvent = (p1 as KeyEventWrapper).nativeKeyEvent
                val handler = receiver as KeyInputHandler
                val cache = handler.selectionCache
                val editable = handler.editable
                // Only a key-down (action 0) with a non-control character can build a commit; a
                // key with no character has unicodeChar 0, which counts as an ISO control, so it
                // goes to the command path instead.
                val commit: CommitText?
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner = handler.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    var codePoint: Int?
                    if ((0x80000000.toInt() and unicodeChar) != 0) {
                        // A dead key: remember its accent for the next character.
                        combiner.lastDeadChar = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        // A pending accent is cleared before it is combined, so it affects only
                        // the next key; getDeadChar returns 0 when the pair has no combined form,
                        // and then the plain character is committed and the accent is lost, while
                        // an acute accent followed by 'e' gives 'é'.
                        val deadChar = combiner.lastDeadChar
                        if (deadChar != null) {
                            combiner.lastDeadChar = null
                            val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                            codePoint = combined
                            if (combined == 0) {
                                codePoint = null
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar
                            }
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint turns a code point above the Basic Multilingual Plane
                        // into a surrogate pair, so the committed string may be two chars long.
                        val s = StringBuilder().appendCodePoint(codePoint).toString()
                        commit = CommitText(s, 1)
                    } else {
                        commit = null
                    }
                } else {
                    commit = null
                }
                if (commit != null) {
                    // A printable key on a field that cannot be edited returns false and never
                    // reaches the key mapping, because that path runs only when no commit was
                    // built.
                    if (editable) {
                        handler.applyCommands(Singletons.wrap(commit))
                        cache.cachedX = null
                        consumed = true
                    }
                } else if (KeyEvents.typeOf(keyEvent) == 2) {
                    // Only events that KeyEvents.typeOf reports as 2 are mapped; a command that
                    // edits text is ignored on a field that cannot be edited, while other commands
                    // still run.
                    val command = handler.keyMapping.map(keyEvent)
                    if (command != null && (!command.editsText || editable)) {
                        // The holder starts true, and whatever it holds after the action has run
                        // becomes the branch's return value.
                        val handled = kotlin.jvm.internal.a0_2(0)
                        handled.c = true
                        val action = ActionLambda(11, command, handler, handled)
                        val value = handler.value
                        // The edit starts from the current value, offset mapping, layout and
                        // selection cache, and the action receives it to work on.
                        val edit = PreparedEdit(value, handler.offsetMapping, handler.textState.currentLayout(), cache)
                        action.invoke(edit)
                        val sameSelection = TextRanges.sameRange(edit.selection, value.selection)
                        val text = edit.text
                        // onValueChange fires only when the selection range or the text differs
                        // from the current value, so a command that changes nothing causes no
                        // update.
                        if (!sameSelection || text != value.text) {
                            handler.onValueChange.invoke(TextValue.copyWith(value, text, edit.selection, 4))
                        }
                        val history = handler.editHistory
                        // The history snapshot is forced after every mapped command, even one that
                        // left the value unchanged.
                        if (history != null) {
                            history.forceSnapshot = true
                        }
                        consumed = handled.c
                    }
                }
                return consumed
            }
            16 -> {
                val callback = p1 as Action
                val pending = (receiver as AndroidComposeView).E0
                // The indexOf check keeps each callback in the pending list at most once, so
                // registering the same callback twice still queues it once.
                if (pending.indexOf(callback) < 0) {
                    pending.add(callback)
                }
                return unit
            }
            17 -> {
                val direction = (p1 as FocusDirection).value
                val composeView = receiver as AndroidComposeView
                // Directions 7 and 8 are never searched here and return false.
                if (direction != 7 && direction != 8) {
                    val number = FocusConversions.toAndroidDirection(direction)
                    // If there is no matching Android direction, CoroutineErrors.illegalState is
                    // called and, should that call return, null is returned, because result is
                    // still null here.
                    if (number == null) {
                        CoroutineErrors.illegalState("Invalid focus direction")
                        return result
                    }
                    val intValue = number.toInt()
                    val bounds = composeView.w()
                    // When the view reports bounds, the search starts from that rectangle and the
                    // same rectangle goes to requestFocus; otherwise it starts from the focused
                    // child and rect stays null.
                    if (bounds != null) {
                        rect = RectConversions.toAndroidRect(bounds)
                        result = rect
                    }
                    val finder = FocusFinder.getInstance()
                    val next: View?
                    if (result == null) {
                        next = finder.findNextFocus(composeView, composeView.findFocus(), intValue)
                    } else {
                        next = finder.findNextFocusFromRect(composeView, rect, intValue)
                    }
                    // If no next view is found, consumed stays false.
                    if (next != null) {
                        consumed = FocusConversions.requestFocus(next, intValue, rect)
                    }
                }
                result = consumed
                return result
            }
            18 -> {
                val order = p1 as SortOrder
                val viewModel = receiver as ChannelsViewModel
                val sortOrder = viewModel.sortOrder
                // Orders are compared by identity, so choosing the current order again does
                // nothing; a change resets the selection to -1, zeroes the loaded count, replaces
                // the loaded keys and flags a reload before launching ReloadBlock.
                if (order !== sortOrder.value) {
                    sortOrder.l(null, order)
                    viewModel.selectedIndex = -1
                    viewModel.loadedCount = 0
                    viewModel.reloadRequested = true
                    viewModel.loadedKeys = LinkedHashSet()
                    Launcher.launch(androidx.lifecycle.r0_2.h(viewModel), null, null, ReloadBlock(viewModel, null, 1), 3)
                }
                return unit
            }
            19 -> {
                // Loads only channels that were not seen before.
                val channels = p1 as List<*>
                val viewModel = receiver as ChannelsViewModel
                val knownIds = viewModel.knownChannelIds
                val fresh = ArrayList<Channel>()
                // Ids are added to knownIds only after the whole list has been filtered, so a
                // channel that appears twice in one list is passed on twice, while a later list
                // repeating it is filtered out.
                for (item in channels) {
                    val channel = item as Channel
                    if (!knownIds.contains(channel.id)) {
                        fresh.add(channel)
                    }
                }
                // An empty list, or one whose channels are all known, launches nothing.
                if (!fresh.isEmpty()) {
                    for (channel in fresh) {
                        knownIds.add(channel.id)
                    }
                    Launcher.launch(
                        androidx.lifecycle.r0_2.h(viewModel), null, null,
                        androidx.lifecycle.h0_2(viewModel, fresh, null, 27), 3
                    )
                }
                return unit
            }
            20 -> {
                val order = p1 as SortOrder
                val viewModel = receiver as BrowseViewModel
                val sortOrder = viewModel.sortOrder
                if (order !== sortOrder.value) {
                    sortOrder.l(null, order)
                    viewModel.selectedIndex = -1
                    val visible = viewModel.visibleChannels
                    val all = viewModel.allChannels
                    // For PROVIDER_ORDER the visible list receives allChannels unchanged; any
                    // other order gives it the result of sorted(all, order).
                    visible.k(if (order !== SortOrder.PROVIDER_ORDER) viewModel.sorted(all, order) else all)
                }
                return unit
            }
            // Variants 21 and 22 do the same with a ListEditor, using mode 2 and then mode 1.
            21 -> {
                val list = p1 as List<*>
                (receiver as ListEditor).update(2, list)
                return unit
            }
            22 -> {
                val list = p1 as List<*>
                (receiver as ListEditor).update(1, list)
                return unit
            }
            23 -> {
                val e = p1 as Throwable
                (receiver as Worker).handleThrowable(e)
                return unit
            }
            24 -> {
                // Variants 24 through 28 pass the list to a QueueUpdater with modes 2 and 1 in
                // turn; the else branch uses mode 1 for variant 29 and for any other value,
                // negatives included.
                val list = p1 as List<*>
                (receiver as QueueUpdater).update(2, list)
                return unit
            }
            25 -> {
                val list = p1 as List<*>
                (receiver as QueueUpdater).update(1, list)
                return unit
            }
            26 -> {
                val list = p1 as List<*>
                (receiver as QueueUpdater).update(2, list)
                return unit
            }
            27 -> {
                val list = p1 as List<*>
                (receiver as QueueUpdater).update(1, list)
                return unit
            }
            28 -> {
                val list = p1 as List<*>
                (receiver as QueueUpdater).update(2, list)
                return unit
            }
            else -> {
                val list = p1 as List<*>
                (receiver as QueueUpdater).update(1, list)
                return unit
            }
        }
    }
}
