/*
 * Turns one upstream value into a flow and forwards everything it emits into collector, choosing
 * the source by kind. Kinds 0, 1 and the default case read the value as a profile id, for profile
 * content, the stored category selection and the mapped profile playlists respectively. Kind 2
 * expects ForyouParams and streams the for-you content from receiver.
 */
package app.channels2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class ForyouSourceLambda(
    private val kind: Int,
    private val receiver: ChannelListViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        when (kind) {
            0 -> {
                // The value must be a Number here; any other type makes the cast throw.
                val profileId = (value as Number).toInt()
                collector.emitAll(flow<Any?> { receiver.emitProfileContent(this, profileId) })
            }
            1 -> {
                val profileId = (value as Number).toInt()
                // Without a saved profile there is no stored selection
                val selectedCategories = if (profileId > 0) {
                    receiver.profileRepository.profileDao.getSelectedCategories(profileId)
                } else {
                    flow { emit(emptyList<String>()) }
                }
                collector.emitAll(selectedCategories)
            }
            2 -> {
                // A value that is not ForyouParams makes this cast throw.
                val params = value as ForyouParams
                collector.emitAll(flow<Any?> { receiver.emitForyouContent(this, params) })
            }
            else -> {
                val profileId = (value as Number).toInt()
                // A profile id of zero or less yields a single empty list instead of a database
                // query.
                val profilePlaylists = if (profileId > 0) {
                    receiver.profilePlaylistDao.observeByProfile(profileId)
                        .map { receiver.toProfilePlaylists(it) }
                } else {
                    flow { emit(emptyList<Any>()) }
                }
                collector.emitAll(profilePlaylists)
            }
        }
    }
}
