/*
 * Gathers several two-argument fold steps into one class and picks the step by the constructor
 * value c. Each step takes an accumulator and an element and returns the next accumulator, so one
 * instance can serve as a fold function. Any c outside 0 to 7 checks the two arguments for
 * equality.
 */
package af

import bf.a0_2
import bf.x
import we.z1_2
import app.coroutines.b_2
import app.coroutines.d_2
import app.coroutines.e_2
import app.coroutines.f_2
import app.coroutines.h_2
import app.coroutines.i_2

class b0_2(@JvmField val c: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (c) {
            // Ignores the element and adds one to the accumulator, which must be an Int.
            0 -> (first as Int) + 1
            // Counts thread context elements; a zero count is replaced by the element itself
            1 -> {
                val element = second as f_2
                if (element is z1_2) {
                    // A non-Int accumulator, such as the element stored by the zero case, counts
                    // as 1, so that step returns 2.
                    val count = first as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            // Keeps the first thread context element found
            2 -> {
                val found = first as z1_2?
                val element = second as f_2
                // Once found is non-null it is returned unchanged, so later elements never replace
                // it.
                found ?: (element as? z1_2)
            }
            3 -> {
                val state = first as a0_2
                val element = second as f_2
                if (element is z1_2) {
                    // The same state object is returned after each call, so the whole fold updates
                    // one shared instance.
                    state.a(element, (element as x).b())
                }
                state
            }
            4 -> first as Boolean
            5 -> (first as h_2).plus(second as f_2)
            6 -> (first as h_2).plus(second as f_2)
            // Adds an element to a context, keeping the continuation interceptor outermost
            7 -> {
                val context = first as h_2
                val element = second as f_2
                val removed = context.minusKey(element.key)
                if (removed === i_2.c) {
                    element
                } else {
                    val interceptor = removed.get(d_2.c) as e_2?
                    if (interceptor == null) {
                        b_2(element, removed)
                    } else {
                        val left = removed.minusKey(d_2.c)
                        if (left === i_2.c) {
                            b_2(interceptor, element)
                        } else {
                            b_2(interceptor, b_2(element, left))
                        }
                    }
                }
            }
            else -> first == second
        }
    }
}
