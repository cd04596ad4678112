/*
 * Zero-argument function that always returns null; c is its one shared instance.
 */
package d

import kotlin.jvm.internal.Lambda

class i_2(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val c = i_2(0)
    }
}
