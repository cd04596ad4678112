/*
 * TaggedWrapper holds one untyped value and an int tag, and implements many unrelated callback
 * interfaces. Each method casts value to the one type it works on, so only the methods matching
 * how the object was built can be called; any other method fails with a ClassCastException. The
 * secondary constructors set both fields together: media requests get tag 28, a Boolean flag gets
 * 26, a weak target gets 11, and the Int constructor builds a default value for the tag it is
 * given. The kind tag is read again only by toString.
 */
package app.support2

import android.content.ComponentName
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import androidx.appcompat.widget.ActionMenuView
import androidx.compose.ui.node.LayoutNode
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.tasks.Task
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

class TaggedWrapper(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : f0.d_2, p1.r0_2, m.h1_2, q9.d_2, l.w_2, l.j_2, m.i0_2, o5.b_2, x8.k {

    /**
     * The Int constructor picks a default value from the tag: 17 gives an AtomicInteger starting
     * at 0, 18 and 25 use their own factories, and every other tag, 0 included, gets a v1_2. A
     * v1_2 is the type that addNode, removeNode and the kind 0 branch of toString expect.
     */
    constructor(kind: Int) : this(
        when (kind) {
            17 -> AtomicInteger(0)
            18 -> r0.f_2.g(Looper.getMainLooper())
            25 -> w0.b_2.y(false)
            else -> v1_2(k.a)
        },
        kind,
    )

    /**
     * newMediaRequest throws before the wrapper exists when info is null, so a tag 28 wrapper
     * built from MediaInfo always has non-null media.
     */
    constructor(info: MediaInfo?) : this(newMediaRequest(info), 28)

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(o8.n_2(json), 28)

    constructor(source: lh.n_2) : this(source, 9)

    constructor(flag: Boolean) : this(AtomicBoolean(flag), 26)

    /**
     * The target is held through a WeakReference, so this wrapper alone does not keep it from
     * being collected.
     */
    constructor(target: f1.c_2) : this(WeakReference(target), 11)

    fun onReset() {}

    override fun a() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps a profile installer result code to its name. For example, code 7 becomes
     * "RESULT_IO_EXCEPTION" and is logged as an error with data attached. Code 9 and any unlisted
     * code fall through to an empty name.
     */
    override fun b(code: Int, data: Any?) {
        val name: String
        when (code) {
            RESULT_INSTALL_SUCCESS -> {
                name = "RESULT_INSTALL_SUCCESS"
            }

            RESULT_ALREADY_INSTALLED -> {
                name = "RESULT_ALREADY_INSTALLED"
            }

            RESULT_UNSUPPORTED_ART_VERSION -> {
                name = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            RESULT_NOT_WRITABLE -> {
                name = "RESULT_NOT_WRITABLE"
            }

            RESULT_DESIRED_FORMAT_UNSUPPORTED -> {
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            RESULT_BASELINE_PROFILE_NOT_FOUND -> {
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            RESULT_IO_EXCEPTION -> {
                name = "RESULT_IO_EXCEPTION"
            }

            RESULT_PARSE_EXCEPTION -> {
                name = "RESULT_PARSE_EXCEPTION"
            }

            RESULT_INSTALL_SKIP_FILE_SUCCESS -> {
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            RESULT_DELETE_SKIP_FILE_SUCCESS -> {
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }

            else -> {
                name = ""
            }
        }
        // Only codes 6, 7 and 8 go to the error log, and for them data must be a Throwable or
        // null, or the cast fails. All other codes are logged at debug level; either way the code
        // is then stored on the receiver.
        if (code == RESULT_BASELINE_PROFILE_NOT_FOUND ||
            code == RESULT_IO_EXCEPTION ||
            code == RESULT_PARSE_EXCEPTION
        ) {
            SentryLogcatAdapter.e(
                "ProfileInstaller", name,
                data as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", name)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Makes two transactions on the client's service in fixed order: code 18 with the media info
     * written into a fresh parcel, then code 17 with an empty parcel. The completer is resolved
     * with null only after both calls return.
     */
    override fun accept(t: Any?, u: Any?) {
        val client = t as t8.v_2
        val completer = u as q9.f_2

        val clientService = client.q() as t8.f_2
        val info = (value as o8.d0_2).j

        val parcel = clientService.f()
        com.google.android.gms.internal.cast.x.d(parcel, info)
        clientService.k(parcel, 18)

        val clientService2 = client.q() as t8.f_2
        clientService2.k(clientService2.f(), 17)

        completer.b(null)
    }

    /**
     * Checks the request built by the constructors and logs the first failure before returning
     * null. A NaN start time passes while a negative one fails. An infinite playback duration
     * passes while NaN fails. Preload time must be a number of zero or more.
     */
    fun validatedMedia(): o8.n_2? {
        val request = value as o8.n_2
        if (request.c == null) {
            h6.m_2.i("media cannot be null.")
            return null
        }
        if (!request.n.isNaN() && request.n < 0.0) {
            h6.m_2.i("startTime cannot be negative or NaN.")
            return null
        }
        if (request.o.isNaN()) {
            h6.m_2.i("playbackDuration cannot be NaN.")
            return null
        }
        if (request.p.isNaN() || request.p < 0.0) {
            h6.m_2.i("preloadTime cannot be negative or Nan.")
            return null
        }
        return request
    }

    override fun bringChildIntoView(boundsProvider: ag.a_2, continuation: qf.c_2): Any {
        // No-op
        return mf.d0_2.a
    }

    /**
     * The presenter's callback o is notified after the sub-menu handling, and only when it is set.
     */
    override fun c(menu: l.l_2, allMenusAreClosing: Boolean) {
        if (menu is l.d0_2) {
            menu.z.k().c(false)
        }
        val cb = (value as androidx.appcompat.widget.c_2).o
        cb?.c(menu, allMenusAreClosing)
    }

    override fun calculateRectForParent(localRect: o1.c_2): o1.c_2? {
        return (value as kotlin.jvm.internal.e0_2).c as o1.c_2?
    }

    override fun d(position: Int) {
        // No-op
    }

    /**
     * Returns false for the presenter's own menu i. Any other sub-menu must have a non-null A,
     * since the !! throws otherwise. It is then forwarded to callback o, and the result is false
     * when o is unset.
     */
    override fun e(subMenu: l.l_2): Boolean {
        val presenter = value as androidx.appcompat.widget.c_2
        if (subMenu !== presenter.i) {
            // A sub-menu without its item fails here
            (subMenu as l.d0_2).A!!
            val cb = presenter.o
            if (cb != null) {
                return cb.e(subMenu)
            }
        }
        return false
    }

    override fun f(position: Int, offset: Float) {
        // No-op
    }

    override fun g(menu: l.l_2) {
        val cb = (value as ActionMenuView).F
        cb?.g(menu)
    }

    override fun h(size: Long, direction: e3.n_2, density: e3.c_2): p1.i0_2 {
        return p1.f0_2(value as p1.g_2)
    }

    /**
     * The toolbar's Q check consumes the item first. Otherwise the callback's onMenuItemSelected
     * decides, with feature id 0. With no listener, the result is false.
     */
    override fun i(menu: l.l_2, item: MenuItem): Boolean {
        val listener = (value as ActionMenuView).K
        if (listener != null) {
            val toolbar = (listener as m.s1_2).c
            val consumed = if (toolbar.Q.a()) {
                true
            } else {
                val callback = toolbar.S
                if (callback != null) {
                    (callback as j.f0_2).c.b.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (consumed) {
                return true
            }
        }
        return false
    }

    override fun j(index: Int) {
        // No-op
    }

    /**
     * The attachment check runs before the insert, so an unattached node is reported before it
     * reaches the set.
     */
    fun addNode(node: LayoutNode) {
        if (!node.U()) e2.a_2.b("DepthSortedSet.add called on an unattached node")
        (value as v1_2).add(node)
    }

    /**
     * Cancels only what o() posted with this menu as its token, leaving callbacks for other menus
     * queued.
     */
    override fun l(menu: l.l_2, item: MenuItem) {
        (value as l.f_2).p.removeCallbacksAndMessages(menu)
    }

    /**
     * AutofillManager.notifyViewVisibilityChanged exists from API 27, so older devices skip the
     * call entirely.
     */
    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    /**
     * Clears every queued callback, then finds this menu among popup.r. It posts one task 200 ms
     * ahead, tokened by menu so that l() can cancel it. The task carries the next entry, or null
     * when the menu is the last one.
     */
    override fun o(menu: l.l_2, subMenu: l.n_2) {
        val popup = value as l.f_2
        val handler = popup.p
        handler.removeCallbacksAndMessages(null)
        val pending = popup.r
        for (index in pending.indices) {
            if (menu === (pending[index] as l.e_2).b) {
                // The menu shown after this one, if any
                val next = if (index + 1 < pending.size) pending[index + 1] as l.e_2 else null
                handler.postAtTime(
                    androidx.room.q0(5, this, next, subMenu, menu, false),
                    menu,
                    SystemClock.uptimeMillis() + 200L
                )
                return
            }
        }
    }

    override fun onSuccess(response: Any?) {
        (value as lc.h_2).invoke(response)
    }

    fun removeNode(node: LayoutNode): Boolean {
        if (!node.U()) e2.a_2.b("DepthSortedSet.remove called on an unattached node")
        return (value as v1_2).remove(node)
    }

    /**
     * Returns the task unchanged when e() or d reports it as done without a usable error. For a
     * w8.d_2 error, codes 43001, 43002, 43003 and 17 start a fresh lookup on the fetcher's
     * executor and return its task. Codes 43000 and 15 become failed tasks with their messages,
     * and other codes return the original task.
     */
    fun processAppSetIdTask(task: Task<*>): Task<*> {
        var task = task
        val manager = value as j9.i_2
        if (task.e() || (task as q9.j_2).d) {
            return task
        }
        val error = task.c()
        if (error is w8.d_2) {
            val code = error.c.c
            if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                // Retry the lookup on the manager's executor
                val fetcher = manager.b
                val completion = q9.f_2()
                fetcher.c.execute(j9.d_2(fetcher, completion))
                task = completion.a
            } else if (code == 43000) {
                val ex = Exception("Failed to get app set ID due to an internal error. Please try again later.")
                val source = q9.j_2()
                source.f(ex)
                return source
            } else if (code == 15) {
                val ex = Exception("The operation to get app set ID timed out. Please try again later.")
                val source = q9.j_2()
                source.f(ex)
                return source
            }
        }
        return task
    }

    /**
     * Both boolean flags passed to the resolver are fixed at false. The resolver is switched to
     * Cursor mode when s2.m0_2.b accepts the result, and to Selection mode otherwise.
     */
    fun setSelectionState(
        source: x2.v_2,
        position: Long,
        selectAll: Boolean,
        adjustment: kotlin.reflect.jvm.internal.a_2,
    ) {
        val resolver = value as m0.k0_2
        val result = m0.k0_2.a(resolver, source, position, selectAll, false, adjustment, false)
        resolver.o(if (s2.m0_2.b(result)) i0.p0.Cursor else i0.p0.Selection)
    }

    /**
     * Only tags 0 and 2 have custom text, and tag 2 expects a ComponentName shown in its short
     * flattened form.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> (value as v1_2).toString()
            2 -> "ProviderMetadata{ componentName=" + (value as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    private companion object {
        /**
         * These values are the result codes that b() names.
         */
        const val RESULT_INSTALL_SUCCESS: Int = 1
        const val RESULT_ALREADY_INSTALLED: Int = 2
        const val RESULT_UNSUPPORTED_ART_VERSION: Int = 3
        const val RESULT_NOT_WRITABLE: Int = 4
        const val RESULT_DESIRED_FORMAT_UNSUPPORTED: Int = 5
        const val RESULT_BASELINE_PROFILE_NOT_FOUND: Int = 6
        const val RESULT_IO_EXCEPTION: Int = 7
        const val RESULT_PARSE_EXCEPTION: Int = 8
        const val RESULT_INSTALL_SKIP_FILE_SUCCESS: Int = 10
        const val RESULT_DELETE_SKIP_FILE_SUCCESS: Int = 11

        // Builds the request first, then rejects a missing media
        private fun newMediaRequest(info: MediaInfo?): o8.n_2 {
            val request = o8.n_2(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
            if (info == null) {
                h6.m_2.i("media cannot be null.")
                // The log message is written before the throw, so a null media leaves a trace even
                // though the caller only sees a NullPointerException.
                throw NullPointerException()
            }
            return request
        }
    }
}
