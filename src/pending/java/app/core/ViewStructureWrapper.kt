/*
 * Adapts one untyped delegate object to many unrelated callback and helper interfaces. Each
 * constructor decides what the delegate holds, such as a view structure, a weak reference, a text
 * helper, an array of spring animations or a paired state with a lock. Each method then casts the
 * delegate to the one type it needs, so a method only works on an instance built by the matching
 * constructor, and any other pairing throws ClassCastException. The delegate is the class's only
 * state and is fixed once construction ends.
 */
package app.core

import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.ViewStructure
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.gms.common.api.Status
import com.google.android.material.behavior.SwipeDismissBehavior

import e4.Insets

import io.sentry.android.core.SentryLogcatAdapter

import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.coroutineScope

import m.MenuHoverListener
import m.ToolbarMenuClickAdapter

import n5.AccessHint
import n5.Hint

/**
 * All overrides share the same delegate, so each one is only meaningful for the interface whose
 * delegate type the chosen constructor installed.
 */
class ViewStructureWrapper : IncludeResolver, n8.RequestListener, mf.PairMapper, MenuHoverListener, l.PresenterCallback,
    l.MenuCallback, m.StateListener, n5.HintListener, f4.ViewCommand, e4.InsetsListener, r9.SuccessListener,
    t.AnimationList, k9.PageListener {

    @JvmField
    val delegate: Any?

    constructor(kind: Int) {
        // Kind 18 hands this wrapper to a new controller while delegate is still unassigned; every
        // other kind builds a paired state holding two fresh slots guarded by one lock.
        when (kind) {
            18 -> delegate = appset.Controller(this)
            else -> {
                val state = app.telemetry.PairedState()
                state.first = n5.StateSlot()
                state.second = n5.StateSlot()
                state.lock = ReentrantLock()
                delegate = state
            }
        }
    }

    /**
     * Only the source is kept; the options argument is not stored.
     */
    constructor(source: m5.DataSource, options: r8.Options) {
        this.delegate = source
    }

    constructor(value: Any?) {
        delegate = value
    }

    /**
     * Held weakly so the wrapper does not keep the owner alive; clearReference and getReferent
     * depend on this shape.
     */
    constructor(owner: f1.Owner) {
        delegate = WeakReference(owner)
    }

    constructor(view: TextView) {
        delegate = s4.TextHelper(view)
    }

    constructor(text: EditText) {
        delegate = ContextHolder(text)
    }

    /**
     * One spring per vector element, all sharing the same damping ratio and stiffness; for a
     * vector of size 3 the delegate becomes a 3-element array read back through get.
     */
    constructor(dampingRatio: Float, stiffness: Float, vector: t.Vector) {
        val size = vector.size()
        val animations = arrayOfNulls<t.SpringAnimation>(size)
        for (i in 0 until size) {
            animations[i] = t.SpringAnimation(dampingRatio, stiffness, vector.get(i))
        }
        delegate = animations
    }

    /**
     * Package and type names are passed as null, so only the id and entry name are recorded.
     */
    fun setId(id: Int, entryName: String?) {
        (delegate as ViewStructure).setId(id, null, null, entryName)
    }

    fun setText(text: CharSequence?) {
        (delegate as ViewStructure).setText(text)
    }

    /**
     * Only the size is set; typeface style, foreground and background colors are all passed as 0.
     */
    fun setTextSize(size: Float) {
        (delegate as ViewStructure).setTextStyle(size, 0, 0, 0)
    }

    fun toViewStructure(): ViewStructure {
        return delegate as ViewStructure
    }

    /**
     * Runs the controller's selection update with both extra flags false, then shows a cursor
     * handle when the resulting range is collapsed and a selection handle otherwise.
     */
    fun updateSelection(value: textinput.TextValue, position: Long, isStartOfSelection: Boolean, adjustment: io.netty.util.a_2) {
        val controller = delegate as m0.SelectionController
        controller.setHandleState(
            if (s2.TextRanges.isCollapsed(
                    m0.SelectionController.updateSelection(controller, value, position, isStartOfSelection, false, adjustment, false)
                )
            ) app.ui.async.HandleState.Cursor else app.ui.async.HandleState.Selection
        )
    }

    fun notifyCallbacks() {
        val client = delegate as k8.MediaClient
        val iterator = client.listeners.iterator()
        if (iterator.hasNext()) {
            throw androidx.media3.transformer.q_2.h(iterator)
        }
        // Only callbacks whose type is 2 react, by refreshing their UI controller; other types are
        // skipped.
        for (callback in client.callbacks as CopyOnWriteArrayList<j8.ClientCallback>) {
            when (callback.type) {
                2 -> (callback.target as l8.UiController).refresh()
                else -> {}
            }
        }
    }

    override fun onStateChanged(state: Int) {}

    override fun onScrolled(position: Int, offset: Float) {}

    /**
     * Closing a submenu closes its whole root menu before the presenter's callback, if any, is
     * told.
     */
    override fun onMenuClosed(menu: l.MenuModel, allMenusAreClosing: Boolean) {
        if (menu is l.SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (delegate as m.ActionPresenter).callback
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing)
        }
    }

    override fun perform(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.r(view)) {
            // Layout direction 1 is right-to-left. Direction 0 in RTL or direction 1 in LTR slides
            // the view left by its width; any other combination slides it right, so an LTR view
            // 300 px wide with direction 0 moves +300.
            val isRtl = view.layoutDirection == 1
            val direction = behavior.d
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun onModeChanged(menu: l.MenuModel) {
        val callback = (delegate as ActionMenuView).F
        if (callback != null) {
            callback.onModeChanged(menu)
        }
    }

    /**
     * The presenter's own menu is never forwarded and reports false; other menus go to the
     * callback when one is set.
     */
    override fun onSubMenuOpened(menu: l.MenuModel): Boolean {
        val presenter = delegate as m.ActionPresenter
        if (menu !== presenter.menu) {
            val callback = presenter.callback
            if (callback != null) {
                return callback.onSubMenuOpened(menu)
            }
        }
        return false
    }

    /**
     * A missing include does not return null: the caller gets a MissingInclude node carrying the
     * name, message and location.
     */
    override fun resolve(name: String, location: id.SourceLocation): ResourceNode {
        val base = (delegate as ContextHolder).current as ResourceNode
        if (DebugLog.isEnabled()) {
            DebugLog.log("Looking for '" + name + "' relative to " + base)
        }
        val node = base.findRelative(name)
        if (node == null) {
            val message = android.support.v4.media.d_2.k("include was not found: '", name, "'")
            return MissingInclude(name, message, location)
        }
        return node
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): t.FloatAnimation {
        return (delegate as Array<t.SpringAnimation>)[index]
    }

    /**
     * Work happens only when the insets differ from the stored ones, so repeated identical
     * dispatches return the input untouched. A top inset above 0, say 24, turns on status bar
     * background drawing and clears willNotDraw. Children that fit system windows and have a
     * behavior receive the insets in child order, each getting the previous child's result, and
     * dispatch stops once a result is consumed.
     */
    override fun onApplyInsets(view: View, insets: Insets): Insets {
        val impl = insets.impl
        var applied = insets
        val layout = delegate as CoordinatorLayout
        if (!Objects.equals(layout.x, insets)) {
            layout.x = insets
            val drawStatusBarBackground = insets.topInset() > 0
            layout.y = drawStatusBarBackground
            layout.setWillNotDraw(if (drawStatusBarBackground || layout.background != null) false else true)
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    val behavior = (child.layoutParams as q3.ChildLayoutParams).behavior
                    if (child.fitsSystemWindows && behavior != null) {
                        applied = behavior.onApplyWindowInsets(layout, child, applied)
                        if (applied.impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            layout.requestLayout()
        }
        return applied
    }

    /**
     * A replaced request completes with status 2103 and result kind 1; if a result was already
     * set, the IllegalStateException is logged rather than rethrown, so callbacks are still
     * notified.
     */
    override fun onRequestReplaced(name: String, requestId: Long, startTime: Long, endTime: Long) {
        val request = delegate as k8.PendingRequest
        try {
            val status = Status(2103, null, null, null)
            request.setResult(k8.RequestResult(status, 1))
        } catch (e: IllegalStateException) {
            val log = k8.MediaClient.log
            SentryLogcatAdapter.e(log.tag, log.format("Result already set when calling onRequestReplaced"), e)
        }
        for (callback in request.client.callbacks as CopyOnWriteArrayList<j8.ClientCallback>) {
            callback.onRequest(name, requestId, 2103, startTime, endTime)
        }
    }

    /**
     * Each registered provider is asked in order and the first that handles the item wins; if none
     * does, the toolbar's click listener passes the item to the window callback with feature id 0,
     * and without a listener the result is false.
     */
    override fun onItemSelected(menu: l.MenuModel, item: MenuItem): Boolean {
        val listener = (delegate as ActionMenuView).K
        if (listener != null) {
            val toolbar = (listener as ToolbarMenuClickAdapter).toolbar
            val iterator = toolbar.Q.providers.iterator()
            var handled: Boolean
            while (true) {
                if (!iterator.hasNext()) {
                    val clickListener = toolbar.S
                    handled = if (clickListener != null) {
                        (clickListener as i.ToolbarItemClickListener).actionBar.windowCallback.onMenuItemSelected(0, item)
                    } else {
                        false
                    }
                    break
                }
                if ((iterator.next() as androidx.fragment.app.i0_2).c(item)) {
                    handled = true
                    break
                }
            }
            if (handled) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Hints that are not AccessHint reach the state update as null; the lambda applies the hint to
     * both slots of the paired state.
     */
    override fun onHint(hint: Hint) {
        val state = (delegate as n5.HintDispatcher).hintState
        (state.delegate as app.telemetry.PairedState).update(hint as? AccessHint) { first, second ->
            hint.applyTo(first, second)
        }
    }

    /**
     * Cancels any delayed action that onHoverEnter posted with this menu as its token.
     */
    override fun onHoverExit(menu: l.MenuModel, item: MenuItem) {
        (delegate as l.CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onRequestCompleted(name: String, requestId: Long, statusCode: Int, data: Any?, startTime: Long, endTime: Long) {
        val request = delegate as k8.PendingRequest
        try {
            val status = Status(statusCode, null, null, null)
            request.setResult(k8.RequestResult(status, 2))
        } catch (e: IllegalStateException) {
            val log = k8.MediaClient.log
            SentryLogcatAdapter.e(log.tag, log.format("Result already set when calling onRequestCompleted"), e)
        }
        for (callback in request.client.callbacks as CopyOnWriteArrayList<j8.ClientCallback>) {
            callback.onRequest(name, requestId, statusCode, startTime, endTime)
        }
    }

    override fun onSelected(position: Int) {}

    /**
     * Translates by position: the name's list index plus the offset goes through the mapper, and
     * the mapped number minus the offset indexes the list again. With offset 10 and the name at
     * index 2, the mapper receives 12; a result of 15 returns list[5], and a null result returns
     * null.
     */
    override fun map(key: Any?, value: Any?): Any? {
        val name = value as String
        val values = delegate as format.structure.IndexedValues
        val index = values.index
        val mapper = index.mapper
        val list = values.values
        val result = mapper.map(key, list.indexOf(name) + index.offset) as Int?
        if (result != null) {
            return list[result - index.offset] as String
        }
        return null
    }

    override fun onSuccess(result: Any?) {
        (delegate as app.bear.SuccessHandler).invoke(result)
    }

    /**
     * Every pending message is dropped first, then the hovered menu is located among the showing
     * menus. With showing [A, B, C], hovering B targets C, hovering C targets null, and an unshown
     * menu posts nothing. The action runs 200 ms later and uses the menu as its token so
     * onHoverExit can cancel it.
     */
    override fun onHoverEnter(menu: l.MenuModel, item: l.MenuItemModel) {
        val popup = delegate as l.CascadingPopup
        val handler = popup.handler
        val none: l.PopupMenuInfo? = null
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as l.PopupMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] as l.PopupMenuInfo else none
        handler.postAtTime(androidx.room.u0_2(5, this, next, item, menu, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    fun clearReference() {
        (delegate as WeakReference<*>).clear()
    }

    fun getReferent(): Any? {
        return (delegate as WeakReference<*>).get()
    }

    /**
     * The bucket index takes the remainder before the absolute value: hash -7 with 4 buckets gives
     * -3, then 3. An empty table yields null without hashing.
     */
    fun lookup(key: LookupKey): LookupEntry? {
        val buckets = (delegate as BucketTable).buckets
        val length = buckets.size
        var result: Any? = null
        if (length != 0) {
            val bucket = buckets[Math.abs(key.hashCode() % buckets.size)]
            if (bucket != null) {
                result = bucket.b(key)
            }
        }
        return result as LookupEntry?
    }

    fun getExtras(): Bundle? {
        return (delegate as ViewStructure).extras
    }

    fun producer(): te.Producer {
        return delegate as te.ProducerImpl
    }

    fun release() {}

    /**
     * coroutineScope waits for every child the task launches before returning, so an abort from
     * any of them arrives here.
     */
    suspend fun runUntilAborted(task: app.onboarding.Task) {
        try {
            coroutineScope {
                task.run(this@ViewStructureWrapper)
            }
        } catch (e: n5.AbortException) {
            // Only aborts raised for this instance are swallowed
            if (e.owner !== this) {
                throw e
            }
        }
    }

    fun setClassName(className: String?) {
        (delegate as ViewStructure).setClassName(className)
    }

    fun setContentDescription(description: String?) {
        (delegate as ViewStructure).setContentDescription(description)
    }

    /**
     * Scroll offsets are fixed at 0; only position and size are recorded.
     */
    fun setDimens(left: Int, top: Int, width: Int, height: Int) {
        (delegate as ViewStructure).setDimens(left, top, 0, 0, width, height)
    }

    companion object {
        /**
         * Routes through the Any? constructor, which stores the structure directly, as the
         * ViewStructure methods require.
         */
        @JvmStatic
        fun wrap(structure: ViewStructure): ViewStructureWrapper {
            return ViewStructureWrapper(structure)
        }
    }
}
