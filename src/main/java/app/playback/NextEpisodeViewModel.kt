/*
 * Drives a playback screen: it turns the player manager's state into flows for the UI, applies
 * audio and subtitle choices to the player, and works out which episode follows the one that is
 * playing. Profile-scoped settings come from sessionFlow, and each profile change re-queries the
 * repository. When currentChannel changes, several state flows are reset and nextEpisodeFlow runs
 * loadNextEpisode, which tries the Xtream API first and then three local database fallbacks.
 * upNextFlow exposes that result only while a channel plays and the next-episode setting is on.
 * Every use of playerManager casts it to PlayerManagerImpl, so the injected instance must be that
 * class or the cast throws.
 */
package app.playback

import android.graphics.Rect
import android.media.AudioManager
import android.util.Log
import androidx.compose.runtime.mutableLongStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.model.ProgrammeRange
import app.onboarding.ConfigHolder
import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.channel2.NextEpisodeInfo
import app.download.FavouriteUseCase
import app.epg3.ProgrammeRepository
import app.home4.ProfileRepository2
import app.player2.PlayerManagerImpl
import app.playlist.PlaylistRepository
import app.playlist3.PlaylistRepositoryCalls
import app.settings.SettingKeys
import app.settings.settingsFlow
import app.xtream.XtreamSeriesEpisodes
import app.xtream.XtreamSeriesInfo
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.EpisodeLookup
import com.evvatra.brariren.data.service.ServiceMarker
import com.evvatra.brariren.data.service.Common
import com.evvatra.brariren.data.service.XtreamEpisode
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import xtream.Episode2

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class NextEpisodeViewModel @Inject constructor(
    private val apiRepository: PlaylistRepositoryCalls,
    private val channelRepository: ChannelQueries,
    val playerManager: EpisodeLookup,
    private val audioManager: AudioManager,
    private val settingsStore: ProgrammeRepository,
    private val sessionStore: ProfileRepository2,
    workManager: WorkManager,
    configHolder: ConfigHolder,
    private val profileChannelDao: ProfileChannelDataDao,
    favouriteUseCase: FavouriteUseCase,
    private val tmdbCacheDao: TmdbCacheDao,
    val streamService: ServiceMarker
) : ViewModel() {

    var pendingIndex: Int? = null
    var pendingOffset: Int? = null

    /**
     * Active profile id from settings, 0 until the first value arrives; the flows below re-derive
     * their values from it.
     */
    val sessionFlow = configHolder.settingsFlow(SettingKeys.PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * mapLatest cancels a query still running for the previous profile, so a slow lookup cannot
     * overwrite the new profile's value; the flow holds 22 until the first query returns.
     */
    val seasonFlow = sessionFlow.mapLatest { profileId ->
        sessionStore.getSeasonPreference(profileId)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 22)

    /**
     * Mirrors seasonFlow as a Float, with the same initial value of 22.
     */
    val progressFlow = seasonFlow.map { it.toFloat() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 22.0f)

    /** Indica se há próximo episódio (para exibir botão) */
    val hasNextFlow = sessionFlow.mapLatest { profileId ->
        sessionStore.isNextEpisodeEnabled(profileId)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    /**
     * Reloads the watched-episode list on each profile change and starts empty.
     */
    val episodesFlow = sessionFlow.mapLatest { profileId ->
        sessionStore.getWatchedEpisodes(profileId)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Compose state read by the UI; the collector in the init block further down puts it back to
     * -1 each time playlistState emits.
     */
    val retryTrigger = mutableLongStateOf(-1L)

    /**
     * A collector running for as long as viewModelScope lives keeps sessionFlow's WhileSubscribed
     * upstream active even when no screen observes it.
     */
    init {
        viewModelScope.launch {
            // Mantém o fluxo do perfil ativo enquanto o ViewModel existir
            sessionFlow.collect { }
        }
    }

    private val _trackSelectionState: MutableStateFlow<Channel?> = lazy { MutableStateFlow<Channel?>(null) }.value

    /**
     * Properties and init blocks run in the order they are written, so every block that reads
     * currentChannel or playlistState has to stay below these two lines, or it would see them
     * uninitialised.
     */
    val currentChannel = (playerManager as PlayerManagerImpl).currentChannel
    val playlistState = (playerManager as PlayerManagerImpl).playlistFlow

    /**
     * Emits the current channel only while a playlist is loaded, and null otherwise; Eagerly
     * starts collecting as soon as the ViewModel is built.
     */
    val trackSelectionState = combine(playlistState, currentChannel) { playlist, channel ->
        channel?.takeIf { playlist != null }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * flowOn moves the upstream filtering onto IO, while the later map to each group's TrackGroup
     * runs in the collector's context. Without stateIn, every collector runs its own pipeline.
     */
    val audioOptions = (playerManager as PlayerManagerImpl).tracksState
        .mapLatest { groups -> groups.filter { it.type == C.TRACK_TYPE_AUDIO } }
        .flowOn(Dispatchers.IO)
        .map { groups -> groups.map { it.mediaTrackGroup } }

    /**
     * Keeps the whole Tracks.Group, not just the TrackGroup, so callers still have the per-track
     * support flags.
     */
    val subtitleOptions = (playerManager as PlayerManagerImpl).tracksState
        .mapLatest { groups -> groups.filter { it.type == C.TRACK_TYPE_TEXT } }
        .flowOn(Dispatchers.IO)

    val audioTracks = (playerManager as PlayerManagerImpl).audioTracks

    val videoTracks = (playerManager as PlayerManagerImpl).videoTracks

    /**
     * Combines five player flows into one PlayerState, so a change in any of them emits a new
     * snapshot; until then it holds empty bounds, no error, no player and not playing.
     */
    val playbackSource = combine(
        (playerManager as PlayerManagerImpl).playerState,
        playerManager.playbackStateFlow,
        playerManager.videoBounds,
        playerManager.errorState,
        playerManager.isPlayingFlow
    ) { player, state, bounds, error, isPlaying ->
        PlayerState(state, bounds, error, player, isPlaying)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = PlayerState(1, Rect(), null, null, false)
    )

    val controlsVisible = MutableStateFlow(false)

    /**
     * True while the player manager has no player instance; the collector below keeps it up to
     * date.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow = _isLoading.asStateFlow()

    init {
        viewModelScope.launch {
            (playerManager as PlayerManagerImpl).playerState.collect { player ->
                _isLoading.value = player == null
            }
        }
    }

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow = _errorMessage.asStateFlow()

    /**
     * StateFlow collection receives the current value at once, so the error is cleared at start
     * and again on every channel switch.
     */
    init {
        viewModelScope.launch {
            currentChannel.collect { _errorMessage.value = null }
        }
    }

    private val _retryCount = MutableStateFlow(0)
    val retryCountFlow = _retryCount.asStateFlow()

    /**
     * Like the error message, the retry count starts again from zero for each new channel.
     */
    init {
        viewModelScope.launch {
            currentChannel.collect { _retryCount.value = 0 }
        }
    }

    private val _isCasting = MutableStateFlow(false)
    val castAlert = _isCasting.asStateFlow()

    /**
     * Each profile emission, including the first, sets the casting flag back to false.
     */
    init {
        viewModelScope.launch {
            sessionFlow.collect { _isCasting.value = false }
        }

        viewModelScope.launch {
            playlistState.collect { retryTrigger.longValue = -1L }
        }

        // Workers enfileirados
        workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.ENQUEUED))
            .map { infos -> infos.map { it.id } }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

        combine(
            playlistState,
            currentChannel,
            sessionFlow.mapLatest { profileId ->
                sessionStore.isAutoPlayEnabled(profileId)
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
        ) { playlist, channel, enabled ->
            if (enabled && playlist != null) channel else null
        }
            .mapLatest { it }
            .launchIn(viewModelScope)

        currentChannel.mapLatest { it?.relationId }

        currentChannel.mapLatest { createCacheWindow() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), createCacheWindow())
    }

    /** Próximo episódio encontrado (calculado reativamente pelo canal atual) */
    val nextEpisodeFlow = currentChannel.mapLatest { loadNextEpisode() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * hasNextFlow.value is read when combine runs and is not one of its inputs, so toggling that
     * setting alone has no effect here until the channel or the next episode emits again.
     */
    val upNextFlow = combine(currentChannel, nextEpisodeFlow) { channel, next ->
        next?.takeIf { channel != null && hasNextFlow.value }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Selects the player track that best matches format among the tracks of the given type, trying
     * an exact id match first and then ChannelUtils attribute matching. It returns true only after
     * an override is written to the player and recorded in trackPreferences; every false return
     * leaves the player's parameters as they were.
     */
    fun chooseTrackByFormat(type: Int, format: Format): Boolean {
        val playerManager = playerManager as PlayerManagerImpl
        val player = playerManager.playerState.value
            ?: run {
                Log.e("PlayerManagerImpl", "❌ Player is null")
                return false
            }

        Log.d(
            "PlayerManagerImpl",
            "chooseTrackByFormat: " +
                    "type=$type, " +
                    "language=${format.language}, " +
                    "label=${format.label}, " +
                    "id=${format.id}"
        )

        // Usa o StateFlow de tracksGroups
        val tracksGroups = playerManager.tracksState.value
        Log.d("PlayerManagerImpl", "Using tracksGroups StateFlow with ${tracksGroups.size} groups")

        // Subtitles whose MIME type mentions pgs, image or dvb are rejected before any search. The
        // check ignores case, and a null MIME type becomes an empty string, which passes.
        if (type == C.TRACK_TYPE_TEXT) {
            val sampleMime = format.sampleMimeType?.lowercase().orEmpty()
            if (sampleMime.contains("pgs") || sampleMime.contains("image") || sampleMime.contains("dvb")) {
                Log.w(
                    "PlayerManagerImpl",
                    "⚠️ Rejecting unsupported subtitle: ${format.sampleMimeType}"
                )
                return false
            }
        }

        // 2. Identifica todos os grupos que correspondem ao tipo solicitado
        val matchingGroups = tracksGroups.filter { it.type == type }

        if (matchingGroups.isEmpty()) {
            Log.e("PlayerManagerImpl", "❌ No track groups found for type $type")
            return false
        }

        Log.d("PlayerManagerImpl", "Found ${matchingGroups.size} track groups for type $type")

        // 3. Prepara listas de formatos por grupo
        val groupFormatLists = matchingGroups.mapIndexed { groupIndex, group ->
            val mediaTrackGroup = group.mediaTrackGroup
            // This list keeps only supported tracks, so a position in it can differ from the
            // track's index inside its group; groupTrackIndices converts one to the other.
            val formats = (0 until mediaTrackGroup.length).mapNotNull { i ->
                if (group.isTrackSupported(i)) {
                    mediaTrackGroup.getFormat(i)
                } else null
            }
            Log.d("PlayerManagerImpl", "TrackGroup $groupIndex has ${formats.size} supported formats")
            formats.forEachIndexed { idx, f ->
                Log.d("PlayerManagerImpl", "    [$idx] id=${f.id}, lang=${f.language}, label=${f.label}, mime=${f.sampleMimeType}")
            }
            formats
        }
        // The group's own index of each supported track, as TrackSelectionOverride takes it.
        val groupTrackIndices = matchingGroups.map { group -> (0 until group.length).filter { group.isTrackSupported(it) } }

        var targetGroup: Tracks.Group? = null
        var targetIndex = -1

        // 4. TENTATIVA 1: Match por ID exato
        if (!format.id.isNullOrBlank()) {
            // return@lit leaves the run block at the first group that holds the id, so earlier
            // groups take precedence over later ones.
            run lit@ {
                groupFormatLists.forEachIndexed { groupIdx, formats ->
                    val idx = formats.indexOfFirst { it?.id == format.id }
                    if (idx != -1) {
                        targetGroup = matchingGroups[groupIdx]
                        targetIndex = groupTrackIndices[groupIdx][idx]
                        Log.d("PlayerManagerImpl", "✅ ID match found in group $groupIdx at index $targetIndex (id=${format.id})")
                        return@lit
                    }
                }
            }
        }

        // 5. TENTATIVA 2: Match por atributos usando TrackMatcher
        if (targetGroup == null) {
            // Used only when the id search found nothing; a result of -1 means this group has no
            // match and the search moves on to the next group.
            run lit@ {
                groupFormatLists.forEachIndexed { groupIdx, formats ->
                    val idx = ChannelUtils.findMatchingTrackIndex(format, formats)
                    if (idx != -1) {
                        targetGroup = matchingGroups[groupIdx]
                        targetIndex = groupTrackIndices[groupIdx][idx]
                        Log.d("PlayerManagerImpl", "✅ TrackMatcher match in group $groupIdx at index $targetIndex")
                        return@lit
                    }
                }
            }
        }

        // 6. Aplica seleção se encontrou match
        if (targetGroup != null && targetIndex != -1) {
            val mediaTrackGroup = targetGroup!!.mediaTrackGroup

            // Removing every override of this type first leaves just one override for it.
            // Re-enabling the type undoes a previous disableSubtitles, which would otherwise keep
            // the chosen track silent.
            val params = player.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(type)
                .setOverrideForType(
                    TrackSelectionOverride(
                        mediaTrackGroup,
                        targetIndex
                    )
                )
                .setTrackTypeDisabled(type, false)
                .build()

            player.trackSelectionParameters = params

            Log.d(
                "PlayerManagerImpl",
                "✅ Applied track: type=$type, index=$targetIndex, language=${format.language}"
            )

            // 🔍 DIAGNOSTIC: Verificar se subtitle foi habilitado
            if (type == C.TRACK_TYPE_TEXT) {
                val p = player.trackSelectionParameters
                val isTextDisabled = p.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)
                Log.d("SUBTITLE_DEBUG", "After apply: textTrackDisabled=$isTextDisabled")
                Log.d("SUBTITLE_DEBUG", "After apply: overrides=${p.overrides.size}")
            }

            // Registra que o usuário escolheu isso manualmente
            playerManager.trackPreferences.overrides[type] = SavedSelection(type, format)
            playerManager.trackPreferences.disabledTypes.remove(type)

            // Busca legendas em segundo plano para o idioma escolhido
            if (type == C.TRACK_TYPE_TEXT) {
                val lang = format.language
                
                // Ignora idiomas vazios ou indefinidos
                if (!lang.isNullOrBlank() && lang != "und") {
                     playerManager.mainScope.launch {
                         playerManager.searchBackgroundSubtitles(lang)
                     }
                }
            }

            return true
        }

        // 7. Se nada foi encontrado, log detalhado para debug
        Log.e("PlayerManagerImpl", "❌ No matching track found in any group")
        Log.e("PlayerManagerImpl", "   Requested: id=${format.id}, lang=${format.language}, label=${format.label}, mime=${format.sampleMimeType}")

        return false
    }


    /**
     * ✅ Desabilita subtítulos (TRACK_TYPE_TEXT)
     */
    fun disableSubtitles() {
        val type = C.TRACK_TYPE_TEXT
        val playerManager = playerManager as PlayerManagerImpl
        val player = playerManager.playerState.value ?: return

        playerManager.logger.logInfo("Subtitles off")

        // Limpa overrides e desabilita o tipo de trilha
        val params = player.trackSelectionParameters.buildUpon()
            .clearOverridesOfType(type)
            .setTrackTypeDisabled(type, true)
            .build()

        player.trackSelectionParameters = params
        playerManager.trackPreferences.overrides.remove(type)
        playerManager.trackPreferences.disabledTypes.add(type)
        playerManager.mainScope.launch {
            playerManager.stopSubtitleSearch()
        }
    }

    /**
     * Busca o próximo episódio do canal atual em thread de IO
     */
    suspend fun loadNextEpisode(): NextEpisodeInfo? {
        val current = currentChannel.value
        if (current == null || !ChannelUtils.isEpisode(current)) return null

        return withContext(Dispatchers.IO) {
            findNextEpisode(current)
        }
    }
    
    /**
     * 🔄 Retry - Reinicia carregamento
     */
    fun retryLoad() {
        // With no channel or no URL this does nothing; otherwise it passes the current URI to the
        // player manager again.
        val channel = currentChannel.value ?: return
        val uri = channel.url ?: return
        viewModelScope.launch {
             (playerManager as PlayerManagerImpl).setUri(uri)
        }
    }

    /**
     * Pausa (salvando o progresso) ou retoma a reprodução
     */
    fun setPlayWhenReady(playing: Boolean) {
        val playerManager = playerManager as PlayerManagerImpl
        val player = playerManager.playerState.value ?: return
        if (!playing) {
            player.pause()
            playerManager.mainScope.launch {
                playerManager.stopTracking(player)
            }
        } else {
            player.playWhenReady = true
            player.prepare()
        }
    }

    companion object {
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
            
            val detectedSeason = match?.groupValues?.get(1) ?: "1"
            
            var detectedEpisode = match?.groupValues?.get(2)
            if (detectedEpisode == null) {
                 val simpleEpRegex = Regex("Episode\\s*(\\d+)", RegexOption.IGNORE_CASE)
                 detectedEpisode = simpleEpRegex.find(nextChannel.title)?.groupValues?.get(1)
            }
            
            val nextEpId = nextChannel.url.substringAfterLast('/').substringBefore('.')
            val nextEpExt = nextChannel.url.substringAfterLast('.').takeIf { it.length <= 5 }
            
            val episode = Episode2(
                id = nextEpId,
                episodeNum = detectedEpisode,
                containerExtension = nextEpExt,
                title = nextChannel.title
            )
            
            return NextEpisodeInfo(
                episode = episode,
                seasonNumber = detectedSeason,
                seriesName = seriesName,
                coverUrl = nextChannel.cover ?: currentChannel.cover
            )
        }

        /**
         * Janela de tempo de 2h antes até 6h depois de agora, em milissegundos
         */
        private fun createCacheWindow(): ProgrammeRange {
            val now = Clock.System.now()
            val startMs = (now - 2.hours).toEpochMilliseconds()
            val endMs = (now + 6.hours).toEpochMilliseconds()
            
            return ProgrammeRange(startMs, endMs)
        }
    }

    /**
     * Handles only Xtream series episodes and returns null for anything else. It finds the stored
     * title of the playing episode, removes the SxxExx tail to get the series name, and tries the
     * API, then the database. If an exception escapes the main path, the name is derived again and
     * only the database is tried; if that also throws, the result is null.
     */
    private suspend fun findNextEpisode(currentChannel: Channel): NextEpisodeInfo? {
        try {
            // A channel counts as a series episode if ChannelUtils finds a valid series id or its
            // URL contains /series/ in any letter case.
            val isXtreamSeries = ChannelUtils.hasValidSeriesId(currentChannel) || currentChannel.url.contains("/series/", ignoreCase = true)
            Log.d("NextEpDebug", "findNext: hasValidSeriesId=${ChannelUtils.hasValidSeriesId(currentChannel)}, isXtreamSeries=$isXtreamSeries, relationId=${currentChannel.relationId}, url=${currentChannel.url}")
            
            if (!isXtreamSeries) return null
            
            // 1. Recupera o título real do banco, pois o título recebido pode vir modificado
            val currentEpisodeId = currentChannel.url.substringAfterLast('/').substringBefore('.')
            val realChannel = withContext(Dispatchers.IO) {
                currentChannel.relationId?.let { relationId ->
                    (channelRepository as ChannelRepository).channelDao.getByRelationId(relationId)
                        .firstOrNull { it.url.contains("/$currentEpisodeId.") }
                }
            }
            // The stored title is used when a channel with the same relationId and this episode id
            // is found; otherwise the title passed in is used.
            val seriesName = realChannel?.title ?: currentChannel.title
            
            Log.d("NextEpDebug", "findNext: realTitle='$seriesName', modifiedTitle='${currentChannel.title}'")
            
            // 2. Remove o trecho "SxxExx ..." do título
            val seriesTitleRegex = Regex("""S\d+\s*E\d+.*""", RegexOption.IGNORE_CASE)
            // Example: Show S01E03 Pilot becomes Show. A title that is only S01E01 would become
            // blank, so the line below keeps the full title in that case.
            val cleanSeriesName = seriesName.replace(seriesTitleRegex, "").trim()
            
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
                        (channelRepository as ChannelRepository).channelDao.getByRelationId(relationId)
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
        val seriesInfo = try {
            XtreamSeriesEpisodes.of((apiRepository as PlaylistRepository).fetchSeriesInfo(currentChannel) as XtreamSeriesInfo)
        } catch (e: Exception) {
            Log.e("NextEpDebug", "API call failed: ${e.message}")
            return null
        }
        val seasonsMap = seriesInfo.episodes

        Log.d("NextEpDebug", "findNext: episodes=${seasonsMap?.size ?: 0} seasons, seasons=${seasonsMap?.keys}")
        if (seasonsMap.isNullOrEmpty()) return null

        val currentEpisodeId = currentChannel.url.substringAfterLast('/').substringBefore('.')
        Log.d("NextEpDebug", "findNext: currentEpisodeId=$currentEpisodeId")

        // Find current
        var currentSeuId: String? = null
        var currentEpNum: Int? = null
        var foundCurrent = false

        // break@outer stops at the first season, in map iteration order, that holds the current
        // id.
        outer@ for ((seasonKey, episodes) in seasonsMap) {
            for (ep in episodes.sortedBy { it.episodeNum ?: 0 }) {
                if (ep.id == currentEpisodeId) {
                    currentEpNum = ep.episodeNum
                    foundCurrent = true
                    currentSeuId = seasonKey
                    break@outer
                }
            }
        }

        Log.d("NextEpDebug", "findNext: foundCurrent=$foundCurrent, currentSeason=$currentSeuId, currentEpisodeId=$currentEpisodeId, totalSeasons=${seasonsMap.keys.size}")

        // Returning null when the id is not in the API data makes the caller try the database.
        if (!foundCurrent || currentSeuId == null) return null

        val episodesInSeason = seasonsMap[currentSeuId] ?: return null

        // Try NEXT-EP in same season
        for (nextInSeason in episodesInSeason.sortedBy { it.episodeNum ?: 0 }) {
            if (currentEpNum != null && (nextInSeason.episodeNum ?: 0) > currentEpNum) {
                val actualEpisodeId = nextInSeason.id
                val coverUrl = findCoverByStreamId(actualEpisodeId) ?: currentChannel.cover

                return NextEpisodeInfo(
                    episode = Episode2(id = actualEpisodeId, episodeNum = nextInSeason.episodeNum?.toString(), containerExtension = nextInSeason.containerExtension, title = nextInSeason.title),
                    seasonNumber = currentSeuId,
                    seriesName = seriesName,
                    coverUrl = coverUrl,
                )
            }
        }

        // Primeiro episódio da temporada seguinte
        val sortedSeasonKeys = seasonsMap.keys.sortedBy { it.toIntOrNull() ?: 0 }
        val currentSeuIndex = sortedSeasonKeys.indexOf(currentSeuId)

        // Only a season that has a season after it continues; after the last season the method
        // returns null.
        if (currentSeuIndex >= 0 && currentSeuIndex < sortedSeasonKeys.size - 1) {
            val nextSeuId = sortedSeasonKeys[currentSeuIndex + 1]
            val episodesInNextSeason = seasonsMap[nextSeuId]
            val firstEpOfNext = episodesInNextSeason?.sortedBy { it.episodeNum ?: 0 }?.firstOrNull()

            if (firstEpOfNext != null) {
                val actualEpisodeId = firstEpOfNext.id
                val coverUrl = findCoverByStreamId(actualEpisodeId) ?: currentChannel.cover

                return NextEpisodeInfo(
                    episode = Episode2(id = actualEpisodeId, episodeNum = firstEpOfNext.episodeNum?.toString(), containerExtension = firstEpOfNext.containerExtension, title = firstEpOfNext.title),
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
        
        val currentPlaylist = playlistState.value ?: return null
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
            val allByRelation = (channelRepository as ChannelRepository).channelDao.getByRelationId(relationId)
            // With only one channel in the relation there can be no next channel, so this tier
            // needs at least two.
            if (allByRelation.size > 1) {
                // Ordena os canais, encontra o atual e pega o próximo
                val sortedByRelation = allByRelation.sortedBy { it.title }
                val currentIndex = sortedByRelation.indexOfFirst { 
                    it.url.contains("/$currentEpisodeId.")
                }
                // If the current episode is last in the list or missing from it, this tier gives
                // nothing and the search continues below.
                if (currentIndex >= 0 && currentIndex < sortedByRelation.size - 1) {
                    val nextChannel = sortedByRelation[currentIndex + 1]
                    Log.d("NextEpDebug", "DB fallback (relationId): found next '${nextChannel.title}'")
                    return buildNextEpisodeResult(nextChannel, currentChannel, seriesName)
                }
            }
        }
        
        // 3. Fallback: buscar canais com título similar na mesma playlist (matching por nome de série)
        Log.d("NextEpDebug", "DB fallback: trying title-pattern matching for '$seriesName', currentEpId=$currentEpisodeId")
        
        val currentPlaylist = playlistState.value ?: return null
        val allChannels = (channelRepository as ChannelRepository).channelDao.getByPlaylistUrl(currentPlaylist.url)
        
        // Filtrar canais da mesma categoria (série)
        val seriesChannels = allChannels.filter { ch ->
            ch.category == currentChannel.category
        }
        
        // Encontrar canais cujo título contém o mesmo nome da série
        val normalizedSeriesName = seriesName.lowercase().trim()
        val seasonEpisodePattern = Pattern.compile("[Ss](\\d+)\\s*[Ee](\\d+)")
        
        // A channel qualifies when its title, with the SxxExx tail removed and lowercased, equals
        // the series name and the title itself still contains a season and episode pattern.
        val matchingEpisodes = seriesChannels.filter { ch ->
            val chCleanTitle = ch.title.replace(Regex("""S\d+\s*E\d+.*""", RegexOption.IGNORE_CASE), "").trim().lowercase()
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
        // This tier does not look at series names, so the result can be whichever channel sorts
        // after the current one in the category.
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

    // The player screen's calls that the class above does not hold (written from them).

    /** The channels beside the one that plays, for channel up and down. */
    val channelNavigator = ChannelNavigator((channelRepository as ChannelRepository).channelDao, currentChannel, viewModelScope)

    /** Switches to the channel with [channelId] (the channel list's choice). */
    fun selectChannel(channelId: Int) {
        // Sends a play command for the chosen channel id to the player manager inside
        // viewModelScope.
        viewModelScope.launch { (playerManager as PlayerManagerImpl).playCommand(Common(channelId), true) }
    }

    /** Plays [next], the episode [nextEpisodeFlow] found, on the series channel that plays now. */
    fun playNextEpisode(next: NextEpisodeInfo) {
        // Does nothing when no channel is playing; otherwise the command pairs the playing
        // channel's id with the chosen episode.
        val channel = currentChannel.value ?: return
        viewModelScope.launch { (playerManager as PlayerManagerImpl).playCommand(XtreamEpisode(channel.id, next.episode), true) }
    }
}
