/*
 * Stores a coroutine context as a chain of nodes, each holding one element plus a left context
 * with the rest, ending in a single element. Lookups, size and containment walk the chain
 * iteratively from the newest element leftward, while fold recurses so elements are visited oldest
 * first.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is not a node, so its own get ends the search.
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Only one element remains, so it stands alone instead of being wrapped in a node.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Equal sizes plus every element of this being found in other means both hold the same
     * elements.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CombinedContext && other.size() == size() &&
        other.containsAll(this)

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    private fun containsAll(other: CombinedContext): Boolean {
        var cur = other
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    private fun size(): Int {
        // Counting starts at 2 for this node's element plus the final element; Combined(c,
        // Combined(b, a)) goes 2, then 3, and returns 3.
        var cnt = 2
        var cur = this
        while (true) {
            cur = cur.left as? CombinedContext ?: return cnt
            cnt++
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
