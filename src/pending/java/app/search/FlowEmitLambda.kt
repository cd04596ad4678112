/*
 * Runs one of thirteen small suspend blocks in a single class, chosen by caseIndex; most of them
 * emit one fixed value into a flow collector and finish. Calling invoke with a receiver and a
 * continuation goes through create, which builds a fresh instance carrying the same case and that
 * receiver, and then starts it with invokeSuspend. Each instance keeps its progress in label and
 * its input in receiver, so one instance serves one call, and a resumption re-enters invokeSuspend
 * at the saved label. Cases 0, 1, 5 and 7 to 12 emit EmptyList, and cases 2 and 3 emit
 * DataStoreState.Ready. Case 4 emits a Boolean, and case 6 keeps dispatching through
 * ComposeUpdater for as long as its scope is active.
 */
package app.search

import he.Function2
import j5.ResultKt
import app.data.store.DataStoreState
import n5.InitializeAction
import app.log.ThrowHelper
import sd.Unit
import td.EmptyList
import epg.EpgEmpty
import w0.ComposeUpdater
import we.CoroutineScope
import we.JobKt
import app.coroutines.Continuation
import yd.CoroutineSingletons
import zd.SuspendLambda
import ze.FlowCollector

/**
 * arity is passed unchanged to SuspendLambda; create always passes 2, which matches the
 * two-argument invoke.
 */
class FlowEmitLambda(
    arity: Int,
    val caseIndex: Int,
    completion: Continuation<Any>?
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point for invokeSuspend: 0 is a fresh start, and 1 (plus 2 in case 4) are the states
     * set before a suspending call, so a resumption knows which step already ran; any other value
     * leads to the illegal-state branch.
     */
    var label: Int = 0
    /**
     * Holds the value given to create: a FlowCollector in every case except 6, which expects a
     * CoroutineScope. Emitting cases clear it once it has been read, so the instance stops
     * referencing the collector.
     */
    var receiver: Any? = null

    /**
     * Returns a new instance rather than reusing this one, so labels and receivers from separate
     * calls never mix. A caseIndex from 0 to 11 is copied as is; any other value, e.g. 15 or -1,
     * becomes 12, which invokeSuspend handles in its else branches just as it did before.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any>
        val fn: FlowEmitLambda = when (caseIndex) {
            0 -> FlowEmitLambda(2, 0, c)
            1 -> FlowEmitLambda(2, 1, c)
            2 -> FlowEmitLambda(2, 2, c)
            3 -> FlowEmitLambda(2, 3, c)
            4 -> FlowEmitLambda(2, 4, c)
            5 -> FlowEmitLambda(2, 5, c)
            6 -> FlowEmitLambda(2, 6, c)
            7 -> FlowEmitLambda(2, 7, c)
            8 -> FlowEmitLambda(2, 8, c)
            9 -> FlowEmitLambda(2, 9, c)
            10 -> FlowEmitLambda(2, 10, c)
            11 -> FlowEmitLambda(2, 11, c)
            else -> FlowEmitLambda(2, 12, c)
        }
        fn.receiver = value
        return fn as Continuation<Unit>
    }

    /**
     * Every branch does the same thing. p1 becomes the new instance's receiver, and p2 must be a
     * Continuation or the cast throws. The new instance is started with Unit as its first result,
     * so the call returns Unit once done or COROUTINE_SUSPENDED if the collector made it wait.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        1 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        2 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        3 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        4 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        5 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        6 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        7 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        8 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        9 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        10 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        11 -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
        else -> (create(p1, p2 as Continuation<*>) as FlowEmitLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        // throwOnFailure rethrows if the incoming result carries a failure; at
                        // label 0 it is the Unit supplied by invoke.
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        // label is set before emit so that, if emit suspends and later resumes
                        // this continuation, invokeSuspend enters the label-1 branch instead of
                        // emitting a second time.
                        label = 1
                        // COROUTINE_SUSPENDED is handed straight up so the caller waits; otherwise
                        // control falls through to return Unit.
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    // Resumed after a suspended emit, the block only checks the outcome and then
                    // finishes with Unit.
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        // Reached only when label is neither 0 nor 1; null is returned after
                        // illegalState.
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
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        // Same two-state shape as case 0, but the single value emitted is
                        // DataStoreState.Ready rather than EmptyList.
                        if (col.emit(DataStoreState.Ready, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(DataStoreState.Ready, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            4 -> {
                val col: FlowCollector<Any?>
                val src: InitializeAction?
                when (label) {
                    // On a fresh start there is no earlier result to compare, so src is null.
                    0 -> { ResultKt.throwOnFailure(result); col = receiver as FlowCollector<Any?>; src = null }
                    // Resumed at label 1, the resumed value itself is read as the InitializeAction
                    // to compare; a failure is rethrown before the cast.
                    1 -> { col = receiver as FlowCollector<Any?>; ResultKt.throwOnFailure(result); src = result as InitializeAction? }
                    // Label 2 means the Boolean was already emitted, so the block only checks the
                    // outcome and ends.
                    2 -> { ResultKt.throwOnFailure(result); return Unit }
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                receiver = null
                label = 2
                // Emits true only when src equals LAUNCH_INITIAL_REFRESH. Starting from label 0,
                // src is null, so the value emitted is false.
                if (col.emit(src == InitializeAction.LAUNCH_INITIAL_REFRESH, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            6 -> {
                val scope: CoroutineScope
                when (label) {
                    // Labels 0 and 1 both recover the scope from receiver, which the loop writes
                    // back before each suspension.
                    0 -> { ResultKt.throwOnFailure(result); scope = receiver as CoroutineScope }
                    1 -> { scope = receiver as CoroutineScope; ResultKt.throwOnFailure(result) }
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Keeps running once per frame until the scope is cancelled
                while (JobKt.isActive(scope.coroutineContext)) {
                    // The scope is stored again before every dispatch because the local variable
                    // does not survive a suspension; resuming at label 1 reads it back.
                    receiver = scope
                    label = 1
                    // dispatch gets EpgEmpty and this continuation. When it suspends, the method
                    // returns and is later re-entered at label 1, and then the isActive check runs
                    // again.
                    val dispatched = ComposeUpdater.current(context).dispatch(EpgEmpty, this)
                    if (dispatched === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                // Reached once the scope's job is inactive. If it is already inactive on first
                // entry, no dispatch happens at all.
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            11 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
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
                        val col = receiver as FlowCollector<Any?>
                        receiver = null
                        label = 1
                        // The else case also covers every caseIndex that create mapped to 12, and
                        // it emits EmptyList the same way as case 0.
                        if (col.emit(EmptyList, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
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
