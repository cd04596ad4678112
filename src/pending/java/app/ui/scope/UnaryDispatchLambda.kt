/*
 * A one-argument callback with five untyped slots whose meaning depends on kind. Kind 0 passes a
 * key, a contract and a q_2 to a g.i_2 registry and returns a b_2 for the holder. Kind 1 builds
 * two points that share one x and draws between them with a cached paint. Kind 2 attaches a popup
 * view and returns a b_2 for it. Kind 3 copies input settings into a k0.q_2 state, and any other
 * kind adds a change from an h5.y0_2 tracker to a running total.
 */
package app.ui.scope

import android.graphics.Paint
import androidx.fragment.app.i0_2
import androidx.media3.common.q_2
import app.ui.scope.a_2
import app.ui.scope.b_2
import app.support2.e0_2
import app.ui.flow.b1_2
import app.ui.flow.o1_2
import i2.h1_2
import i2.v2_2
import i3.r_2
import i3.v_2
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import p1.n0
import app.iptv.k0_2
import app.iptv.l0_2
import app.slots.y0_2

/**
 * A one-argument callback whose behaviour is selected by [kind].
 */
class UnaryDispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The parameters arrive as (properties, tag) but are passed on as (tag, properties), so tag
     * lands in third and properties in fourth, which is where kind 2 reads them.
     */
    constructor(popup: r_2, onDismissRequest: () -> Unit, properties: v_2, tag: String, direction: e3.n_2) :
        this(popup, onDismissRequest, tag, properties, direction, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = first as a_2
                val registry = second as g.i_2
                val key = third as String
                val contract = fourth as i0_2
                val currentCallback = fifth as y0_2
                // The q_2 wraps currentCallback together with the constant 10, and whatever
                // registry.c returns is kept in holder.a.
                holder.a = registry.c(key, contract, q_2(currentCallback, 10))
                b_2(holder, 0)
            }
            1 -> {
                val drawScope = arg as e0_2
                drawScope.b()
                val canvasScope = drawScope.c
                // Nothing is drawn when alpha is exactly zero, but Unit is still returned.
                val alpha = (first as k0.h_2).c.h()
                if (alpha != 0.0f) {
                    val offsetMapping = second as x2.o_2
                    val selection = (third as x2.v_2).b
                    // The selection is a packed Long, and its upper 32 bits give the offset that
                    // offsetMapping.p maps to cursorOffset.
                    val cursorOffset = offsetMapping.p((selection shr 32).toInt())
                    val layoutResult = (fourth as b1_2).d()
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.a.c(cursorOffset)
                    } else {
                        // With no layout result the rectangle is all zeros, so the clamping below
                        // puts x at halfWidth.
                        o1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is floored and kept at 1 or more: 2.7 becomes 2, and 0.4 floors to
                    // 0 and is then raised to 1.
                    var strokeWidth = floor(drawScope.b0(o1_2.a))
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val halfWidth = strokeWidth / 2
                    // Keep the cursor line inside the drawing area.
                    var x = cursorRect.a + halfWidth
                    // The upper 32 bits of the canvas size hold the width as float bits, so a
                    // width of 100 and a stroke of 3 give a maxX of 98.5.
                    val maxX = Float.fromBits((canvasScope.a() shr 32).toInt()) - halfWidth
                    if (x > maxX) {
                        x = maxX
                    }
                    // The lower clamp runs second, so when the area is narrower than the stroke, x
                    // ends at halfWidth.
                    if (x < halfWidth) {
                        x = halfWidth
                    }
                    // Odd widths are centred on a half pixel, even widths on a whole pixel.
                    val centerX = if (strokeWidth.toInt() % 2 == 1) {
                        // For example, a width of 3 with x at 10.2 gives 10.5, and a width of 2
                        // with x at 10.6 gives 11.0.
                        floor(x) + 0.5f
                    } else {
                        Math.rint(x.toDouble()).toFloat()
                    }
                    // Each point packs the centerX bits high and a y value low, so start and end
                    // share x and differ only in cursorRect.b versus cursorRect.d.
                    val start = (centerX.toRawBits().toLong() shl 32) or
                        (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (centerX.toRawBits().toLong() shl 32) or
                        (cursorRect.d.toRawBits().toLong() and 0xffffffffL)
                    val brush = fifth as p1.m_2
                    val canvas = canvasScope.c.c
                    var paint = canvasScope.n
                    // The paint is created once, given p(1), and stored in canvasScope.n for reuse
                    // on later calls.
                    if (paint == null) {
                        paint = n0.h()
                        paint.p(1)
                        canvasScope.n = paint
                    }
                    val frameworkPaint = paint.f as Paint
                    // Each setting below is applied only when the current value differs, so a
                    // paint that is already configured is left as it is.
                    brush.a(alpha, canvasScope.a(), paint)
                    if (paint.n != null) {
                        paint.j(null)
                    }
                    if (paint.c != 3) {
                        paint.h(3)
                    }
                    if (frameworkPaint.strokeWidth != strokeWidth) {
                        paint.o(strokeWidth)
                    }
                    if (frameworkPaint.strokeMiter != 4.0f) {
                        frameworkPaint.strokeMiter = 4.0f
                    }
                    if (paint.e() != 0) {
                        paint.m(0)
                    }
                    if (paint.f() != 0) {
                        paint.n(0)
                    }
                    if (!frameworkPaint.isFilterBitmap) {
                        paint.k(1)
                    }
                    canvas.m(start, end, paint)
                }
                Unit
            }
            2 -> {
                val popup = first as r_2
                popup.x.addView(popup, popup.y)
                popup.k(second as () -> Unit, fourth as v_2, third as String, fifth as e3.n_2)
                b_2(popup, 11)
            }
            3 -> {
                val state = arg as k0.q_2
                val value = first as x2.v_2
                val legacyState = (second as k0.c_2).a
                val imeOptions = third as x2.j_2
                val manager = fourth as a0.m0_2
                val onValueChange = fifth as (Any?) -> Any?
                state.h = value
                state.i = imeOptions
                state.c = manager
                state.d = onValueChange
                state.e = legacyState?.f
                state.f = legacyState?.i
                state.g = if (legacyState != null) h2.k.h(legacyState, h1_2.s) as v2_2 else null
                Unit
            }
            else -> {
                val delta = (arg as Number).toFloat()
                val consumed = third as Ref.FloatRef
                val total = second as Ref.ObjectRef<l0_2>
                val tracker = first as h5.y0_2
                // When g returns null, nothing is updated and false is returned; otherwise the
                // change is recorded, added to the total, and true is returned.
                val change = h5.y0_2.g(tracker.f as rg.l_2)
                if (change != null) {
                    tracker.h(change)
                    val accumulated = total.element.a(change)
                    total.element = accumulated
                    val scrolling = fourth as w.o1_2
                    // consumed gets the scrolled amount for the new total, and the fifth slot's
                    // flag gets the negation of k0_2.a applied to that amount minus this call's
                    // delta.
                    consumed.element = scrolling.g(scrolling.e(accumulated.a))
                    (fifth as Ref.BooleanRef).element = !k0_2.a(consumed.element - delta)
                }
                change != null
            }
        }
    }
}
