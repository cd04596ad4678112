/*
 * Creates an empty array with one slot per flow, untyped for kind 0 and typed as Status otherwise.
 */
package velvevio

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import status.Status

class ArrayFactory(
    @JvmField val flows: Array<Flow<*>>,
    @JvmField val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> arrayOfNulls<Any>(flows.size)
        else -> arrayOfNulls<Status>(flows.size)
    }
}
