/*
 * Forwards each channel to the downstream collector unless excludeWithError is set and the channel
 * matches an exclusion. Exclusions are a relationId found in validStreamIds, or a LIVE channel
 * whose URL file name, read as an integer, is found in validEpisodeIds.
 */
package app.playlist

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.FlowCollector

class FilteredChannelCollector(
    private val downstream: FlowCollector<Channel>,
    private val excludeWithError: Boolean,
    private val validStreamIds: Set<String>,
    private val validEpisodeIds: Set<String>
) : FlowCollector<Channel> {
    override suspend fun emit(value: Channel) {
        if (excludeWithError) {
            val relId = value.relationId
            if (relId != null && validStreamIds.contains(relId)) return

            if (value.contentType == "LIVE") {
                // Takes the last path segment up to its first dot, so ".../live/0123.ts" gives
                // "0123", which becomes "123" after the round trip through Int before lookup.
                val idString = value.url.substringAfterLast("/").substringBefore(".")
                val idInt = idString.toIntOrNull()
                if (idInt != null && validEpisodeIds.contains(idInt.toString())) return
            }
        }

        downstream.emit(value)
    }
}
