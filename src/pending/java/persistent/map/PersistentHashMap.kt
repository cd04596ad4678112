/*
 * Immutable hash map over a tree of bitmap nodes, with its entry count kept alongside the root.
 * Lookups hash the key, with null hashing to 0, and go down from shift 0. putEntry has the root
 * apply an updater and wraps the new root in a fresh map, leaving this one unchanged. Views,
 * hashCode, toString and containsValue come from the entry set.
 */
package persistent.map

import updates.Updater

open class PersistentHashMap<K, V>(val root: BitmapNode<K, V>, final override val size: Int) : Map<K, V> {

    fun putEntry(key: K, updater: Updater<V>): PersistentHashMap<K, V> {
        val hashCode = key?.hashCode() ?: 0
        // A null result means nothing changed, so the same map is returned; otherwise second is
        // the change in size.
        val result = root.update(hashCode, 0, key, updater) ?: return this
        return PersistentHashMap(result.first, size + result.second)
    }

    override fun containsKey(key: K): Boolean {
        val hashCode = key?.hashCode() ?: 0
        return root.containsKey(hashCode, 0, key)
    }

    override fun containsValue(value: @UnsafeVariance V): Boolean {
        return entries.any { it.value == value }
    }

    final override val entries: Set<Map.Entry<K, V>>
        get() = EntrySetView(this)

    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Map<*, *>) {
            return false
        }
        if (size != other.size) {
            return false
        }
        return (other as Map<K, V>).entries.all { entry ->
            if (entry != null) {
                val key = entry.key
                val value = entry.value
                val own = get(key)
                // A null stored value only matches when the key is actually present, because get
                // also returns null for absent keys.
                value == own && (own != null || containsKey(key))
            } else {
                false
            }
        }
    }

    override fun get(key: K): V? {
        val hashCode = key?.hashCode() ?: 0
        return root.get(hashCode, 0, key)
    }

    final override fun hashCode(): Int {
        return entries.hashCode()
    }

    final override fun isEmpty(): Boolean {
        return size == 0
    }

    final override val keys: Set<K>
        get() = KeySetView(this)

    final override fun toString(): String {
        return entries.joinToString(", ", "{", "}") { "${it.key}=${it.value}" }
    }

    final override val values: Collection<V>
        get() = ValuesView(this, 0)

    companion object {
        @JvmField
        val EMPTY = PersistentHashMap(BitmapNode.EMPTY, 0)
    }
}
