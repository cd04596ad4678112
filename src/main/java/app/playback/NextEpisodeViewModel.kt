package app.playback

import android.graphics.Rect
import android.util.Log
import app.channel2.ChannelRepository
import app.channel2.NextEpisodeInfo
import app.util.ChannelUtils
import app.xtream.XtreamSeriesInfo
import com.evvatra.brariren.data.service.XtreamEpisode
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.decodeFromJsonElement
import xtream.Episode2
import android.media.AudioManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.work.WorkManager
import app.channel2.ChannelQueries
import app.download.FavouriteUseCase
import app.epg3.ProgrammeRepository
import app.home4.ProfileRepository
import app.player2.PlayerManagerImpl
import app.player2.PlayerRepository
import app.playlist3.PlaylistRepositoryCalls
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.Common
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The player screen's view model (the graph's case 4), over the app's one player
 * ([PlayerManagerImpl]): what plays, the player and its last error, and switching channels.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NextEpisodeViewModel(
    val playlistRepository: PlaylistRepositoryCalls,
    val channelRepository: ChannelQueries,
    val playerManager: PlayerManagerImpl,
    val audioManager: AudioManager,
    val programmeRepository: ProgrammeRepository,
    val profileRepository: ProfileRepository,
    val workManager: WorkManager,
    val settingsStore: DataStore<Preferences>,
    val profileChannelDao: ProfileChannelDataDao,
    val favouriteUseCase: FavouriteUseCase,
    val tmdbCacheDao: TmdbCacheDao,
    val playerRepository: PlayerRepository,
) : ViewModel() {
    val currentChannel: StateFlow<Channel?> get() = playerManager.currentChannel

    /** The channels beside the one that plays, for channel up and down. */
    val channelNavigator = ChannelNavigator((channelRepository as ChannelRepository).channelDao, currentChannel, viewModelScope)

    private val channelOverlayFlow = MutableStateFlow(false)
    /** Whether the channel's information is shown over the video. */
    val channelOverlay: StateFlow<Boolean> = channelOverlayFlow.asStateFlow()

    /** The player with its state and its last error (null once it plays again). */
    val playerState: StateFlow<PlayerState> =
        combine(playerManager.exoPlayerState, playerManager.playbackStateFlow, playerManager.errorState) { player, state, error ->
            PlayerState(state, Rect(), error, player, player?.isPlaying == true)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, PlayerState(Player.STATE_IDLE, Rect(), null, null, false))

    /** Tries the stream again after an error. */
    fun retryPlayback() {
        playerManager.errorState.value = null
        viewModelScope.launch { playerManager.replayCurrent() }
    }

    /** Switches to [channel]. */
    fun playChannel(channel: Channel) {
        viewModelScope.launch { playerManager.playCommand(Common(channel.id), true) }
    }

    /** The next episode of what plays: null for anything but an episode, or after its last one. */
    val nextEpisodeFlow: StateFlow<NextEpisodeInfo?> = currentChannel.mapLatest { loadNextEpisode() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Plays [next], the episode [nextEpisodeFlow] found, on the series channel that plays now. */
    fun playNextEpisode(next: NextEpisodeInfo) {
        val channel = currentChannel.value ?: return
        viewModelScope.launch { playerManager.playCommand(XtreamEpisode(channel.id, next.episode), true) }
    }

    /**
     * Busca o próximo episódio do canal atual em thread de IO
     */
    suspend fun loadNextEpisode(): NextEpisodeInfo? {
        // Returns null with no current channel or when it is not an episode. The lookup itself
        // runs on IO.
        val current = currentChannel.value
        if (current == null || !ChannelUtils.isEpisode(current)) return null

        return withContext(Dispatchers.IO) {
            findNextEpisode(current)
        }
    }

    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        private val SEASON_JSON = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true; namingStrategy = JsonNamingStrategy.SnakeCase }

        /**
         * Helper para montar o resultado de próximo episódio a partir de um canal do banco.
         */
        private fun buildNextEpisodeResult(
            nextChannel: Channel,
            currentChannel: Channel,
            seriesName: String
        ): NextEpisodeInfo {
            // Extrair par S/E usando regex
            val seasonEpRegex = Regex("S(\\d+)\\s*E(\\d+)", RegexOption.IGNORE_CASE)
            val match = seasonEpRegex.find(nextChannel.title)
            
            // Without an SxxExx match in the title, the season defaults to "1".
            val detectedSeason = match?.groupValues?.get(1) ?: "1"
            
            var detectedEpisode = match?.groupValues?.get(2)
            // The number comes from "S02E05" or, failing that, "Episode 5". If neither pattern
            // matches, it stays null.
            if (detectedEpisode == null) {
                 val simpleEpRegex = Regex("Episode\\s*(\\d+)", RegexOption.IGNORE_CASE)
                 detectedEpisode = simpleEpRegex.find(nextChannel.title)?.groupValues?.get(1)
            }
            
            // The episode id is the last path segment without its extension. For
            // ".../series/u/p/1234.mkv" it is "1234"; a name with no dot is kept whole.
            val nextEpId = nextChannel.url.substringAfterLast('/').substringBefore('.')
            // Text after the last dot, e.g. "mkv". Anything over five characters becomes null,
            // which includes the whole URL when it has no dot at all.
            val nextEpExt = nextChannel.url.substringAfterLast('.').takeIf { it.length <= 5 }
            
            val episode = Episode2(
                containerExtension = nextEpExt,
                episodeNum = detectedEpisode,
                id = nextEpId,
                title = nextChannel.title
            )
            
            return NextEpisodeInfo(
                episode = episode,
                seasonNumber = detectedSeason,
                seriesName = seriesName,
                coverUrl = nextChannel.cover ?: currentChannel.cover
            )
        }

    }

    private suspend fun findNextEpisode(currentChannel: Channel): NextEpisodeInfo? {
        try {
            // Either a valid series id or "/series/" in the URL marks the channel as a series.
            // Anything else has no next episode.
            val isXtreamSeries = ChannelUtils.hasValidSeriesId(currentChannel) || currentChannel.url.contains("/series/", ignoreCase = true)
            Log.d("NextEpDebug", "findNext: hasValidSeriesId=${ChannelUtils.hasValidSeriesId(currentChannel)}, isXtreamSeries=$isXtreamSeries, relationId=${currentChannel.relationId}, url=${currentChannel.url}")
            
            if (!isXtreamSeries) return null
            
            // 1. Recupera o título real do banco, pois o título recebido pode vir modificado
            val currentEpisodeId = currentChannel.url.substringAfterLast('/').substringBefore('.')
            // Looks up the stored channel for this relationId whose URL holds the same episode id,
            // to get the unmodified title.
            val realChannel = withContext(Dispatchers.IO) {
                currentChannel.relationId?.let { relationId ->
                    channelsOfRelation(currentChannel, relationId)
                        .firstOrNull { it.url.contains("/$currentEpisodeId.") }
                }
            }
            val seriesName = realChannel?.title ?: currentChannel.title
            
            Log.d("NextEpDebug", "findNext: realTitle='$seriesName', modifiedTitle='${currentChannel.title}'")
            
            // 2. Remove o trecho "SxxExx ..." do título
            val seriesTitleRegex = Regex("""S\d+\s*E\d+.*""", RegexOption.IGNORE_CASE)
            // Everything from the first SxxExx to the end is removed, so "Show S01E02 Pilot"
            // becomes "Show".
            val cleanSeriesName = seriesName.replace(seriesTitleRegex, "").trim()
            
            // A title that starts with SxxExx cleans down to blank, so the uncleaned title is kept
            // instead.
            val finalSeriesName = cleanSeriesName.ifBlank { seriesName } // Fallback if cleaning removed everything
            
            // 3. Consulta a API; se não houver resultado, tenta o banco local
            val found = findNextFromApi(currentChannel, finalSeriesName)
            if (found != null) return found

            Log.d("NextEpDebug", "findNext: API returned nothing, trying DB fallback with relationId=${currentChannel.relationId}")
            return findNextFromDatabase(currentChannel, finalSeriesName)

        } catch (e: Exception) {
            Log.e("NextEpDebug", "findNext EXCEPTION: ${e.message}", e)
            
            // Final Fallback: Local DB Match
            try {
                // Recalculate series name safely if exception happened early
                val currentEpisodeId = currentChannel.url.substringAfterLast('/').substringBefore('.')
                val realChannel = withContext(Dispatchers.IO) {
                    currentChannel.relationId?.let { relationId ->
                        channelsOfRelation(currentChannel, relationId)
                            .firstOrNull { it.url.contains("/$currentEpisodeId.") }
                    }
                }
                val seriesName = realChannel?.title ?: currentChannel.title
                val seriesTitleRegex = Regex("""S\d+\s*E\d+.*""", RegexOption.IGNORE_CASE)
                val cleanSeriesName = seriesName.replace(seriesTitleRegex, "").trim()
                val finalSeriesName = cleanSeriesName.ifBlank { seriesName }
                
                return findNextFromDatabase(currentChannel, finalSeriesName)
            } catch (e2: Exception) {
                Log.e("NextEpDebug", "DB fallback also failed: ${e2.message}")
                return null
            }
        }
    }

    /**
     * Busca o próximo episódio pelas temporadas retornadas pela API Xtream
     */
    private suspend fun findNextFromApi(currentChannel: Channel, seriesName: String): NextEpisodeInfo? {
        // A failed API call returns null rather than throwing, so findNextEpisode still falls back
        // to the database.
        val seriesInfo = try {
            playlistRepository.fetchSeriesInfo(currentChannel) as XtreamSeriesInfo
        } catch (e: Exception) {
            Log.e("NextEpDebug", "API call failed: ${e.message}")
            return null
        }
        val seasonsMap = seriesInfo.episodes?.mapValues { (_, season) -> SEASON_JSON.decodeFromJsonElement<List<Episode2>>(season) }

        Log.d("NextEpDebug", "findNext: episodes=${seasonsMap?.size ?: 0} seasons, seasons=${seasonsMap?.keys}")
        // A null or empty season map means there is no next episode from the API.
        if (seasonsMap.isNullOrEmpty()) return null

        val currentEpisodeId = currentChannel.url.substringAfterLast('/').substringBefore('.')
        Log.d("NextEpDebug", "findNext: currentEpisodeId=$currentEpisodeId")

        // Find current
        var currentSeuId: String? = null
        var currentEpNum: Int? = null
        var foundCurrent = false

        // Seasons are scanned in map order and the first episode whose id equals the URL id wins.
        // Episodes with a null episodeNum sort as 0.
        outer@ for ((seasonKey, episodes) in seasonsMap) {
            for (ep in episodes.sortedBy { it.episodeNum?.toIntOrNull() ?: 0 }) {
                if (ep.id == currentEpisodeId) {
                    currentEpNum = ep.episodeNum?.toIntOrNull()
                    foundCurrent = true
                    currentSeuId = seasonKey
                    break@outer
                }
            }
        }

        Log.d("NextEpDebug", "findNext: foundCurrent=$foundCurrent, currentSeason=$currentSeuId, currentEpisodeId=$currentEpisodeId, totalSeasons=${seasonsMap.keys.size}")

        if (!foundCurrent || currentSeuId == null) return null

        val episodesInSeason = seasonsMap[currentSeuId] ?: return null

        // Try NEXT-EP in same season
        for (nextInSeason in episodesInSeason.sortedBy { it.episodeNum?.toIntOrNull() ?: 0 }) {
            // The first episode numbered above the current one is next. If the current number is
            // null, nothing here matches and the next season is tried.
            if (currentEpNum != null && (nextInSeason.episodeNum?.toIntOrNull() ?: 0) > currentEpNum) {
                val actualEpisodeId = nextInSeason.id
                val coverUrl = findCoverByStreamId(actualEpisodeId) ?: currentChannel.cover

                return NextEpisodeInfo(
                    episode = nextInSeason,
                    seasonNumber = currentSeuId,
                    seriesName = seriesName,
                    coverUrl = coverUrl,
                )
            }
        }

        // Primeiro episódio da temporada seguinte
        val sortedSeasonKeys = seasonsMap.keys.sortedBy { it }
        val currentSeuIndex = sortedSeasonKeys.indexOf(currentSeuId)

        // For the last season in that order the index is size - 1, so there is no following season
        // and the result is null.
        if (currentSeuIndex >= 0 && currentSeuIndex < sortedSeasonKeys.size - 1) {
            val nextSeuId = sortedSeasonKeys[currentSeuIndex + 1]
            val episodesInNextSeason = seasonsMap[nextSeuId]
            // The following season starts at its lowest episodeNum, with null counted as 0.
            val firstEpOfNext = episodesInNextSeason?.sortedBy { it.episodeNum?.toIntOrNull() ?: 0 }?.firstOrNull()

            if (firstEpOfNext != null) {
                val actualEpisodeId = firstEpOfNext.id
                val coverUrl = findCoverByStreamId(actualEpisodeId) ?: currentChannel.cover

                return NextEpisodeInfo(
                    episode = firstEpOfNext,
                    seasonNumber = nextSeuId,
                    seriesName = seriesName,
                    coverUrl = coverUrl,
                )
            }
        }
        return null
    }
    
    /**
     * 🔎 Helper: Encontra a capa (cover) de um episódio específico via stream_id no banco local.
     */
    private suspend fun findCoverByStreamId(streamId: String?): String? {
        if (streamId == null) return null
        
        // With no playlist loaded there is nothing to search, so there is no cover. Callers then
        // use the current channel's cover.
        val currentPlaylist = playerManager.playlistFlow.value ?: return null
        val allChannels = (channelRepository as ChannelRepository).channelDao.getByPlaylistUrl(currentPlaylist.url)
        
        return allChannels.firstOrNull { ch -> 
            ch.url.contains("/$streamId.") 
        }?.cover
    }

    /**
     * 🆕 FALLBACK: Quando a API Xtream não encontra o próximo episódio, busca-o
     * no banco local por relationId, por título ou por categoria.
     */
    private suspend fun findNextFromDatabase(currentChannel: Channel, seriesName: String): NextEpisodeInfo? {
        // 1. Extrair o episode ID do URL atual
        val currentEpisodeId = currentChannel.url.substringAfterLast('/').substringBefore('.')
        
        // 2. Tentar match direto por relationId (se disponível)
        val relationId = currentChannel.relationId
        if (relationId != null) {
            val allByRelation = channelsOfRelation(currentChannel, relationId)
            // A single channel under a relationId cannot have a next one, so this step needs at
            // least two.
            if (allByRelation.size > 1) {
                // Ordena os canais, encontra o atual e pega o próximo
                val sortedByRelation = allByRelation.sortedBy { it.title }
                val currentIndex = sortedByRelation.indexOfFirst { 
                    it.url.contains("/$currentEpisodeId.")
                }
                // The current channel must be found and must not be last. Otherwise the lookup
                // moves on to title matching.
                if (currentIndex >= 0 && currentIndex < sortedByRelation.size - 1) {
                    val nextChannel = sortedByRelation[currentIndex + 1]
                    Log.d("NextEpDebug", "DB fallback (relationId): found next '${nextChannel.title}'")
                    // The built result takes season and episode from the next channel's title and
                    // the poster from its cover, or else the current cover.
                    return buildNextEpisodeResult(nextChannel, currentChannel, seriesName)
                }
            }
        }
        
        // 3. Fallback: buscar canais com título similar na mesma playlist (matching por nome de série)
        Log.d("NextEpDebug", "DB fallback: trying title-pattern matching for '$seriesName', currentEpId=$currentEpisodeId")
        
        val currentPlaylist = playerManager.playlistFlow.value ?: return null
        val allChannels = (channelRepository as ChannelRepository).channelDao.getByPlaylistUrl(currentPlaylist.url)
        
        // Filtrar canais da mesma categoria (série)
        val seriesChannels = allChannels.filter { ch ->
            ch.category == currentChannel.category
        }
        
        // Encontrar canais cujo título contém o mesmo nome da série
        val normalizedSeriesName = seriesName.lowercase().trim()
        val seasonEpisodePattern = Pattern.compile("[Ss](\\d+)\\s*[Ee](\\d+)")
        
        val matchingEpisodes = seriesChannels.filter { ch ->
            val chCleanTitle = ch.title.replace(Regex("""S\d+\s*E\d+.*""", RegexOption.IGNORE_CASE), "").trim().lowercase()
            // A channel counts only if its cleaned, lowercased title equals the series name and
            // its raw title has an SxxExx tag.
            chCleanTitle == normalizedSeriesName && seasonEpisodePattern.matcher(ch.title).find()
        }
        
        // Ordenar e encontrar a posição do canal atual
        if (matchingEpisodes.size > 1) {
            val sortedEpisodes = matchingEpisodes.sortedBy { it.title }
            val currentIndex = sortedEpisodes.indexOfFirst { ch ->
                ch.url.contains("/$currentEpisodeId.")
            }
            
            if (currentIndex >= 0 && currentIndex < sortedEpisodes.size - 1) {
                val nextChannel = sortedEpisodes[currentIndex + 1]
                Log.d("NextEpDebug", "DB fallback (title SxxExx): found next '${nextChannel.title}'")
                return buildNextEpisodeResult(nextChannel, currentChannel, seriesName)
            }
        }
        
        // 4. Último recurso: próximo canal da mesma categoria
        Log.d("NextEpDebug", "DB fallback: trying category-based matching in '${currentChannel.category}'")
        // This uses the same category list as above but drops the title requirement, so any
        // channel in the category can come next.
        val sortedCategory = seriesChannels.sortedBy { ch ->
            ch.title
        }
        
        val catCurrentIndex = sortedCategory.indexOfFirst { ch ->
            ch.url.contains("/$currentEpisodeId.")
        }
        
        if (catCurrentIndex >= 0 && catCurrentIndex < sortedCategory.size - 1) {
            val nextChannel = sortedCategory[catCurrentIndex + 1]
            Log.d("NextEpDebug", "DB fallback (category): found next '${nextChannel.title}' (id=${nextChannel.id})")
            return buildNextEpisodeResult(nextChannel, currentChannel, seriesName)
        }
        
        return null
    }

    /** The channels of the current playlist that share [relationId], the show's episodes. */
    private suspend fun channelsOfRelation(currentChannel: Channel, relationId: String): List<Channel> =
        (channelRepository as ChannelRepository).channelDao.getByPlaylistUrl(currentChannel.playlistUrl).filter { it.relationId == relationId }
}
