/*
 * Keeps the locals and label of a suspended h5.y0_2.c call so that it can resume. invokeSuspend
 * stores the result, sets the sign bit of label, then re-enters c with nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.iptv

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SearchContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var source: h5.y0_2? = null
    var filterTarget: kotlin.jvm.internal.e0_2? = null
    var objectRef: kotlin.jvm.internal.b0_2? = null
    var filterState: w.o1_2? = null
    var target: kotlin.jvm.internal.e0_2? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return h5.y0_2.c(null, null, null, null, null, 0L, this)
    }
}
