/*
 * Two-argument function that ignores changed and calls se.a_2.a with the stored c, f and n, the
 * composer, and flags from v_2.G(i or 1), which always has bit 0 set.
 */
package d

import kotlin.jvm.internal.Lambda
import w0.v_2

class e_2(
    @JvmField val c: Boolean,
    @JvmField val f: () -> Unit,
    @JvmField val i: Int,
    @JvmField val n: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as w0.l_2
        val flags = v_2.G(i or 1)
        se.a_2.a(c, f, currentComposer, flags, n)
        return Unit
    }
}
