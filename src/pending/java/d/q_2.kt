/*
 * Single-argument function object with three cases chosen by c. Case 0 calls dispatcher.a with
 * owner and callback and returns p_2 over the same callback. Case 1 returns s.f_2 built from f, i
 * and n. Any other case sets alpha, both scales and an origin on the argument cast to q0.
 */
package d

import androidx.lifecycle.w_2
import g1.u_2
import kotlin.jvm.internal.Lambda
import p1.q0
import p1.w0_2
import p1.z_2
import s.t_2
import w0.l2_2

class q_2(
    @JvmField val c: Int,
    @JvmField val f: Any?,
    @JvmField val i: Any?,
    @JvmField val n: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (c) {
            0 -> {
                val dispatcher = f as c.b0_2
                val owner = i as w_2
                val callback = n as n_2
                dispatcher.a(owner, callback)
                return p_2(callback, 0)
            }
            1 -> {
                val source = f as u_2
                val target = n as t_2
                return s.f_2(source, i, target)
            }
            else -> {
                val scope = arg as z_2
                val scale = i as l2_2<*>?
                val alpha = f as l2_2<*>?
                val alphaValue = if (alpha != null) (alpha.value as Number).toFloat() else 1.0f
                val layer = scope as q0
                layer.b(alphaValue)
                layer.o(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                layer.p(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = n as l2_2<*>?
                layer.A(if (origin != null) (origin.value as w0_2).a else w0_2.b)
                return Unit
            }
        }
    }
}
