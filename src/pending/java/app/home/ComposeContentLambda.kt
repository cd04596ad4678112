/*
 * Serves as one shared implementation of the three-argument ag.o_2 function for many small UI
 * pieces, and the index fixed at construction picks which body runs. Most bodies treat arg2 as the
 * composer and arg3 as an Int of flags, emit text, icons, spacers or a row, column or box, and
 * return mf.d0_2.a. Branch 2 instead returns a modifier with an animated shimmer gradient, branch
 * 3 maps an item type to a span value, and indexes 27 and 28 are measure steps that take a scope,
 * a measurable and constraints. Indexes 20 to 28 forward to private helpers with the same three
 * arguments. Several vector icons are built on first use and kept in static fields of other
 * classes, so later calls from any instance reuse them.
 */
package app.home

import a0.b1_2
import androidx.compose.foundation.layout.FillElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import com.evvatra.brariren.tv.R
import ui.compose.util.k0_2
import ui.compose.util.l0_2
import ui.compose.util.n0
import ui.compose.util.z0_2
import p1.t0_2
import t0.d2_2
import t0.i1_2
import app.slots.l2
import app.slots.s0_2
import app.slots.y0_2

/**
 * index is read on every invoke call and never changes, so an instance always runs the same
 * branch; any value outside 0 to 28, including a negative one, falls to the else branch rather
 * than failing.
 */
