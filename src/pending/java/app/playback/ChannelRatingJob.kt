/*
 * Suspend block run for NextEpisodeViewModel. Kind 0 saves value as the current channel's rating
 * for the current profile, then shows it in the rating state. Every other kind sends value as a
 * ChannelCommand.
 */
package app.playback

import com.evvatra.brariren.data.service.ChannelCommand
import kotlinx.coroutines.CoroutineScope

class ChannelRatingJob(val owner: NextEpisodeViewModel, val value: Int, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val channel = owner.channel.value ?: return
                val profileId = owner.profileId.value
                // With no channel or a profile id of 0, the block returns early, so nothing is
                // stored and the shown rating stays unchanged.
                if (profileId == 0) {
                    return
                }
                owner.profileChannelDataDao.setRating(profileId, channel.id, value)
                owner.rating.value = value
            }
            1 -> owner.serviceConnector.send(ChannelCommand(value))
            else -> owner.serviceConnector.send(ChannelCommand(value))
        }
    }
}
