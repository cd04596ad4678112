/*
 * Wraps a delete error message as a CoroutineErrors subtype.
 */
package app.home

data class DeleteFailed(val error: String) : CoroutineErrors(error)
