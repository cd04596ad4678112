/*
 * Runs one of two loads into a caller's collector, chosen by mode: a profile lookup by id or a
 * full adult category load.
 */
package adult

import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class AdultLoadTask(
    private val mode: Int, // 0 = active profile lookup, 1 = adult categories load
    private val viewModel: AdultViewModel
) {
    /**
     * The param and the collector are cast without checks, so mode 0 needs a Number and any other
     * mode needs a playlist map paired with a profile, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> run(collector: FlowCollector<T>, param: Any?) {
        when (mode) {
            0 -> {
                val profileId = (param as Number).toInt()
                (collector as FlowCollector<Any?>).emitAll(flow {
                    emit(viewModel.profileRepository.getProfile(profileId))
                })
            }
            else -> {
                // Only the playlist map is passed on to the loader; the profile half goes unused
                // here.
                val params = param as Pair<Map<Playlist, List<String>>, Profile?>
                (collector as FlowCollector<AdultContentState>).emitAll(flow<AdultContentState> {
                    AdultCategoriesLoader(viewModel, params.first).load(this)
                })
            }
        }
    }
}
