/*
 * Holds one untyped target and a boolean flag, and offers methods for several unrelated roles: a
 * media route provider descriptor, a queue-file opener, a text-token buffer, a menu callback, a
 * text-direction check, a JSON printer and a nested-scroll handler. Each constructor sets kind and
 * target for one role. Each method casts target to the type its role expects, so calling a method
 * that belongs to another role throws ClassCastException. Only toString reads kind. The flag is
 * read and written differently by each role: as a mode, a reentrancy guard or an enable switch.
 */
package media.route

import actionbar.ToolbarHost
import android.os.Bundle
import android.os.Parcelable
import drag.ScrollLogic
import failures.Failures
import geometry.PackedOffset
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.Collections
import json.JsonOutput
import mediaroute.RouteDescriptor
import menu.MenuCallback
import menu.MenuModel
import nested.NestedScrollHandler
import queue.FileQueue
import source.Location
import tokens.BreakToken
import tokens.ContinuedTextToken
import tokens.MarkerToken
import tokens.TextLocation
import tokens.TextToken
import tokens.Token
import unit.FlingVelocity

/**
 * Holder whose [target] and [flag] mean different things depending on [kind].
 */
open class FlaggedDelegate : MenuCallback, NestedScrollHandler {
    /**
     * Role selector. Only toString branches on it: 1 prints the route summary, and any other value
     * uses Object.toString.
     */
    @JvmField
    var kind: Int

    /**
     * Set exactly once by whichever constructor runs; its runtime type must match the methods
     * called afterwards.
     */
    @JvmField
    val target: Any?

    @JvmField
    var flag: Boolean = false

    /**
     * Route-list role (kind 1). The input is copied into an unmodifiable list, so later changes to
     * the caller's list are not seen here. An empty input shares Collections.EMPTY_LIST instead of
     * allocating.
     */
    constructor(list: ArrayList<RouteDescriptor?>, flag: Boolean) {
        kind = 1
        if (list.isEmpty()) {
            target = Collections.EMPTY_LIST
        } else {
            target = Collections.unmodifiableList(ArrayList(list))
        }
        this.flag = flag
    }

    /**
     * File role (kind 3). If the file is missing, a header is written to a sibling ".tmp" file,
     * which is then renamed. A reader therefore never finds the real path holding a partly written
     * header.
     */
    @Throws(IOException::class)
    fun openQueueFile(): FileQueue? {
        val file = target as File
        val forceLegacy = flag
        if (!file.exists()) {
            // Create the file under a temporary name with an initial header, then move it into place
            val tempFile = File(file.path + ".tmp")
            val tempAccess = RandomAccessFile(tempFile, "rwd")
            try {
                // The file is preallocated to 4096 bytes before the header is written at position
                // 0.
                tempAccess.setLength(4096L)
                tempAccess.seek(0L)
                // With flag set, the header is one int (4096). Otherwise it is a fixed int
                // followed by the 4096 length as a long.
                if (forceLegacy) {
                    tempAccess.writeInt(4096)
                } else {
                    tempAccess.writeInt(-2147483647)
                    tempAccess.writeLong(4096L)
                }
            } finally {
                tempAccess.close()
            }
            // If the rename fails, the failure is reported and null is returned, and the temp file
            // is left in place.
            if (!tempFile.renameTo(file)) {
                Failures.ioFailure("Rename failed!")
                return null
            }
        }
        // "rwd" mode writes content changes to the device synchronously.
        val access = RandomAccessFile(file, "rwd")
        try {
            return FileQueue(file, access, flag)
        } catch (e: Throwable) {
            access.close()
            throw e
        }
    }

    /**
     * Marker, continued-text and break tokens make the next buffered text a continuation. Trace:
     * with previous = MarkerToken and flag false, this returns a TextToken and then sets flag, so
     * the following flush yields a ContinuedTextToken. Any other previous token clears flag first.
     */
    fun flushBefore(previous: Token?, location: Location, offset: Int): Token? {
        if (previous !is MarkerToken && previous !is ContinuedTextToken && previous !is BreakToken) {
            flag = false
            return flushText(location, offset)
        }
        val token = flushText(location, offset)
        if (!flag) {
            flag = true
        }
        return token
    }

    /**
     * Flag is a reentrancy guard: a nested close during this method returns immediately, and the
     * guard is cleared at the end.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val host = target as ToolbarHost
        if (flag) {
            return
        }
        flag = true
        val menuView = host.decorToolbar.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.mPresenter
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val popupHelper = presenter.mActionButtonPopup
                if (popupHelper != null && popupHelper.isShowing) {
                    popupHelper.popup.dismiss()
                }
            }
        }
        // Notifies the window callback only after the overflow menu and its action-button popup
        // are dismissed.
        host.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    // Turns the buffered text into a token at the given offset and clears the buffer
    fun flushText(location: Location, offset: Int): Token? {
        // Buffer role (kind 7, built by the no-arg constructor). An empty buffer yields null and
        // no token.
        val buffer = target as StringBuilder
        if (buffer.length > 0) {
            val token: Token
            if (flag) {
                val position = (location as TextLocation).atOffset(offset)
                val text = buffer.toString()
                token = ContinuedTextToken(position, text)
            } else {
                val position = (location as TextLocation).atOffset(offset)
                val text = buffer.toString()
                token = TextToken(position, text)
            }
            // Clearing the buffer after building the token means each piece of text is emitted
            // only once.
            buffer.setLength(0)
            return token
        }
        return null
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (target as ToolbarHost).windowCallback.onMenuOpened(108, menu)
        return true
    }

    /**
     * Fallback answer used by isRtl when no strong character decides the direction or no algorithm
     * is set.
     */
    fun isDefaultRtl(): Boolean {
        return flag
    }

