/*
 * Takes the result of a suspended computation, along with its context.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
