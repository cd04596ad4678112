/*
 * Iterates a mutable hash-map builder through a path of per-level positions, fails fast when the
 * builder's modification count changes, and can remove the last returned key. next records that
 * key before it advances. remove deletes the key through the builder. If entries remain, it then
 * goes down again from the new root with insertAt, so the path points at the entry that came next.
 */
package persistent.map

import bits.indexSegment
import mutable.PersistentHashMapBuilder

open class BuilderIterator<K, V>(
    val builder: PersistentHashMapBuilder<K, V>,
    path: Array<PathEntry<K, V>>,
) : PersistentHashMapIterator<K, V>(builder.node, path) {

    /**
     * Snapshot of builder.modCount, refreshed after this iterator's own remove so only outside
     * changes make next throw.
     */
    var expectedModCount: Int = builder.modCount
    var lastKey: Any? = null
    var hasLast: Boolean = false

    // Points the path at [value] again, going down from [node] at path level [shift].
    fun insertAt(hash: Int, node: BitmapNode<K, V>, value: Any?, shift: Int) {
        val bitShift = shift * 5
        // Once the hash bits are used up, the key is found by a linear scan over the key slots,
        // two slots per key-value pair.
        if (bitShift > 30) {
            val buffer = node.buffer
            path[shift].reset(buffer, buffer.size, 0)
            while (path[shift].buffer[path[shift].index] != value) {
                path[shift].index += 2
            }
            pathLastIndex = shift
            return
        }
        val mask = 1 shl indexSegment(hash, bitShift)
        if (node.hasEntryAt(mask)) {
            val keyIndex = node.entryKeyIndex(mask)
            path[shift].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, keyIndex)
            pathLastIndex = shift
            return
        }
        val t = node.nodeIndex(mask)
        val child = node.nodeAtIndex(t)
        path[shift].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, t)
        insertAt(hash, child, value, shift + 1)
    }

    final override fun next(): V {
        if (builder.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
        if (!hasMore) {
            throw NoSuchElementException()
        }
        val entry = path[pathLastIndex]
        lastKey = entry.buffer[entry.index]
        hasLast = true
        return super.next()
    }

    @Suppress("UNCHECKED_CAST")
    final override fun remove() {
        if (!hasLast) {
            throw IllegalStateException()
        }
        if (hasMore) {
            if (!hasMore) {
                throw NoSuchElementException()
            }
            // The next key is read before the removal, because removing can restructure the nodes
            // that the path points into.
            val entry = path[pathLastIndex]
            val greater = entry.buffer[entry.index]
            builder.remove(lastKey as K)
            // Rebuild the path so iteration goes on at the key that was next.
            insertAt(greater?.hashCode() ?: 0, builder.node, greater, 0)
        } else {
            builder.remove(lastKey as K)
        }
        lastKey = null
        hasLast = false
        expectedModCount = builder.modCount
    }
}
