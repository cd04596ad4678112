/*
 * Implements many two-argument suspend bodies in one class. The constructor used fixes a body
 * number in c. create builds a fresh instance with the same captured values and, for most bodies,
 * puts the receiver in i; invoke calls create and then starts the new instance. invokeSuspend
 * dispatches on c and runs a small state machine whose resume point is held in f, with locals
 * saved in i and n across suspensions. The bodies cover forwarding channel elements, draining a
 * channel as a signal, reading and then following a store, posting to an actor, completing a
 * deferred, a mutex-guarded node refresh, a flagged scroll, and lifecycle- or context-bound flow
 * producers.
 */
package af

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.k0_2
import i2.z1_2
import j5.q0
import java.util.concurrent.atomic.AtomicInteger
import app.onboarding.n0
import app.onboarding.o0
import app.onboarding.w0_2
import p1.p0
import t.i1_2
import t.q1_2
import t.u1_2
import u.v0_2
import u.x0_2
import epg.y0_2
import w0.h1_2
import w0.i2_2
import w0.j2
import w0.l1_2
import w0.r1_2
import w0.u0_2
import w0.z0_2

/**
 * Several suspend bodies share this class: [c] selects the body and [f] is the state it resumes from.
 */
class e_2 : zd.i_2, he.p_2 {
    /**
     * Resume label. Zero means the body starts from the top. Each body sets the next label before
     * a suspending call, so a resume jumps back to the code after that call. Any label the body
     * does not expect takes the "resume before invoke" error path.
     */
    @JvmField
    var f: Int = 0

    /**
     * Body selector, fixed at construction. Values 0 to 11 each select their own branch in create,
     * invoke and invokeSuspend; any other value, such as the 12 that create passes, takes the else
     * branches.
     */
    @JvmField
    val c: Int

    /**
     * For some bodies this holds a captured value (a store, lifecycle, deferred or block). Bodies
     * 2, 3 and 7 also use it to save an iterator, a read result or a node across a suspension.
     */
    @JvmField
    var n: Any? = null

    /**
     * Captured value set once at construction: the block, flow, store, channel or node that the
     * selected body works on.
     */
    @JvmField
    val o: Any?

    @JvmField
    var i: Any? = null

    /**
     * Used only for body 9. The scroll state goes in i, the priority in n and the block in o.
     * Because create for body 9 passes i, n and o back into this constructor, body 9 never keeps
     * the receiver.
     */
    constructor(scrollState: w.l_2, priority: v0_2, block: he.p_2, completion: xd.c_2?) : super(2, completion) {
        c = 9
        i = scrollState
        n = priority
        o = block
    }

    /**
     * Used by single-capture bodies such as 2, 3 and 7. n stays null, and i is filled later by
     * create if the body needs the receiver.
     */
    constructor(captured: Any?, completion: xd.c_2?, kind: Int) : super(2, completion) {
        c = kind
        o = captured
    }

    /**
     * Used for body 4. The store goes in n and the update block in o; create later adds the
     * caller's scope in i.
     */
    constructor(store: m4.d0_2, transform: he.p_2, completion: xd.c_2?) : super(2, completion) {
        c = 4
        n = store
        o = transform as zd.i_2
    }

    /**
     * General two-capture form with an explicit body number. create uses it for bodies 0, 1, 5, 8,
     * 10, 11 and 12.
     */
    constructor(first: Any?, second: Any?, completion: xd.c_2?, kind: Int) : super(2, completion) {
        c = kind
        n = first
        o = second
    }

    /**
     * Used for body 6. The deferred to complete goes in n and the block that produces its value
     * goes in o.
     */
    constructor(deferred: we.s_2, block: he.p_2, completion: xd.c_2?) : super(2, completion) {
        c = 6
        n = deferred
        o = block as zd.i_2
    }

