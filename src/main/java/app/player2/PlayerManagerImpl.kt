/*
 * Runs playback around the single ExoPlayer held in exoPlayerState. play resolves a channel
 * (episode or catch-up address, entitlement check, playlist), records it in channelFlow and the
 * queue, and hands off to StreamStarter mode 3. tryPlayUrl loads an address into the player,
 * creating it on first use, and sets its DRM. The Player.Listener mirrors player events into
 * StateFlows, retries unrecognised formats along the MIME chain, and starts or stops the periodic
 * progress saves. release saves progress, cancels the jobs tied to the player and resets its
 * flows, so the next stream builds a new player.
 */
package app.player2

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.audio.AudioDeviceMonitor
import app.audio.AudioDeviceType
import app.audio.SoundEffectsController
import app.audio.SoundSettings
import app.bear.EntitlementGate
import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.home4.ProfileRepository2
import app.model.ContentType
import app.playback.TrackSelector
import app.playlist3.PlaylistRepositoryCalls
import app.settings.SettingKeys
import app.settings.saveProfileSoundSettings
import catchup.CatchUpUrls
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.service.CatchUp
import com.evvatra.brariren.data.service.CatchUpProgressTracker
import com.evvatra.brariren.data.service.ChannelEpisode
import com.evvatra.brariren.data.service.EpisodeKey
import com.evvatra.brariren.data.service.EpisodeLookup
import com.evvatra.brariren.data.service.EpisodeSource
import com.evvatra.brariren.data.service.PlaybackContent
import com.evvatra.brariren.data.service.SelectFirstTrackFormats
import com.evvatra.brariren.data.service.SupportedTrackFormats
import com.evvatra.brariren.data.service.XtreamEpisode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import subtitles.OpenSubtitlesClient
import subtitles.SubtitleQuery
import subtitles.downloadSubtitle
import subtitles.search
import screen.ScreenNavigator
import timber.log.Timber
import xtream.Episode2

/**
 * The centre of playback: owns the one ExoPlayer, plays a channel's stream URL, keeps the
 * continue-watching row of what plays up to date, and releases the player.
 */
