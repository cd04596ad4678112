/*
 * Single-argument function object that runs one of five behaviours chosen by c. Each behaviour
 * casts the untyped fields f, i, n, o and p to the types that case expects, so a mismatched case
 * and argument set fails with ClassCastException. Case 0 keeps the result of registry.c in
 * holder.a, case 1 draws a vertical cursor line, case 2 attaches and configures a layout, case 3
 * copies state onto a target, and any other case pulls a change from a scroller and updates shared
 * refs.
 */
package d

import a0.n0
import android.graphics.Paint
import androidx.fragment.app.l0_2
import app.ui.x0_2
import f.j
import h2.k0_2
import app.ui.async.d1_2
import app.ui.async.q1_2
import i2.h3_2
import i2.s1_2
import i3.s_2
import i3.w_2
import i5.w0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import p1.o0
import p1.v0_2
import s2.q0
import w0.z0_2
import textinput.v_2

class b_2 : Lambda<Any?>, (Any?) -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val f: Any?

    @JvmField
    val i: Any?

    @JvmField
    val o: Any?

    @JvmField
    val n: Any?

    @JvmField
    val p: Any?

    constructor(layout: s_2, onDismiss: () -> Unit, properties: w_2, tag: String, direction: e3.n_2) : super(1) {
        // This constructor always selects case 2; tag goes into n and properties into o, the same
        // slots the generic constructor fills.
        c = 2
        f = layout
        i = onDismiss
        o = properties
        n = tag
        p = direction
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (c) {
            0 -> {
                val holder = f as a_2
                val registry = i as j
                val key = n as String
                val contract = o as l0_2<Any?, Any?>
                val currentOnResult = p as z0_2<*>
                holder.a = registry.c(key, contract, a8.l_2(currentOnResult, 12))
                return x0_2(holder, 1)
            }
            1 -> {
                val drawScope = (arg as r1.c_2) as k0_2
                drawScope.b()
                val canvasScope = drawScope.c
                val alpha = (f as k0.g_2).c.g()
                // At zero alpha nothing is drawn and the branch just returns Unit.
                if (alpha != 0.0f) {
                    val offsetMapping = i as x2.p_2
                    val selection = (n as v_2).b
                    q0.c
                    // The high 32 bits of the packed selection value are the offset passed through
                    // offsetMapping.b.
                    val offset = offsetMapping.b((selection shr 32).toInt())
                    val layoutResult = (o as d1_2).d()
                    // Without a layout result, an all-zero rectangle is used, so the line has zero
                    // height and sits half a stroke from the left edge.
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.a.c(offset)
                    } else {
                        o1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Stroke width is floored to whole pixels and never drops below 1, so 2.7
                    // becomes 2 and 0.4 becomes 1.
                    var strokeWidth = floor(drawScope.b0(q1_2.a))
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    // Keep the cursor line inside the canvas bounds
                    val left = cursorRect.a
                    // The line center stays at least half a stroke from both edges: with stroke 2,
                    // left 99.5 and canvas width 100, candidate 100.5 is capped at maxX 99, and a
                    // candidate below 1 keeps cursorX at 1.
                    var cursorX = strokeWidth / 2
                    var candidate = left + cursorX
                    val maxX = Float.fromBits((canvasScope.a() shr 32).toInt()) - cursorX
                    if (candidate > maxX) {
                        candidate = maxX
                    }
                    if (!(candidate < cursorX)) {
                        cursorX = candidate
                    }
                    // Odd widths center on a half pixel, so stroke 1 at 10.8 becomes 10.5, and
                    // even widths center on a whole pixel; either way the stroke covers whole
                    // pixels.
                    val centerX = if (strokeWidth.toInt() % 2 == 1) {
                        floor(cursorX) + 0.5f
                    } else {
                        Math.rint(cursorX.toDouble()).toFloat()
                    }
                    val top = cursorRect.b
                    // Each point packs x as raw float bits in the high 32 bits and y in the low 32
                    // bits; the mask stops sign extension of a negative y from overwriting x.
                    val start = (centerX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorRect.d
                    val end = (centerX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val brush = p as v0_2
                    val canvas = canvasScope.c.c
                    // The paint is created once, cached in canvasScope.n and reused on later
                    // draws.
                    var paint = canvasScope.n
                    if (paint == null) {
                        paint = o0.h()
                        paint.l(1)
                        canvasScope.n = paint
                    }
                    val androidPaint = paint.b as Paint
                    // Each setter below runs only when the current value differs, so repeated
                    // draws skip redundant paint updates.
                    brush.a(alpha, canvasScope.a(), paint)
                    if ((paint.d as p1.s_2?) != null) {
                        paint.f(null)
                    }
                    if (paint.a != 3) {
                        paint.d(3)
                    }
                    if (androidPaint.strokeWidth != strokeWidth) {
                        paint.k(strokeWidth)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        androidPaint.strokeMiter = 4.0f
                    }
                    if (paint.a() != 0) {
                        paint.i(0)
                    }
                    if (paint.b() != 0) {
                        paint.j(0)
                    }
                    if (!androidPaint.isFilterBitmap) {
                        paint.g(1)
                    }
                    canvas.m(start, end, paint)
                }
                return Unit
            }
            // The layout is added to layout.x_2 first, and only then given the dismiss callback,
            // properties, tag and direction through k.
            2 -> {
                val layout = f as s_2
                layout.x_2.addView(layout, layout.y)
                layout.k(i as () -> Unit, o as w_2, n as String, p as e3.n_2)
                return x0_2(layout, 9)
            }
            // Every listed field on target is overwritten on each call; when node is null, e, f
            // and g are all reset to null.
            3 -> {
                val target = arg as k0.p_2
                val value = f as v_2
                val node = (i as k0.c_2).a
                val options = n as x2.k_2
                val handler = o as n0
                val onChange = p as (Any?) -> Unit
                target.h = value
                target.i = options
                target.c = handler
                target.d = onChange
                target.e = node?.f
                target.f = node?.i
                target.g = if (node != null) h2.k_2.e(node, s1_2.s) as h3_2 else null
                return Unit
            }
            else -> {
                // The scroller's change goes to scroller.h and is folded into totalRef; the
                // consumed amount goes into consumedRef, and the flag in p is set unless w.k0_2.a
                // accepts consumed minus delta.
                val delta = (arg as Number).toFloat()
                val consumedRef = n as Ref.FloatRef
                val totalRef = i as Ref.ObjectRef<Any?>
                val scroller = f as w0_2
                val change = w0_2.g(scroller.f as ye.l_2)
                if (change != null) {
                    scroller.h(change)
                    val total = (totalRef.element as w.l0_2).a(change)
                    totalRef.element = total
                    val state = o as w.s1_2
                    val consumed = state.g(state.e(total.a))
                    consumedRef.element = consumed
                    (p as Ref.BooleanRef).element = !w.k0_2.a(consumed - delta)
                }
                // Returns true only when w0_2.g produced a change; otherwise every ref is left
                // untouched.
                return change != null
            }
        }
    }

    /**
     * Arguments fill f, i, n, o and p in that order, so the third lands in n and the fourth in o;
     * caseId picks the branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseId: Int) : super(1) {
        c = caseId
        f = first
        i = second
        n = third
        o = fourth
        p = fifth
    }
}
