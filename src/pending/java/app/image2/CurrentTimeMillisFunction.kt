/*
 * Wraps System.currentTimeMillis as a no-argument function object. CURRENT_TIME is a shared
 * instance whose invoke returns the current time in milliseconds.
 */
package app.image2

import app.functions.ClickAction
import kotlin.jvm.internal.k_2

internal class CurrentTimeMillisFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    k_2(arity, owner, name, signature, flags), ClickAction {
    override fun invoke(): Any? = System.currentTimeMillis()

    companion object {
        @JvmField
        val CURRENT_TIME =
            CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
