package app.playlist.ui

import app.photo.CreateUploadCoroutine
import app.photo.Failed
import app.photo.PhotoUploadTicket
import app.photo.Succeeded
import kotlinx.coroutines.flow.first

class ConnectivityCheck(
    private val owner: PlaylistStatsViewModel,
    private val playlistId: Int,
    private val kind: Int
) {
    suspend fun run() {
        // Kind 0 only refreshes the photo. Any other kind runs the full sync flow.
        if (kind != 0) {
            val stateFlow = owner.statsFlow
            stateFlow.value = StatsLoading
            val token = owner.preferences.playlistIdFlow.first()
            if (token == null || token.isBlank()) {
                // A missing or blank token is reported as NETWORK without calling the sync.
                stateFlow.value = StatsError(FailureReason.NETWORK)
                return
            }
            val sync = owner.playlistRepository
            val outcome = sync.runSync(CreateUploadCoroutine(sync, token, playlistId))
            when (outcome) {
                is Succeeded -> {
                    val ticket = outcome.value as PhotoUploadTicket
                    stateFlow.value = StatsReady(ticket)
                    // The ready state is published before polling starts.
                    owner.pollStatus(ticket, playlistId)
                }
                is Failed -> {
                    val failure = outcome
                    val kind = when {
                        // Only failures flagged as network map to NETWORK; all others map to
                        // OTHER.
                        failure.network -> FailureReason.NETWORK
                        else -> FailureReason.OTHER
                    }
                    stateFlow.value = StatsError(kind)
                }
            }
        } else {
            val sync = owner.playlistRepository
            sync.refreshPhoto(playlistId, null)
        }
    }
}
