/*
 * Two-argument function that ignores changed and calls je.a_2.h with the stored c and f, the
 * composer, and flags from v_2.G(i or 1).
 */
package d

import kotlin.jvm.internal.Lambda
import w0.v_2

class r_2(
    @JvmField val c: Boolean,
    @JvmField val f: (Any?, Any?) -> Any?,
    @JvmField val i: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as w0.l_2
        val flags = v_2.G(i or 1)
        je.a_2.h(c, f, currentComposer, flags)
        return Unit
    }
}
