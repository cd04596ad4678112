/*
 * Key-value pair whose equals and hashCode match any Map.Entry, whatever its implementation.
 */
package persistent.map

open class MapEntry<out K, out V>(final override val key: K, override val value: V) : Map.Entry<K, V> {

    final override fun equals(other: Any?): Boolean {
        val mapEntry = other as? Map.Entry<*, *>
        return mapEntry != null && mapEntry.key == key && mapEntry.value == value
    }

    final override fun hashCode(): Int {
        // A null key or value counts as 0, and equal key and value hashes cancel to 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    final override fun toString(): String {
        return "$key=$value"
    }
}
