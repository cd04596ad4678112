package epg2

import kotlinx.coroutines.flow.FlowCollector
import app.model.ProgrammeRange

/**
 * Maps each emitted list to the valid EPG URL for [epgUrl] within the current EPG window
 * and passes it on to [downstream]. Both [kind] values map the same way.
 */
class EpgListMapper(
    private val kind: Int,
    private val downstream: FlowCollector<Any?>,
    private val repository: ProgrammeRepositoryImpl,
    private val epgUrl: String
) : FlowCollector<List<Any?>> {

    override suspend fun emit(value: List<Any?>) {
        // The window is read on every emission, so each list is matched against the current
        // window, not one fixed at construction.
        val range: ProgrammeRange = repository.getEpgWindow()
        val url = repository.findValidEpgUrl(value, epgUrl, range)
        downstream.emit(url)
    }
}
