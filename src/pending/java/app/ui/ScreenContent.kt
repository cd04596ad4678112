/*
 * Supplies many small Compose content lambdas through one class: the constructor's index picks the
 * branch that invoke runs, and each branch casts the three untyped arguments to the types it
 * expects. Most branches emit text, icons and spacers, and some open a layout node through a fixed
 * sequence of calls on the composer argument. A few return a value instead of emitting anything: a
 * moving gradient modifier for index 0, a span wrapper for index 1, and measure results for
 * indices 27 and 28. Vector icons are built once and kept in static fields, while per-call objects
 * such as the size state and callbacks are stored through the composer so later passes reuse them.
 * Callers must pair each index with arguments of the matching types, because a mismatched cast
 * throws before anything is emitted.
 */
package app.ui

import androidx.compose.foundation.layout.FillElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import com.evvatra.brariren.tv.R

class ScreenContent(@JvmField val index: Int) : he.q_2<Any?, Any?, Any?, Any?> {
    /**
     * Used for index 18. Emits the fixed label through t0.z1_2.b only when P approves; otherwise
     * it calls S() and emits nothing. The receiver cast to a0.d1_2 is only a type check, because
     * the value is never read, but a receiver of another type throws ClassCastException before any
     * emission.
     */
    private fun drawGoBackLabel(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as a0.d1_2
        val composer = composerArg as w0.l_2
        val changed = changedArg as Int
        // Only bits 0 and 4 of changed are tested, and the result is false only when bit 4 is set
        // and bit 0 is clear. Examples: changed 16 gives 16, so false; 18 also gives 16, so false;
        // 17 gives 17, 1 gives 1 and 0 gives 0, so all three are true. forceBit is always 0 or 1.
        val shouldCompose = (changed and 0x11) != 16
        val forceBit = changed and 1
        val composerImpl = composer as w0.o_2
        // P receives forceBit and shouldCompose. The emit path runs only on a true result, and the
        // else branch calls S() instead. Both paths reach the same return, so this lambda shape
        // yields the same value whether or not anything was emitted.
        if (composerImpl.P(forceBit, shouldCompose)) {
            t0.z1_2.b("Go Back", null, p1.r_2.d, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 390, 0, 262138)
        } else {
            composerImpl.S()
        }
        return sd.b0_2.a
    }

