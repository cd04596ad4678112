/*
 * A fun interface: any lambda returning a change Flow implements it.
 */
package app.data

import kotlinx.coroutines.flow.Flow

/** Emits whenever one of the given tables (or the store behind it) changes. */
fun interface ChangeSource {
    fun changes(tables: Array<String>): Flow<Unit>
}
