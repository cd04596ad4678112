/*
 * Continuation state for a suspending call into UiUtils.awaitLifecycleStarted. It stores the
 * resume label, the resumed result and the lifecycle and ref values between suspensions, and
 * re-enters that function when resumed.
 */
package image

import app.ui.common.UiUtils
import kotlin.coroutines.Continuation

internal class LoadContinuation(completion: Continuation<Any?>?) : sf.c_2(completion) {
    @kotlin.jvm.JvmField
    public var label: Int = 0
    @kotlin.jvm.JvmField
    public var result: Any? = null

    @kotlin.jvm.JvmField
    public var lifecycle: androidx.lifecycle.o_2? = null

    @kotlin.jvm.JvmField
    public var ref: kotlin.jvm.internal.e0_2? = null

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resumption.
        this.label = this.label or Int.MIN_VALUE
        // The null first argument and this continuation object are passed back in on every
        // resumption.
        return UiUtils.awaitLifecycleStarted(null, this)
    }
}
