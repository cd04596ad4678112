package app.playlist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bear.BearCore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.photo.Failed
import app.photo.UploadResult.Ok
import app.photo.PhotoUploadTicket
import app.photo.ProfilePhotoSync
import app.photo.PhotoUploadStatus as SyncStatus
import app.photo.uploadStatusRequest
import app.home4.ProfileRepository
import app.home4.ProfileRepository2 as ProfileRepositoryImpl

@HiltViewModel
class PlaylistStatsViewModel @Inject constructor(
    val playlistRepository: ProfilePhotoSync,
    val providerStore: ProfileRepository,
    val preferences: BearCore
) : ViewModel() {
    /**
     * Starts null and is never assigned in this file.
     */
    var refreshJob: kotlinx.coroutines.Job? = null
    val stats = MutableStateFlow<Any>(PollIdle)
    /** The upload asked for: loading, its ticket (the QR the phone scans), or why it failed. */
    val statsFlow = MutableStateFlow<Any?>(null)
    val statsState: StateFlow<Any> = stats.asStateFlow()

    /**
     * Shares the observed entries for [profileId] while collected, stopping five seconds after the last collector leaves.
     */
    fun observePlaylists(profileId: Int): StateFlow<Any?> {
        // Throws ClassCastException unless the injected ProfileRepository is a
        // ProfileRepositoryImpl.
        val entries = (providerStore as ProfileRepositoryImpl).profileDao.observeAll()
        // Collectors see null until the first mapped value arrives.
        return entries.map { profiles -> profiles.firstOrNull { it.id == profileId } }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    }

    companion object {
        /**
         * Checks the status of [ticket] every three seconds until it is "READY" or "EXPIRED" and publishes the outcome in [stats].
         * On "READY" the sync is completed for [profileId]; on "EXPIRED" the ticket is handed back to the repository.
         * Network failures are retried up to 10 times in a row; any other failure ends polling at once.
         */
        @JvmStatic
        suspend fun pollStatus(viewModel: PlaylistStatsViewModel, ticket: PhotoUploadTicket, profileId: Int) {
            val photoSync = viewModel.playlistRepository
            val stats = viewModel.stats
            var networkFailures = 0
            while (true) {
                // The wait comes before each request, so the first status check happens three
                // seconds after polling starts. Cancelling the calling coroutine also ends polling
                // here.
                delay(3000L)
                val result = photoSync.runSync { uploadStatusRequest(photoSync, ticket) }
                when (result) {
                    is Ok -> {
                        // Throws if an Ok result holds anything other than a SyncStatus.
                        val status = (result.value as SyncStatus).status
                        if (status == "READY") {
                            // PollReady is published before completeSync runs, so collectors see
                            // it while completion is pending.
                            stats.value = PollReady
                            val completion = photoSync.importPhoto(ticket, profileId)
                            stats.value = when (completion) {
                                is Ok -> PollCompleted
                                is Failed -> PollFailed(
                                    if (!completion.network) PollFailure.IMAGE else PollFailure.NETWORK
                                )
                                else -> throw NoWhenBranchMatchedException()
                            }
                            return
                        }
                        if (status == "EXPIRED") {
                            photoSync.confirmImport(ticket)
                            stats.value = PollFailed(PollFailure.EXPIRED)
                            return
                        }
                        // Any other Ok status clears the counter, so only consecutive network
                        // failures count toward the limit.
                        networkFailures = 0
                    }
                    is Failed -> {
                        val networkError = result.network
                        if (networkError) {
                            // Failures 1 to 9 in a row retry; the tenth publishes NETWORK and
                            // stops.
                            networkFailures++
                            if (networkFailures < 10) {
                                continue
                            }
                        }
                        // A failure that is not a network error is final on its first occurrence,
                        // whatever the counter holds.
                        stats.value = PollFailed(if (!networkError) PollFailure.OTHER else PollFailure.NETWORK)
                        return
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
