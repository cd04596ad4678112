/*
 * Acts as a one-argument callback whose argument type depends on kind. For kinds 1 to 6 the
 * argument must be a y0_2 and every item must be a z0_2; otherwise a ClassCastException is thrown.
 * Other kinds need a Number, and an index outside the list throws. Kinds 1 to 6 return Unit, and
 * the others return null.
 */
package app.ui.channels

import ui.compose.util.y0_2
import ui.compose.util.z0_2

// Kinds 1-6 hand every item to a placement call on the scope; other kinds only read one item by index.
class `ForEachAction`(private val kind: Int, private val items: ArrayList<*>) : Function1<Any?, Any?> {
    /**
     * Kind 1 alone calls y0_2.h, kinds 2 to 4 call y0_2.g, and kinds 5 and 6 call y0_2.e. Each
     * call passes 0, 0 as its last two arguments.
     */
    override fun invoke(option: Any?): Any? = when (kind) {
        1 -> { val scope = option as y0_2; for (item in items) { y0_2.h(scope, item as z0_2, 0, 0) }; Unit }
        2 -> { val scope = option as y0_2; for (item in items) { y0_2.g(scope, item as z0_2, 0, 0) }; Unit }
        3 -> { val scope = option as y0_2; for (item in items) { y0_2.g(scope, item as z0_2, 0, 0) }; Unit }
        // This index loop runs over 0..last. For an empty list last is -1, so nothing runs, which
        // gives the same result as kinds 2 and 3.
        4 -> { val scope = option as y0_2; val last = items.size - 1; var index = 0; if (last >= 0) { while (true) { y0_2.g(scope, items[index] as z0_2, 0, 0); if (index == last) break; index++ } }; Unit }
        5 -> { val scope = option as y0_2; for (item in items) { y0_2.e(scope, item as z0_2, 0, 0) }; Unit }
        6 -> { val scope = option as y0_2; for (item in items) { y0_2.e(scope, item as z0_2, 0, 0) }; Unit }
        else -> { val index = (option as Number).toInt(); items[index]; null }
    }
}