    // Decides the direction from the first strong directional character within the first count chars
    fun isRtl(text: CharSequence?, count: Int): Boolean {
        // Precondition: text is non-null and 0 <= count <= text.length. Otherwise illegalArgument
        // is reported and false is returned.
        if (text != null && count >= 0 && text.length - count >= 0) {
            // A null algorithm skips the scan and returns the default.
            val algorithm = target as DirectionAlgorithm?
            if (algorithm == null) {
                return isDefaultRtl()
            }
            // State 2 means undecided, 1 means left-to-right and 0 means right-to-left. The loop
            // stops at the first character that settles it.
            var state = 2
            var index = 0
            while (index < count && state == 2) {
                val directionality = Character.getDirectionality(text[index])
                // The values are java.lang.Character directionality codes: 0 is LEFT_TO_RIGHT, 1
                // and 2 are RIGHT_TO_LEFT and RIGHT_TO_LEFT_ARABIC, 14 and 15 are the LTR
                // embedding and override, and 16 and 17 are the RTL embedding and override. For
                // example, "1א" scans '1' (weak, stays 2) and then 'א' (1), giving true.
                state = when (directionality.toInt()) {
                    0 -> 1
                    1, 2 -> 0
                    14, 15 -> 1
                    16, 17 -> 0
                    else -> 2
                }
                index++
            }
            if (state != 0) {
                if (state != 1) {
                    return isDefaultRtl()
                }
                return false
            }
            return true
        }
        Failures.illegalArgument()
        return false
    }

    /**
     * Clears flag; no other code in this class reads it for the JSON role.
     */
    fun nextItem() {
        flag = false
    }

    /**
     * Byte, short and int values are widened and written through the same writeLong path.
     */
    fun print(value: Byte) {
        (target as JsonOutput).writeLong(value.toLong())
    }

    /**
     * Acts only when flag is set. The result is available minus the velocity left after the fling
     * animation. If a fling is already running, nothing is left, so all of available is returned.
     */
    override suspend fun onPostFling(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        var remaining = FlingVelocity(0L)
        if (flag) {
            val logic = target as ScrollLogic
            val left: FlingVelocity
            if (logic.isFlinging) {
                left = FlingVelocity(0L)
            } else {
                left = logic.doFlingAnimation(available)
            }
            remaining = available.minus(left)
        }
        return remaining
    }

    fun print(value: Char) {
        (target as JsonOutput).writeChar(value)
    }

    fun print(value: Int) {
        (target as JsonOutput).writeLong(value.toLong())
    }

    fun print(value: Long) {
        (target as JsonOutput).writeLong(value)
    }

    fun print(value: Short) {
        (target as JsonOutput).writeLong(value.toLong())
    }

    fun printQuoted(value: String) {
        (target as JsonOutput).writeQuoted(value)
    }

    /**
     * Indentation hooks do nothing in this printer.
     */
    fun indent() {}

    fun unIndent() {}

    override fun toString(): String {
        when (kind) {
            1 -> {
                val builder = StringBuilder("MediaRouteProviderDescriptor{ routes=")
                val routes = target as List<*>
                // isValid is true only if every route is non-null and valid. An empty list gives
                // true, and the first null or invalid route stops the loop with false.
                val result = builder.append(Arrays.toString(routes.toTypedArray())).append(", isValid=")
                val size = routes.size
                var valid = false
                var index = 0
                while (true) {
                    if (index < size) {
                        val route = routes[index] as RouteDescriptor?
                        if (route != null && route.isValid()) {
                            index++
                            continue
                        }
                    } else {
                        valid = true
                    }
                    return result.append(valid).append(" }").toString()
                }
            }
            else -> return super.toString()
        }
    }

    /**
     * Acts only when flag is set and no scroll is in progress. The available offset is converted
     * to a float, reversed if needed, dispatched as a raw delta, and the consumed amount is
     * reversed back and repacked. Otherwise zero is returned.
     */
    override fun onPostScroll(source: Int, consumed: PackedOffset, available: PackedOffset): PackedOffset {
        if (flag) {
            val logic = target as ScrollLogic
            if (!logic.scrollableState.isScrollInProgress) {
                return logic.toOffset(logic.reverseIfNeeded(logic.scrollableState.dispatchRawDelta(logic.reverseIfNeeded(logic.toFloat(available)))))
            }
        }
        return PackedOffset(0L)
    }

    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    /**
     * JSON role (kind 4), with flag starting true.
     */
    constructor(output: JsonOutput) {
        kind = 4
        target = output
        flag = true
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        kind = 7
        target = StringBuilder()
        flag = false
    }

    /**
     * Direction role (kind 0). Flag becomes the default answer of isDefaultRtl.
     */
    constructor(algorithm: DirectionAlgorithm?, flag: Boolean) : this(algorithm, 0) {
        this.flag = flag
    }

    constructor(file: File) {
        kind = 3
        flag = false
        target = file
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): FlaggedDelegate? {
            if (bundle == null) {
                return null
            }
            val list = ArrayList<RouteDescriptor?>()
            val parcelables = bundle.getParcelableArrayList<Parcelable>("routes")
            if (parcelables != null) {
                for (index in 0 until parcelables.size) {
                    val routeBundle = parcelables[index] as Bundle?
                    list.add(if (routeBundle != null) RouteDescriptor(routeBundle) else null)
                }
            }
            // A missing key defaults to false and becomes the descriptor's flag.
            val supportsDynamicGroupRoute = bundle.getBoolean("supportsDynamicGroupRoute", false)
            return FlaggedDelegate(list, supportsDynamicGroupRoute)
        }
    }
}
