/*
 * Runs one of two actions for a playlist, chosen by kind. A nonzero kind requests an upload
 * ticket, publishes loading, ready or error states to the owner's stats flow, then hands the
 * ticket to status polling. Kind zero only asks the repository to refresh the playlist's photo.
 */
package app.playlist.ui

import app.photo.createUploadRequest
import app.photo.Failed
import app.photo.PhotoUploadTicket
import app.photo.UploadResult.Ok as Succeeded

class ConnectivityCheck(
    private val owner: PlaylistStatsViewModel,
    private val playlistId: Int,
    private val kind: Int
) {
    suspend fun run() {
        if (kind != 0) {
            val stateFlow = owner.statsFlow
            // Loading is published before the token lookup, so the flow leaves its old state even
            // when registration yields no token.
            stateFlow.value = StatsLoading
            val token = owner.preferences.ensureRegistered(false)
            // A null or blank token counts as a network failure, and no upload request is made.
            if (token == null || token.isBlank()) {
                stateFlow.value = StatsError(FailureReason.NETWORK)
                return
            }
            val sync = owner.playlistRepository
            val outcome = sync.runSync { sync.createUploadRequest(token, playlistId) }
            when (outcome) {
                is Succeeded -> {
                    val ticket = outcome.value as PhotoUploadTicket
                    stateFlow.value = StatsReady(ticket)
                    // Polling starts after StatsReady is set, with the same ticket and playlist
                    // id.
                    PlaylistStatsViewModel.pollStatus(owner, ticket, playlistId)
                }
                is Failed -> {
                    val failure = outcome
                    // Only the failure's network flag decides the reason; every other failure maps
                    // to OTHER. This local kind shadows the constructor's kind.
                    val kind = when {
                        failure.network -> FailureReason.NETWORK
                        else -> FailureReason.OTHER
                    }
                    stateFlow.value = StatsError(kind)
                }
            }
        } else {
            // This branch never writes the stats flow, so it keeps whatever value it had.
            val sync = owner.playlistRepository
            sync.refreshPhoto(playlistId, null)
        }
    }
}
