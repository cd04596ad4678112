/*
 * Continuation passed to RetrofitFactories.load; it keeps fields that load can fill and read
 * across a suspension.
 */
package app.image2

import androidx.lifecycle.p_2
import app.coroutines.Continuation
import app.coroutines.internal.ContinuationImpl
import app.loader.RetrofitFactories
import kotlin.jvm.internal.g0_2

internal class ContinuationWrapper(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var scope: p_2? = null
    @JvmField
    var resultRef: g0_2? = null

    @JvmField
    var suspendResult: Any? = null

    @JvmField
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        suspendResult = result
        // Sets the top bit of state, keeping its other bits, before re-entering load with this
        // wrapper.
        state = state or Integer.MIN_VALUE
        return RetrofitFactories.load(null, this)
    }
}
