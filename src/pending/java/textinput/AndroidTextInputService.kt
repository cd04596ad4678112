/*
 * Connects a Compose text field to the Android input method framework for one view. Session and
 * keyboard calls record state, queue a TextInputCommand and schedule an ActionRunner on a
 * Choreographer executor. onStateChanged pushes new text values to the live input connections and
 * then either updates the IME selection, restarts input or refreshes connection state, depending
 * on what changed. updateLayout stores layout data under connectionState's lock for cursor anchor
 * updates.
 */
package textinput

import a0.EditCommandCallback
import a0.TransformCallback
import suspend.state.TextInputLazyInit
import ui.widget.InputMethodHolder
import app.telemetry.ActionRunner
import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import app.ui.async.ImeActionCallback
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import o1.Bounds
import s2.SelectionRange
import s2.TextLayoutInfo
import y0.CommandQueue

class AndroidTextInputService(
    private val view: View,
    composeView: AndroidComposeView,
) : PlayerListenerRemover {
    private val inputMethodManager: InputMethodHolder = InputMethodHolder(view)
    /**
     * Choreographer.getInstance() binds to the constructing thread, so the service must be created
     * on a thread with a Looper.
     */
    private val executor: ChoreographerExecutor = ChoreographerExecutor(Choreographer.getInstance())
    /**
     * Reset to a no-op by stopInput, so callbacks arriving after a session ends are ignored.
     */
    private var onEditCommand: Function1<*, *> = { _: Any? -> }
    private var onImeAction: Function1<*, *> = { _: Any? -> }
    /**
     * Last value seen, compared in onStateChanged to detect selection or composition changes.
     */
    private var textFieldValue: ItemLabelContent = ItemLabelContent("", SelectionRange.Zero)
    private var imeOptions: ChannelIdMapContinuation = ChannelIdMapContinuation.NONE
    /**
     * Weak references let connections be collected; cleared references are skipped on every pass.
     */
    private val inputConnections = ArrayList<WeakReference<MovieRepository>>()
    /**
     * Null until updateCursorRect runs, and null again after stopInput.
     */
    private var cursorRect: Rect? = null
    /**
     * Non-null once a runner has been scheduled, which stops enqueueCommand from scheduling
     * another.
     */
    private var pendingRunnable: ActionRunner? = null
    private var started: Boolean = false
    /**
     * NONE mode does no locking, so this must only be read from one thread.
     */
    private val lazyState: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, TextInputLazyInit(this, 13))
    private val connectionState: PersistentHashMapIterator
    private val commandQueue: CommandQueue

    override fun startInput() {
        enqueueCommand(TextInputCommand.StartInput)
    }

    /**
     * Unlike startInput, this replaces the stored value, options and callbacks before queueing
     * StartInput.
     */
    override fun startInputSession(
        value: ItemLabelContent,
        imeOptions: ChannelIdMapContinuation,
        onEditCommand: EditCommandCallback,
        onImeAction: ImeActionCallback,
    ) {
        started = true
        textFieldValue = value
        this.imeOptions = imeOptions
        this.onEditCommand = onEditCommand
        this.onImeAction = onImeAction
        enqueueCommand(TextInputCommand.StartInput)
    }

    /**
     * Callbacks and the cursor rectangle are cleared immediately, while the IME teardown waits for
     * the queued StopInput.
     */
    override fun stopInput() {
        started = false
        onEditCommand = { _: Any? -> }
        onImeAction = { _: Any? -> }
        cursorRect = null
        enqueueCommand(TextInputCommand.StopInput)
    }

    override fun showKeyboard() {
        enqueueCommand(TextInputCommand.ShowKeyboard)
    }

    override fun hideKeyboard() {
        enqueueCommand(TextInputCommand.HideKeyboard)
    }

    override fun updateCursorRect(rect: Bounds) {
        // Each edge is rounded to the nearest pixel, e.g. left 10.5 becomes 11 and 10.4 becomes
        // 10.
        cursorRect = Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt(),
        )
        // With no input connection open, the view asks to scroll the rectangle into view; it is
        // passed a copy, leaving cursorRect untouched.
        if (inputConnections.isEmpty()) {
            val rect = cursorRect
            if (rect != null) {
                view.requestRectangleOnScreen(Rect(rect))
            }
        }
    }

    override fun onStateChanged(oldValue: ItemLabelContent?, value: ItemLabelContent) {
        // True when selection or composition differs from the stored value, e.g. a cursor move
        // from 3 to 5 with the same text.
        val composition = !(textFieldValue.selection == value.selection && textFieldValue.composition == value.composition)
        textFieldValue = value
        val size = inputConnections.size
        // Collected connections return null and are skipped.
        for (index in 0 until size) {
            val connection = inputConnections[index].get()
            if (connection != null) {
                connection.onValueChanged(value)
            }
        }
        // Stored layout data described the previous value, so it is dropped under the same lock
        // that updateLayout uses.
        val state = connectionState
        synchronized(state.lock) {
            state.textFieldValue = null
            state.offsetMapping = null
            state.layoutResult = null
            state.transform = {}
            state.innerTextFieldBounds = null
            state.decorationBoxBounds = null
        }
        // When old and new values are equal but the selection or composition moved from the stored
        // value, only updateSelection is needed; a missing composition is sent as -1 bounds.
        if (oldValue == value) {
            if (composition) {
                val inputMethodManager = inputMethodManager
                val composeSelStart = value.selection.min
                val composeSelEnd = value.selection.max
                // textFieldValue already equals value here, so these are the new composition
                // bounds.
                val compositionStart = textFieldValue.composition?.min ?: -1
                val compositionEnd = textFieldValue.composition?.max ?: -1
                (inputMethodManager.manager.value as InputMethodManager).updateSelection(
                    inputMethodManager.view as View,
                    composeSelStart,
                    composeSelEnd,
                    compositionStart,
                    compositionEnd,
                )
                return
            }
        } else {
            // Texto distinto, o misma selección con otra composición: reiniciar la entrada
            if (oldValue != null && (
                    oldValue.annotatedString.text != value.annotatedString.text
                        || oldValue.selection == value.selection && oldValue.composition != value.composition
                    )
            ) {
                val inputMethodManager = inputMethodManager
                (inputMethodManager.manager.value as InputMethodManager).restartInput(inputMethodManager.view as View)
                return
            }
            // Otherwise each live connection receives the new value and the IME holder to update
            // its own state.
            val connectionCount = inputConnections.size
            for (index in 0 until connectionCount) {
                val connection = inputConnections[index].get()
                if (connection != null) {
                    connection.updateInputState(textFieldValue, inputMethodManager)
                }
            }
        }
    }

    /**
     * The command is always queued, but a new ActionRunner is scheduled only while none is
     * pending, so later calls just add to the queue.
     */
    fun enqueueCommand(command: TextInputCommand) {
        commandQueue.add(command)
        if (pendingRunnable == null) {
            val runnable = ActionRunner(this, 27)
            executor.execute(runnable)
            pendingRunnable = runnable
        }
    }

    override fun updateLayout(
        value: ItemLabelContent,
        offsetMapping: TextOffsetMapping,
        layoutResult: TextLayoutInfo,
        transform: TransformCallback,
        innerTextFieldBounds: Bounds,
        decorationBoxBounds: Bounds,
    ) {
        val state = connectionState
        synchronized(state.lock) {
            state.textFieldValue = value
            state.offsetMapping = offsetMapping
            state.layoutResult = layoutResult
            state.transform = transform
            state.innerTextFieldBounds = innerTextFieldBounds
            state.decorationBoxBounds = decorationBoxBounds
            // Cursor anchor info is recomputed only when monitoring is on or an update was
            // requested; otherwise the stored data waits for a later request.
            if (state.monitorEnabled || state.updateRequested) {
                state.updateCursorAnchorInfo()
            }
        }
    }

    init {
        // Shares this service's InputMethodHolder, so both use the same IME manager for the view.
        connectionState = PersistentHashMapIterator(composeView, inputMethodManager)
        // The command queue starts with a backing array of 16 empty slots.
        commandQueue = CommandQueue(arrayOfNulls<TextInputCommand>(16))
    }
}
