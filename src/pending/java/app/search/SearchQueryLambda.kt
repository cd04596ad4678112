/*
 * Builds the inner flow that a flow collector should forward for each incoming value, in three
 * variants chosen by caseIndex and all tied to one SearchViewModel. invoke receives the collector,
 * the upstream value and a continuation, copies them into a fresh instance and starts
 * invokeSuspend. Case 0 turns an Int profile id into a SearchBackgroundLambda flow. Case 1
 * forwards the profile's selected categories, or a flow emitting EmptyList for ids of zero or
 * below. Case 2 picks a t0_2 or EglSetupLambda flow from a ChannelRowAction, and each branch hands
 * its inner flow to FlowKt.emitAll.
 */
package app.search

import androidx.room.t0_2
import he.Function3
import j5.ResultKt
import app.onboarding.FlowAdapter
import app.log.ThrowHelper
import sd.Unit
import app.coroutines.Continuation
import app.profile2.ProfileRepo
import yd.CoroutineSingletons
import zd.SuspendLambda
import ze.FlowCollector
import ze.FlowKt

/**
 * The arity given to SuspendLambda is fixed at 3, matching invoke's collector, value and
 * continuation.
 */
class SearchQueryLambda(
    val caseIndex: Int,
    val viewModel: SearchViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    var label: Int = 0
    var flowCollector: FlowCollector<Any?>? = null
    /**
     * Holds the upstream value: a Number read as an Int in cases 0 and 1, and a ChannelRowAction
     * in case 2.
     */
    var param: Any? = null

    /**
     * Any caseIndex other than 0 or 1 creates an instance with caseIndex 2, so the new instance
     * always lands in a branch that invokeSuspend handles.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val col = p1 as FlowCollector<Any?>
        val cont = p3 as Continuation<*>
        when (caseIndex) {
            0 -> {
                val s = SearchQueryLambda(0, viewModel, cont as Continuation<Any?>?)
                s.flowCollector = col; s.param = p2; return s.invokeSuspend(Unit)
            }
            1 -> {
                val s = SearchQueryLambda(1, viewModel, cont as Continuation<Any?>?)
                s.flowCollector = col; s.param = p2; return s.invokeSuspend(Unit)
            }
            else -> {
                val s = SearchQueryLambda(2, viewModel, cont as Continuation<Any?>?)
                s.flowCollector = col; s.param = p2; return s.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = flowCollector
                        val profileId = (param as Number).toInt()
                        val q3 = FlowAdapter(SearchBackgroundLambda(profileId, viewModel, null))
                        // Collector and value are cleared before emitAll because nothing reads
                        // them after a suspension; label 1 makes a resumption only check the
                        // result.
                        flowCollector = null
                        param = null
                        label = 1
                        if (FlowKt.emitAll(col, q3, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = flowCollector
                        val profileId = (param as Number).toInt()
                        // A profile id of 0 or less skips the category query; for example, -1
                        // yields a flow emitting EmptyList instead of calling
                        // getSelectedCategories(-1).
                        val q2 = if (profileId > 0) {
                            (viewModel.profileRepository as ProfileRepo)
                                .categoryPreferenceDao.getSelectedCategories(profileId)
                        } else FlowAdapter(FlowEmitLambda(2, 0, null))
                        flowCollector = null
                        param = null
                        label = 1
                        if (FlowKt.emitAll(col, q2, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = flowCollector
                        val params = param as ChannelRowAction
                        val q1 = params.query
                        val q2 = params.filters
                        val scope = viewModel
                        // profilesFlow.value is read once here, so the inner flow receives the
                        // profile list as it stood at this moment; a value that is not a List
                        // makes the cast throw.
                        val profiles = scope.profilesFlow.value as List<*>
                        val profile = params.profile
                        // A short query without filters does not start a search
                        val q4 = if (q1.length < 2 && q2 == SearchFilters(null)) {
                            // For example, a one-character query whose filters equal
                            // SearchFilters(null) takes this branch. A two-character query, or any
                            // other filters, goes to EglSetupLambda.
                            FlowAdapter(t0_2(q1, q2, profiles, null, 1))
                        } else FlowAdapter(EglSetupLambda(q1, q2, profiles, profile, scope, null))
                        flowCollector = null
                        param = null
                        label = 1
                        if (FlowKt.emitAll(col, q4, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