class ComposeContentLambda(
    val index: Int
) : ag.o_2 {

    /**
     * What arg1, arg2 and arg3 mean depends on index, and each branch casts only the ones it
     * reads. A wrong type throws ClassCastException, for example a non-Int arg3 passed to a branch
     * that reads flags.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // baseModifier and unitResult are read once here and shared by the branches below; most
        // composable branches return unitResult, while branches 2 and 3 return values of their
        // own.
        val baseModifier = i1.o_2.a
        val unitResult = mf.d0_2.a
        when (index) {
            0 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                // needsCompose is false only when bit 4 of flags is set and bit 0 is clear. For
                // example, flags 16 gives 16 and so false, while 17 or 0 gives true. It goes to P
                // together with the low bit, and when P returns false the else branch calls S and
                // nothing else runs.
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // A 40f size from d_2.g on baseModifier goes to a0.c_2.b; branches 7 and 9 and
                    // renderLargeSpacer make this same call.
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 40f), composerImpl)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            // Draws one label from the ui_force_update_now resource at size 16 with weight
            // w2.t_2.t.
            1 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // The color passed to d2_2.b is read from composerImpl.k(fe.i_2.a) at this
                    // point rather than fixed, so it follows whatever that lookup yields where
                    // this content is placed.
                    val label = q8.e_2.F(composerImpl, R.string.ui_force_update_now)
                    val fontSize = di.l_2.B(16)
                    val fontWeight = w2.t_2.t
                    d2_2.b(
                        label, null, (composerImpl.k(fe.i_2.a) as p1.q_2).a, fontSize, fontWeight, null, 0L, null,
                        0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262058
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            2 -> {
                // Unlike the composable branches, this one takes the incoming modifier in arg1,
                // never reads arg3 and has no P check. It returns the extended modifier instead of
                // unitResult.
                val modifier = arg1 as i1.r_2
                val composer = arg2 as w0.l_2
                val composerImpl = composer as w0.o_2
                // Y here and p(false) before the return bracket this branch's cached-slot calls.
                // There is no early return between them, and any edit must keep the pair matched
                // on every path.
                composerImpl.Y(-544136641)
                // When M yields emptyMarker, a new holder seeded with e3.m_2(0L) is built and
                // handed to j0; otherwise the earlier holder is reused. Because the seed is 0L,
                // width and height both read as 0 at first, so the sweep range starts as 0 to 0.
                var sizeSlot = composerImpl.M()
                val emptyMarker: s0_2 = w0.k.a
                if (sizeSlot === emptyMarker) {
                    sizeSlot = w0.b_2.y(e3.m_2(0L))
                    composerImpl.j0(sizeSlot)
                }
                // The field a of the e3.m_2 in sizeState.value packs the width into the high 32
                // bits and the height into the low 32 bits, as the reads below show. For example,
                // a = (200 shl 32) or 50 gives width 200 and height 50, so the offset sweeps from
                // -400 to 400.
                val sizeState = sizeSlot as y0_2
                // The shimmer sweeps from two widths left of the item to two widths right of it.
                val shimmerOffset: t.c0_2 = t.d_2.e(
                    t.d_2.m("shimmer", composerImpl, 0),
                    -2f * ((sizeState.value as e3.m_2).a shr 32).toInt(),
                    2f * ((sizeState.value as e3.m_2).a shr 32).toInt(),
                    t.d_2.l(t.d_2.o(1000, 0, null, 6), 4),
                    "shimmer_offset",
                    composerImpl,
                    28680,
                    0
                )
                // The middle stop uses 0.5f and the two outer ones 0.3f, so the gradient is
                // symmetric about its centre; e9.a_2.B keeps the stops in this order.
                val baseColor = p1.q_2.c
                val colors = arrayOf(
                    p1.q_2(p1.q_2.c(baseColor, 0.3f)),
                    p1.q_2(p1.q_2.c(baseColor, 0.5f)),
                    p1.q_2(p1.q_2.c(baseColor, 0.3f))
                )
                val colorList = e9.a_2.B(*colors)
                // Gradient start and end points packed as (x, y) float pairs.
                val start = (java.lang.Float.floatToRawIntBits(
                    (shimmerOffset.i.value as Number).toFloat()
                ).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xffffffffL)
                // endX adds the width to the current animated offset, so the gradient spans
                // exactly one width along x. With offset 100, width 200 and height 50, it runs
                // from (100, 0) to (300, 50).
                val endX = (shimmerOffset.i.value as Number).toFloat() +
                        ((sizeState.value as e3.m_2).a shr 32).toInt()
                // Masking the low 32 bits before toInt keeps the width bits out of the height; a =
                // (200 shl 32) or 50 gives endY 50f.
                val endY = ((sizeState.value as e3.m_2).a and 0xffffffffL).toInt().toFloat()
                // Each point packs the float bits of x in the high half and of y in the low half.
                // The 0xffffffffL mask stops a y whose bit pattern has the sign bit set from
                // sign-extending over x when it is widened to Long.
                val end = (java.lang.Float.floatToRawIntBits(endX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(endY).toLong() and 0xffffffffL)
                // The gradient brush from p1.d0_2 is applied over the incoming modifier first, and
                // the size hookup below is chained onto that result, so the order in the chain is
                // background, then size step.
                val background = androidx.compose.foundation.a_2.a(
                    modifier,
                    p1.d0_2(colorList, null, start, end),
                    null,
                    6
                )
                // This uses the same cache check as sizeSlot: a new ae.e_2 built from sizeState
                // and 7 is made only when M yields emptyMarker, so the callback and the holder it
                // receives stay paired across calls.
                var sizeCallback = composerImpl.M()
                if (sizeCallback === emptyMarker) {
                    sizeCallback = ae.e_2(sizeState, 7)
                    composerImpl.j0(sizeCallback)
                }
                // The cached callback is cast to ag.k and attached with
                // androidx.compose.ui.layout.a_2.d; the cast fails if that slot holds any other
                // type.
                val result = androidx.compose.ui.layout.a_2.d(background, sizeCallback as ag.k)
                composerImpl.p(false)
                return result
            }

            3 -> {
                // Only arg3 is read here, as the item. kd.l_2 maps to g9.f_2.a(6) and kd.k to
                // g9.f_2.a(1), and the span is then wrapped by d0.b_2.
                val item = arg3 as kd.m_2
                val span: Long
                if (item is kd.l_2) {
                    span = g9.f_2.a(6)
                } else {
                    // An item that is neither kd.l_2 nor kd.k reaches
                    // kotlin.reflect.jvm.internal.a_2.b(). If that call returns, the branch
                    // returns null instead of a wrapped span, so callers must accept null.
                    if (item !is kd.k) {
                        kotlin.reflect.jvm.internal.a_2.b()
                        return null
                    }
                    span = g9.f_2.a(1)
                }
                // Both accepted item types reach this return with their span.
                return d0.b_2(span)
            }

            4 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // Branches 4 and 5 share one layout: padding of 12f and 8f from a_2.n, a
                    // column-style policy, then an 18f icon and a size 14 text, both in p1.q_2.d.
                    // Only the icon and the string differ.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 12f, 8f)
                    val horizontalAlignment: i1.h_2 = i1.c_2.x
                    // The policy from a0.x.a combines a0.j_2.c with horizontalAlignment; it is the
                    // first value handed to the setters below.
                    val columnPolicy: a0.y_2 = a0.x.a(a0.j_2.c, horizontalAlignment, composerImpl, 48)
                    // compositeKeyHash and localMap are read and materialized is computed before
                    // c0 is called. The setters then run in a fixed order: policy, localMap, the
                    // hash under its condition, then materialized, and the children come after all
                    // of them.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i1.a_2.c(paddedModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    // When O is true, l is called with nodeFactory, and otherwise m0 is called;
                    // the same setter calls follow in both cases.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, columnPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, localMap, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    // The hash setter runs only when O is true or M returns a value not equal to
                    // compositeKeyHash, so an unchanged hash skips l0.f_2.z.
                    if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                        l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // q8.e_2.f is a static cache shared by every reader of that field. The first
                    // call that finds it null builds the icon and stores it, and later calls skip
                    // the path building entirely.
                    var fullscreenIcon = q8.e_2.f
                    if (fullscreenIcon == null) {
                        // Absolute coordinates in the path calls below stay within the 24f sizes
                        // given to the builder, so edits to the shape should keep that range.
                        val builder = v1.e_2("Filled.Fullscreen", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val defaultFillType = v1.g0_2.a
                        val fill = t0_2(p1.q_2.b)
                        val path = ch.c_2(5, false)
                        path.p(7f, 14f)
                        path.n(5f, 14f)
                        path.u(5f)
                        path.m(5f)
                        path.u(-2f)
                        path.n(7f, 17f)
                        path.u(-3f)
                        path.i()
                        path.p(5f, 10f)
                        path.m(2f)
                        path.n(7f, 7f)
                        path.m(3f)
                        path.n(10f, 5f)
                        path.n(5f, 5f)
                        path.u(5f)
                        path.i()
                        path.p(17f, 17f)
                        path.m(-3f)
                        path.u(2f)
                        path.m(5f)
                        path.u(-5f)
                        path.m(-2f)
                        path.u(3f)
                        path.i()
                        path.p(14f, 5f)
                        path.u(2f)
                        path.m(3f)
                        path.u(3f)
                        path.m(2f)
                        path.n(19f, 5f)
                        path.m(-5f)
                        path.i()
                        // v1.e_2.a adds path.a with fill to builder, and builder.b() produces the
                        // icon that is then stored in the cache.
                        v1.e_2.a(builder, path.a, 0, fill)
                        fullscreenIcon = builder.b()
                        q8.e_2.f = fullscreenIcon
                    }
                    // The ui_action_open string is looked up twice, once as the icon's description
                    // and once as the visible text, so changing one call leaves the other as it
                    // was.
                    val openLabel = q8.e_2.F(composerImpl, R.string.ui_action_open)
                    val contentColor = p1.q_2.d
                    IconKt.Icon_ww6aTOc_3(
                        fullscreenIcon, openLabel, androidx.compose.foundation.layout.d_2.n(baseModifier, 18f),
                        contentColor, composerImpl, 3456, 0
                    )
                    TextKt.Text__4IGK_g(
                        q8.e_2.F(composerImpl, R.string.ui_action_open), null, contentColor, di.l_2.B(14), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058
                    )
                    // p(true) follows both children and pairs with the c0 call above. Both sit
                    // inside the if, so the S path calls neither.
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            5 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 12f, 8f)
                    val horizontalAlignment: i1.h_2 = i1.c_2.x
                    val columnPolicy: a0.y_2 = a0.x.a(a0.j_2.c, horizontalAlignment, composerImpl, 48)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i1.a_2.c(paddedModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    // This node setup copies branch 4 step for step; a change to one copy doesn't
                    // reach the other.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, columnPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, localMap, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                        l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // Unlike branch 4, the icon comes from q8.e_2.s() rather than a local cache;
                    // branch 10 uses the same call.
                    val closeIcon = q8.e_2.s()
                    val closeLabel = q8.e_2.F(composerImpl, R.string.ui_action_close)
                    val contentColor = p1.q_2.d
                    IconKt.Icon_ww6aTOc_3(
                        closeIcon, closeLabel, androidx.compose.foundation.layout.d_2.n(baseModifier, 18f),
                        contentColor, composerImpl, 3456, 0
                    )
                    TextKt.Text__4IGK_g(
                        q8.e_2.F(composerImpl, R.string.ui_action_close), null, contentColor, di.l_2.B(14), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            6 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    TextKt.Text__4IGK_g(
                        q8.e_2.F(composerImpl, R.string.feat_onboarding_retry),
                        androidx.compose.foundation.layout.a_2.n(baseModifier, 16f, 8f), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 131068
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            7 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 40f), composerImpl)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            8 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // Builds a box around j6.a_2.e(null, 3) with policy a0.q_2.d(i1.c_2.c, false),
                    // with no padding or size from baseModifier.
                    val boxModifier = j6.a_2.e(null, 3)
                    val boxPolicy: l0_2 = a0.q_2.d(i1.c_2.c, false)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i1.a_2.c(boxModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, boxPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, localMap, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                        l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // The box's only child is this di.d_2.g(null, composerImpl, 0) call.
                    di.d_2.g(null, composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            9 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 40f), composerImpl)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            10 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    val closeIcon = q8.e_2.s()
                    // p1.n0.e(4288256409L) is the same value branch 15 passes as its text color;
                    // the two are separate calls, so changing one doesn't change the other.
                    val tint = p1.n0.e(4288256409L)
                    // The description here is the literal Dismiss rather than a string resource
                    // lookup like the labels elsewhere in this class.
                    t0.b0_2.b(
                        closeIcon, "Dismiss", androidx.compose.foundation.layout.d_2.n(baseModifier, 16f), tint,
                        composerImpl, 3504
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            11 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // The row modifier is d_2.e(baseModifier, 1f) followed by a_2.o with 0f, 2f
                    // and 1. Branches 12 to 14 build the same shape with 4f.
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.e(baseModifier, 1f), 0f, 2f, 1
                    )
                    val verticalAlignment: i1.i_2 = i1.c_2.u
                    // This row spaces its children with a0.j_2.h(10f), while branches 12 to 14
                    // pass a0.j_2.d; all use i1.c_2.u.
                    val rowPolicy: b1_2 = a0.z0_2.a(a0.j_2.h(10f), verticalAlignment, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i1.a_2.c(rowModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, rowPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, localMap, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                        l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // di.l_2.e caches the browser icon in the same way q8.e_2.f caches branch 4's
                    // icon: it is built on the first null read and then reused by every instance.
                    var browserIcon = di.l_2.e
                    if (browserIcon == null) {
                        val builder = v1.e_2("Filled.OpenInBrowser", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val defaultFillType = v1.g0_2.a
                        val fill = t0_2(p1.q_2.b)
                        val path = ch.c_2(5, false)
                        path.p(19f, 4f)
                        path.n(5f, 4f)
                        path.k(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
                        path.u(12f)
                        path.k(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                        path.m(4f)
                        path.u(-2f)
                        path.n(5f, 18f)
                        path.n(5f, 8f)
                        path.m(14f)
                        path.u(10f)
                        path.m(-4f)
                        path.u(2f)
                        path.m(4f)
                        path.k(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        path.n(21f, 6f)
                        path.k(0f, -1.1f, -0.89f, -2f, -2f, -2f)
                        path.i()
                        path.p(12f, 10f)
                        path.o(-4f, 4f)
                        path.m(3f)
                        path.u(6f)
                        path.m(2f)
                        path.u(-6f)
                        path.m(3f)
                        path.o(-4f, -4f)
                        path.i()
                        v1.e_2.a(builder, path.a, 0, fill)
                        browserIcon = builder.b()
                        di.l_2.e = browserIcon
                    }
                    // The icon tint comes from fe.c_2.r, while the text passes
                    // p1.n0.e(4290493371L) and weight w2.t_2.s, so icon and label colors are set
                    // independently.
                    val iconTint = fe.c_2.r
                    t0.b0_2.b(
                        browserIcon, null, androidx.compose.foundation.layout.d_2.n(baseModifier, 18f), iconTint,
                        composerImpl, 432
                    )
                    d2_2.b(
                        q8.e_2.F(composerImpl, R.string.ui_update_browser), null, p1.n0.e(4290493371L),
                        di.l_2.B(14), w2.t_2.s, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597824, 0,
                        262058
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            12 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.e(baseModifier, 1f), 0f, 4f, 1
                    )
                    // Branches 12, 13 and 14 build the same row with a0.j_2.d and i1.c_2.u, then a
                    // 20f icon and a size 16 label with weight w2.t_2.u.
                    val rowPolicy: b1_2 = a0.z0_2.a(a0.j_2.d, i1.c_2.u, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i1.a_2.c(rowModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, rowPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, localMap, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                        l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // di.d_2.q holds the download icon once built, with the same
                    // null-check-and-store pattern as the other cached icons.
                    var downloadIcon = di.d_2.q
                    if (downloadIcon == null) {
                        val builder = v1.e_2("Filled.Download", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val defaultFillType = v1.g0_2.a
                        val fill = t0_2(p1.q_2.b)
                        val path = ch.c_2(5, false)
                        path.p(5f, 20f)
                        path.m(14f)
                        path.u(-2f)
                        path.l(5f)
                        path.t(20f)
                        path.i()
                        path.p(19f, 9f)
                        path.m(-4f)
                        path.t(3f)
                        path.l(9f)
                        path.u(6f)
                        path.l(5f)
                        path.o(7f, 7f)
                        path.n(19f, 9f)
                        path.i()
                        v1.e_2.a(builder, path.a, 0, fill)
                        downloadIcon = builder.b()
                        di.d_2.q = downloadIcon
                    }
                    val contentColorLocal: l2 = fe.i_2.a
                    // composerImpl.k(contentColorLocal) is called twice, once for the icon tint
                    // and once for the text color, so both take the value the lookup gives here.
                    val iconTint = (composerImpl.k(contentColorLocal) as p1.q_2).a
                    t0.b0_2.b(
                        downloadIcon, null, androidx.compose.foundation.layout.d_2.n(baseModifier, 20f), iconTint,
                        composerImpl, 432
                    )
                    // The label is the return value of l0.f_2.A, which receives baseModifier, 10f
                    // and the string id, with composerImpl passed twice; that 10f goes to this
                    // call, not to the row's arrangement.
                    d2_2.b(
                        l0.f_2.A(baseModifier, 10f, composerImpl, R.string.ui_update_self_update_now, composerImpl),
                        null, (composerImpl.k(contentColorLocal) as p1.q_2).a, di.l_2.B(16), w2.t_2.u, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262058
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            13 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.e(baseModifier, 1f), 0f, 4f, 1
                    )
                    val rowPolicy: b1_2 = a0.z0_2.a(a0.j_2.d, i1.c_2.u, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i1.a_2.c(rowModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, rowPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, localMap, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                        l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // Branch 13 differs from branch 12 in three ways: the icon comes from
                    // di.d_2.C(), icon and text use the fixed p1.q_2.d instead of the looked-up
                    // color, and the string is ui_update_install_now.
                    val installIcon = di.d_2.C()
                    val contentColor = p1.q_2.d
                    t0.b0_2.b(
                        installIcon, null, androidx.compose.foundation.layout.d_2.n(baseModifier, 20f),
                        contentColor, composerImpl, 3504
                    )
                    d2_2.b(
                        l0.f_2.A(baseModifier, 10f, composerImpl, R.string.ui_update_install_now, composerImpl),
                        null, contentColor, di.l_2.B(16), w2.t_2.u, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 1597824, 0, 262058
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            14 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.e(baseModifier, 1f), 0f, 4f, 1
                    )
                    val rowPolicy: b1_2 = a0.z0_2.a(a0.j_2.d, i1.c_2.u, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i1.a_2.c(rowModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, rowPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, localMap, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                        l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // Branch 14 differs from branch 12 only in the icon, from a.a_2.E(), and the
                    // string, ui_update_allow_install.
                    val allowIcon = a.a_2.E()
                    val contentColorLocal: l2 = fe.i_2.a
                    val iconTint = (composerImpl.k(contentColorLocal) as p1.q_2).a
                    t0.b0_2.b(
                        allowIcon, null, androidx.compose.foundation.layout.d_2.n(baseModifier, 20f), iconTint,
                        composerImpl, 432
                    )
                    d2_2.b(
                        l0.f_2.A(baseModifier, 10f, composerImpl, R.string.ui_update_allow_install, composerImpl),
                        null, (composerImpl.k(contentColorLocal) as p1.q_2).a, di.l_2.B(16), w2.t_2.u, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262058
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            15 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // This cancel label uses the same color value as branch 10's icon, at size 15
                    // with weight w2.t_2.s.
                    val label = q8.e_2.F(composerImpl, R.string.feat_playlist_mgmt_cancel)
                    val textColor = p1.n0.e(4288256409L)
                    val fontSize = di.l_2.B(15)
                    val fontWeight = w2.t_2.s
                    // The padding comes from a_2.o(baseModifier, 0f, 4f, 1), the same call the
                    // rows in branches 12 to 14 apply after d_2.e.
                    d2_2.b(
                        label, androidx.compose.foundation.layout.a_2.o(baseModifier, 0f, 4f, 1), textColor,
                        fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597872, 0,
                        262056
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            16 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // The buy label takes its color from composerImpl.k(fe.i_2.a) and weight
                    // w2.t_2.u, while branch 17 passes 0L as its color and uses weight w2.t_2.t.
                    TextKt.Text__4IGK_g(
                        q8.e_2.F(composerImpl, R.string.ui_trial_reminder_buy), null,
                        (composerImpl.k(fe.i_2.a) as p1.q_2).a, di.l_2.B(16), null, w2.t_2.u, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            17 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    TextKt.Text__4IGK_g(
                        q8.e_2.F(composerImpl, R.string.ui_trial_reminder_later), null, 0L, di.l_2.B(16), null,
                        w2.t_2.t, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0,
                        131030
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            18 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    // Branches 18 and 19 differ only in the string resource; both pad with
                    // a_2.m(baseModifier, 16f) and pass 0L for color and size.
                    d2_2.b(
                        q8.e_2.F(composerImpl, R.string.ui_channels_favorites),
                        androidx.compose.foundation.layout.a_2.m(baseModifier, 16f), 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composerImpl, 48, 0, 262140
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            19 -> {
                val composer = arg2 as w0.l_2
                val flags = arg3 as Int
                val needsCompose = (flags and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(flags and 1, needsCompose)) {
                    d2_2.b(
                        q8.e_2.F(composerImpl, R.string.ui_channels_all),
                        androidx.compose.foundation.layout.a_2.m(baseModifier, 16f), 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composerImpl, 48, 0, 262140
                    )
                } else {
                    composerImpl.S()
                }
                return unitResult
            }

            20 -> {
                // Indexes 20 to 28 hand all three arguments on unchanged, and each helper casts
                // only the ones it reads.
                return renderRetryAction(arg1, arg2, arg3)
            }

            21 -> {
                return renderGoBackAction(arg1, arg2, arg3)
            }

            22 -> {
                return renderLargeSpacer(arg1, arg2, arg3)
            }

            23 -> {
                return renderSmallSpacer(arg1, arg2, arg3)
            }

            24 -> {
                return renderPlaylistExample(arg1, arg2, arg3)
            }

            25 -> {
                return renderOnboardingExamples(arg1, arg2, arg3)
            }

            26 -> {
                return renderBackButton(arg1, arg2, arg3)
            }

            27 -> {
                return measureRowItems(arg1, arg2, arg3)
            }

            28 -> {
                return measureColumnItems(arg1, arg2, arg3)
            }

            else -> {
                val composer = arg2 as w0.l_2
                // The fallback reads only arg2, with no P check, so its calls run on every
                // invocation whatever arg3 holds.
                val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
                val boxPolicy: l0_2 = a0.q_2.d(i1.c_2.o, false)
                val composerImpl = composer as w0.o_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                // The setter calls here receive composer, while the other copies of this sequence
                // pass composerImpl; both are the same object, because composerImpl is only
                // composer cast.
                val materialized = i1.a_2.c(fillModifier, composer)
                val nodeFactory = h2.e_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                w0.b_2.E(h2.e_2.e, boxPolicy, composer)
                w0.b_2.E(h2.e_2.d, localMap, composer)
                val setCompositeKeyHash = h2.e_2.f
                if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                    l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                w0.b_2.E(h2.e_2.c, materialized, composer)
                // The box's single child is t0.i1_2.a with a 48f-sized modifier, color p1.q_2.d
                // and 3f. renderBackButton builds the same box with a different child.
                i1_2.a(
                    androidx.compose.foundation.layout.d_2.n(baseModifier, 48f), p1.q_2.d, 3f, 0L, 0, 0f,
                    composer, 438, 56
                )
                composerImpl.p(true)
                return unitResult
            }
        }
    }

    /**
     * Renders one line from ui_player_error_action_retry in p1.q_2.d; renderGoBackAction is
     * identical except for its string. Only arg2 and arg3 are read.
     */
    private fun renderRetryAction(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as w0.l_2
        val flags = arg3 as Int
        val needsCompose = (flags and 0x11) != 16
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(flags and 1, needsCompose)) {
            d2_2.b(
                q8.e_2.F(composerImpl, R.string.ui_player_error_action_retry), null, p1.q_2.d, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composerImpl, 384, 0, 262138
            )
        } else {
            composerImpl.S()
        }
        return mf.d0_2.a
    }

    private fun renderGoBackAction(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as w0.l_2
        val flags = arg3 as Int
        val needsCompose = (flags and 0x11) != 16
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(flags and 1, needsCompose)) {
            d2_2.b(
                q8.e_2.F(composerImpl, R.string.ui_player_error_action_go_back), null, p1.q_2.d, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, composerImpl, 384, 0, 262138
            )
        } else {
            composerImpl.S()
        }
        return mf.d0_2.a
    }

    /**
     * Makes the same spacer call as branches 0, 7 and 9, but builds it from i1.o_2.a directly,
     * which is the value invoke stores as baseModifier.
     */
    private fun renderLargeSpacer(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as w0.l_2
        val flags = arg3 as Int
        val needsCompose = (flags and 0x11) != 16
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(flags and 1, needsCompose)) {
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(i1.o_2.a, 40f), composerImpl)
        } else {
            composerImpl.S()
        }
        return mf.d0_2.a
    }

    /**
     * Identical to renderLargeSpacer except that the size is 8f instead of 40f.
     */
    private fun renderSmallSpacer(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as w0.l_2
        val flags = arg3 as Int
        val needsCompose = (flags and 0x11) != 16
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(flags and 1, needsCompose)) {
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(i1.o_2.a, 8f), composerImpl)
        } else {
            composerImpl.S()
        }
        return mf.d0_2.a
    }

    /**
     * There is no P check and arg3 is never read, so the text is emitted on every call. The sample
     * string is a fixed literal rather than a resource, shown at size 14 and line height 18 in
     * fe.c_2.c at 0.5f.
     */
    private fun renderPlaylistExample(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as w0.l_2
        val fontSize = di.l_2.B(14)
        val textColor = p1.q_2.c(fe.c_2.c, 0.5f)
        val lineHeight = di.l_2.B(18)
        // w2.j_2.i is the same value that renderOnboardingExamples names monospace.
        d2_2.b(
            "playlist.m3u?username=USER&password=MyPassword&type=m3u_plus&output=mpegts", null, textColor,
            fontSize, null, w2.j_2.i, 0L, null, lineHeight, 0, false, 2, 0, null, composer, 24582, 24624, 243562
        )
        return mf.d0_2.a
    }

    /**
     * Builds a column spaced by a0.j_2.h(4f) that holds three example lines, all at size 14 in
     * fe.c_2.c at 0.5f with one font value. The first line is a literal and the other two come
     * from string resources. With no flags check, the column is emitted on every call.
     */
    private fun renderOnboardingExamples(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as w0.l_2
        val columnPolicy: a0.y_2 = a0.x.a(a0.j_2.h(4f), i1.c_2.w, composer, 6)
        val composerImpl = composer as w0.o_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        // The column's modifier is i1.o_2.a itself, with no padding or size added.
        val materialized = i1.a_2.c(i1.o_2.a, composer)
        val nodeFactory = h2.e_2.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        w0.b_2.E(h2.e_2.e, columnPolicy, composer)
        w0.b_2.E(h2.e_2.d, localMap, composer)
        val setCompositeKeyHash = h2.e_2.f
        if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
            l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        w0.b_2.E(h2.e_2.c, materialized, composer)
        // urlColor and the two later colors are each computed separately from baseColor with 0.5f,
        // so the three lines match only while these calls keep the same arguments.
        val urlFontSize = di.l_2.B(14)
        val baseColor = fe.c_2.c
        val urlColor = p1.q_2.c(baseColor, 0.5f)
        val monospace = w2.j_2.i
        d2_2.b(
            "URL = http://provider.com:8080", null, urlColor, urlFontSize, null, monospace, 0L, null, 0L, 0,
            false, 0, 0, null, composer, 24582, 0, 261994
        )
        val usernameExample = q8.e_2.F(composer, R.string.ui_onb_example_username)
        val usernameFontSize = di.l_2.B(14)
        d2_2.b(
            usernameExample, null, p1.q_2.c(baseColor, 0.5f), usernameFontSize, null, monospace, 0L, null, 0L, 0,
            false, 0, 0, null, composer, 24576, 0, 261994
        )
        val passwordExample = q8.e_2.F(composer, R.string.ui_onb_example_password)
        val passwordFontSize = di.l_2.B(14)
        d2_2.b(
            passwordExample, null, p1.q_2.c(baseColor, 0.5f), passwordFontSize, null, monospace, 0L, null, 0L, 0,
            false, 0, 0, null, composer, 24576, 0, 261994
        )
        // p(true) follows the third text and pairs with the c0 call above.
        composerImpl.p(true)
        return mf.d0_2.a
    }

    /**
     * Builds a full-size box with policy a0.q_2.d(i1.c_2.o, false), the same layout as the
     * fallback branch, and places a 24f back icon from g9.f_2.B() inside it.
     */
    private fun renderBackButton(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as w0.l_2
        val flags = arg3 as Int
        val needsCompose = (flags and 0x11) != 16
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(flags and 1, needsCompose)) {
            val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
            val boxPolicy: l0_2 = a0.q_2.d(i1.c_2.o, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = i1.a_2.c(fillModifier, composerImpl)
            val nodeFactory = h2.e_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            w0.b_2.E(h2.e_2.e, boxPolicy, composerImpl)
            w0.b_2.E(h2.e_2.d, localMap, composerImpl)
            val setCompositeKeyHash = h2.e_2.f
            if (composerImpl.O || !kotlin.jvm.internal.l_2.a(composerImpl.M(), compositeKeyHash)) {
                l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            w0.b_2.E(h2.e_2.c, materialized, composerImpl)
            val backIcon = g9.f_2.B()
            val contentColor = p1.q_2.d
            val iconModifier = androidx.compose.foundation.layout.d_2.n(i1.o_2.a, 24f)
            // layerBlock, re.e_2(1), is built only when M yields w0.k.a and is then handed to j0;
            // on later calls the block from M is applied through
            // androidx.compose.ui.graphics.a_2.a, and a slot holding another type would fail the
            // ag.k cast.
            var layerBlock = composerImpl.M()
            if (layerBlock === w0.k.a) {
                layerBlock = re.e_2(1)
                composerImpl.j0(layerBlock)
            }
            t0.b0_2.b(
                backIcon,
                "Back",
                androidx.compose.ui.graphics.a_2.a(iconModifier, layerBlock as ag.k),
                contentColor,
                composerImpl,
                3504
            )
            composerImpl.p(true)
        } else {
            composerImpl.S()
        }
        return mf.d0_2.a
    }

    /**
     * Measures the child with an allowance of twice the inset and reports a width reduced by that
     * amount. With inset 8, totalInset is 16, so a placeable.c of 216 gives a reported width of
     * 200 while the height stays placeable.f.
     */
    private fun measureRowItems(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as n0
        val measurable = arg2 as k0_2
        val constraints = arg3 as e3.a_2
        // inset is the Int that scope.y returns for u0.b_2.a; with an inset of 0, the allowance
        // and the reported size equal the placeable's own values.
        val inset = scope.y(u0.b_2.a)
        val constraintsValue = constraints.a
        val totalInset = inset * 2
        // e3.b_2.i receives totalInset as its first amount and 0 as its second, together with the
        // incoming constraints; measureColumnItems swaps these two.
        val placeable: z0_2 = measurable.U(e3.b_2.i(totalInset, 0, constraintsValue))
        val height = placeable.f
        val width = placeable.c - totalInset
        // u0.a_2 gets the placeable, the single inset and 1, whereas measureColumnItems passes 0
        // here.
        val placement = u0.a_2(placeable, inset, 1)
        // scope.q receives the reduced width, the unchanged height, nf.v_2.c and the placement,
        // and its result is what invoke returns for index 27.
        return scope.q(width, height, nf.v_2.c, placement)
    }

    /**
     * Mirrors measureRowItems on the other axis: u0.b_2.b gives the inset, totalInset goes in the
     * second slot of e3.b_2.i, and the height is reduced instead of the width. With inset 4 and a
     * placeable.f of 58, the reported height is 50 and the width is placeable.c.
     */
    private fun measureColumnItems(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as n0
        val measurable = arg2 as k0_2
        val constraints = arg3 as e3.a_2
        val inset = scope.y(u0.b_2.b)
        val constraintsValue = constraints.a
        val totalInset = inset * 2
        val placeable: z0_2 = measurable.U(e3.b_2.i(0, totalInset, constraintsValue))
        val height = placeable.f - totalInset
        val width = placeable.c
        val placement = u0.a_2(placeable, inset, 0)
        // The result goes back through invoke as the value for index 28.
        return scope.q(width, height, nf.v_2.c, placement)
    }
}
