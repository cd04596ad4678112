/*
 * Zero-argument function whose result depends on c: case 0 returns a fresh random UUID string on
 * each call, and other cases return null.
 */
package d

import java.util.UUID
import kotlin.jvm.internal.Lambda

class c_2(arity: Int, @JvmField val c: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        when (c) {
            0 -> return UUID.randomUUID().toString()
            else -> return null
        }
    }

    companion object {
        @JvmField
        val f = c_2(0, 0)

        @JvmField
        val i = c_2(0, 1)
    }
}
