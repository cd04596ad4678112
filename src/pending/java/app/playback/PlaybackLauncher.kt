/*
 * Thin suspend entry points that delegate playback work to the owning PlayerManagerImpl. State
 * changes feed a retry step, and the current channel's fields are turned into a play request.
 */
package app.playback

import kotlinx.coroutines.flow.collectLatest

class PlaybackLauncher(
    private val owner: PlayerManagerImpl
) {
    suspend fun observePlayback() {
        // collectLatest cancels the running retry when a newer state arrives. This call keeps
        // suspending for as long as the flow stays active.
        owner.playbackStateFlow.collectLatest {
            ProfileDuplicator(owner).retry(it)
        }
    }

    suspend fun replayPlayback() {
        owner.replay()
    }

    suspend fun playCurrentChannel() {
        val channelUrl = owner.currentChannelState.value?.url.orEmpty()
        // The user agent is derived from the same channel URL plus the current content state.
        val displayName = owner.extractUserAgent(owner.currentChannelState.value?.url.orEmpty(), owner.playbackContentState.value)
        val protocol = owner.currentChannelState.value?.licenseType.orEmpty()
        val licenseUrl = owner.currentChannelState.value?.licenseKey.orEmpty()
        // Any missing channel field is passed as an empty string because of orEmpty.
        owner.tryPlay(channelUrl, displayName, protocol, licenseUrl, false)
    }

    suspend fun applyPreferences() {
        owner.applyTrackPreferences(false)
    }
}