class PlayerManagerImpl(
    @JvmField val context: Context,
    private val client: OkHttpClient,
    private val playlistRepository: PlaylistRepositoryCalls,
    private val channelRepository: ChannelQueries,
    @JvmField val mediaCache: Cache,
    @JvmField val networkMonitor: DataStore<Preferences>,
    @JvmField val profileStore: ProfileRepository2,
    private val tmdbCacheDao: TmdbCacheDao,
    @JvmField val playbackTracker: CatchUpProgressTracker,
    private val entitlementGate: EntitlementGate,
    private val screenNavigator: ScreenNavigator,
) : EpisodeSource, EpisodeLookup {

    /**
     * Both scopes use a SupervisorJob, so one failing child does not cancel the others. release
     * cancels neither scope, so both outlive any one player.
     */
    @JvmField val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Main.immediate starts a launched block at once when the caller is already on the main
     * thread.
     */
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The player; null until something plays and again after release(). */
    @JvmField val exoPlayerState = MutableStateFlow<ExoPlayer?>(null)
    /**
     * These three getters and exoPlayer below are all views of the same exoPlayerState.
     */
    val playerState: StateFlow<ExoPlayer?> get() = exoPlayerState
    val player: StateFlow<ExoPlayer?> get() = exoPlayerState
    val exoPlayer: StateFlow<ExoPlayer?> get() = exoPlayerState

    /** The channel being played, and the playlist it belongs to. */
    @JvmField val channelFlow = MutableStateFlow<Channel?>(null)
    val currentChannel: StateFlow<Channel?> get() = channelFlow
    val currentChannelState: StateFlow<Channel?> get() = channelFlow
    /**
     * Set together with channelFlow in play. setUri reads it back to replay a channel that has no
     * command.
     */
    @JvmField val playlistFlow = MutableStateFlow<Playlist?>(null)

    /** Channels played in this session, oldest first; the current one is last. */
    val queue = MutableStateFlow<List<Channel>>(emptyList())

    /** Title of what plays, for the mini preview. */
    val nowPlaying = MutableStateFlow<String?>(null)

    /**
     * release removes the listener and then resets this flow and the ones below itself.
     */
    val playbackStateFlow = MutableStateFlow(Player.STATE_IDLE)
    /**
     * audioTracks, videoTracks and applyTrackPreferences all read these raw groups.
     */
    val tracksState = MutableStateFlow<List<Tracks.Group>>(emptyList())
    val errorState = MutableStateFlow<PlaybackException?>(null)
    val isPlayingFlow = MutableStateFlow(false)
    /** The video's frame, from its size (empty until one is known). */
    val videoBounds = MutableStateFlow(Rect())
    /** The formats of the audio and of the video tracks the player can play. */
    val audioTracks = tracksState.map { SUPPORTED_FORMATS(it)[C.TRACK_TYPE_AUDIO].orEmpty() }
    /**
     * Like audioTracks, this is a cold mapped flow: SUPPORTED_FORMATS runs for each collector on
     * every tracksState emission, and a missing type yields an empty list.
     */
    val videoTracks = tracksState.map { SUPPORTED_FORMATS(it)[C.TRACK_TYPE_VIDEO].orEmpty() }

    /** Seek positions, published before the player seeks. */
    val seekEvents = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    /**
     * The settings applySoundSettings hands to the effects of the current audio session.
     * setSoundSettings replaces them.
     */
    @JvmField val audioSettingsState = MutableStateFlow(SoundSettings())
    /**
     * Set by refreshAudioRoute from the first output device, and UNKNOWN when no entry matches.
     */
    @JvmField var currentSoundRoute = AudioDeviceType.UNKNOWN

    private val soundEffects = SoundEffectsController()
    /**
     * Both are lazy, so nothing is built until createPlayer needs the renderers and reads the
     * monitor.
     */
    private val renderersFactory by lazy { LazyProvider(this, 1).invoke() as DefaultRenderersFactory }
    private val audioDeviceMonitor by lazy { LazyProvider(this, 2).invoke() as AudioDeviceMonitor }
    /**
     * At most one save loop runs, because startProgressUpdates cancels the previous one before
     * starting another.
     */
    private var progressJob: Job? = null
    /** The command that plays now, and one paused when the app went to the background (resumed once). */
    @JvmField val mediaCommandState = MutableStateFlow<ChannelEpisode?>(null)
    @JvmField var pendingCommand: ChannelEpisode? = null
    /** The episode of a series that plays, as its play command named it. */
    private var currentEpisode: Episode2? = null
    /**
     * The current stream's place in the MIME chain. tryPlayUrl sets it, tryNextSource advances it,
     * and handleFirstFrame logs it.
     */
    private var sourceAttempt: MediaSourceAttempt? = null
    /**
     * Set by createPlayer and kept after release. tryPlayUrl sets the DRM provider on it for each
     * stream, and addExternalSubtitle rebuilds the main source with it.
     */
    private var mediaSources: DefaultMediaSourceFactory? = null
    private var httpSources: DefaultHttpDataSource.Factory? = null
    /** Subtitles added to what plays (a downloaded file each); a new stream starts without them. */
    private var externalSubtitles: List<MediaSource> = emptyList()
    /** While a player exists: its states handed to ProfileResetter, and the profile's sound settings. */
    private var playerJobs: List<Job> = emptyList()
    /** The profile's languages applied to a stream that became ready, and the wait for late text tracks. */
    private var trackJob: Job? = null
    /**
     * tryPlayUrl resets this for each stream, so the track setup in handleFirstFrame runs once per
     * stream.
     */
    private var firstFrameHandled = false

    @JvmField val logger = ManagerLogger("PlayerManager")

    /** The viewer's own track choices in this session, by track type; they win over the profile's languages. */
    @JvmField val trackPreferences = TrackPreferences()

    /** Reads SubRip, SSA and WebVTT subtitles written in other encodings than UTF-8. */
    @JvmField val subtitleParserFactory = SubtitleParserFactory()

    /**
     * Added in createPlayer and removed in release.
     */
    private val listener = object : Player.Listener {
        // What each state starts is ProfileResetter's (StreamStarter mode 0): the first frame, or a live stream's end.
        override fun onPlaybackStateChanged(playbackState: Int) {
            playbackStateFlow.value = playbackState
        }

        override fun onTracksChanged(tracks: Tracks) {
            tracksState.value = tracks.groups
        }

        override fun onPlayerError(error: PlaybackException) {
            // An error that another MIME type can retry never reaches errorState. The error shows
            // only once tryNextSource gives up.
            if (!tryNextSource(error)) errorState.value = error
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            isPlayingFlow.value = isPlaying
            // Pausing saves where the viewer stopped; playing restarts the periodic saves.
            if (isPlaying) startProgressUpdates() else stopTracking(exoPlayerState.value)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // The frame starts at 0,0 with the video's pixel size, so an unknown 0 by 0 size gives
            // an empty Rect.
            videoBounds.value = Rect(0, 0, videoSize.width, videoSize.height)
        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {
            // The effects are applied again so they follow the new session id, which
            // applySoundSettings reads from the player.
            applySoundSettings()
        }
    }

    /** Plays the channel of [episode]; the flag tells a viewer's own choice from an automatic one. */
    suspend fun playCommand(episode: ChannelEpisode, userInitiated: Boolean) {
        // The command is stored before playing, so replayCurrent and setUri can play it again
        // later.
        mediaCommandState.value = episode
        play(episode.channelId(), userInitiated, episode)
    }

    suspend fun resolveEpisode(key: EpisodeKey, userInitiated: Boolean) {
        // Clearing the command makes setUri fall back to play(channel, playlist) and makes
        // replayCurrent do nothing.
        mediaCommandState.value = null
        play(key.channelId, userInitiated, null)
    }

    /** Plays the command that was paused when the app went to the background; nothing when none is pending. */
    suspend fun resumePendingCommand() {
        val command = pendingCommand ?: return
        pendingCommand = null
        // The pending command is cleared first, so it is dropped without playing when a player
        // already exists.
        if (exoPlayerState.value == null) playCommand(command, false)
    }

    /** Plays the current command again from its start, with a new player if the last one was released. */
    suspend fun replayCurrent() {
        val command = mediaCommandState.value ?: return
        playCommand(command, false)
    }

    /** Loads the stream at [uri] again (Retry): when it is what plays, its command plays again, with a new player if the last was released. */
    suspend fun setUri(uri: String) {
        // For an episode or catch-up, channelFlow holds the rewritten address, so uri must match
        // that address rather than the series or live one.
        val channel = channelFlow.value?.takeIf { it.url == uri } ?: return
        if (mediaCommandState.value != null) replayCurrent() else play(channel, playlistFlow.value)
    }

    private suspend fun play(channelId: Int, userInitiated: Boolean, command: ChannelEpisode?) {
        // A channel id missing from the database ends the call with nothing changed.
        val stored = (channelRepository as ChannelRepository).getChannelById(channelId) ?: return
        // The command decides the address. An Xtream episode builds one from the series URL. A
        // catch-up tries the archive address and keeps the live one when the live URL cannot be
        // parsed.
        val channel = when (command) {
            is XtreamEpisode -> episodeChannel(stored, command.episode)
            is CatchUp -> catchUpChannel(stored, command) ?: stored
            else -> stored
        }
        // Movies and series stay behind the entitlement gate; live channels are always free.
        if (channelContentType(channel) != ContentType.LIVE && !entitlementGate.checkVodAccess()) {
            Timber.i("VOD blocked by entitlement for %s", channel.title)
            return
        }
        // first() takes the playlist's current value and suspends until the observed flow emits
        // once.
        val playlist = playlistRepository.observePlaylist(channel.playlistUrl).first()
        // The player calls run on the main thread. currentEpisode is set only for an Xtream
        // episode, so any other command sets it to null.
        withContext(Dispatchers.Main.immediate) {
            play(channel, playlist)
            currentEpisode = (command as? XtreamEpisode)?.episode
        }
    }

    /** An episode plays on its series channel, at the episode's address beside the series' one. */
    private fun episodeChannel(series: Channel, episode: Episode2): Channel {
        // For example, episode id "123" with extension "mkv" gives "123.mkv", and a blank or
        // missing extension gives "123". So a series address ending ".../9.mp4" becomes
        // ".../123.mkv".
        val file = episode.id + (episode.containerExtension?.takeIf { it.isNotBlank() }?.let { ".$it" } ?: "")
        // The copy keeps the series' id, so the queue and progress rows use the series channel's
        // id, with the episode itself recorded separately as episodeId.
        return series.copy(url = series.url.substringBeforeLast('/') + "/" + file, title = episode.title ?: series.title, cleanTitle = null)
    }

    /**
     * A past programme of an Xtream live stream plays from the provider's archive
     * (`timeshift/<user>/<password>/<minutes>/<start>/<id>.ts`); null for other addresses.
     */
    private fun catchUpChannel(live: Channel, catchUp: CatchUp): Channel? {
        // When CatchUpUrls.parse returns null, the caller keeps the live channel.
        val stream = CatchUpUrls.parse(live.url) ?: return null
        // The span is whole minutes rounded down, with a minimum of 1. A programme from 20:00 to
        // 21:30 gives 90, a 30-second span gives 1, and an end before the start also gives 1.
        val minutes = ((catchUp.endMs - catchUp.startMs) / 60_000).coerceAtLeast(1)
        // SimpleDateFormat uses the device's default time zone when none is set, and Locale.US
        // keeps the digits ASCII. A start at 20:05 gives a date followed by ":20-05".
        val start = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(Date(catchUp.startMs))
        return live.copy(url = "${stream.server}/timeshift/${stream.username}/${stream.password}/$minutes/$start/${stream.streamId}.ts")
    }

    /** Makes [channel] the one that plays and starts its stream (StreamStarter mode 3), creating the player on first use. */
    suspend fun play(channel: Channel, playlist: Playlist?) {
        // Called before channelFlow changes. stopTracking returns early when no channel was
        // playing.
        stopTracking(exoPlayerState.value)
        channelFlow.value = channel
        playlistFlow.value = playlist
        nowPlaying.value = channel.displayTitle
        // The channel moves to the end and any earlier entry with the same id is dropped. For
        // example, [A, B, C] playing B gives [A, C, B].
        queue.value = queue.value.filter { it.id != channel.id } + channel
        StreamStarter(this, 3).run()
    }

    /** The user agent the provider asks for: the playlist's own, if it names one. */
    fun resolveUserAgent(url: String, playlist: Playlist?): String? = playlist?.userAgent?.takeIf { it.isNotBlank() }

    /**
     * Hands the stream at [url] to the player, with the provider's [userAgent] and the DRM its license
     * fields name. The stream plays as its address says; with [autoFallback] it starts at the first
     * type of MediaSourceAttempt's MIME chain instead.
     */
    suspend fun tryPlayUrl(url: String, userAgent: String?, licenseType: String, licenseKey: String, autoFallback: Boolean) {
        // Nothing happens without a current channel. The first stream creates the player and later
        // streams reuse it.
        val channel = channelFlow.value ?: return
        val player = exoPlayerState.value ?: createPlayer()
        // The line above guarantees createPlayer has run, so httpSources is set here. A null user
        // agent leaves the factory's default in use.
        httpSources?.setUserAgent(userAgent)
        val attempt = if (autoFallback) UnspecifiedSource(url).next() else UnspecifiedSource(url)
        sourceAttempt = attempt
        // Per-stream state is reset here: the first-frame guard, the previous stream's track job,
        // and subtitles added to the previous stream.
        firstFrameHandled = false
        trackJob?.cancel()
        externalSubtitles = emptyList()
        val drm = channel.copy(url = url, licenseType = licenseType, licenseKey = licenseKey)
        // The provider is set on the shared factory before setMediaItem, so the source built for
        // this item uses it.
        mediaSources?.setDrmSessionManagerProvider(drmProvider(drm))
        player.setMediaItem(mediaItem(drm, attempt))
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * A stream that became ready: the error screen goes, progress tracking starts, and once a stream the
     * profile's languages are applied (StreamStarter mode 4), then TrackCheckLoop waits for text tracks.
     */
    suspend fun handleFirstFrame() {
        // This runs before the guard, so every ready report clears the error, not only the first.
        errorState.value = null
        if (firstFrameHandled) return
        firstFrameHandled = true
        logger.logInfo("Ready: ${sourceAttempt}")
        PlaybackTrackingJob(this, exoPlayerState.value, 1).run()
        trackJob?.cancel()
        // The previous track job was cancelled on the line above, so only one language pass runs
        // at a time. release cancels it too.
        trackJob = mainScope.launch {
            StreamStarter(this@PlayerManagerImpl, 4).run()
            TrackCheckLoop(this@PlayerManagerImpl).run()
        }
    }

    /** A live stream that ends (the provider closed it) is started again after a short pause; a film's end stays. */
    suspend fun retryLiveStream() {
        val player = exoPlayerState.value ?: return
        // The player is captured before the delay and compared by identity after it, so a release
        // or a new player during that second cancels the restart.
        val wasPlaying = player.playWhenReady
        val content = buildPlaybackContent() ?: return
        // Only a live stream the viewer left playing is restarted. A paused stream or a movie
        // stays ended.
        if (content.contentType != ContentType.LIVE || !wasPlaying) return
        logger.logInfo(ManagerMessages.LIVE_STREAM_ENDED.format(content.title))
        delay(LIVE_RETRY_DELAY_MS)
        if (exoPlayerState.value !== player) return
        // stop followed by prepare reloads the same media item.
        player.stop()
        player.prepare()
        player.play()
    }

    /**
     * The profile's audio and subtitle languages applied to what plays (TrackSelector: the language,
     * not forced or signs-only, highest bitrate, then the better codec); a type the viewer chose in this
     * session keeps the viewer's choice. [autoApply] tells text tracks that appeared later from the
     * stream's first frame.
     */
    suspend fun applyTrackPreferences(autoApply: Boolean) {
        val player = exoPlayerState.value ?: return
        // The groups are read once, before the suspending profile reads, so the choice uses the
        // tracks present when the call began.
        val tracks = tracksState.value
        // With no current profile, or no record for it, the tracks are left as they are.
        val profileId = networkMonitor.data.first()[SettingKeys.CURRENT_PROFILE_ID] ?: return
        val profile = profileStore.getProfile(profileId) ?: return
        val formats = SUPPORTED_FORMATS(tracks)
        val playing = SELECTED_FORMATS(tracks)
        // Reversing AUDIO_ORDER puts the highest bitrate first and, among equal bitrates, the
        // higher-ranked codec.
        val audio = formats[C.TRACK_TYPE_AUDIO].orEmpty().sortedWith(AUDIO_ORDER.reversed())
        val preferred = PreferredTracks(
            TrackSelector.pickTrack(profile.preferredAudioLanguage, ArrayList(audio)),
            TrackSelector.pickTrack(profile.preferredSubtitleLanguage, ArrayList(formats[C.TRACK_TYPE_TEXT].orEmpty())),
            if (autoApply) "text tracks appeared" else "stream ready",
        )
        logger.logInfo(ManagerMessages.TRACKS_APPLIED.format(preferred.audioFormat?.language, preferred.subtitleFormat?.language, preferred.reason))
        for ((type, format) in listOf(C.TRACK_TYPE_AUDIO to preferred.audioFormat, C.TRACK_TYPE_TEXT to preferred.subtitleFormat)) {
            // A type is skipped when no track matched, when the matched track already plays, or
            // when the viewer picked that type in this session.
            if (format == null || format == playing[type] || trackPreferences.chose(type)) continue
            val group = tracks.firstOrNull { it.type == type && (0 until it.length).any { i -> it.getTrackFormat(i) == format } } ?: continue
            // This first() cannot fail, because the group was found by the same format test.
            val index = (0 until group.length).first { group.getTrackFormat(it) == format }
            // The type is enabled again in case it was disabled, and the override replaces only
            // this type's override, leaving the others as they were.
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(type, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index)).build()
        }
    }

    /** The item for [channel]'s stream, with the MIME type [attempt] tries, if any. */
    private fun mediaItem(channel: Channel, attempt: MediaSourceAttempt): MediaItem = MediaItem.Builder()
        .setUri(Uri.parse(attempt.url))
        .setMimeType((attempt as? TryingSource)?.mimeType ?: (attempt as? RememberedSource)?.rememberedMime)
        .setMediaId(channel.id.toString())
        .setDrmConfiguration(drmConfiguration(channel))
        .setMediaMetadata(MediaMetadata.Builder().setTitle(channel.displayTitle).build())
        .build()

    /** The DRM the channel's license fields name: a Widevine, PlayReady or ClearKey license server, or ClearKey keys given inline. */
    private fun drmConfiguration(channel: Channel): MediaItem.DrmConfiguration? {
        // A blank or missing key means no DRM, whatever the type says.
        val key = channel.licenseKey?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // Type names are compared trimmed and lower-cased. An unknown type also means no DRM.
        val scheme = when (channel.licenseType?.trim()?.lowercase()) {
            Channel.LICENSE_TYPE_CLEAR_KEY, Channel.LICENSE_TYPE_CLEAR_KEY_2 -> C.CLEARKEY_UUID
            Channel.LICENSE_TYPE_WIDEVINE -> C.WIDEVINE_UUID
            Channel.LICENSE_TYPE_PLAY_READY -> C.PLAYREADY_UUID
            else -> return null
        }
        val builder = MediaItem.DrmConfiguration.Builder(scheme)
        // A key starting with "http", in any case, is the license server address. Any other key
        // leaves no license URI; for ClearKey, drmProvider then answers requests on the device.
        return if (key.startsWith("http", ignoreCase = true)) builder.setLicenseUri(key).build() else builder.build()
    }

    /**
     * Inline ClearKey pairs ("kid:key" in hex, or quoted as JSON) are answered on the device, the
     * one session manager DrmManagerProvider hands every item; anything else goes to its license server.
     */
    private fun drmProvider(channel: Channel): DrmSessionManagerProvider {
        val config = drmConfiguration(channel)
        // Widevine, PlayReady, and ClearKey with a server use the default provider, which builds a
        // manager from each item's DrmConfiguration.
        if (config == null || config.scheme != C.CLEARKEY_UUID || config.licenseUri != null) return DefaultDrmSessionManagerProvider()
        val key = channel.licenseKey.orEmpty()
        // The quoted pattern is tried first. The bare pattern is used only when the quoted one
        // finds nothing.
        val pairs = (HexKeyCodec.QUOTED_UUID_PAIR_PATTERN.findAll(key, 0).toList().ifEmpty { HexKeyCodec.UUID_PAIR_PATTERN.findAll(key, 0).toList() })
            .map { it.groupValues[1] to it.groupValues[2] }
        // Each pair becomes a JSON key of type "oct", with both the key id and the key written in
        // base64url.
        val keys = pairs.joinToString(",") { (kid, k) ->
            "{\"kty\":\"oct\",\"k\":\"${HexKeyCodec.hexToBase64Url(k)}\",\"kid\":\"${HexKeyCodec.hexToBase64Url(kid)}\"}"
        }
        // LocalMediaDrmCallback answers every key request with this fixed key set, so no license
        // request leaves the device.
        val manager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(LocalMediaDrmCallback("{\"keys\":[$keys],\"type\":\"temporary\"}".toByteArray()))
        return DrmManagerProvider(manager)
    }

    /**
     * A stream whose format was not recognised (an IPTV link without an extension, say) is tried
     * again with the next MIME type of MediaSourceAttempt's chain that the player can build;
     * false once none is left, or for any other error.
     */
    private fun tryNextSource(error: PlaybackException): Boolean {
        // Only container and manifest parsing errors lead to another type. Network and decoder
        // errors go straight to errorState.
        if (error.errorCode !in SOURCE_FORMAT_ERRORS) return false
        val attempt = sourceAttempt ?: return false
        if (attempt is ChannelSyncState) return false
        val channel = channelFlow.value ?: return false
        val player = exoPlayerState.value ?: return false
        var next = attempt.next()
        // Types the factory cannot build are skipped, so the loop stops on the first buildable
        // TryingSource or on any other kind of attempt.
        while (next is TryingSource && !canBuild(next)) next = next.next()
        // This is stored even at the end of the chain, so a later error returns false at the
        // ChannelSyncState check above.
        sourceAttempt = next
        if (next is ChannelSyncState) return false
        Timber.i("Retrying %s as %s", channel.title, next)
        // The same player is reused, and setMediaItem leaves playWhenReady as tryPlayUrl set it.
        player.setMediaItem(mediaItem(channel, next))
        player.prepare()
        return true
    }

    private fun canBuild(attempt: TryingSource): Boolean {
        // Util takes the content type from the MIME type when one is given, and otherwise infers
        // it from the address.
        val type = Util.inferContentTypeForUriAndMimeType(Uri.parse(attempt.url), attempt.mimeType)
        // This is false while mediaSources is still null.
        return mediaSources?.supportedTypes?.contains(type) == true
    }

    private fun createPlayer(): ExoPlayer {
        // Redirects between http and https are followed.
        val http = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        httpSources = http
        // Every load goes through mediaCache, with the HTTP factory behind it.
        val dataSource = CacheDataSource.Factory().setCache(mediaCache).setUpstreamDataSourceFactory(http)
        // The no-retry policy and the subtitle parser factory sit on the same factory that
        // tryPlayUrl and addExternalSubtitle use later.
        val mediaSources = DefaultMediaSourceFactory(dataSource)
            .setLoadErrorHandlingPolicy(NoRetryOn4xxPolicy.INSTANCE)
            .setSubtitleParserFactory(subtitleParserFactory)
        this.mediaSources = mediaSources
        val player = ExoPlayer.Builder(context, renderersFactory)
            .setMediaSourceFactory(mediaSources)
            .build()
        player.addListener(listener)
        // Reading the lazy property builds the monitor now. Nothing else happens on this line.
        audioDeviceMonitor
        exoPlayerState.value = player
        // Modes 0 and 1 run for this player's life and are cancelled in release.
        playerJobs = listOf(0, 1).map { mode -> mainScope.launch { StreamStarter(this@PlayerManagerImpl, mode).run() } }
        return player
    }

    /** Jumps a live stream at [url] back to its live edge, if that stream is the one playing. */
    fun seekToLiveEdge(url: String) {
        val player = exoPlayerState.value ?: return
        // isCurrentMediaItemLive keeps an on-demand stream from being sent back to its default
        // position.
        if (channelFlow.value?.url == url && player.isCurrentMediaItemLive) player.seekToDefaultPosition()
    }

    /** Seeks, publishing the position first so collectors see it before the player moves. */
    fun seekTo(position: Long) {
        val player = exoPlayerState.value ?: return
        // Without the seek command, neither the event nor the seek happens.
        if (!player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)) return
        // With one extra buffer slot, tryEmit never suspends. With no collectors the value is
        // dropped, and a full buffer drops this one.
        seekEvents.tryEmit(position)
        player.seekTo(position)
    }

    fun setPlaying(playing: Boolean) {
        // This does nothing when there is no player; the same holds for setPlayWhenReady.
        exoPlayerState.value?.let { if (playing) it.play() else it.pause() }
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayerState.value?.playWhenReady = playWhenReady
    }

    /** Adds a downloaded subtitle file to what plays, from where it is; false when nothing plays. */
    fun addExternalSubtitle(language: String, label: String, file: java.io.File): Boolean {
        // A missing player, current item or factory each give false.
        val player = exoPlayerState.value ?: return false
        val item = player.currentMediaItem ?: return false
        val sources = mediaSources ?: return false
        // Every added file is read as SubRip, with the default selection flag set.
        val format = Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_SUBRIP).setLanguage(language).setLabel(label)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build()
        // The list grows with each call and tryPlayUrl empties it, so every file added for this
        // stream stays merged.
        externalSubtitles = externalSubtitles + ProgressiveMediaSource.Factory(FileDataSource.Factory(), SubtitleExtractorsFactory(this, format))
            .createMediaSource(MediaItem.fromUri(Uri.fromFile(file)))
        // The main source is rebuilt from the current item and merged with every subtitle source,
        // restarting at the current position rather than at the start.
        player.setMediaSource(MergingMediaSource(sources.createMediaSource(item), *externalSubtitles.toTypedArray()), player.currentPosition)
        player.prepare()
        return true
    }

    /** Online subtitles, as SubtitleViewModel makes its client: the API key is empty, so there is none. */
    private val subtitleClient: OpenSubtitlesClient? = "".takeIf { it.isNotBlank() }?.let { key -> OpenSubtitlesClient(client, key) }
    private var subtitleSearchJob: Job? = null

    /** Looks online for a subtitle of what plays in [language], the one the viewer chose, and adds the most downloaded one. */
    fun searchBackgroundSubtitles(language: String) {
        // An earlier search is cancelled even when no client exists.
        stopSubtitleSearch()
        val downloader = subtitleClient ?: return
        val channel = channelFlow.value ?: return
        subtitleSearchJob = mainScope.launch {
            val query = SubtitleQuery(listOf(language), title = channel.displayTitle, year = channel.xtreamYear)
            // A failed search or an empty result ends quietly, and the first hit is used.
            // runCatching also catches cancellation, so a cancelled search ends here too.
            val hit = runCatching { downloader.search(query) }.getOrNull()?.firstOrNull() ?: return@launch
            val file = runCatching { downloader.downloadSubtitle(hit, java.io.File(context.cacheDir, "subtitles")) }.getOrNull() ?: return@launch
            // The file is added only if an equal channel still plays. A hit in "en" gets the label
            // "EN · OpenSubtitles".
            if (channelFlow.value == channel) addExternalSubtitle(hit.language, hit.language.uppercase(Locale.ROOT) + " · OpenSubtitles", file)
        }
    }

    /** Ends a subtitle search still running (subtitles turned off). */
    fun stopSubtitleSearch() {
        subtitleSearchJob?.cancel()
        subtitleSearchJob = null
    }

    fun updateSoundSettings(settings: SoundSettings) = setSoundSettings(settings)

    /** Applies [settings] and keeps them as the current profile's. */
    fun setSoundSettings(settings: SoundSettings) {
        audioSettingsState.value = settings
        applySoundSettings()
        // Launched in order on the main thread, so the store keeps the last choice.
        mainScope.launch { saveProfileSoundSettings(networkMonitor, settings) }
    }

    /** Reads the current output device again and re-applies the sound settings to it. */
    fun refreshAudioRoute() {
        // Read from the context, not the monitor: the monitor reports its first devices while it
        // is still being built.
        val manager = context.getSystemService(android.media.AudioManager::class.java) ?: return
        // Only the first output device decides the route.
        val devices = manager.getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS)
        currentSoundRoute = devices.firstOrNull()?.let { routeOf(AudioDeviceMonitor.describeDevice(it)) }
            ?: AudioDeviceType.UNKNOWN
        // Posted to the main looper, so the player is read on the main thread wherever this is
        // called from.
        Handler(Looper.getMainLooper()).post { applySoundSettings() }
    }

    /**
     * The first entry, in declaration order, whose name appears in parentheses wins; a description
     * containing "(X)" matches an entry named X. No match gives UNKNOWN.
     */
    private fun routeOf(description: String): AudioDeviceType =
        AudioDeviceType.entries.firstOrNull { description.contains("(${it.name})") } ?: AudioDeviceType.UNKNOWN

    private fun applySoundSettings() {
        val player = exoPlayerState.value ?: return
        val session = player.audioSessionId
        // An unset session id is passed on as 0.
        soundEffects.apply(if (session == C.AUDIO_SESSION_ID_UNSET) 0 else session, audioSettingsState.value, false)
    }

    /** What plays now, as the continue-watching rows record it; null when nothing plays. */
    suspend fun buildPlaybackContent(): PlaybackContent? {
        val channel = channelFlow.value ?: return null
        // With no stored profile id, the content is recorded under profile 0.
        val profileId = networkMonitor.data.first()[SettingKeys.CURRENT_PROFILE_ID] ?: 0
        // The season comes from the episode's title: "S02E05" or "s2 e5" gives 2, and a title
        // without the tag gives null. A non-numeric episode id or number also gives null.
        return PlaybackContent(
            streamId = channel.id,
            profileId = profileId.toLong(),
            contentType = channelContentType(channel),
            title = channel.displayTitle,
            posterUrl = channel.cover,
            backdropUrl = channel.xtreamBackdrop,
            relationId = channel.relationId,
            episodeId = currentEpisode?.id?.toIntOrNull(),
            season = currentEpisode?.title?.let { SEASON_TAG.find(it) }?.groupValues?.get(1)?.toIntOrNull(),
            episode = currentEpisode?.episodeNum?.toIntOrNull(),
        )
    }

    private fun startProgressUpdates() {
        // Any previous loop is cancelled, so repeated play events never start two loops.
        progressJob?.cancel()
        progressJob = mainScope.launch {
            while (isActive) {
                // The wait comes before the first save, so a stream paused within ten seconds is
                // saved only by stopTracking.
                delay(PROGRESS_INTERVAL_MS)
                // The loop ends for good once the player or channel is gone, and the next
                // onIsPlayingChanged(true) starts a new one.
                val player = exoPlayerState.value ?: break
                val content = buildPlaybackContent() ?: break
                playbackTracker.updateProgress(content, player, false)
            }
        }
    }

    /** Stops the periodic saves and saves where [player] stopped. */
    fun stopTracking(player: ExoPlayer?) {
        progressJob?.cancel()
        progressJob = null
        // Without a player or channel, only the timer stops. Otherwise a final save runs in its
        // own coroutine, which may finish after this returns.
        if (player == null || channelFlow.value == null) return
        mainScope.launch { PlaybackTrackingJob(this@PlayerManagerImpl, player, 0).run() }
    }

    /** Saves progress, stops and frees the player; the next play creates a new one. */
    fun release() {
        val player = exoPlayerState.value ?: return
        stopTracking(player)
        player.removeListener(listener)
        playerJobs.forEach { it.cancel() }
        trackJob?.cancel()
        player.release()
        soundEffects.release()
        // Clearing the player makes the next tryPlayUrl call createPlayer. mediaSources and
        // httpSources are kept until createPlayer replaces them.
        exoPlayerState.value = null
        playbackStateFlow.value = Player.STATE_IDLE
        isPlayingFlow.value = false
        tracksState.value = emptyList()
    }

    private companion object {
        /**
         * Ten seconds between progress saves while playing.
         */
        const val PROGRESS_INTERVAL_MS = 10_000L
        const val LIVE_RETRY_DELAY_MS = 1_000L

        @Suppress("UNCHECKED_CAST")
        val SUPPORTED_FORMATS = SupportedTrackFormats(2, null) as suspend (List<Tracks.Group>) -> Map<Int, List<Format>>
        @Suppress("UNCHECKED_CAST")
        val SELECTED_FORMATS = SelectFirstTrackFormats(2, null) as suspend (List<Tracks.Group>) -> Map<Int, Format?>

        /** Bitrate first, then the codec's rank (AudioCodecRanks, by the family before the first dot). */
        @Suppress("UNCHECKED_CAST")
        val AUDIO_ORDER: Comparator<Format> = (BitrateComparator() as Comparator<Format>).thenBy { format ->
            (AudioCodecRanks.CODEC_RANKS as Map<String, Int>)[format.codecs?.substringBefore('.')?.lowercase(Locale.ROOT).orEmpty()] ?: 0
        }
        /**
         * Only the digits after S are captured; the episode number comes from episodeNum instead.
         */
        val SEASON_TAG = Regex("S(\\d+)\\s*E\\d+", RegexOption.IGNORE_CASE)

        /**
         * These four codes mean the container or manifest could not be parsed, the only errors
         * another MIME type is tried for.
         */
        val SOURCE_FORMAT_ERRORS = setOf(
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED,
        )

        /** The channel's stored content type; anything not a movie or series plays as live. */
        fun channelContentType(channel: Channel): ContentType = when (channel.contentType.uppercase()) {
            "MOVIE", "VOD" -> ContentType.MOVIE
            "SERIES" -> ContentType.SERIES
            else -> ContentType.LIVE
        }
    }
}
