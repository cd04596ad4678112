/*
 * Runs a suspendable block that scrolls the category to position 0 and then sets the shared
 * handled flag to true, skipping the scroll if the flag is already set. invoke builds a fresh copy
 * through create with the new completion and starts it with Done.VALUE. label records whether that
 * copy is starting or resuming after the scroll suspended. Because every copy shares handled, a
 * run after the flag is set only writes true again.
 */
package app.home

import app.slots.MutableState
import app.support.CoroutineErrors
import catalog.ChannelCategory
import continuations.Resumable
import core.Done
import functions.Action2
import suspending.SuspendBlock

class SetTrueCoroutine(
    @JvmField val category: ChannelCategory,
    @JvmField val handled: MutableState<Boolean>,
    completion: Resumable?,
    @JvmField val variant: Int,
) : SuspendBlock(2, completion), Action2 {
    /**
     * Holds 0 before the first run and 1 once scrollTo has been called, so a resumption goes
     * straight to setting the flag.
     */
    @JvmField
    var label: Int = 0

    /**
     * Returns a new instance with the same category and handled state and the given completion;
     * variant 0 stays 0, every other variant becomes 1, and value is not used.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        when (variant) {
            0 -> {
                val handled = this.handled
                return SetTrueCoroutine(category, handled, completion, 0)
            }
            else -> {
                val handled = this.handled
                return SetTrueCoroutine(category, handled, completion, 1)
            }
        }
    }

    /**
     * Every call runs on a new instance, so label starts at 0 even if this object has run before.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as Resumable
        when (variant) {
            0 -> return (create(p1, completion) as SetTrueCoroutine).invokeSuspend(Done.VALUE)
            else -> return (create(p1, completion) as SetTrueCoroutine).invokeSuspend(Done.VALUE)
        }
    }

    // Both variants run the same body: scroll to the start once, then mark the state as handled.
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val label = this.label
                val handled = this.handled
                // A label other than 0 or 1 is reported as an illegal state and returns null
                // without touching handled.
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    mf.a_2.f(result)
                } else {
                    mf.a_2.f(result)
                    if (!handled.value) {
                        this.label = 1
                        val outcome = ChannelCategory.scrollTo(category, 0, this)
                        val suspended = rf.a_2.COROUTINE_SUSPENDED
                        // If scrollTo suspends, the suspended marker is returned and handled stays
                        // false until the block resumes with label 1; if it finishes at once,
                        // control falls through to set the flag.
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                handled.value = true
                return Done.VALUE
            }
            else -> {
                val label = this.label
                val handled = this.handled
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    mf.a_2.f(result)
                } else {
                    mf.a_2.f(result)
                    if (!handled.value) {
                        this.label = 1
                        val outcome = ChannelCategory.scrollTo(category, 0, this)
                        val suspended = rf.a_2.COROUTINE_SUSPENDED
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                handled.value = true
                return Done.VALUE
            }
        }
    }
}
