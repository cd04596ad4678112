/*
 * Two-argument suspend lambda with two cases fixed by its constructor. Case 0 updates handler
 * state from an enabled flag; case 1 passes a Boolean, together with the context and
 * RescheduleReceiver, to v6.i_2.a. In both cases invoke obtains a fresh instance through create
 * and runs invokeSuspend on it directly, returning Unit.
 */
package d

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import j5.q0
import kotlin.coroutines.Continuation

class o_2 : zd.i_2, (Any?, Any?) -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val i: Any?

    @JvmField
    var f: Boolean = false

    /**
     * In case 0, handler and enabled are fixed at construction, and create ignores the value it is
     * given.
     */
    constructor(handler: n_2, enabled: Boolean, completion: Continuation<Any?>?) : super(2, completion) {
        c = 0
        i = handler
        f = enabled
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (c) {
            0 -> return o_2(i as n_2, f, completion as Continuation<Any?>)
            else -> {
                // Case 1 takes its flag from the create argument, so each invoke can supply a
                // different Boolean.
                val lambda = o_2(i as Context, completion as Continuation<Any?>)
                lambda.f = value as Boolean
                return lambda
            }
        }
    }

    override fun invoke(arg: Any?, continuation: Any?): Any? {
        when (c) {
            0 -> {
                val lambda = create(arg, continuation as Continuation<*>) as o_2
                lambda.invokeSuspend(Unit)
                return Unit
            }
            else -> {
                val enabled = arg as Boolean
                val lambda = create(enabled, continuation as Continuation<*>) as o_2
                lambda.invokeSuspend(Unit)
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (c) {
            0 -> {
                q0.T(result)
                val handler = i as n_2
                val enabled = f
                // The progress callback fires only on a change from true to false while handler.g
                // is false: with handler.a true, g false and enabled false, progress.a() runs
                // before a is cleared.
                if (!enabled && !handler.g && handler.a) {
                    val progress = handler.f
                    if (progress != null) {
                        progress.a()
                    }
                }
                // The update comes after the check above, which must read the old value; the
                // listener in handler.c is notified afterwards.
                handler.a = enabled
                val listener = handler.c
                if (listener != null) {
                    (listener as () -> Any?).invoke()
                }
                return Unit
            }
            else -> {
                q0.T(result)
                v6.i_2.a(i as Context, RescheduleReceiver::class.java, f)
                return Unit
            }
        }
    }

    constructor(context: Context, completion: Continuation<Any?>?) : super(2, completion) {
        c = 1
        i = context
    }
}
