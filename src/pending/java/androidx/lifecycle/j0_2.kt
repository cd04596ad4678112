/*
 * Launches the block under the mutex each time targetState arrives and keeps the Job in jobHolder.
 * On stopState it cancels and clears that Job, and on ON_DESTROY it resumes the continuation.
 */
package androidx.lifecycle

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

public class j0_2(private val targetState: Lifecycle.Event, private val jobHolder: Ref.ObjectRef<Job?>, private val scope: CoroutineScope, private val stopState: Lifecycle.Event, private val continuation: CancellableContinuation<Unit>, private val block: Mutex, private val argument: suspend CoroutineScope.() -> Unit) : LifecycleEventObserver {
    public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.targetState) {
            // A cancelled earlier run may still hold the mutex, so this run waits for it to unlock
            // before starting.
            this.jobHolder.element = this.scope.launch(block = i0_2(this.block, this.argument))
            return
        }

        if (event == this.stopState) {
            val job = this.jobHolder.element
            if (job != null) {
                job.cancel()
            }

            this.jobHolder.element = null
        }

        // Because the targetState branch returns early, ON_DESTROY resumes the continuation only
        // when it is not targetState.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.continuation.resumeWith(Result.success(Unit))
        }
    }
}
