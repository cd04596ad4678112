/*
 * Keeps the state of one suspended EngineInterceptor.execute call between resumptions. The fields
 * hold its inputs and intermediate Ref holders, and label holds its resume point. invokeSuspend
 * stores the incoming result and calls execute again with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel2

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import request.ImageRequest

class SuspendContinuation(
    @JvmField val `this$0`: EngineInterceptor,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var interceptor: EngineInterceptor? = null
    @JvmField
    var request: ImageRequest? = null
    @JvmField
    var mappedData: Any? = null
    @JvmField
    var eventListener: Any? = null
    @JvmField
    var optionsRef: Ref.ObjectRef<Any?>? = null
    @JvmField
    var componentsRef: Ref.ObjectRef<Any?>? = null
    @JvmField
    var fetchResultRef: Ref.ObjectRef<Any?>? = null
    @JvmField
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps its lower bits unchanged.
        label = label or Int.MIN_VALUE
        return EngineInterceptor.execute(`this$0`, null, null, null, null, this)
    }
}
