/*
 * Composes one row of numeric options for a row index the caller supplies, reading that row's
 * values from rows. Each value becomes a NumberOptionItem whose click action is a
 * ToggleValueAction built from onSelect and the value. The action is built again only when
 * changedRow holds or o.M() returns w0.k_2.a; otherwise the stored object is reused. The same
 * m6.q_2.f call with 1.0f sits before and after the options.
 */
package app.home3

import kotlin.jvm.internal.Intrinsics

/** One row of selectable numeric options; the first option of the first row takes [focusRequester]. */
class SelectableRowsContent(
    val rows: ArrayList<List<Int>>,
    val selectedIndex: Int,
    val focusRequester: n1.r_2,
    val onSelect: (Int) -> Unit
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, i: Any?, composer: Any?, changed: Any?): Any? {
        // i must be an Int index that lies within rows, or the cast or rows[rowIndex] throws.
        val rowIndex = i as Int
        val l = composer as w0.l_2
        var dirty = changed as Int
        if ((dirty and 0x30) == 0) {
            // The row index is folded in only when bits 0x30 are clear: 32 is added if
            // o.e(rowIndex) is true, otherwise 16.
            dirty = dirty or (if ((l as w0.o_2).e(rowIndex)) 32 else 16)
        }
        // ok is false only when dirty and 0x91 equals 144. For example, dirty 144 gives false,
        // while dirty 16 gives 16 and so true.
        val ok = (dirty and 0x91) != 144
        val o = l as w0.o_2
        if (o.P(dirty and 1, ok)) {
            val iterable: Iterable<Int> = rows[rowIndex]
            val arrangement = a0.k_2.h(16f)
            val modifier = i1.r_2.a
            val rowModifier = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
            val rowPolicy = a0.a1_2.a(arrangement, i1.d_2.u, o, 54)
            val rowHash = o.P
            val rowLocals = o.m()
            val rowMaterialized = m6.q_2.T(rowModifier, o)
            val constructor = h2.f_2.b
            o.c0()
            if (o.O) {
                o.l(constructor)
            } else {
                o.m0()
            }
            w0.v_2.D(h2.f_2.f, rowPolicy, o)
            w0.v_2.D(h2.f_2.e, rowLocals, o)
            val setHash = h2.f_2.h
            if (o.O || !Intrinsics.areEqual(o.M(), rowHash)) {
                android.support.v4.media.d_2.x(rowHash, o, rowHash, setHash)
            }
            w0.v_2.D(h2.f_2.c, rowMaterialized, o)
            m6.q_2.f(a0.d1_2.a(modifier, 1.0f), o)

            o.Y(-1493756077)
            iterable.forEachIndexed { index, item ->
                val value = (item as Number).toInt()
                val isFirst = rowIndex == 0 && index == 0
                // selected compares selectedIndex with the option's value, not its position. So
                // selectedIndex 5 highlights any option holding 5, in whichever row it appears.
                val selected = selectedIndex == value
                val itemModifier = if (isFirst) {
                    androidx.compose.ui.focus.a_2.b(modifier, focusRequester)
                } else {
                    modifier
                }
                val onSelect = this.onSelect
                val changedRow = o.g(onSelect) or o.e(value)
                var action = o.M()
                if (changedRow || action == w0.k_2.a) {
                    action = app.player.ui.ToggleValueAction(onSelect, value, 6)
                    o.j0(action)
                }
                @Suppress("UNCHECKED_CAST")
                NumberOptionItem(
                    value,
                    80,
                    24576,
                    action as () -> Unit,
                    itemModifier,
                    o,
                    selected
                )
            }
            o.p(false)

            m6.q_2.f(a0.d1_2.a(modifier, 1.0f), o)
            o.p(true)
        } else {
            o.S()
        }
        return Unit
    }
}
