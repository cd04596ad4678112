/*
 * Zero-argument function object with three behaviours picked by c, using target i and flag f. Case
 * 0 stores f in callback.a and then fires callback.c if it is set. Case 1 calls i with the negated
 * flag. Any other case, only when f is true, passes Unit to the a of whatever owner.i() returns,
 * if that is non-null.
 */
package d

import c.t_2
import kotlin.jvm.internal.Lambda
import ze.g1_2

class d_2 : Lambda<Any?>, () -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val i: Any?

    @JvmField
    val f: Boolean

    /**
     * This constructor always selects the last branch.
     */
    constructor(enabled: Boolean, owner: k0.c_2) : super(0) {
        c = 2
        f = enabled
        i = owner
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (c) {
            0 -> {
                val callback: t_2 = i as f_2
                callback.a = f
                val listener = callback.c
                if (listener != null) {
                    (listener as () -> Any?).invoke()
                }
                return Unit
            }
            1 -> {
                (i as (Any?) -> Any?).invoke(!f)
                return Unit
            }
            else -> {
                if (f) {
                    val handle = (i as k0.c_2).i()
                    if (handle != null) {
                        (handle as g1_2).a(Unit)
                    }
                }
                return Unit
            }
        }
    }

    constructor(caseId: Int, target: Any?, flag: Boolean) : super(0) {
        c = caseId
        i = target
        f = flag
    }
}
