/*
 * Bundles the channel list, filled before it is returned, with a Flow that yields programmes
 * later; equality and hashing combine both members, and the Flow is compared through its own
 * equals.
 */
package data.epg

import kotlinx.coroutines.flow.Flow

class EpgParseResult(val channels: ArrayList<EpgChannel>, val programmes: Flow<EpgProgramme>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EpgParseResult) return false

        if (channels != other.channels) return false
        if (programmes != other.programmes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channels.hashCode()
        result = 31 * result + programmes.hashCode()
        return result
    }

    override fun toString(): String {
        return "EpgParseResult(channels=$channels, programmes=$programmes)"
    }
}
