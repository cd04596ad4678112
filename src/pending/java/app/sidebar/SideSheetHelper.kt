/*
 * Groups a small side-sheet offset calculator with a companion object of independent static
 * helpers. The instance part reads numbers from the SideSheetBehavior it holds and picks one
 * formula or another by comparing edge with DEFAULT_EDGE. The companion holds several groups of
 * helpers: theme attribute lookup and easing interpolator parsing, a stack-driven parser runner,
 * accessibility collection info built from semantics nodes, UTF-8 byte counting,
 * drawable-to-bitmap conversion, a database transaction launcher and lazily built vector icons.
 * The only shared state is the companion's cached fields, which the icon builders fill on their
 * first call. Both accessibility helpers rely on isVerticalAligned to choose between a single row
 * and a single column
 */
package app.sidebar

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.google.android.material.sidesheet.SideSheetBehavior
import com.evvatra.brariren.tv.R
import destinations.Destination
import surface.SurfaceStyles
import theme.AppColors
import theme.LocalAccentColor
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Keeps the behavior and edge passed in and derives sheet offsets from them on each call, with
 * nothing cached. Each method uses one formula when edge equals DEFAULT_EDGE and the other for
 * every other value, so an edge of 1 and an edge of 5 give the same results
 */
class SideSheetHelper(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val edge: Int) {
    companion object {
        /**
         * The only edge value the instance methods treat specially; any other value selects their
         * second branch
         */
        const val DEFAULT_EDGE = 0
        @JvmField
        var cachedGraphicsHandle: p1.e_2? = null
        @JvmField
        var cachedGraphicsTarget: p1.b_2? = null
        @JvmField
        var cachedRenderState: r1.b_2? = null
        /**
         * Null until forward10Icon first runs, then returned by it on every later call instead of
         * a newly built vector
         */
        @JvmField
        var cachedForward10Icon: ImageVector? = null
        /**
         * Set by replay10Icon on its first call and reused afterwards
         */
        @JvmField
        var cachedReplay10Icon: ImageVector? = null
        @JvmField
        var cachedSpareIcon: ImageVector? = null
        @JvmField
        var cachedExtraIcon: ImageVector? = null
        /**
         * Set by headsetMicIcon on its first call and reused afterwards
         */
        @JvmField
        var cachedHeadsetMicIcon: ImageVector? = null
        /**
         * Set by refreshIcon on its first call and reused afterwards
         */
        @JvmField
        var cachedRefreshIcon: ImageVector? = null

        /**
         * Submits block to executor inside a runnable that also receives the tracer, label, a live
         * data holder and a completer, then returns the holder and the future together as one
         * l6.c0_2. A rejected submission does not throw from here: whatever execute throws is
         * caught and passed to future.a, and the pair is still returned
         */
        @JvmStatic
        fun launchOperation(tracer: l6.y_2, label: String, executor: androidx.room.k1_2, block: () -> Unit): l6.c0_2 {
            // The live data starts at 0 before the runnable gets a reference to it
            val liveData = androidx.lifecycle.d0_2(0)
            val completer = j3.i_2()
            completer.c = j3.n_2()
            val future = j3.l_2(completer)
            // future is built around completer and then stored back into completer.b, so the two
            // refer to each other and this assignment has to follow the constructor call
            completer.b = future
            // completer.a keeps this class object while execute runs and is replaced with Unit
            // only after execute returns normally, so after a rejection it still holds the class
            // object
            completer.a = androidx.media3.transformer.q_2::class.java
            try {
                executor.execute(io.sentry.android.core.q_2(tracer, label, block, liveData, completer, 1))
                completer.a = Unit
            } catch (e: Exception) {
                future.a(e)
            }
            return l6.c0_2(liveData, future)
        }

        // Packs the raw bits of two floats into one long, the first in the high half
        @JvmStatic
        fun packTwoFloats(f1: Float, f2: Float): Long {
            // Raw bits keep NaN payloads as they are, so splitting the long again gives back
            // exactly the same bit patterns
            val i1 = java.lang.Float.floatToRawIntBits(f1)
            val i2 = java.lang.Float.floatToRawIntBits(f2)
            // The mask is needed because toLong sign-extends: for f2 = -1f the bits 0xBF800000
            // would become 0xFFFFFFFFBF800000 and overwrite f1. With f1 = 1f and f2 = -1f the
            // result is 0x3F800000BF800000
            return (i1.toLong() shl 32) or (i2.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Returns service itself when it already has the l0_2 type, so it is never wrapped twice.
         * A ScheduledExecutorService is checked before the general case so it goes to p0 rather
         * than m0_2; every other service is wrapped in m0_2
         */
        @JvmStatic
        fun listeningExecutor(service: ExecutorService): com.google.common.util.concurrent.l0_2 {
            return if (service is com.google.common.util.concurrent.l0_2) service
                   else if (service is ScheduledExecutorService) com.google.common.util.concurrent.p0(service)
                   else com.google.common.util.concurrent.m0_2(service)
        }

        // Depth-first walk over the parser structure; collects errors and throws them when no branch matches the whole input
        @JvmStatic
        fun parseInput(structure: mf.r_2, input: String, initialContainer: mf.c_2): mf.c_2? {
            // One entry per failed branch, kept across the whole search and read only once every
            // branch has failed
            val errors = ArrayList<mf.k_2>()
            // The search starts from one state: the initial container, the whole structure and
            // position 0
            val stack = arrayListOf(mf.m_2(initialContainer, structure, 0))
            states@ while (true) {
                // Taking the last element makes the stack last-in first-out, so a branch is
                // followed to its end before its siblings are tried
                val state = (if (stack.isEmpty()) null else stack.removeAt(stack.size - 1))
                if (state == null) {
                    // Errors are sorted with mf.n_2(0) only when there are several; a single error
                    // needs no order
                    if (errors.size > 1) {
                        errors.sortWith(mf.n_2(0))
                    }
                    val message: String
                    // A single error becomes Position, its a field, a colon and the text obtained
                    // by invoking its b field, which is cast to a function for that purpose
                    if (errors.size == 1) {
                        @Suppress("UNCHECKED_CAST")
                        message = "Position " + errors[0].a + ": " + (errors[0].b as () -> Any?).invoke() as String
                    } else {
                        // Several errors are joined after the prefix Errors: with comma
                        // separators, each rendered by mf.p_2.c; 33 characters per error is only
                        // the builder's starting capacity
                        val builder = StringBuilder(errors.size * 33)
                        errors.joinTo(builder, ", ", "Errors: ", transform = mf.p_2.c)
                        message = builder.toString()
                    }
                    // Reaching this point means no branch consumed the whole input, so the search
                    // ends with this throw and never with a null result
                    throw mf.l_2(message)
                }
                // Every branch pushed from one state shares the same output instance, so each
                // popped state works on its own copy; without it, writes made in one branch would
                // change the container that a later sibling starts from
                val output = (state.a as mf.c_2).copy() as mf.c_2
                var position = state.c
                val node = state.b
                val operations = node.a
                val followedBy = node.b
                val size = operations.size
                var index = 0
                // Operations run in order from the current position, and each Int they return
                // becomes the position for the next one
                while (index < size) {
                    val result = (node.a[index] as mf.q_2).a(output, input, position)
                    if (result is Int) {
                        position = result
                        index++
                        continue
                    }
                    // An error abandons the rest of this branch and goes back to popping the
                    // stack, so sibling branches are still tried
                    if (result is mf.k_2) {
                        errors.add(result)
                        continue@states
                    }
                    // A result that is neither an Int nor an mf.k_2 is passed to
                    // androidx.fragment.app.a_2.v, and the whole parse returns null without trying
                    // the remaining branches
                    androidx.fragment.app.a_2.v(result, "Unexpected parse result: ")
                    return null
                }
                // A branch with no followers succeeds only when position equals input.length, and
                // the first such branch returns its output. One that stops early, say at 3 of 5
                // characters, records an error at 3 and the search goes on
                if (followedBy.isEmpty()) {
                    if (position == input.length) {
                        return output
                    }
                    errors.add(mf.k_2(position, mf.o_2.c))
                    continue
                }
                // Followers are pushed from last to first so that followedBy[0] is popped next:
                // with followers A, B and C the stack gets C, B, A, and A is tried first, keeping
                // the declared order as the priority
                for (branch in followedBy.size - 1 downTo 0) {
                    stack.add(mf.m_2(output, followedBy[branch] as mf.r_2, position))
                }
            }
        }

        @JvmStatic
        fun createTextSpan(k: k0.k_2, s: String, i: Int): s5.f_2 = s5.f_2(k, s, i)
        @JvmStatic
        fun createTextSpanDefault(k: k0.k_2): s5.f_2 = s5.f_2(k)
        /**
         * Reads in 8192-character chunks until read returns -1; a zero-length read writes nothing
         * and the loop simply reads again. The reader is not closed here, and any IOException from
         * read propagates to the caller
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var n = reader.read(buffer)
            while (n >= 0) {
                writer.write(buffer, 0, n)
                n = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * Resolves attr against the context's theme, following references to their final value,
         * and returns null when the theme does not define it
         */
        @JvmStatic
        fun resolveThemeValue(context: Context, attr: Int): TypedValue? {
            val typedValue = TypedValue()
            return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue else null
        }

        @JvmStatic
        fun resolveThemeBoolean(context: Context, attr: Int, default: Boolean): Boolean {
            val v = resolveThemeValue(context, attr)
            // Falls back to default both when the attribute is missing and when it resolves to
            // another type, such as a dimension; any non-zero data counts as true
            return if (v != null && v.type == TypedValue.TYPE_INT_BOOLEAN) v.data != 0 else default
        }

        @JvmStatic
        fun resolveThemeInt(context: Context, attr: Int, default: Int): Int {
            val v = resolveThemeValue(context, attr)
            // Only TYPE_INT_DEC is accepted: an integer written in hex resolves to TYPE_INT_HEX
            // and yields default here
            return if (v != null && v.type == TypedValue.TYPE_INT_DEC) v.data else default
        }

        /**
         * Turns a motion easing theme attribute into an interpolator. An unset attribute returns
         * the interpolator passed in; a string in the form cubic-bezier(...) or path(...) is
         * parsed into a PathInterpolator; any other string is loaded as an interpolator resource
         * through its resourceId; a value of any other type gives null
         */
        @JvmStatic
        fun resolveMotionInterpolator(context: Context, attr: Int, interpolator: TimeInterpolator?): TimeInterpolator? {
            val typedValue = TypedValue()
            if (!context.theme.resolveAttribute(attr, typedValue, true)) {
                return interpolator
            }
            return if (typedValue.type == TypedValue.TYPE_STRING) {
                val stringValue = (typedValue.string as CharSequence?).toString()
                if (startsWithFunction(stringValue, "cubic-bezier") || startsWithFunction(stringValue, "path")) {
                    if (startsWithFunction(stringValue, "cubic-bezier")) {
                        // The slice removes the function name and both parentheses:
                        // cubic-bezier(0.2,0,0,1) leaves 0.2,0,0,1, which splits into four parts.
                        // Trailing empty parts are dropped, so a trailing comma still gives four
                        val parts = stringValue.substring("cubic-bezier".length + 1, stringValue.length - 1).split(",")
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        // The four parts become x1, y1, x2, y2 in that order; parseControlPoint
                        // rejects any value outside 0 to 1, so an overshooting y such as 1.5
                        // throws instead of returning null
                        if (parts.size == 4) PathInterpolator(
                            parseControlPoint(0, parts),
                            parseControlPoint(1, parts),
                            parseControlPoint(2, parts),
                            parseControlPoint(3, parts)
                        ) else {
                            // Any other count, for example three values, is passed with this
                            // message to androidx.fragment.app.a_2.b, and the method returns null
                            androidx.fragment.app.a_2.b(
                                parts.size,
                                "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                            )
                            null
                        }
                    } else if (startsWithFunction(stringValue, "path")) {
                        val pathData = androidx.media3.transformer.q_2.i(1, 5, stringValue)
                        val path: Path = android.graphics.Path()
                        val nodes = androidx.core.graphics.PathParser.createNodesFromPathData(pathData)
                        // Only the conversion into path sits inside the try: a RuntimeException
                        // there is reported through q.f_2.o together with the path data and null
                        // is returned, while anything thrown by createNodesFromPathData above is
                        // not caught here
                        try {
                            androidx.core.graphics.PathParser.PathDataNode.nodesToPath(nodes, path)
                        } catch (e: RuntimeException) {
                            q.f_2.o("Error in parsing $pathData", e)
                            return null
                        }
                        // PathInterpolator requires the path to start at (0,0) and end at (1,1)
                        // and throws otherwise, so well-formed path data placed elsewhere fails at
                        // this point
                        PathInterpolator(path)
                    } else {
                        q.f_2.n("Invalid motion easing type: $stringValue")
                        null
                    }
                } else {
                    // A string that is not in function syntax is treated as a reference and loaded
                    // through its resourceId
                    AnimationUtils.loadInterpolator(context, typedValue.resourceId)
                }
            } else {
                // A value that is not a string, such as a plain integer, is reported through
                // q.f_2.n and gives null rather than the interpolator passed in
                q.f_2.n("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
                null
            }
        }

        /**
         * Returns the resolved value when the theme has one. Otherwise the format string is filled
         * with name and the attribute's resource name and passed to io.netty.util.a_2.k, and null
         * is returned if that call returns. getResourceName throws for an id that is not a known
         * resource
         */
        @JvmStatic
        fun requireThemeValue(context: Context, attr: Int, name: String): TypedValue? {
            val value = resolveThemeValue(context, attr)
            if (value != null) {
                return value
            }
            io.netty.util.a_2.k(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                arrayOf<Any?>(name, context.resources.getResourceName(attr))
            )
            return null
        }

        /**
         * Sets collection info on info.a from the semantics of node. An entry under p2.p_2.f is
         * used directly. Otherwise, when the node has an entry under p2.p_2.e, its children that
         * contain p2.p_2.G are counted and laid out as one row or one column. When neither case
         * applies, or no child qualifies, the info is left unchanged
         */
        @JvmStatic
        fun applyCollectionInfo(info: f4.d_2, node: p2.m_2) {
            val nodeInfo = info.a
            val configuration: SemanticsConfiguration = node.i()
            // collectionInfo.a becomes the row count and collectionInfo.b the column count, marked
            // as not hierarchical with selection mode 0, which means no selection
            val collectionInfo = configuration.c.g(p2.p_2.f) as p2.b_2?
            if (collectionInfo != null) {
                nodeInfo.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(collectionInfo.a, collectionInfo.b, false, 0)
                )
                return
            }
            val groupedChildren = ArrayList<p2.m_2>()
            if (node.i().c.g(p2.p_2.e) != null) {
                // Children come from p2.m_2.h(4, node) and keep that order; only those containing
                // the p2.p_2.G key are counted
                val children = p2.m_2.h(4, node)
                for (index in 0 until children.size) {
                    val child = children[index] as p2.m_2
                    if (child.i().c.c(p2.p_2.G)) {
                        groupedChildren.add(child)
                    }
                }
            }
            if (groupedChildren.isNotEmpty()) {
                // Wider than tall gives one row with a column per child; otherwise one column with
                // a row per child. Three children side by side give 1 row and 3 columns, and a
                // lone child gives 1 by 1 because isVerticalAligned returns true for fewer than
                // two items
                val horizontal = isVerticalAligned(groupedChildren)
                nodeInfo.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        if (horizontal) 1 else groupedChildren.size,
                        if (horizontal) groupedChildren.size else 1,
                        false,
                        0
                    )
                )
            }
        }

        /**
         * Sets the node's position inside its parent's collection, using the same counting as
         * applyCollectionInfo. It acts only when node has no p2.p_2.g entry and contains p2.p_2.G,
         * and its parent has a p2.p_2.e entry whose p2.p_2.f info is absent or has both counts at
         * least 0. Every other case leaves info untouched, except that a p2.p_2.g entry leads to
         * androidx.fragment.app.a_2.r instead
         */
        @JvmStatic
        fun applyCollectionItemInfo(info: f4.d_2, node: p2.m_2) {
            if (node.i().c.g(p2.p_2.g) == null) {
                val parent = node.j()
                if (parent != null) {
                    if (parent.i().c.g(p2.p_2.e) != null) {
                        val parentInfo = parent.i().c.g(p2.p_2.f) as p2.b_2?
                        if (parentInfo == null || parentInfo.a >= 0 && parentInfo.b >= 0) {
                            if (node.i().c.c(p2.p_2.G)) {
                                val siblings = ArrayList<p2.m_2>()
                                val children = p2.m_2.h(4, parent)
                                // itemIndex counts the qualifying siblings whose c.G() is smaller
                                // than the node's own value; the node itself is never counted.
                                // With siblings at 10, 20 and 30 and the node at 20, itemIndex is
                                // 1
                                var itemIndex = 0
                                for (index in 0 until children.size) {
                                    val child = children[index] as p2.m_2
                                    if (child.i().c.c(p2.p_2.G)) {
                                        siblings.add(child)
                                        if (child.c.G() < node.c.G()) {
                                            itemIndex++
                                        }
                                    }
                                }
                                if (siblings.isNotEmpty()) {
                                    // In a horizontal layout the index becomes the column, with
                                    // row 0; otherwise it becomes the row, with column 0. The node
                                    // at index 1 above is column 1 of row 0 when the siblings sit
                                    // side by side
                                    val horizontal = isVerticalAligned(siblings)
                                    val rowIndex = if (horizontal) 0 else itemIndex
                                    val columnIndex = if (horizontal) itemIndex else 0
                                    // The value stored under p2.p_2.G also serves as the selected
                                    // flag; a null value counts as false
                                    val selected = node.i().c.g(p2.p_2.G) ?: java.lang.Boolean.FALSE
                                    info.a.setCollectionItemInfo(
                                        AccessibilityNodeInfo.CollectionItemInfo.obtain(
                                            rowIndex, 1, columnIndex, 1, false, selected as Boolean
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                return
            }
            androidx.fragment.app.a_2.r()
        }

        /**
         * True when node has an entry under p2.p_2.f or under p2.p_2.e, the two keys that
         * applyCollectionInfo looks for
         */
        @JvmStatic
        fun hasCollectionSemantics(node: p2.m_2): Boolean {
            if (node.i().c.g(p2.p_2.f) == null) {
                if (node.i().c.g(p2.p_2.e) == null) {
                    return false
                }
            }
            return true
        }
        /**
         * Needs the name followed by an opening parenthesis at the start and a closing parenthesis
         * at the end: path(M0,0) matches path, while the bare word path does not
         */
        @JvmStatic
        fun startsWithFunction(s: String, name: String): Boolean = s.startsWith("$name(") && s.endsWith(")")
        /**
         * Parses the i-th part; a non-numeric part throws NumberFormatException from toFloat
         */
        @JvmStatic
        fun parseControlPoint(i: Int, parts: Array<String>): Float {
            val value = parts[i].toFloat()
            // Both ends are allowed, so 0 and 1 pass while -0.1 or 1.01 throw
            // IllegalArgumentException with this message
            require(!(value < 0f || value > 1f)) { "Motion easing control point value must be between 0 and 1; instead got: $value" }
            return value
        }

        // Sums the distances between neighbouring nodes; true when they spread wider than tall
        @JvmStatic
        fun isVerticalAligned(list: java.util.ArrayList<*>): Boolean {
            // Fewer than two items skip the check and return true
            if (list.size >= 2) {
                val deltas: List<o1.b_2>
                if (list.size <= 1) {
                    deltas = emptyList()
                } else {
                    val result = ArrayList<o1.b_2>()
                    var previous = list[0]
                    val last = list.size - 1
                    var index = 0
                    // Each step compares item index with the item before it, giving size - 1
                    // deltas; four items yield three
                    while (index < last) {
                        index++
                        val current = list[index]
                        val node = current as p2.m_2
                        val previousNode = previous as p2.m_2
                        // Each node's e().b() is read as two packed floats, high half and low
                        // half, in the layout packTwoFloats produces; dx and dy are their absolute
                        // differences, so the order of the two nodes along an axis does not matter
                        val dx = abs(
                            java.lang.Float.intBitsToFloat((previousNode.e().b() shr 32).toInt()) -
                                java.lang.Float.intBitsToFloat((node.e().b() shr 32).toInt())
                        )
                        val dy = abs(
                            java.lang.Float.intBitsToFloat((previousNode.e().b() and 0xffffffffL).toInt()) -
                                java.lang.Float.intBitsToFloat((node.e().b() and 0xffffffffL).toInt())
                        )
                        // The delta is packed back the same way, dx in the high half and dy in the
                        // low half, so the total can be split again below
                        val packed = (java.lang.Float.floatToRawIntBits(dx).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(dy).toLong() and 0xffffffffL)
                        result.add(o1.b_2(packed))
                        previous = current
                    }
                    deltas = result
                }
                val total: Long
                // A single delta, which is the two-item case, is used as is; longer lists are
                // folded from the first delta with o1.b_2.g
                if (deltas.size == 1) {
                    total = deltas.first().a
                } else {
                    if (deltas.isEmpty()) {
                        g3.a_2.c("Empty collection can't be reduced.")
                    }
                    var accumulated = deltas.first()
                    for (index in 1..deltas.size - 1) {
                        accumulated = o1.b_2(o1.b_2.g(accumulated.a, deltas[index].a))
                    }
                    total = accumulated.a
                }
                val x = java.lang.Float.intBitsToFloat((total shr 32).toInt())
                // Only a strict win for the high half returns true. Two nodes at (0,0) and
                // (100,10) give dx 100 and dy 10 and return true; nodes stacked at (0,0) and
                // (0,80) return false, and equal totals also return false
                if (!(java.lang.Float.intBitsToFloat((0xffffffffL and total).toInt()) < x)) {
                    return false
                }
            }
            return true
        }
        @JvmStatic
        fun putStringPayload(builder: hf.b_2, s: String) {
            builder.a().b(kf.h_2(s))
        }
        /**
         * Builds a nested child through builder.e(), lets block fill it, then adds a kf.o_2
         * carrying the name s and the child's result to the target taken from builder.a() before
         * the child was created
         */
        @JvmStatic
        fun putNamedPayload(builder: hf.b_2, s: String, block: (hf.b_2) -> Unit) {
            val target = builder.a()
            val child = builder.e()
            block(child)
            val node = child.a()
            target.b(kf.o_2(s, kf.f_2(node.a)))
        }
        /**
         * Objects.requireNonNull throws NullPointerException when builder.a().a is null, so no
         * kf.d_2 is ever built around null
         */
        @JvmStatic
        fun createRequestInfo(builder: hf.b_2): kf.d_2 = kf.d_2(Objects.requireNonNull(builder.a().a))
        /**
         * Each branch fills its own fresh child from builder.e() in array order, and the results
         * keep that order in list; last runs only after every branch. The parent receives one
         * kf.b_2 holding the result of last and the list, which is empty when branches is empty
         */
        @JvmStatic
        fun buildListPayload(builder: hf.b_2, branches: Array<(hf.b_2) -> Unit>, last: (hf.b_2) -> Unit) {
            val list = ArrayList<kf.f_2>(branches.size)
            for (branch in branches) {
                val child = builder.e()
                branch(child)
                val node = child.a()
                list.add(kf.f_2(node.a))
            }
            val child = builder.e()
            last(child)
            val node = child.a()
            builder.a().b(kf.b_2(kf.f_2(node.a), list))
        }
        /**
         * A new lg.l_2 is created only while lg.l_2.d is true; otherwise the caller gets null
         */
        @JvmStatic
        fun createPlatformSupport(): lg.l_2? = if (lg.l_2.d) lg.l_2() else null
        @JvmStatic
        fun mergeFlows(list: List<ze.g_2>, transform: (Any?) -> Any?): af.n_2 {
            // The list is copied into an array first, so changes made to it after this call do not
            // reach the merged result
            val flows = list.toList().toTypedArray()
            return ze.q_2.C(ib.c_2(flows, 0), bc.k0_2(null, transform, 3))
        }
        /**
         * Counts the bytes s would take in UTF-8 without encoding it: one below 0x80, two below
         * 0x800, three for other chars that are not surrogates, four for a high surrogate followed
         * by a low one. For a, é, € and an emoji stored as a surrogate pair, the total is 1 + 2 +
         * 3 + 4 = 10
         */
        @JvmStatic
        fun utf8Length(s: String): Long {
            val length = s.length
            if (length >= 0) {
                if (length <= s.length) {
                    var count = 0L
                    var i = 0
                    while (i < length) {
                        val c = s[i]
                        if (c.code < 0x80) count += 1
                        else if (c.code < 0x800) count += 2
                        else if (c.code in 0xD800..0xDFFF) {
                            // Past the end the lookahead is char 0, so a high surrogate in the
                            // last position counts as one byte
                            val lowSurrogate = if (i + 1 < length) s[i + 1] else 0.toChar()
                            // A valid pair adds 4 and skips its low half; a lone surrogate of
                            // either kind adds 1
                            if (c.code <= 0xDBFF && lowSurrogate.code in 0xDC00..0xDFFF) { count += 4; i++ }
                            else count += 1
                        } else count += 3
                        i++
                    }
                    return count
                }
                val builder = android.support.v4.media.d_2.o(length, "endIndex > string.length: ", " > ")
                q.f_2.d(s.length, builder)
            } else {
                q.f_2.e(android.support.v4.media.d_2.f(length, 0, "endIndex < beginIndex: ", " < "))
            }
            return 0L
        }
        /**
         * Maps 0 to 3 to fixed names; any other value, negative ones included, gives Unknown
         */
        @JvmStatic
        fun tileModeName(i: Int): String = when (i) {
            0 -> "Clamp"
            1 -> "Repeated"
            2 -> "Mirror"
            3 -> "Decal"
            else -> "Unknown"
        }

        /**
         * Runs block inside a database transaction and returns a value for the suspending caller.
         * When the coroutine context already carries an androidx.room.i1_2 element under its key
         * i, that element's dispatcher c is reused through we.e0_2.J instead of asking the
         * database for a thread
         */
        @JvmStatic
        fun runInTransaction(db: androidx.room.r0, block: m4.w_2, continuation: xd.c_2): Any? {
            var dispatcher: xd.e_2? = null
            val transactionBlock = af.h_2(block, null, 3)
            val transactionElement = continuation.context.get(androidx.room.i1_2.i) as androidx.room.i1_2?
            if (transactionElement != null) {
                dispatcher = transactionElement.c
            }
            if (dispatcher != null) {
                return we.e0_2.J(dispatcher, transactionBlock, continuation)
            }
            val context = continuation.context
            // Otherwise the caller waits on a cancellable we.m_2 created from the continuation,
            // and the work is handed to the database's transaction executor
            val cancellable = we.m_2(1, u3.k_2.x(continuation))
            cancellable.s()
            try {
                db.transactionExecutor.execute(androidx.room.u0_2(context, cancellable, db, transactionBlock, 0))
            } catch (e: RejectedExecutionException) {
                // A rejected submission cancels that wait with an IllegalStateException wrapping
                // the rejection instead of throwing from this method
                cancellable.cancel(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
            }
            return cancellable.r()
        }

        /**
         * Reads a serializable map stored under s; a missing entry returns the shared s0_2.q_3 map
         * rather than a new one
         */
        @JvmStatic
        fun getIntegerMap(s: String, bundle: Bundle): Map<Int, Int> {
            @Suppress("UNCHECKED_CAST")
            val m = bundle.getSerializable(s) as Map<*, *>?
                ?: return com.google.android.gms.internal.cast.s0_2.q_3 as Map<Int, Int>
            val result = HashMap<Int, Int>()
            for (e in m.entries) {
                // Entries whose key or value is null are dropped, so {1=2, 3=null} becomes {1=2};
                // a key or value that is not an Int throws ClassCastException
                if (e.key != null && e.value != null) {
                    result[e.key as Int] = e.value as Int
                }
            }
            // The copy is wrapped read-only, so callers cannot change the returned map
            return Collections.unmodifiableMap(result)
        }

        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id
        /**
         * Turns drawable into a bitmap sized by size and scale. A BitmapDrawable whose bitmap
         * already has the target config is returned as is when useExisting is set, or when the
         * size check gives a multiplier of exactly 1.0; every other case draws into a new bitmap
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: k7.g_2, scale: k7.f_2, useExisting: Boolean): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // HARDWARE and null both become ARGB_8888 because a Canvas cannot draw into a
                // hardware bitmap; the drawing path below applies the same rule
                val targetConfig = if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == targetConfig) {
                    if (useExisting) {
                        return bitmap
                    }
                    // When size equals k7.g_2.c the bitmap's own width and height serve as the
                    // destination; otherwise each side of size is converted with n7.e_2.d using
                    // scale
                    val original = k7.g_2.c
                    if (kotlin.jvm.internal.l_2.f(
                            bitmap.width,
                            bitmap.height,
                            if (size == original) bitmap.width else n7.e_2.d(size.a, scale),
                            if (size == original) bitmap.height else n7.e_2.d(size.b, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            val mutableDrawable = drawable.mutate()
            // Sizes come from the bitmap when there is one, else from the intrinsic size; a value
            // of 0 or less, as with drawables that report -1, falls back to 512
            val width = ((mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth).let { if (it <= 0) 512 else it }
            val height = ((mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight).let { if (it <= 0) 512 else it }
            val original = k7.g_2.c
            val multiplier = kotlin.jvm.internal.l_2.f(
                width,
                height,
                if (size == original) width else n7.e_2.d(size.a, scale),
                if (size == original) height else n7.e_2.d(size.b, scale),
                scale
            )
            // Both sides use the same multiplier and are rounded: a 100 by 50 source with
            // multiplier 1.5 gives a 150 by 75 bitmap
            val bitmapWidth = (width * multiplier).roundToInt()
            val bitmapHeight = (multiplier * height).roundToInt()
            val targetConfig = if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, targetConfig)
            val left = mutableDrawable.bounds.left
            val top = mutableDrawable.bounds.top
            val right = mutableDrawable.bounds.right
            val bottom = mutableDrawable.bounds.bottom
            // Bounds cover the whole bitmap only for this draw and are restored right after, so
            // the drawable keeps its previous bounds wherever else it is shown
            mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            val canvas = Canvas(bitmap)
            mutableDrawable.draw(canvas)
            mutableDrawable.setBounds(left, top, right, bottom)
            return bitmap
        }


        /**
         * Returns the cached vector, or builds it once and stores it in cachedForward10Icon. The
         * 24 by 24 viewport matches the 24 dp default size, so one path unit is one dp, and
         * autoMirror false keeps it unflipped in right-to-left layouts. It has three black-filled
         * paths, the last with two closed subpaths
         */
        @JvmStatic
        fun forward10Icon(): ImageVector {
            cachedForward10Icon?.let { return it }
            return ImageVector.Builder(
                name = "Filled.Forward10",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(18.0f, 13.0f)
                    curveToRelative(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f)
                    reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
                    reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f)
                    verticalLineToRelative(4.0f)
                    lineToRelative(5.0f, -5.0f)
                    lineToRelative(-5.0f, -5.0f)
                    verticalLineToRelative(4.0f)
                    curveToRelative(-4.42f, 0.0f, -8.0f, 3.58f, -8.0f, 8.0f)
                    curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                    reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                    horizontalLineTo(18.0f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    moveTo(10.86f, 15.94f)
                    lineToRelative(0.0f, -4.27f)
                    lineToRelative(-0.09f, 0.0f)
                    lineToRelative(-1.77f, 0.63f)
                    lineToRelative(0.0f, 0.69f)
                    lineToRelative(1.01f, -0.31f)
                    lineToRelative(0.0f, 3.26f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    moveTo(12.25f, 13.44f)
                    verticalLineToRelative(0.74f)
                    curveToRelative(0.0f, 1.9f, 1.31f, 1.82f, 1.44f, 1.82f)
                    curveToRelative(0.14f, 0.0f, 1.44f, 0.09f, 1.44f, -1.82f)
                    verticalLineToRelative(-0.74f)
                    curveToRelative(0.0f, -1.9f, -1.31f, -1.82f, -1.44f, -1.82f)
                    curveTo(13.55f, 11.62f, 12.25f, 11.53f, 12.25f, 13.44f)
                    close()
                    moveTo(14.29f, 13.32f)
                    verticalLineToRelative(0.97f)
                    curveToRelative(0.0f, 0.77f, -0.21f, 1.03f, -0.59f, 1.03f)
                    curveToRelative(-0.38f, 0.0f, -0.6f, -0.26f, -0.6f, -1.03f)
                    verticalLineToRelative(-0.97f)
                    curveToRelative(0.0f, -0.75f, 0.22f, -1.01f, 0.59f, -1.01f)
                    curveTo(14.07f, 12.3f, 14.29f, 12.57f, 14.29f, 13.32f)
                    close()
                }
            }.build().also { cachedForward10Icon = it }
        }

        /**
         * Same caching and 24 by 24 geometry as forward10Icon, storing into cachedHeadsetMicIcon;
         * a single black-filled path
         */
        @JvmStatic
        fun headsetMicIcon(): ImageVector {
            cachedHeadsetMicIcon?.let { return it }
            return ImageVector.Builder(
                name = "Rounded.HeadsetMic",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(11.4f, 1.02f)
                    curveTo(6.62f, 1.33f, 3.0f, 5.52f, 3.0f, 10.31f)
                    verticalLineTo(17.0f)
                    curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    horizontalLineToRelative(1.0f)
                    curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    verticalLineToRelative(-4.0f)
                    curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    horizontalLineTo(5.0f)
                    verticalLineToRelative(-1.71f)
                    curveTo(5.0f, 6.45f, 7.96f, 3.11f, 11.79f, 3.0f)
                    curveTo(15.76f, 2.89f, 19.0f, 6.06f, 19.0f, 10.0f)
                    verticalLineToRelative(2.0f)
                    horizontalLineToRelative(-2.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    verticalLineToRelative(4.0f)
                    curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    horizontalLineToRelative(2.0f)
                    verticalLineToRelative(1.0f)
                    horizontalLineToRelative(-6.0f)
                    curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                    horizontalLineToRelative(5.0f)
                    curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    verticalLineTo(10.0f)
                    curveToRelative(0.0f, -5.17f, -4.36f, -9.32f, -9.6f, -8.98f)
                    close()
                }
            }.build().also { cachedHeadsetMicIcon = it }
        }

        /**
         * Same caching and 24 by 24 geometry as forward10Icon, storing into cachedRefreshIcon; a
         * single black-filled path
         */
        @JvmStatic
        fun refreshIcon(): ImageVector {
            cachedRefreshIcon?.let { return it }
            return ImageVector.Builder(
                name = "Rounded.Refresh",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(17.65f, 6.35f)
                    curveToRelative(-1.63f, -1.63f, -3.94f, -2.57f, -6.48f, -2.31f)
                    curveToRelative(-3.67f, 0.37f, -6.69f, 3.35f, -7.1f, 7.02f)
                    curveTo(3.52f, 15.91f, 7.27f, 20.0f, 12.0f, 20.0f)
                    curveToRelative(3.19f, 0.0f, 5.93f, -1.87f, 7.21f, -4.56f)
                    curveToRelative(0.32f, -0.67f, -0.16f, -1.44f, -0.9f, -1.44f)
                    curveToRelative(-0.37f, 0.0f, -0.72f, 0.2f, -0.88f, 0.53f)
                    curveToRelative(-1.13f, 2.43f, -3.84f, 3.97f, -6.8f, 3.31f)
                    curveToRelative(-2.22f, -0.49f, -4.01f, -2.3f, -4.48f, -4.52f)
                    curveTo(5.31f, 9.44f, 8.26f, 6.0f, 12.0f, 6.0f)
                    curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                    lineToRelative(-1.51f, 1.51f)
                    curveToRelative(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
                    horizontalLineTo(19.0f)
                    curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    verticalLineTo(6.41f)
                    curveToRelative(0.0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
                    lineToRelative(-0.64f, 0.65f)
                    close()
                }
            }.build().also { cachedRefreshIcon = it }
        }

        /**
         * Same caching and 24 by 24 geometry as forward10Icon, with three black-filled paths
         * stored into cachedReplay10Icon
         */
        @JvmStatic
        fun replay10Icon(): ImageVector {
            cachedReplay10Icon?.let { return it }
            return ImageVector.Builder(
                name = "Filled.Replay10",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(11.99f, 5.0f)
                    verticalLineTo(1.0f)
                    lineToRelative(-5.0f, 5.0f)
                    lineToRelative(5.0f, 5.0f)
                    verticalLineTo(7.0f)
                    curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                    reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f)
                    reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
                    horizontalLineToRelative(-2.0f)
                    curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                    reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                    reflectiveCurveTo(16.41f, 5.0f, 11.99f, 5.0f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    moveTo(10.89f, 16.0f)
                    horizontalLineToRelative(-0.85f)
                    verticalLineToRelative(-3.26f)
                    lineToRelative(-1.01f, 0.31f)
                    verticalLineToRelative(-0.69f)
                    lineToRelative(1.77f, -0.63f)
                    horizontalLineToRelative(0.09f)
                    verticalLineTo(16.0f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    moveTo(15.17f, 14.24f)
                    curveToRelative(0.0f, 0.32f, -0.03f, 0.6f, -0.1f, 0.82f)
                    reflectiveCurveToRelative(-0.17f, 0.42f, -0.29f, 0.57f)
                    reflectiveCurveToRelative(-0.28f, 0.26f, -0.45f, 0.33f)
                    reflectiveCurveToRelative(-0.37f, 0.1f, -0.59f, 0.1f)
                    reflectiveCurveToRelative(-0.41f, -0.03f, -0.59f, -0.1f)
                    reflectiveCurveToRelative(-0.33f, -0.18f, -0.46f, -0.33f)
                    reflectiveCurveToRelative(-0.23f, -0.34f, -0.3f, -0.57f)
                    reflectiveCurveToRelative(-0.11f, -0.5f, -0.11f, -0.82f)
                    verticalLineTo(13.5f)
                    curveToRelative(0.0f, -0.32f, 0.03f, -0.6f, 0.1f, -0.82f)
                    reflectiveCurveToRelative(0.17f, -0.42f, 0.29f, -0.57f)
                    reflectiveCurveToRelative(0.28f, -0.26f, 0.45f, -0.33f)
                    reflectiveCurveToRelative(0.37f, -0.1f, 0.59f, -0.1f)
                    reflectiveCurveToRelative(0.41f, 0.03f, 0.59f, 0.1f)
                    curveToRelative(0.18f, 0.07f, 0.33f, 0.18f, 0.46f, 0.33f)
                    reflectiveCurveToRelative(0.23f, 0.34f, 0.3f, 0.57f)
                    reflectiveCurveToRelative(0.11f, 0.5f, 0.11f, 0.82f)
                    verticalLineTo(14.24f)
                    close()
                    moveTo(14.32f, 13.38f)
                    curveToRelative(0.0f, -0.19f, -0.01f, -0.35f, -0.04f, -0.48f)
                    reflectiveCurveToRelative(-0.07f, -0.23f, -0.12f, -0.31f)
                    reflectiveCurveToRelative(-0.11f, -0.14f, -0.19f, -0.17f)
                    reflectiveCurveToRelative(-0.16f, -0.05f, -0.25f, -0.05f)
                    reflectiveCurveToRelative(-0.18f, 0.02f, -0.25f, 0.05f)
                    reflectiveCurveToRelative(-0.14f, 0.09f, -0.19f, 0.17f)
                    reflectiveCurveToRelative(-0.09f, 0.18f, -0.12f, 0.31f)
                    reflectiveCurveToRelative(-0.04f, 0.29f, -0.04f, 0.48f)
                    verticalLineToRelative(0.97f)
                    curveToRelative(0.0f, 0.19f, 0.01f, 0.35f, 0.04f, 0.48f)
                    reflectiveCurveToRelative(0.07f, 0.24f, 0.12f, 0.32f)
                    reflectiveCurveToRelative(0.11f, 0.14f, 0.19f, 0.17f)
                    reflectiveCurveToRelative(0.16f, 0.05f, 0.25f, 0.05f)
                    reflectiveCurveToRelative(0.18f, -0.02f, 0.25f, -0.05f)
                    reflectiveCurveToRelative(0.14f, -0.09f, 0.19f, -0.17f)
                    reflectiveCurveToRelative(0.09f, -0.19f, 0.11f, -0.32f)
                    reflectiveCurveToRelative(0.04f, -0.29f, 0.04f, -0.48f)
                    verticalLineTo(13.38f)
                    close()
                }
            }.build().also { cachedReplay10Icon = it }
        }

        /**
         * Math.getExponent returns 1024 only for NaN and the infinities, so this is true for every
         * finite double, zero and subnormals included: 1.0 has exponent 0 and gives true,
         * Double.POSITIVE_INFINITY gives false
         */
        @JvmStatic
        fun isNormal(d: Double): Boolean = java.lang.Math.getExponent(d) <= 1023
        /**
         * Returns the significand as a long with the sign dropped, so -1.0 and 1.0 give the same
         * result; NaN and the infinities fail the require
         */
        @JvmStatic
        fun toRawMantissa(d1: Double): Long {
            require(isNormal(d1)) { "not a normal value" }
            val exponent = java.lang.Math.getExponent(d1)
            var bits = java.lang.Double.doubleToRawLongBits(d1) and 0xfffffffffffffL
            // Exponent -1023 marks zero and subnormals, which have no hidden bit; shifting left by
            // one makes value = bits × 2^(exponent - 52) hold for them too. Double.MIN_VALUE has
            // fraction 1 and returns 2, and 0.0 returns 0
            if (exponent == -1023) {
                bits = bits shl 1
            } else {
                // Normal values get the implicit leading 1 at bit 52: 1.0 has fraction 0 and
                // returns 1 shl 52, that is 4503599627370496, and 2^52 × 2^(0 - 52) gives back 1.0
                bits = bits or (1L shl 52)
            }
            return bits
        }
    }

    /**
     * Clamped at 0, so a negative sum or difference reports 0. With edge not equal to DEFAULT_EDGE
     * and behavior.m 1080, l 400 and o 16, the result is 1080 - 400 - 16 = 664
     */
    fun getMaxInnerMargin(): Int {
        return when (edge) {
            DEFAULT_EDGE -> max(0, behavior.n + behavior.o)
            else -> max(0, behavior.m - behavior.l - behavior.o)
        }
    }

    /**
     * For DEFAULT_EDGE the offset is negative, -(l + o), so l 400 and o 16 give -416; other edges
     * return behavior.m unchanged
     */
    fun getHiddenOffset(): Int {
        return when (edge) {
            DEFAULT_EDGE -> -behavior.l - behavior.o
            else -> behavior.m
        }
    }

    /**
     * Reads the opposite side of view for each case: right plus o for DEFAULT_EDGE, left minus o
     * otherwise. A view with right 400 and o 16 gives 416
     */
    fun getSheetEdgeOffset(view: View): Int {
        return when (edge) {
            DEFAULT_EDGE -> view.right + behavior.o
            else -> view.left - behavior.o
        }
    }
}
