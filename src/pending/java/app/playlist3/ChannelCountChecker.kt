/*
 * Inserts the channels from source through channelInserter and returns the inserted count. It
 * throws EmptyPlaylistException when the staging swap fails or when nothing was inserted and empty
 * results are not allowed.
 */
package app.playlist3

import app.callbacks.DispatchLambda
import app.errors.EmptyPlaylistException
import app.playlist.m3u.M3UData
import kotlinx.coroutines.flow.Flow

/**
 * Inserts the channels of [source], optionally swaps in the staging playlist, and fails when
 * nothing usable was imported.
 */
class ChannelCountChecker(
    val repository: PlaylistRepository,
    val source: Flow<M3UData>,
    val verifyOnly: Boolean,
    val username: String,
    val password: String,
    val checkMode: Int,
    val allowEmpty: Boolean,
    val onResult: (Any) -> Unit,
    val headers: Map<String, String>,
) {
    suspend fun check(): Int {
        val count =
            repository.channelInserter.insertFromFlow(
                source,
                DispatchLambda(onResult, headers, 6),
            )
        // In verifyOnly mode, success depends only on swapStagingPlaylist's result, not on count.
        // checkMode == 1 is passed as a flag.
        if (verifyOnly) {
            val success =
                repository.swapStagingPlaylist(username, password, checkMode == 1)
            if (!success) throw EmptyPlaylistException()
        }
        // Outside verifyOnly mode, count 0 with allowEmpty false throws; allowEmpty true returns
        // 0.
        if (!verifyOnly && !allowEmpty && count == 0) throw EmptyPlaylistException()
        return count
    }
}
