/*
 * Value object with an empty value and tag and a three-second timeout, returned by duration();
 * DEFAULT is one shared instance.
 */
package app.flow3

import app.paywall.ChannelItem2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class DynamicValue : ChannelItem2() {
    val value: String = ""
    val tag: String = ""
    private val timeout: Duration = 3.seconds

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is DynamicValue) {
            // These are the same three fields that hashCode mixes, so equal instances always hash
            // alike.
            value == other.value && tag == other.tag && timeout == other.timeout
        } else false
    }

    // level and type are always 0
    override fun hashCode(): Int {
        var result = value.hashCode()
        // The zero terms put level and type in the same order as toString lists them.
        result = result * 31 + 0
        result = result * 31 + tag.hashCode()
        result = result * 31 + 0
        return result * 31 + timeout.hashCode()
    }

    override fun duration() = timeout
    override fun toString() = "Dynamic(value=$value, level=0, tag=$tag, type=0, duration=$timeout)"
    companion object { @JvmField val DEFAULT = DynamicValue() }
}