    /**
     * Treats this instance as a template: each call returns a new e_2 with its own f and i, built
     * from the same n and o. For most bodies the argument value becomes i, which invokeSuspend
     * later reads as the scope, collector or produce scope. For example, with c = 4 it returns
     * e_2(store, transform) with i = value.
     */
    override fun create(value: Any?, completion: xd.c_2?): xd.c_2 {
        when (c) {
            0 -> {
                val task = e_2(n as ze.h_2, o as g_2, completion, 0)
                task.i = value
                return task
            }
            1 -> {
                val task = e_2(n as Lifecycle, o as f_2, completion, 1)
                task.i = value
                return task
            }
            // Body 2 ignores the receiver and needs only the captured channel.
            2 -> return e_2(o as ye.l_2, completion, 2)
            3 -> {
                val task = e_2(o as m4.d0_2, completion, 3)
                task.i = value
                return task
            }
            4 -> {
                val task = e_2(n as m4.d0_2, o as zd.i_2 as he.p_2, completion)
                task.i = value
                return task
            }
            5 -> {
                val task = e_2(n as q1_2, o as z0_2, completion, 5)
                task.i = value
                return task
            }
            6 -> {
                val task = e_2(n as we.s_2, o as zd.i_2 as he.p_2, completion)
                task.i = value
                return task
            }
            7 -> return e_2(o as p0, completion, 7)
            8 -> {
                val task = e_2(n as w.l_2, o as he.p_2, completion, 8)
                task.i = value
                return task
            }
            // Body 9 keeps i for the captured scroll state, so the argument value is dropped.
            9 -> return e_2(i as w.l_2, n as v0_2, o as he.p_2, completion)
            10 -> {
                val task = e_2(n as r1_2, o as u0_2, completion, 10)
                task.i = value
                return task
            }
            11 -> {
                val task = e_2(n as xd.h_2, o as ze.g_2, completion, 11)
                task.i = value
                return task
            }
            else -> {
                // Any selector outside 0 to 11 is rebuilt with kind 12, the lifecycle-bound
                // producer.
                val task = e_2(n as Lifecycle, o as ze.g_2, completion, 12)
                task.i = value
                return task
            }
        }
    }

