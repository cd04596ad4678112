/*
 * Runs a one-shot suspending step that asks the view model's repository DAO to mark an item
 * completed, stamping it with the current wall-clock time. create builds a fresh copy for each
 * invoke, and invokeSuspend moves through state 0 and then state 1.
 */
package app.home2

import j5.q0
import provider.ProviderRepositoryImpl

/**
 * Marks the given item as completed with full progress.
 */
class MarkCompletedContinuation(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val id: Long,
    @JvmField val duration: Int,
    continuation: xd.c_2?,
) : zd.i_2(2, continuation), he.p_2 {

    @JvmField
    var state = 0

    override fun create(value: Any?, completion: xd.c_2): xd.c_2 {
        return MarkCompletedContinuation(viewModel, id, duration, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as we.c0_2, p2 as xd.c_2) as MarkCompletedContinuation).invokeSuspend(sd.b0_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val label = this.state
        val unit = sd.b0_2.a
        if (label != 0) {
            if (label == 1) {
                q0.T(result)
                return unit
            }
            q.f_2.q("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        q0.T(result)
        val repository = viewModel.providerRepositoryImpl
        // State moves to 1 before the DAO call, so that a resume after suspension takes the label
        // 1 branch and finishes with Unit.
        this.state = 1
        val repositoryImpl = repository as ProviderRepositoryImpl
        val currentTimeMillis = System.currentTimeMillis()
        var outcome: Any? = repositoryImpl.dao.markCompleted(id, duration, 0L, 1.0f, currentTimeMillis, this)
        val suspended = yd.a_2.COROUTINE_SUSPENDED
        if (outcome != suspended) {
            outcome = unit
        }
        // Only a suspended DAO result is returned as is; any other outcome becomes Unit.
        if ((if (outcome != suspended) unit else outcome) == suspended) {
            return suspended
        }
        return unit
    }
}
