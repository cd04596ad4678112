/*
 * Holds preference values keyed by SettingsKey in an insertion-ordered map, with writes refused
 * once the read-only guard is set. Byte arrays and sets are copied at the boundaries so callers do
 * not share the stored instances. equals and hashCode compare byte arrays by content, and toString
 * prints one entry per line through PreferenceEntryFormatter.
 */
package app.preferences

import app.support2.TaggedWrapper
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

internal class MutablePreferences(private val map: LinkedHashMap<SettingsKey<*>, Any>, readOnly: Boolean) {
    constructor(readOnly: Boolean) : this(LinkedHashMap(), readOnly)

    /**
     * checkNotMutable casts this guard's delegate to AtomicBoolean and rejects writes while it
     * reads true.
     */
    private val mutationGuard = TaggedWrapper(readOnly)

    /**
     * Returns a snapshot: a new map with copied byte arrays, wrapped unmodifiable, so later edits
     * are not seen and callers cannot write through it.
     */
    fun asMap(): Map<SettingsKey<*>, Any> = Collections.unmodifiableMap(
        mutableMapOf<SettingsKey<*>, Any>().apply {
            map.forEach { (key, value) ->
                this[key] = when (value) {
                    is ByteArray -> value.copyOf()
                    else -> value
                }
            }
        },
    )

    override fun equals(other: Any?): Boolean {
        if (other !is MutablePreferences) { return false }
        // The same backing map is equal at once, and differing sizes rule out equality before any
        // lookup.
        if (other.map === map) { return true }
        if (other.map.size != map.size) { return false }

        other.map.forEach { (key, value) ->
            val theirValue = map[key]

            when {
                // A null lookup means the key is missing here, because putValueInternal removes
                // the key on null instead of storing it.
                theirValue == null -> {
                    return false
                }
                // Arrays need contentEquals because == compares identity, so two separate copies
                // of [1, 2] would otherwise count as different.
                value is ByteArray -> {
                    if (theirValue !is ByteArray) {
                        return false
                    } else if (!value.contentEquals(theirValue)){
                        return false
                    } else {
                            // Byte array is equal, continue to next value.
                    }
                }
                else -> if (value != theirValue) { return false }
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Sums only the value hashes, so the result ignores keys and entry order; contentHashCode
        // keeps equal byte arrays in line with contentEquals in equals.
        map.forEach {
            result += when (val value = it.value) {
                is ByteArray -> value.contentHashCode()
                else -> value.hashCode()
            }
        }
        return result
    }

    override fun toString(): String =
        map.entries.joinToString(
            separator = ",\n",
            prefix = "{\n",
            postfix = "\n}",
            transform = PreferenceEntryFormatter.FORMATTER,
        )

    fun checkNotMutable() {
        if ((mutationGuard.delegate as AtomicBoolean).get()) {
            error("Do mutate preferences once returned to DataStore.")
        }
    }

    fun getValue(key: SettingsKey<*>): Any? {
        // Byte arrays are returned as copies so the caller cannot change the stored bytes.
        return when (val value = map[key]) {
            is ByteArray -> value.copyOf()
            else -> value
        }
    }

    fun putValue(
        key: SettingsKey<*>,
        value: Any?,
    ) {
        putValueInternal(key, value)
    }

    fun putValueInternal(
        key: SettingsKey<*>,
        value: Any?,
    ) {
        checkNotMutable()

        // A null value deletes the key instead of storing null.
        if (value == null) {
            checkNotMutable()
            map.remove(key)
        } else if (value is Set<*>) {
            // Ensure that we copy and do not store the reference to a caller's set
            // as mutating that later could alter the DataStore state.
            map[key] = Collections.unmodifiableSet(value.toSet())
        } else if (value is ByteArray) {
            // Copy the array so later changes by the caller do not alter the stored value.
            map[key] = value.copyOf()
        } else {
            map[key] = value
        }
    }
}