    /**
     * Casts the receiver to the type its body reads from i: a scope for most bodies, a collector
     * for 3, a produce scope for 5, 11 and 12, and y0_2 for 8. A wrong type fails with
     * ClassCastException. It then creates a fresh instance and runs it from label 0.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        when (c) {
            0 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            1 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            2 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            3 -> return (create(receiver as ze.h_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            4 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            5 -> return (create(receiver as l1_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            6 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            7 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            8 -> return (create(receiver as y0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            9 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            10 -> return (create(receiver as we.c0_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            11 -> return (create(receiver as l1_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
            else -> return (create(receiver as l1_2, continuation as xd.c_2) as e_2).invokeSuspend(sd.b0_2.a)
        }
    }

    /**
     * Each branch reads f. Label 0 runs from the start, and a known nonzero label continues after
     * its suspension point. Any other label reports "call to 'resume' before 'invoke'" through
     * q.f_2.q and returns null. Returning the suspended marker tells the caller to wait for a
     * resume.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (c) {
            0 -> {
                val unit = sd.b0_2.a
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    q0.T(result)
                } else {
                    q0.T(result)
                    val scope = i as we.c0_2
                    val collector = n as ze.h_2
                    // The captured g_2 turns the scope into a channel. ze.q_2.r is then given the
                    // collector, that channel and true, and may suspend.
                    val channel: ye.c0_2 = (o as g_2).i(scope)
                    f = 1
                    val emitted = ze.q_2.r(collector, channel, true, this)
                    // Any result from ze.q_2.r other than the suspended marker is replaced by
                    // sd.b0_2.a, so only a real suspension is passed up.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            1 -> {
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    q0.T(result)
                } else {
                    q0.T(result)
                    val scope = i as we.c0_2
                    val dispatchers = we.p0.a
                    val mainDispatcher: xe.d_2 = bf.p_2.a.n
                    // Builds a k0_2 block from the captured lifecycle, the caller's scope and the
                    // f_2 block. It then runs that block with we.e0_2.J on the dispatcher read
                    // from bf.p_2.a.n and waits until the block finishes.
                    val block = k0_2(n as Lifecycle, scope, o as f_2, null)
                    f = 1
                    if (we.e0_2.J(mainDispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return sd.b0_2.a
            }
            2 -> {
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                val channel: ye.c0_2
                // On resume the channel comes back from i, where it was saved; on the first run it
                // comes from the captured o.
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = i as ye.c0_2
                } else {
                    q0.T(result)
                    channel = o as ye.l_2
                }
                try {
                    val iterator: ye.e_2
                    var hasNext: Any?
                    if (label != 0) {
                        iterator = n as ye.e_2
                        q0.T(result)
                        hasNext = result
                    } else {
                        // A new iterator is made over the channel. The channel and iterator are
                        // stored in i and n before each suspending hasNext check, so both survive
                        // the suspension.
                        iterator = ye.e_2(channel as ye.l_2)
                        i = channel
                        n = iterator
                        f = 1
                        hasNext = iterator.a(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    while (hasNext as Boolean) {
                        // Consumes the element without using its value, so each element only acts
                        // as a trigger.
                        iterator.b()
                        z1_2.b.set(false)
                        val lock = g1.r_2.b
                        // Under the g1.r_2.b lock, checks whether g1.r_2.i.h exists and whether
                        // its h() returns true. g1.r_2.a() runs only in that case, and it runs
                        // after the lock is released.
                        val changed = synchronized(lock) {
                            val modified = g1.r_2.i.h
                            modified != null && modified.h()
                        }
                        if (changed) {
                            g1.r_2.a()
                        }
                        // Saves the state again before the next hasNext suspension, the same as on
                        // the first pass.
                        i = channel
                        n = iterator
                        f = 1
                        hasNext = iterator.a(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // On any throwable, u3.k_2.h(channel, e) runs in the finally block and the
                    // throwable is then rethrown.
                    try {
                        throw e
                    } finally {
                        u3.k_2.h(channel, e)
                    }
                }
                // Reached only after the loop ends normally.
                channel.f(null)
                return sd.b0_2.a
            }
            3 -> {
                val unit = sd.b0_2.a
                val store = o as m4.d0_2
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                val collector: ze.h_2
                val current: w0_2
                // Labels: 1 resumes after the initial read, 2 after the first emit, and 3 after
                // the flow of updates ends. Label 3 returns at once.
                if (label != 0 && label != 1) {
                    if (label != 2) {
                        if (label == 3) {
                            q0.T(result)
                            return unit
                        }
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    current = n as m4.c_2
                    collector = i as ze.h_2
                    q0.T(result)
                } else {
                    var readResult = result
                    if (label != 0) {
                        collector = i as ze.h_2
                        q0.T(result)
                    } else {
                        q0.T(result)
                        collector = i as ze.h_2
                        i = collector
                        f = 1
                        // The first read runs m4.l_2 in the store's own coroutine context
                        // (store.c). The collector is saved in i before this.
                        val read = we.e0_2.J(store.c.coroutineContext, m4.l_2(store, null, 2), this)
                        if (read === suspended) {
                            return suspended
                        }
                        readResult = read
                    }
                    current = readResult as w0_2
                    // An m4.c_2 result emits its b value first (label 2). A y0_2 result reports an
                    // error and returns null. A p0 result throws its b. An n0 result ends without
                    // following updates. Any other type goes straight on to following updates.
                    if (current is m4.c_2) {
                        val value = current.b
                        i = collector
                        n = current
                        f = 2
                        if (collector.emit(value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (current is m4.y0_2) {
                            q.f_2.q("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (current is m4.p0) {
                            throw current.b
                        }
                        if (current is n0) {
                            return unit
                        }
                    }
                }
                // Builds the update flow from store.h.a through successive ze.v_2 stages: m4.l_2,
                // then m4.m_2 with argument 3, then m4.n_2 seeded with the current value and
                // argument 2. These are mapped through m4.q_2 and finished with m4.o_2 by ze.t_2.
                val updates: ze.r1_2 = store.h.a
                val startBlock = m4.l_2(store, null, 0)
                val started = ze.v_2(startBlock, updates)
                val whileBlock = m4.m_2(2, 0, null)
                val limited = ze.v_2(started, whileBlock, 3)
                val skipBlock = m4.n_2(current, null)
                val skipped = ze.v_2(limited, skipBlock, 2)
                val mapped = m4.q_2(skipped, 0)
                val completionBlock = m4.o_2(store, null)
                val dataFlow = ze.t_2(mapped, completionBlock)
                // i and n are cleared before the last suspension because nothing after label 3
                // reads them.
                i = null
                n = null
                f = 3
                if (ze.q_2.q(collector, dataFlow, this) === suspended) {
                    return suspended
                }
                return unit
            }
            4 -> {
                val store = n as m4.d0_2
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label == 1) {
                        q0.T(result)
                        // On resume, the awaited value is returned as the body's result.
                        return result
                    }
                    q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                } else {
                    q0.T(result)
                    val scope = i as we.c0_2
                    // Makes a fresh deferred and takes a snapshot from store.h.b(). Both go into
                    // the o0 message together with the transform and the caller's coroutine
                    // context.
                    val deferred: we.s_2 = we.e0_2.a()
                    val current: w0_2 = store.h.b()
                    val message = o0(o as zd.i_2 as he.p_2, deferred, current, scope.coroutineContext)
                    val actor: a5.h_2 = store.l
                    // Posts the message to the actor's channel without suspending. An r_2 result
                    // means the channel is closed: its close cause is thrown, or w_2("Channel was
                    // closed normally") if there is none. An s_2 result reaches the "Check
                    // failed." report and returns null.
                    val sent = (actor.i as ye.l_2).trySend_JP2dKIU(message)
                    if (sent is ye.r_2) {
                        val closeCause = ye.t_2.a(sent)
                        throw closeCause ?: ye.w_2("Channel was closed normally")
                    }
                    if (sent !is ye.s_2) {
                        // Only the send that moves the counter from 0 launches the consumer
                        // f_2(actor, null, 8) in the actor's scope. For example, the first send
                        // moves the counter from 0 to 1 and launches it; a second send moves it
                        // from 1 to 2 and does not.
                        if (((actor.n as a3.i_2).f as AtomicInteger).getAndIncrement() == 0) {
                            we.e0_2.z(actor.c as we.c0_2, null, null, f_2(actor, null, 8), 3)
                        }
                        f = 1
                        // Suspends on the deferred; the value the consumer completes it with
                        // becomes this body's result.
                        val awaited = deferred.m(this)
                        if (awaited === suspended) {
                            return suspended
                        }
                        return awaited
                    }
                    q.f_2.q("Check failed.")
                }
                return null
            }
            5 -> {
                val source = n as q1_2
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    q0.T(result)
                } else {
                    q0.T(result)
                    val produceScope = i as l1_2
                    // Builds a change flow from a2.b_2(source, 9) through w0.v_2.E and collects it
                    // with an s.w_2 collector that holds the produce scope, the source and the
                    // captured z0_2.
                    val changes: m4.q_2 = w0.v_2.E(a2.b_2(source, 9))
                    val collector = s.w_2(0, produceScope, source, o as z0_2)
                    f = 1
                    if (changes.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return sd.b0_2.a
            }
            6 -> {
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                val deferred: we.r_2
                var outcome: Any? = result
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    deferred = i as we.r_2
                    try {
                        q0.T(result)
                    } catch (e: Throwable) {
                        // A failure on resume is wrapped with sd.n_2, so both paths reach the
                        // completion step below in the same form.
                        outcome = sd.n_2(e)
                    }
                } else {
                    q0.T(result)
                    val scope = i as we.c0_2
                    deferred = n as we.s_2
                    val block = o as zd.i_2
                    try {
                        // The deferred is saved in i before the block runs, so it is still
                        // available when the body resumes at label 1.
                        i = deferred
                        f = 1
                        outcome = (block as he.p_2).invoke(scope, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        outcome = sd.n_2(e)
                    }
                }
                // sd.o_2.a takes the failure out of the outcome. A null failure completes the
                // deferred with M(outcome); otherwise Z(failure) runs. A block that throws
                // therefore ends up in the deferred instead of being thrown out of this body.
                val failure = sd.o_2.a(outcome)
                val completable = deferred as we.s_2
                if (failure == null) {
                    completable.M(outcome)
                } else {
                    completable.Z(failure)
                }
                return sd.b0_2.a
            }
            7 -> {
                var node = o as p0
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                val mutex: ff.a_2
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    node = n as p0
                    mutex = i as ff.c_2
                    q0.T(result)
                } else {
                    q0.T(result)
                    // Registers the node with the g1.y_2 value held by u1_2.a, passing i1_2.n and
                    // the node's g. It then locks the node's mutex j. The mutex and node are saved
                    // in i and n, and f is set to 1, before the mutex is locked.
                    val modifierNode = node as t.y0_2
                    ((u1_2.a as sd.j).value as g1.y_2).d(modifierNode, i1_2.n, modifierNode.g)
                    val nodeMutex: ff.c_2 = modifierNode.j
                    i = nodeMutex
                    n = node
                    f = 1
                    if (nodeMutex.l(this) === suspended) {
                        return suspended
                    }
                    mutex = nodeMutex
                }
                try {
                    (node as t.y0_2).d = node.d()
                    val waiter: we.m_2? = (node as t.y0_2).i
                    if (waiter != null) {
                        waiter.resumeWith(node.d())
                    }
                    (node as t.y0_2).i = null
                } finally {
                    // The mutex is released on every exit from the try block, including a throw.
                    mutex.f(null)
                }
                return sd.b0_2.a
            }
            8 -> {
                // The w.l_2 flag d is true only while the block runs. It is set to false after
                // normal completion, after a throw from the first call, and after a throw from
                // q0.T on resume.
                val inProgress: h1_2 = (n as w.l_2).d
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        q0.T(result)
                    } catch (e: Throwable) {
                        inProgress.setValue(false)
                        throw e
                    }
                } else {
                    q0.T(result)
                    val scope = i as y0_2
                    inProgress.setValue(true)
                    try {
                        val block = o as he.p_2
                        f = 1
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        inProgress.setValue(false)
                        throw e
                    }
                }
                inProgress.setValue(false)
                return sd.b0_2.a
            }
            9 -> {
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    q0.T(result)
                } else {
                    q0.T(result)
                    val scrollState = i as w.l_2
                    val mutatorMutex: u.y0_2 = scrollState.c
                    val scrollScope: w.k_2 = scrollState.b
                    val priority = n as v0_2
                    // Wraps the block in a body-8 instance whose n is the scroll state. That
                    // instance sets the in-progress flag while the block runs under x0_2, together
                    // with the priority, the state's mutator mutex c and its scope b.
                    val body = e_2(scrollState, o as he.p_2, null, 8)
                    f = 1
                    if (we.e0_2.j(x0_2(priority, mutatorMutex, body, scrollScope, null), this) === suspended) {
                        return suspended
                    }
                }
                return sd.b0_2.a
            }
            10 -> {
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                var outcome: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        q0.T(result)
                        outcome = sd.b0_2.a
                    } else {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    q0.T(result)
                    // On the start path this returns the suspended marker whatever block.invoke
                    // returns, so the body completes only through a resume at label 1, which
                    // returns sd.b0_2.a. Any other label reports the error and falls through to
                    // return null.
                    val scope = i as we.c0_2
                    val block = n as r1_2
                    val argument = o as u0_2
                    f = 1
                    block.invoke(scope, argument, this)
                    outcome = suspended
                }
                return outcome
            }
            11 -> {
                val flow = o as ze.g_2
                val context = n as xd.h_2
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label == 0) {
                    q0.T(result)
                    val produceScope = i as l1_2
                    // When the captured context equals xd.i_2.c, the flow is collected straight
                    // into the produce scope through i2_2 (label 1). Otherwise a j2 block runs in
                    // that context through we.e0_2.J (label 2). Both labels resume at the same
                    // place.
                    if (context == xd.i_2.c) {
                        val collector = i2_2(produceScope, 0)
                        f = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } else {
                        val block = j2(flow, produceScope, null, 0)
                        f = 2
                        if (we.e0_2.J(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label != 1 && label != 2) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    q0.T(result)
                }
                return sd.b0_2.a
            }
            else -> {
                val unit = sd.b0_2.a
                val suspended = yd.a_2.COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        q.f_2.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    q0.T(result)
                } else {
                    q0.T(result)
                    val produceScope = i as l1_2
                    val lifecycle = n as Lifecycle
                    // The f_2 block (kind 9) collects the captured flow into the produce scope.
                    val block = f_2(o as ze.g_2, produceScope, null, 9)
                    f = 1
                    // If the lifecycle is already DESTROYED, nothing is started and the body ends.
                    // Otherwise a body-1 instance with this lifecycle and block runs under
                    // we.e0_2.j, and this body waits for it.
                    val repeated: Any? = if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        unit
                    } else {
                        val scoped = we.e0_2.j(e_2(lifecycle, block, null, 1), this)
                        if (scoped !== suspended) unit else scoped
                    }
                    if (repeated === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