    /**
     * Used for index 20. A single guarded m6.q_2.f call with an 8 size through e_2.g. Cases 5, 6
     * and 19 do the same with 40, so this is the only index with the smaller gap.
     */
    private fun drawSpacer(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as c0.c_2
        val composer = composerArg as w0.l_2
        val changed = changedArg as Int
        val shouldCompose = (changed and 0x11) != 16
        val forceBit = changed and 1
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(forceBit, shouldCompose)) {
            // i1.r_2.a is the same base value that invoke keeps in baseModifier, so this spacer
            // and the inline ones start from one shared modifier.
            m6.q_2.f(androidx.compose.foundation.layout.e_2.g(i1.r_2.a, 8), composerImpl)
        } else {
            composerImpl.S()
        }
        return sd.b0_2.a
    }

    /**
     * Used for index 21. Unlike the guarded methods, it has no P check, so the text call runs on
     * every invocation and changedArg is cast only to confirm it is an Int. The hint is drawn with
     * 11 for the font size and 14 for the line height. Its color comes from dd.c_2.c with a 0.5
     * factor, which is the same derivation drawServerDetails uses for its lines.
     */
    private fun drawPlaylistUrlHint(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as s.y_2
        val composer = composerArg as w0.l_2
        changedArg as Int
        val fontSize = je.a_2.E(11)
        val color = p1.r_2.c(dd.c_2.c, 0.5f)
        val lineHeight = je.a_2.E(14)
        // w2.e_2.c is the same font argument that drawServerDetails passes for its three lines, so
        // a change of typeface has to be made in both places to keep them matching.
        t0.z1_2.b("playlist.m3u?username=USER&password=MyPassword&type=m3u_plus&output=mpegts", null, color, fontSize, null,
                w2.e_2.c, 0L, null, lineHeight, 0, false, 2, 0, null, composer, 24582, 24624, 243562)
        return sd.b0_2.a
    }

    /**
     * Used for index 22. Opens one layout node with the policy from a0.y_2.a, spacing a0.k_2.h(4)
     * and alignment i1.d_2.w, emits three sample lines inside it, and closes with p(true). Like
     * drawPlaylistUrlHint it runs on every call with no P check. The password line is a fixed run
     * of bullet characters, not a value read from anywhere.
     */
    private fun drawServerDetails(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as s.y_2
        val composer = composerArg as w0.l_2
        changedArg as Int
        // The policy, the local map from m() and the modifier from T are all computed before c0(),
        // and the D calls receive them afterwards. Keep this order, because the values are
        // captured before the node sequence begins.
        val columnPolicy = a0.y_2.a(a0.k_2.h(4), i1.d_2.w, composer, 6)
        val composerImpl = composer as w0.o_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = m6.q_2.T(i1.r_2.a, composer)
        val nodeFactory = h2.f_2.b
        // c0() starts the node, then l(nodeFactory) runs when O is true and m0() runs otherwise.
        // The D calls that follow pass, in this order, the policy under h2.f_2.f, the local map
        // under h2.f_2.e, the key hash when needed, and the materialized modifier under h2.f_2.c.
        // Every layout block in this file repeats this exact sequence.
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        w0.v_2.D(h2.f_2.f, columnPolicy, composer)
        w0.v_2.D(h2.f_2.e, localMap, composer)
        val setKeyHash = h2.f_2.h
        // The hash is written through d_2.x only when O is true or when the value read by M()
        // fails the kotlin.jvm.internal.m_2.a comparison against compositeKeyHash. When neither
        // holds, the stored hash is left as it is.
        if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
            android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        w0.v_2.D(h2.f_2.c, materialized, composer)
        // Each line computes its own 11 size and its own color from baseColor with a 0.5 factor.
        // All three text calls share fontFamily and the same trailing numeric flags, so restyling
        // one line means changing only that call's arguments.
        val urlFontSize = je.a_2.E(11)
        val baseColor = dd.c_2.c
        val urlColor = p1.r_2.c(baseColor, 0.5f)
        val fontFamily = w2.e_2.c
        t0.z1_2.b("URL = http://provider.com:8080", null, urlColor, urlFontSize, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer,
                24582, 0, 261994)
        val userFontSize = je.a_2.E(11)
        t0.z1_2.b("Username = john", null, p1.r_2.c(baseColor, 0.5f), userFontSize, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer,
                24582, 0, 261994)
        val passwordFontSize = je.a_2.E(11)
        t0.z1_2.b("Password = \u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022", null, p1.r_2.c(baseColor, 0.5f), passwordFontSize, null, fontFamily,
                0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 261994)
        // p(true) closes the node opened by c0(). Each c0() in this file is followed by p(true) on
        // the same path, and any early return added between them would break that pairing.
        composerImpl.p(true)
        return sd.b0_2.a
    }

    /**
     * Used for index 23 and guarded by P. When P approves, it opens a box node that fills its
     * parent through the FillElement e_2.c, with the policy a0.r_2.d(i1.d_2.o, false). It then
     * draws the icon from z1.c_2.q() with a 24-size modifier, a stored layer block and the tint
     * p1.r_2.d, and closes the node.
     */
    private fun drawBackButton(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as a0.v_2
        val composer = composerArg as w0.l_2
        val changed = changedArg as Int
        val shouldCompose = (changed and 0x11) != 16
        val forceBit = changed and 1
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(forceBit, shouldCompose)) {
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val boxPolicy = a0.r_2.d(i1.d_2.o, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = m6.q_2.T(fill, composerImpl)
            val nodeFactory = h2.f_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            w0.v_2.D(h2.f_2.f, boxPolicy, composerImpl)
            w0.v_2.D(h2.f_2.e, localMap, composerImpl)
            val setKeyHash = h2.f_2.h
            if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
                android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            w0.v_2.D(h2.f_2.c, materialized, composerImpl)
            val icon = z1.c_2.q()
            val tint = p1.r_2.d
            val iconModifier = androidx.compose.foundation.layout.e_2.n(i1.r_2.a, 24)
            // The graphics layer block is remembered across recompositions
            var layerBlock = composerImpl.M()
            // When M() returns the sentinel w0.k_2.a, nb.u2_2(8) is built and handed to j0. Later
            // passes that read back the stored object skip this construction, so the same block
            // instance is combined with the icon modifier every time.
            if (layerBlock === w0.k_2.a) {
                layerBlock = nb.u2_2(8)
                composerImpl.j0(layerBlock)
            }
            // The value read from the slot is cast to he.l_2 before it is combined with
            // iconModifier. Any other type stored in that slot would throw ClassCastException
            // here. The Icon call receives "Back" as its content description.
            t0.w_2.b(icon, "Back", androidx.compose.ui.graphics.a_2.a(iconModifier, layerBlock as he.l_2<*, *>), tint, composerImpl, 3504)
            composerImpl.p(true)
        } else {
            composerImpl.S()
        }
        return sd.b0_2.a
    }

    /**
     * Used for index 24. Fills its parent with a box node and draws t0.f1_2.a at size 48 with the
     * tint p1.r_2.d inside it. It has no P guard, and changedArg is only type-checked. Its body is
     * identical to drawLoadingSpinner, so indices 24 and 25 render the same until one of them is
     * edited.
     */
    private fun drawProgressBar(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as s.y_2
        val composer = composerArg as w0.l_2
        changedArg as Int
        val fill: FillElement = androidx.compose.foundation.layout.e_2.c
        val boxPolicy = a0.r_2.d(i1.d_2.o, false)
        val composerImpl = composer as w0.o_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = m6.q_2.T(fill, composer)
        val nodeFactory = h2.f_2.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        w0.v_2.D(h2.f_2.f, boxPolicy, composer)
        w0.v_2.D(h2.f_2.e, localMap, composer)
        val setKeyHash = h2.f_2.h
        if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
            android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        w0.v_2.D(h2.f_2.c, materialized, composer)
        // The 48 size, the 3 and the trailing zero arguments match drawLoadingSpinner exactly.
        // Change both methods if the two indices should keep looking alike.
        t0.f1_2.a(androidx.compose.foundation.layout.e_2.n(i1.r_2.a, 48), p1.r_2.d, 3, 0L, 0, 0.0f, composer, 438)
        composerImpl.p(true)
        return sd.b0_2.a
    }

    /**
     * Used for index 25. Follows the same steps with the same arguments as drawProgressBar. It is
     * a separate method, so an edit here leaves index 24 unchanged.
     */
    private fun drawLoadingSpinner(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as s.y_2
        val composer = composerArg as w0.l_2
        changedArg as Int
        val fill: FillElement = androidx.compose.foundation.layout.e_2.c
        val boxPolicy = a0.r_2.d(i1.d_2.o, false)
        val composerImpl = composer as w0.o_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = m6.q_2.T(fill, composer)
        val nodeFactory = h2.f_2.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        w0.v_2.D(h2.f_2.f, boxPolicy, composer)
        w0.v_2.D(h2.f_2.e, localMap, composer)
        val setKeyHash = h2.f_2.h
        if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
            android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        w0.v_2.D(h2.f_2.c, materialized, composer)
        t0.f1_2.a(androidx.compose.foundation.layout.e_2.n(i1.r_2.a, 48), p1.r_2.d, 3, 0L, 0, 0.0f, composer, 438)
        composerImpl.p(true)
        return sd.b0_2.a
    }

    /**
     * Used for index 26. A single tc.a_2.b call with the fill modifier e_2.c, with no node
     * sequence and no P guard. It runs whenever it is invoked with an s.y_2 receiver and an Int
     * changedArg.
     */
    private fun drawDivider(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as s.y_2
        val composer = composerArg as w0.l_2
        changedArg as Int
        tc.a_2.b(androidx.compose.foundation.layout.e_2.c, composer, 6)
        return sd.b0_2.a
    }

    /**
     * Used for index 27, and it is a measure lambda rather than UI. It turns u0.b_2.a into an Int
     * padding through scope.y and measures with the constraints offset by twice that amount. It
     * then reports a width reduced by the same amount together with the placeable's own height.
     * Example: padding 8 gives doublePadding 16, so a placeable measured at 216 by 40 is reported
     * as 200 by 40, and u0.a_2 receives that placeable with padding 8 and the flag 1.
     */
    private fun measureStartPadding(receiver: Any?, measurableArg: Any?, constraintsArg: Any?): Any? {
        val scope = receiver as f2.o0
        val measurable = measurableArg as f2.l0_2
        val constraints = constraintsArg as e3.a_2
        val padding = scope.y(u0.b_2.a)
        val constraintsValue = constraints.a
        val doublePadding = padding * 2
        // The offset pair is (doublePadding, 0) here and (0, doublePadding) in measureEndPadding.
        // Each method subtracts from the dimension that matches its pair.
        val placeable = measurable.V(e3.b_2.i(doublePadding, 0, constraintsValue))
        val height = placeable.f
        // The subtraction takes back the doubled padding that was added to the constraints, so the
        // parent sees the size without it. A zero padding leaves both the constraints and the
        // reported width unchanged.
        val width = placeable.c - doublePadding
        val placement = u0.a_2(placeable, padding, 1)
        return scope.z(width, height, td.u_2.c, placement)
    }

    /**
     * Used for index 28. Mirrors measureStartPadding on the other axis: the padding comes from
     * u0.b_2.b, the constraints are offset by (0, doublePadding), and the reported height is
     * reduced instead of the width. Example: padding 6 gives 12, so a 100 by 52 placeable is
     * reported as 100 by 40, and u0.a_2 receives it with padding 6 and the flag 0.
     */
    private fun measureEndPadding(receiver: Any?, measurableArg: Any?, constraintsArg: Any?): Any? {
        val scope = receiver as f2.o0
        val measurable = measurableArg as f2.l0_2
        val constraints = constraintsArg as e3.a_2
        val padding = scope.y(u0.b_2.b)
        val constraintsValue = constraints.a
        val doublePadding = padding * 2
        val placeable = measurable.V(e3.b_2.i(0, doublePadding, constraintsValue))
        val height = placeable.f - doublePadding
        val width = placeable.c
        // The flag passed to u0.a_2 is 0 here and 1 in measureStartPadding. Apart from the padding
        // source and the axis, it is the only difference between the two methods.
        val placement = u0.a_2(placeable, padding, 0)
        return scope.z(width, height, td.u_2.c, placement)
    }

    /**
     * Dispatches on index. For branches that emit UI, the three parameters are the receiver scope,
     * the composer and the changed flags. For index 1 the second is an Int and the third an item
     * state, and for 27 and 28 they are the scope, the measurable and the constraints. Results
     * differ as well: emitting branches return unit, index 0 returns the
     * androidx.compose.ui.layout.a_2.c result, index 1 returns a d0.c_2 or null, and 27 and 28
     * return the scope.z result.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val selected = this.index
        val baseModifier = i1.r_2.a
        // unit holds sd.b0_2.a, so every emitting branch returns one shared object.
        val unit = sd.b0_2.a
        when (selected) {
            // Index 0 builds a moving gradient background for the receiver modifier. It is
            // bracketed by Y(-544136641) and p(false) rather than the c0()/p(true) pair, and both
            // calls sit on the single path through this branch. Two objects are kept across
            // passes: the size state and the size callback.
            0 -> {
                val modifier = receiver as i1.u_2
                val composer = composerArg as w0.l_2
                changedArg as Int
                val composerImpl = composer as w0.o_2
                composerImpl.Y(-544136641)
                var sizeState = composerImpl.M()
                val empty = w0.k_2.a
                // On the pass where M() returns the sentinel, a state holding e3.m_2(0L) is
                // created and stored with j0. Until another size is stored in it, the packed value
                // is 0, so both of its halves read as 0.
                if (sizeState === empty) {
                    sizeState = w0.v_2.x(e3.m_2(0L))
                    composerImpl.j0(sizeState)
                }
                val size = sizeState as w0.z0_2
                // Shimmer offset sweeps from -2x to 2x the measured width
                val offset = t.s_2.a(t.s_2.c("shimmer", composerImpl, 0),
                        -2.0f * ((size.value as e3.m_2).a shr 32).toInt(),
                        2.0f * ((size.value as e3.m_2).a shr 32).toInt(),
                        t.d_2.k(t.d_2.m(1000, 0, null, 6), 4), "shimmer_offset", composerImpl, 28680, 0)
                // There are three stops, built from p1.r_2.c with factors 0.3, 0.5 and 0.3, so the
                // middle band differs from two matching edges. The array goes through k5.q_2.P
                // before it reaches p1.e0_2.
                val colors = arrayOfNulls<p1.r_2>(3)
                val baseColor = p1.r_2.c
                val edgeColor = p1.r_2.c(baseColor, 0.3f)
                colors[0] = p1.r_2(edgeColor)
                val centerColor = p1.r_2.c(baseColor, 0.5f)
                colors[1] = p1.r_2(centerColor)
                val trailingColor = p1.r_2.c(baseColor, 0.3f)
                colors[2] = p1.r_2(trailingColor)
                val colorStops = k5.q_2.P(colors)
                // Offsets are packed as two float bit patterns in one long
                val start = (java.lang.Float.floatToRawIntBits((offset.i.value as Number).toFloat()).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
                // endX lies one width past the offset, and endY is the low 32 bits of the size.
                // Example: with offset -600 and size (300, 120), start is (-600, 0) and end is
                // (-300, 120), so the gradient spans one width diagonally and slides along with
                // the offset.
                val endX = (offset.i.value as Number).toFloat() + ((size.value as e3.m_2).a shr 32).toInt()
                val endY = ((size.value as e3.m_2).a and 0xffffffffL).toInt().toFloat()
                // The low half is masked to 32 bits because toLong() sign-extends. Without the
                // mask, a float whose raw bits have the top bit set, such as any negative value,
                // would fill the high half with ones and overwrite endX.
                val end = (java.lang.Float.floatToRawIntBits(endX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(endY).toLong() and 0xffffffffL)
                // The gradient is applied to the receiver modifier, so index 0 extends whatever
                // modifier the caller passed instead of starting from baseModifier.
                val background = androidx.compose.foundation.a_2.a(modifier, p1.e0_2(colorStops, null, start, end), null, 6)
                // The callback is created once from ScreenCallbacks with the same size state and
                // selector 3, stored with j0, and passed to androidx.compose.ui.layout.a_2.c.
                // Reading it back on later passes hands that call the same instance each time.
                var sizeCallback = composerImpl.M()
                if (sizeCallback === empty) {
                    sizeCallback = ScreenCallbacks(size, 3)
                    composerImpl.j0(sizeCallback)
                }
                // This value is the branch's result, so index 0 returns the call's output rather
                // than unit. p(false) still runs before the return.
                val result = androidx.compose.ui.layout.a_2.c(background, sizeCallback as he.l_2<*, *>)
                composerImpl.p(false)
                return result
            }
            // Index 1 maps an item state to a span. ic.k_2 gives a.a_2.c(6) and ic.j gives
            // a.a_2.c(1), and the chosen value is wrapped in d0.c_2. composerArg is cast to Int
            // only as a type check and is never read.
            1 -> {
                receiver as d0.u_2
                composerArg as Int
                val itemState = changedArg as ic.l_2
                val span: Long
                if (itemState is ic.k_2) {
                    span = a.a_2.c(6)
                } else {
                    // Any ic.l_2 that is neither ic.k_2 nor ic.j goes to io.netty.util.a_2.a(),
                    // and the branch then returns null. Callers must therefore accept a null
                    // result for such states.
                    if (itemState !is ic.j) {
                        io.netty.util.a_2.a()
                        return null
                    }
                    span = a.a_2.c(1)
                }
                return d0.c_2(span)
            }
            // Index 2 builds a column node padded by d_2.k(baseModifier, 12, 8) and centered with
            // i1.d_2.x. It holds an 18-size fullscreen icon above an "Open" label at size 10, both
            // tinted p1.r_2.d. Emission is gated by P and closed with p(true).
            2 -> {
                receiver as a0.v_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                // This uses the same bit test as drawGoBackLabel: only changed values with bit 4
                // set and bit 0 clear make shouldCompose false.
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.d_2.k(baseModifier, 12, 8)
                    val centerHorizontally = i1.d_2.x
                    val columnPolicy = a0.y_2.a(a0.k_2.c, centerHorizontally, composerImpl, 48)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = m6.q_2.T(paddedModifier, composerImpl)
                    val nodeFactory = h2.f_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, columnPolicy, composerImpl)
                    w0.v_2.D(h2.f_2.e, localMap, composerImpl)
                    val setKeyHash = h2.f_2.h
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
                        android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, composerImpl)
                    // The icon is read from the static field y8.a_2.k. The path below is built and
                    // the vector written back only when that field is null, so later calls and
                    // every ScreenContent instance reuse the same vector.
                    var fullscreenIcon = y8.a_2.k
                    if (fullscreenIcon == null) {
                        // The builder is given a name and 24 by 24 sizes. The path commands run in
                        // order, and each subpath ends with c(). The path is then attached with
                        // the integer argument 0 and a brush from p1.r_2.b, and b() produces the
                        // vector.
                        val builder = v1.e_2("Filled.Fullscreen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = v1.g0_2.a
                        val fillBrush = p1.v0_2(p1.r_2.b)
                        val path = kotlin.jvm.internal.k0_2()
                        path.j(7.0f, 14.0f)
                        path.h(5.0f, 14.0f)
                        path.n(5.0f)
                        path.g(5.0f)
                        path.n(-2.0f)
                        path.h(7.0f, 17.0f)
                        path.n(-3.0f)
                        path.c()
                        path.j(5.0f, 10.0f)
                        path.g(2.0f)
                        path.h(7.0f, 7.0f)
                        path.g(3.0f)
                        path.h(10.0f, 5.0f)
                        path.h(5.0f, 5.0f)
                        path.n(5.0f)
                        path.c()
                        path.j(17.0f, 17.0f)
                        path.g(-3.0f)
                        path.n(2.0f)
                        path.g(5.0f)
                        path.n(-5.0f)
                        path.g(-2.0f)
                        path.n(3.0f)
                        path.c()
                        path.j(14.0f, 5.0f)
                        path.n(2.0f)
                        path.g(3.0f)
                        path.n(3.0f)
                        path.g(2.0f)
                        path.h(19.0f, 5.0f)
                        path.g(-5.0f)
                        path.c()
                        v1.e_2.a(builder, path.a, 0, fillBrush)
                        fullscreenIcon = builder.b()
                        y8.a_2.k = fullscreenIcon
                    }
                    val tint = p1.r_2.d
                    // The TV Material3 Icon gets the content description "Maximize" while the
                    // visible label says "Open", and the two strings are independent of each
                    // other.
                    IconKt.Icon_ww6aTOc_3(fullscreenIcon, "Maximize", androidx.compose.foundation.layout.e_2.n(baseModifier, 18), tint, composerImpl,
                            3504, 0)
                    TextKt.Text__4IGK_g("Open", null, tint, je.a_2.E(10), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composerImpl, 3462, 0, 131058)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Index 3 uses the same column layout as index 2. Its icon comes from se.a_2.v() on
            // each call instead of from a cached field, and it uses "Close" as both the
            // description and the label. Index 9 also calls se.a_2.v().
            3 -> {
                receiver as a0.v_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.d_2.k(baseModifier, 12, 8)
                    val centerHorizontally = i1.d_2.x
                    val columnPolicy = a0.y_2.a(a0.k_2.c, centerHorizontally, composerImpl, 48)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = m6.q_2.T(paddedModifier, composerImpl)
                    val nodeFactory = h2.f_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, columnPolicy, composerImpl)
                    w0.v_2.D(h2.f_2.e, localMap, composerImpl)
                    val setKeyHash = h2.f_2.h
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
                        android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, composerImpl)
                    val closeIcon = se.a_2.v()
                    val tint = p1.r_2.d
                    IconKt.Icon_ww6aTOc_3(closeIcon, "Close", androidx.compose.foundation.layout.e_2.n(baseModifier, 18), tint, composerImpl,
                            3504, 0)
                    TextKt.Text__4IGK_g("Close", null, tint, je.a_2.E(10), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composerImpl, 3462, 0, 131058)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Index 4 shows a guarded "Retry" text padded with d_2.k(baseModifier, 16, 8), with
            // default color and size. Index 17 also shows "Retry", but with the tint p1.r_2.d and
            // no padding, so the two indices are not interchangeable.
            4 -> {
                receiver as a0.v_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    TextKt.Text__4IGK_g("Retry", androidx.compose.foundation.layout.d_2.k(baseModifier, 16, 8), 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 54, 0, 131068)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Indices 5, 6 and 19 share this exact body, a guarded 40 spacer. Edit all three to
            // keep them alike.
            5 -> {
                receiver as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(baseModifier, 40), composerImpl)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Same output as index 5.
            6 -> {
                receiver as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(baseModifier, 40), composerImpl)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Index 7 is an "Upgrade" label at size 13 with weight w2.l_2.o. Index 8 differs only
            // in its text, its size of 14 and its weight w2.l_2.p.
            7 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    t0.z1_2.b("Upgrade", null, p1.r_2.d, je.a_2.E(13), w2.l_2.o, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composerImpl, 1597830, 0, 262058)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Same shape as index 7: one guarded text call, with no node opened.
            8 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    t0.z1_2.b("What's New", null, p1.r_2.d, je.a_2.E(14), w2.l_2.p, null, 0L, null, 0L, 0, false, 0,
                            0, null, composerImpl, 1597830, 0, 262058)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Index 9 is a 16-size dismiss icon from se.a_2.v(), tinted with a p1.o0.e literal.
            // Index 14 uses the same literal for its text color, so keeping the two matched means
            // editing both literals.
            9 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val closeIcon = se.a_2.v()
                    val tint = p1.o0.e(4288256409L)
                    t0.w_2.b(closeIcon, "Dismiss", androidx.compose.foundation.layout.e_2.n(baseModifier, 16), tint, composerImpl, 3504)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Index 10 is a full-width row, using a 1.0 fraction through e_2.e, with spacing
            // a0.k_2.h(10) and vertical centering by i1.d_2.u. It holds a cached browser icon and
            // a "Browser Update" label. Here the gap comes from the row policy, whereas indices 11
            // to 13 use a0.k_2.d and insert an explicit 10 spacer.
            10 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.e_2.e(baseModifier,
                            1.0f), 0.0f, 2, 1)
                    val centerVertically = i1.d_2.u
                    val rowPolicy = a0.a1_2.a(a0.k_2.h(10), centerVertically, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = m6.q_2.T(paddedModifier, composerImpl)
                    val nodeFactory = h2.f_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, rowPolicy, composerImpl)
                    w0.v_2.D(h2.f_2.e, localMap, composerImpl)
                    val setKeyHash = h2.f_2.h
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
                        android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, composerImpl)
                    // Cached in k6.a_2.n under the same rule as the fullscreen icon: build and
                    // store only when the field is null.
                    var browserIcon = k6.a_2.n
                    if (browserIcon == null) {
                        val builder = v1.e_2("Filled.OpenInBrowser", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = v1.g0_2.a
                        val fillBrush = p1.v0_2(p1.r_2.b)
                        val path = kotlin.jvm.internal.k0_2()
                        path.j(19.0f, 4.0f)
                        path.h(5.0f, 4.0f)
                        path.e(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.n(12.0f)
                        path.e(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.g(4.0f)
                        path.n(-2.0f)
                        path.h(5.0f, 18.0f)
                        path.h(5.0f, 8.0f)
                        path.g(14.0f)
                        path.n(10.0f)
                        path.g(-4.0f)
                        path.n(2.0f)
                        path.g(4.0f)
                        path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.h(21.0f, 6.0f)
                        path.e(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f)
                        path.c()
                        path.j(12.0f, 10.0f)
                        path.i(-4.0f, 4.0f)
                        path.g(3.0f)
                        path.n(6.0f)
                        path.g(2.0f)
                        path.n(-6.0f)
                        path.g(3.0f)
                        path.i(-4.0f, -4.0f)
                        path.c()
                        v1.e_2.a(builder, path.a, 0, fillBrush)
                        browserIcon = builder.b()
                        k6.a_2.n = browserIcon
                    }
                    val iconTint = p1.o0.e(4287137928L)
                    // This icon has a null content description, and its tint and the label color
                    // come from two different p1.o0.e literals.
                    t0.w_2.b(browserIcon, null, androidx.compose.foundation.layout.e_2.n(baseModifier, 18), iconTint, composerImpl, 3504)
                    t0.z1_2.b("Browser Update", null, p1.o0.e(4290493371L), je.a_2.E(13), w2.l_2.n, null, 0L, null,
                            0L, 0, false, 0, 0, null, composerImpl, 1597830, 0, 262058)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Indices 11, 12 and 13 share one row layout (full width, a0.k_2.d, centered by
            // i1.d_2.u). They differ only in the icon source and the string resource. Index 11
            // builds and caches a download vector in a static field of n_2, index 12 calls
            // a9.g_2.x(), and index 13 calls y8.a_2.p().
            11 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.e_2.e(baseModifier,
                            1.0f), 0.0f, 4, 1)
                    val rowPolicy = a0.a1_2.a(a0.k_2.d, i1.d_2.u, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = m6.q_2.T(paddedModifier, composerImpl)
                    val nodeFactory = h2.f_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, rowPolicy, composerImpl)
                    w0.v_2.D(h2.f_2.e, localMap, composerImpl)
                    val setKeyHash = h2.f_2.h
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
                        android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, composerImpl)
                    // The field is checked for null and filled once, so the path below runs at
                    // most until the first vector is stored.
                    var downloadIcon = com.google.android.gms.internal.cast.n_2.c
                    if (downloadIcon == null) {
                        val builder = v1.e_2("Filled.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = v1.g0_2.a
                        val fillBrush = p1.v0_2(p1.r_2.b)
                        val path = kotlin.jvm.internal.k0_2()
                        path.j(5.0f, 20.0f)
                        path.g(14.0f)
                        path.n(-2.0f)
                        path.f(5.0f)
                        path.m(20.0f)
                        path.c()
                        path.j(19.0f, 9.0f)
                        path.g(-4.0f)
                        path.m(3.0f)
                        path.f(9.0f)
                        path.n(6.0f)
                        path.f(5.0f)
                        path.i(7.0f, 7.0f)
                        path.h(19.0f, 9.0f)
                        path.c()
                        v1.e_2.a(builder, path.a, 0, fillBrush)
                        downloadIcon = builder.b()
                        com.google.android.gms.internal.cast.n_2.c = downloadIcon
                    }
                    val tint = p1.r_2.d
                    t0.w_2.b(downloadIcon, null, androidx.compose.foundation.layout.e_2.n(baseModifier, 20), tint, composerImpl, 3504)
                    // A 10 spacer from e_2.r separates the 20-size icon from the label.
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.r(baseModifier, 10), composerImpl)
                    // The label is resolved through k5.q_2.e0 with the composer and a string
                    // resource id on every pass where P approves, unlike the literal labels in
                    // other branches.
                    t0.z1_2.b(k5.q_2.e0(composerImpl, R.string.ui_update_self_update_now), null, tint, je.a_2.E(16), w2.l_2.p,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597824, 0, 262058)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Same row as index 11, but the icon comes from a9.g_2.x() and the label from
            // ui_update_install_now.
            12 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.e_2.e(baseModifier,
                            1.0f), 0.0f, 4, 1)
                    val rowPolicy = a0.a1_2.a(a0.k_2.d, i1.d_2.u, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = m6.q_2.T(paddedModifier, composerImpl)
                    val nodeFactory = h2.f_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, rowPolicy, composerImpl)
                    w0.v_2.D(h2.f_2.e, localMap, composerImpl)
                    val setKeyHash = h2.f_2.h
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
                        android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, composerImpl)
                    val installIcon = a9.g_2.x()
                    val tint = p1.r_2.d
                    t0.w_2.b(installIcon, null, androidx.compose.foundation.layout.e_2.n(baseModifier, 20), tint, composerImpl, 3504)
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.r(baseModifier, 10), composerImpl)
                    t0.z1_2.b(k5.q_2.e0(composerImpl, R.string.ui_update_install_now), null, tint, je.a_2.E(16), w2.l_2.p, null,
                            0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597824, 0, 262058)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Same row as index 11, but the icon comes from y8.a_2.p() and the label from
            // ui_update_allow_install.
            13 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.e_2.e(baseModifier,
                            1.0f), 0.0f, 4, 1)
                    val rowPolicy = a0.a1_2.a(a0.k_2.d, i1.d_2.u, composerImpl, 54)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = m6.q_2.T(paddedModifier, composerImpl)
                    val nodeFactory = h2.f_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, rowPolicy, composerImpl)
                    w0.v_2.D(h2.f_2.e, localMap, composerImpl)
                    val setKeyHash = h2.f_2.h
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.M(), compositeKeyHash)) {
                        android.support.v4.media.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, composerImpl)
                    val permissionIcon = y8.a_2.p()
                    val tint = p1.r_2.d
                    t0.w_2.b(permissionIcon, null, androidx.compose.foundation.layout.e_2.n(baseModifier, 20), tint, composerImpl, 3504)
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.r(baseModifier, 10), composerImpl)
                    t0.z1_2.b(k5.q_2.e0(composerImpl, R.string.ui_update_allow_install), null, tint, je.a_2.E(16), w2.l_2.p,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597824, 0, 262058)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Index 14 shows the cancel label from a string resource at size 15 and weight
            // w2.l_2.n, with a d_2.l modifier. No node is opened, so this branch has no
            // c0()/p(true) pair.
            14 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    val label = k5.q_2.e0(composerImpl, R.string.feat_playlist_mgmt_cancel)
                    val textColor = p1.o0.e(4288256409L)
                    val fontSize = je.a_2.E(15)
                    val fontWeight = w2.l_2.n
                    t0.z1_2.b(label, androidx.compose.foundation.layout.d_2.l(baseModifier, 0.0f, 4, 1), textColor, fontSize, fontWeight, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composerImpl, 1597872, 0, 262056)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Indices 15 and 16 emit "Favorites" and "All Channels" with the same
            // d_2.j(baseModifier, 16) modifier and default styling.
            15 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    t0.z1_2.b("Favorites", androidx.compose.foundation.layout.d_2.j(baseModifier, 16), 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composerImpl, 54, 0, 262140)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            16 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    t0.z1_2.b("All Channels", androidx.compose.foundation.layout.d_2.j(baseModifier, 16), 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composerImpl, 54, 0, 262140)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Index 17 is "Retry" with the tint p1.r_2.d. Its arguments match drawGoBackLabel
            // apart from the text.
            17 -> {
                receiver as a0.d1_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    t0.z1_2.b("Retry", null, p1.r_2.d, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 390,
                            0, 262138)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            // Indices 18 and 20 to 28 delegate to the private methods above with the same three
            // arguments, so each method performs its own casts.
            18 -> return drawGoBackLabel(receiver, composerArg, changedArg)
            // Same body as indices 5 and 6: a guarded 40 spacer.
            19 -> {
                receiver as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(baseModifier, 40), composerImpl)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            20 -> return drawSpacer(receiver, composerArg, changedArg)
            21 -> return drawPlaylistUrlHint(receiver, composerArg, changedArg)
            22 -> return drawServerDetails(receiver, composerArg, changedArg)
            23 -> return drawBackButton(receiver, composerArg, changedArg)
            24 -> return drawProgressBar(receiver, composerArg, changedArg)
            25 -> return drawLoadingSpinner(receiver, composerArg, changedArg)
            26 -> return drawDivider(receiver, composerArg, changedArg)
            27 -> return measureStartPadding(receiver, composerArg, changedArg)
            28 -> return measureEndPadding(receiver, composerArg, changedArg)
            else -> {
                receiver as a0.v_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, shouldCompose)) {
                    // Cached in lg.d_2.k like the other vectors. This path starts through id.l_2.s
                    // instead of a new k0_2, and it is attached with the integer argument 1 where
                    // the other vectors pass 0.
                    var pinIcon = lg.d_2.k
                    if (pinIcon == null) {
                        val builder = v1.e_2("Rounded.PushPin", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillBrush = p1.v0_2(p1.r_2.b)
                        val path = id.l_2.s(19.0f, 12.87f)
                        path.e(0.0f, -0.47f, -0.34f, -0.85f, -0.8f, -0.98f)
                        path.d(16.93f, 11.54f, 16.0f, 10.38f, 16.0f, 9.0f)
                        path.m(4.0f)
                        path.i(1.0f, 0.0f)
                        path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.e(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.f(7.0f)
                        path.d(6.45f, 2.0f, 6.0f, 2.45f, 6.0f, 3.0f)
                        path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.i(1.0f, 0.0f)
                        path.n(5.0f)
                        path.e(0.0f, 1.38f, -0.93f, 2.54f, -2.2f, 2.89f)
                        path.d(5.34f, 12.02f, 5.0f, 12.4f, 5.0f, 12.87f)
                        path.m(13.0f)
                        path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.g(4.98f)
                        path.h(11.0f, 21.0f)
                        path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.i(-0.02f, -7.0f)
                        path.f(18.0f)
                        path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.m(12.87f)
                        path.c()
                        v1.e_2.a(builder, path.a, 1, fillBrush)
                        pinIcon = builder.b()
                        lg.d_2.k = pinIcon
                    }
                    // Only the vector and the "PushPin" description are supplied. The modifier is
                    // null and the tint is 0L, with 48 and 12 as the trailing flags, so size and
                    // tint are left to how the Icon call handles those values.
                    IconKt.Icon_ww6aTOc_3(pinIcon, "PushPin", null, 0L, composerImpl, 48, 12)
                } else {
                    composerImpl.S()
                }
                return unit
            }
        }
    }
}
