/*
 * Re-emits upstream values for one profile, with mode choosing the handling: mode 0 treats values
 * as profile lists, while other modes wrap an EpgResult with profileId.
 */
package app.home

import app.epg.EpgResult
import app.epg.ProfileEpgResult
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector

class ProfileTimeFormatCollector(
    private val downstream: FlowCollector<Any?>,
    private val profileId: Int,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            @Suppress("UNCHECKED_CAST")
            val active = (value as List<Profile>).firstOrNull { it.id == profileId }
            // If no profile matches profileId, true is emitted.
            downstream.emit(active?.use24hTime ?: true)
            return
        }
        // In any nonzero mode, a value of another type throws ClassCastException.
        val epgResult = value as EpgResult
        val updated = ProfileEpgResult(profileId = profileId, epgResult = epgResult)
        downstream.emit(updated)
    }
}
