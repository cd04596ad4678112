/*
 * Resolves a channel to its stored playlist through the playlist DAO, then observes that
 * playlist's programmes and feeds them through MappedFlow and RelationFlow with the channel's
 * relation id. A RelationLoader runs when collection starts, and the result is cached in the view
 * model's scope.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.epg3.ProgrammeRepositoryImpl
import app.epg3.RelationLoader
import app.playlist3.PlaylistRepositoryImpl
import app.playlist3.RelationFlow
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

/**
 * Builds the paged programme list for a channel.
 *
 * Emits empty paging data when there is no channel, the channel has no
 * relation id or its playlist is not stored.
 */
internal class ChannelPlaylistLoader(
    private val repository: NextEpisodeViewModel,
) {
    suspend operator fun invoke(
        requestChannel: Channel?,
    ): Flow<PagingData<PlaylistItem>> {
        // Each missing prerequisite returns a one-shot empty flow, so the caller never needs a
        // null check.
        val channel = requestChannel ?: return flowOf(PagingData.empty())
        val relationId = channel.relationId ?: return flowOf(PagingData.empty())

        val playlistUrl = channel.playlistUrl
        // An unknown playlist URL yields empty paging data rather than an error.
        val playlist: Playlist = (repository.playlistRepository as PlaylistRepositoryImpl).playlistDao.get(playlistUrl)
            ?: return flowOf(PagingData.empty())

        val programmeRepository = repository.programmeRepository as ProgrammeRepositoryImpl
        val url = playlist.url
        val programmes = programmeRepository.programmeDao.observeByUrl(url)
        // Because of cachedIn, loaded pages are shared by all collectors while viewModelScope
        // lives.
        return RelationFlow(MappedFlow(programmes, 17), programmeRepository, relationId, 2)
            .onStart(RelationLoader(null, programmeRepository, relationId, 1))
            .cachedIn(repository.viewModelScope)
    }
}
