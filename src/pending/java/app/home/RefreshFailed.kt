/*
 * Wraps a refresh error message as a CoroutineErrors subtype.
 */
package app.home

data class RefreshFailed(val error: String) : CoroutineErrors(error)
