/*
 * Creates a null-filled array with one slot per source flow; kind 0 types its elements as
 * SpacerContent.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow

class ArrayFactory(
    private val sources: Array<Flow<Any?>>,
    private val kind: Int
) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<SpacerContent?>(sources.size) as Array<Any?>
        else -> arrayOfNulls<Any>(sources.size)
    }
}
