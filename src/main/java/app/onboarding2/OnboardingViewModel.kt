/*
 * Drives the onboarding screens by turning a pasted playlist URL, an Xtream login, the demo
 * account or a QR pairing into an import job queued with WorkManager. It reports loading, errors,
 * progress and category counts to the UI through StateFlows. Entry points such as
 * submitPlaylistUrl, connectXtream and startM3uImport set the UI flags and then call
 * enqueuePlaylistImport, which classifies the URL and hands it to SubscriptionWorker.
 * loadCategories rebuilds the category summary from the stored playlists at start and again
 * whenever the observed playlist list changes. QR polling runs as two coroutines that share
 * _qrPolling and _qrTimeRemaining, and completeSetup writes the active profile and the onboarding
 * flag before it raises setupDone.
 */
package app.onboarding2

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel2.ChannelRepository
import com.evvatra.brariren.data.worker.SubscriptionWorker
import app.onboarding.ConfigHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import io.ktor.http.Url
import io.sentry.android.core.SentryLogcatAdapter
import java.net.URI
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media2.PlaylistSource as SourceType
import okhttp3.HttpUrl
import app.paywall.PlaylistUrls
import app.playlist3.PlaylistRepositoryCalls
import app.playlist3.PlaylistProgress
import app.settings.SettingKeys
import app.settings.settingsFlow
import app.bear.BearCore
import app.bear.PlaylistConfirmRetrier
import app.epg3.ProgrammeRepository
import app.home4.HomeRepository
import app.home4.ProfileRepository2
import androidx.work.WorkManager
import app.xtream.XtreamParser
import app.xtream.XtreamParserImpl
import app.xtream.XtreamUrls
import app.xtream.XtreamInput
import app.content.RegionBlockedException
import androidx.datastore.preferences.core.edit
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Hilt supplies every constructor argument. epgSource and xtreamClient are plain parameters rather
 * than properties; xtreamClient is kept only as xtreamParser. dispatcher is the settings store
 * that settingsFlow reads and edit writes.
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    internal val playlistDatabase: PlaylistRepositoryCalls,
    internal val settingsStore: ProfileRepository2,
    epgSource: HomeRepository,
    internal val importScheduler: WorkManager,
    private val dispatcher: ConfigHolder,
    internal val playlistRepository: BearCore,
    internal val channelRepository: PlaylistConfirmRetrier,
    private val categoryRepository: ChannelRepository,
    xtreamClient: XtreamParserImpl,
    private val sessionStore: ProgrammeRepository
) : ViewModel() {

    /**
     * connectXtream and startM3uImport each set this to a closure that repeats the same call with
     * the same arguments. It stays null until one of them runs.
     */
    var retryAction: (() -> Unit)? = null

    var lastPlaylistId: Long? = null

    /**
     * Holds the job launched by restartSyncJob, so that the next call can cancel the earlier fetch
     * before it starts a new one.
     */
    private var activeJob: Job? = null

    /**
     * The injected implementation, seen through its interface; only validateXtream calls it.
     */
    private val xtreamParser: XtreamParser = xtreamClient

    /**
     * Eagerly starts collecting the ONBOARDING setting when the view model is built. The value is
     * null until the first read emits.
     */
    val configState = dispatcher.settingsFlow(SettingKeys.ONBOARDING)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    internal val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private val _status = MutableStateFlow<PlaylistProgress?>(null)
    val status: StateFlow<PlaylistProgress?> = _status

    private val _syncing = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = _syncing

    /**
     * Only startM3uImport changes this value, and it sets it to 6.
     */
    private val _progress = MutableStateFlow(4)
    val progress: StateFlow<Int> = _progress

    /**
     * True while polling runs. It stops startQrPolling from starting a second run, and clearing it
     * ends the countdown loop.
     */
    internal val _qrPolling = MutableStateFlow(false)
    private val _qrTriesRemaining = MutableStateFlow(0)
    val qrTriesRemaining: StateFlow<Int> = _qrTriesRemaining

    private val _qrCodeUrl = MutableStateFlow<String?>(null)
    val qrCodeUrl: StateFlow<String?> = _qrCodeUrl

    private val _xtreamUrl = MutableStateFlow<String?>(null)

    /**
     * Names the import route taken, either "Xtream API" or "M3U", for display.
     */
    private val _overflowText = MutableStateFlow<String?>(null)
    val overflowText: StateFlow<String?> = _overflowText

    internal val _pendingRefresh = MutableStateFlow<String?>(null)
    val pendingRefresh: StateFlow<String?> = _pendingRefresh

    /**
     * Seconds left in the QR window. startQrPolling's loop counts it down from 300 once a second,
     * and start, stop and rescan all reset it to 300.
     */
    private val _qrTimeRemaining = MutableStateFlow(300)
    val qrTimeRemaining: StateFlow<Int> = _qrTimeRemaining

    /**
     * While this is true, startQrPolling(false) returns without starting. A forced start and
     * rescanQr both clear it.
     */
    internal val _qrExpired = MutableStateFlow(false)

    /**
     * The init block collects this flow for the life of viewModelScope, so it stays subscribed and
     * each change to the stored playlists reruns loadCategories.
     */
    private val _playlists = playlistDatabase.observePlaylists()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    /**
     * Null until the first count emission. The upstream stays active for 5 seconds after the last
     * UI collector leaves.
     */
    val playlistSummaries = playlistDatabase.observePlaylistCounts()
        .map { it }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    private val _activeImport = MutableStateFlow(false)
    val activeImport: StateFlow<Boolean> = _activeImport

    private val _importError = MutableStateFlow<String?>(null)
    val importError: StateFlow<String?> = _importError

    private val _phase = MutableStateFlow<PlaylistProgress?>(null)
    val phase: StateFlow<PlaylistProgress?> = _phase

    var cachedCategories: Set<ContentType> = emptySet()

    private val _logOut = MutableStateFlow(false)
    val logOut: StateFlow<Boolean> = _logOut

    private val _showNotice = MutableStateFlow(false)
    val showNotice: StateFlow<Boolean> = _showNotice

    private val _canCancel = MutableStateFlow(false)
    val canCancel: StateFlow<Boolean> = _canCancel

    private val _showWifiWarning = MutableStateFlow(false)
    val showWifiWarning: StateFlow<Boolean> = _showWifiWarning

    /** Set once an import has been handed to the import worker; the screen then moves on. */
    private val _importQueued = MutableStateFlow(false)
    val importQueued: StateFlow<Boolean> = _importQueued

    /** The category counts of the last Xtream login checked, or its failure. */
    val validationResult = MutableStateFlow<XtreamValidationResult?>(null)
    /**
     * Set to true when validateXtream starts. Its finally block clears it, whether the check
     * succeeds or fails.
     */
    val isValidating = MutableStateFlow(false)

    // The first profile (CreateProfileCoroutine) and the step it leads to.
    val isAddProfileMode = MutableStateFlow(false)
    val addProfileCompleted = MutableStateFlow(false)
    val profileCount = MutableStateFlow(0)
    val currentStep = MutableStateFlow(0)
    /**
     * completeSetup stores this as ACTIVE_PROFILE_ID only when it is non-null.
     */
    var createdProfileId: Int? = null
    /**
     * The same flow object as _error under another name, so a write through errorMessage shows up
     * in error.
     */
    internal val errorMessage = _error

    /**
     * URLs of the stored playlists whose source is EPG. loadEpgSources refreshes it after each add
     * or remove.
     */
    private val _epgSources = MutableStateFlow<List<String>>(emptyList())
    val epgSources: StateFlow<List<String>> = _epgSources

    private val _setupDone = MutableStateFlow(false)
    val setupDone: StateFlow<Boolean> = _setupDone

    /**
     * Launches three independent coroutines: an immediate category load, a reload on every
     * emission of the stored playlists (so categories can load twice at start), and the QR polling
     * auto-start.
     */
    init {
        viewModelScope.launch { loadCategories() }
        viewModelScope.launch { _playlists.collect { loadCategories() } }
        viewModelScope.launch { startQrPolling(false) }
    }

    internal fun enqueuePlaylistImport(
        url: String,
        title: String,
        format: String,
        username: String?,
        password: String?
    ): Boolean {
        var detectedFormat = format
        val lowerUrl = url.lowercase(Locale.ROOT)
        if (lowerUrl.contains("player_api.php")) {
            detectedFormat = "XTREAM"
        } else if (lowerUrl.contains("get.php") || lowerUrl.contains("type=m3u") || lowerUrl.endsWith(".m3u") ||
            lowerUrl.endsWith(".m3u8") || lowerUrl.contains(".m3u?") || lowerUrl.contains(".m3u8?")
        ) {
            detectedFormat = "M3U8"
        }
        Log.i("OnboardingViewModel", "Processing playlist: format=$detectedFormat, title=$title")
        if (detectedFormat == "XTREAM") {
            // Each credential falls back to the URL's query only when its argument is null.
            // parseXtreamUrl may run up to three times on the same URL.
            val user = username ?: parseXtreamUrl(url)?.username
            val pass = password ?: parseXtreamUrl(url)?.password
            // Without explicit credentials the server base is taken from the parsed URL
            val server = if (username == null) parseXtreamUrl(url)?.server else url
            // Sets a user-facing error and queues nothing. submitPlaylistUrl's credential route
            // treats the false result as a cue to try an M3U import instead.
            if (user == null || pass == null || server == null) {
                SentryLogcatAdapter.e("OnboardingViewModel", "Xtream URL missing credentials")
                _error.value =
                    "Xtream playlist requires username and password in URL (e.g., player_api.php?username=XXX&password=YYY)"
                return false
            }
            val parsed = Url(if (server.contains("://")) server else "http://$server")
            val apiScheme = if (parsed.protocol.name.equals("https", ignoreCase = true)) "https" else "http"
            val apiUrl = HttpUrl.Builder()
                .scheme(apiScheme)
                .host(parsed.host)
                .port(parsed.port)
                .addPathSegment("player_api.php")
                .addQueryParameter("username", user)
                .addQueryParameter("password", pass)
                .build()
                .toString()
            // The worker receives the rebuilt API URL and also the server string and credentials
            // as given.
            SubscriptionWorker.subscribeXtream(importScheduler, title, apiUrl, server, user, pass, false)
        } else {
            SubscriptionWorker.subscribeM3u(importScheduler, title, url, false)
        }
        Log.i("OnboardingViewModel", "Playlist import enqueued: $title")
        _importQueued.value = true
        return true
    }

    /**
     * Reads the stored non-EPG playlists and fetches each one's channel count per group. Each
     * group is prefixed with a content type, and the counts are summed into an overall map and
     * into per-provider maps before the result is published as a PlaylistProgress. With no
     * playlists it returns and leaves _status untouched. Any exception is logged and swallowed,
     * which also leaves _status as it was.
     */
    private suspend fun loadCategories() {
        try {
            val data = playlistDatabase.getAll()
                .filter { it.source != SourceType.EPG }

            if (data.isEmpty()) {
                SentryLogcatAdapter.w("OnboardingViewModel", "No playlists found for category loading")
                return
            }

            Log.i("OnboardingViewModel", "Loading categories from ${data.size} playlist(s)")
            val categoryMapping = mutableMapOf<String, Int>()
            val providerCategories = mutableMapOf<String, MutableMap<String, Int>>()
            val providerDisplayNames = mutableMapOf<String, String>()
            var totalChannels = 0

            for (playlist in data) {
                val counts = categoryRepository.fetchChannels(playlist.url, false)
                totalChannels += counts.values.sum()

                // Only Xtream URLs whose parsed type is live, vod or series give one type for the
                // whole playlist. For example, a "vod" playlist with the group "Action" holding 12
                // channels adds 12 to "VOD:Action".
                val inferredType = if (playlist.source == SourceType.XTREAM) {
                    when (XtreamUrls.parse(playlist.url)?.type) {
                        "live" -> "LIVE"
                        "vod" -> "VOD"
                        "series" -> "SERIES"
                        else -> null
                    }
                } else null
                // Types are looked up per group from the repository only when the URL gave none. A
                // group with no type in either source keeps its bare name.
                val csvTypes = if (inferredType == null) {
                    categoryRepository.getCategoryContentTypes(playlist.url)
                } else emptyMap()

                // Xtream playlists with the same base URL and username share one key, so their
                // live, VOD and series playlists merge under one provider. Non-Xtream URLs, and
                // Xtream URLs that fail to parse, are keyed by the full URL.
                val providerKey = if (playlist.source == SourceType.XTREAM) {
                    val account = XtreamUrls.parse(playlist.url)
                    if (account != null) "${account.basicUrl}|${account.username}" else playlist.url
                } else {
                    playlist.url
                }

                val pCats = providerCategories.getOrPut(providerKey) { mutableMapOf() }

                // The first playlist seen for a key names the provider. The name is its URI host;
                // if parsing throws or yields no host, the title is used, or the URL when the
                // title is blank.
                if (providerKey !in providerDisplayNames) {
                    val hostname = try {
                        URI(playlist.url).host
                    } catch (e: Exception) { null }

                    providerDisplayNames[providerKey] = hostname ?: playlist.title.ifBlank { playlist.url }
                }

                // Blank group names are skipped. Equal keys add up across playlists: "LIVE:News"
                // with 5 channels in one playlist and 3 in another gives 8.
                for ((group, count) in counts) {
                    if (group.isBlank()) continue
                    val typePrefix = inferredType ?: csvTypes[group]
                    val key = if (typePrefix != null) "$typePrefix:$group" else group
                    categoryMapping[key] = (categoryMapping[key] ?: 0) + count
                    pCats[key] = (pCats[key] ?: 0) + count
                }
            }

            // Providers with no categories are left out. Two keys that share a display name, such
            // as one host with two usernames, collapse into one entry, and the later map replaces
            // the earlier one.
            val providerGroups = mutableMapOf<String, Map<String, Int>>()
            for ((providerKey, cats) in providerCategories) {
                if (cats.isNotEmpty()) {
                    providerGroups[providerDisplayNames[providerKey] ?: providerKey] = cats
                }
            }

            // These totals come straight from the repository, not from the per-group sums built
            // above.
            val liveCount = categoryRepository.countLiveChannels()
            val movieCount = categoryRepository.countMovieChannels()
            val seriesCount = categoryRepository.countSeriesChannels()

            Log.i("OnboardingViewModel",
                "Loaded categories: $totalChannels channels in ${categoryMapping.size} categories " +
                "(live=$liveCount, movies=$movieCount, series=$seriesCount)")

            Log.i("OnboardingViewModel",
                "Provider grouping: ${providerGroups.size} providers from ${data.size} playlists")
            providerGroups.forEach { (provider, cats) ->
                Log.i("OnboardingViewModel",
                    "  Provider: $provider -> ${cats.size} categories")
            }

            // Status is only replaced when channels exist. Elapsed time and speed carry over
            // from the previous status.
            if (totalChannels != 0) {
                val currentProgress = _status.value
                val finalProgress = PlaylistProgress(
                    totalChannels, categoryMapping, currentProgress?.currentPhase ?: "", 0, 0,
                    categoryMapping.size, 0, 0, 0, 0, liveCount, movieCount, seriesCount,
                    currentProgress?.channelsPerSecond ?: 0.0f, currentProgress?.elapsedSeconds ?: 0,
                    providerGroups, 0,
                )
                _status.value = finalProgress
                // Returning here means the reset below runs only when playlists exist but their
                // counts add up to zero.
                return
            }

            SentryLogcatAdapter.w("OnboardingViewModel", "✗ No channels found in any playlist")
            // Clears the status on the main dispatcher, so the UI stops showing counts when none
            // of the playlists has any channels.
            withContext(Dispatchers.Main) {
                _status.value = null
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("OnboardingViewModel", "Failed to load categories", e)
        }
    }

    /**
     * Cancels any earlier sync before launching fetchPlaylistUrls on the IO dispatcher, so at most
     * one job started here runs at a time.
     */
    internal fun restartSyncJob() {
        activeJob?.cancel()
        _syncing.value = false
        activeJob = viewModelScope.launch(Dispatchers.IO) {
            playlistRepository.fetchPlaylistUrls()
        }
    }

    private fun extractDomain(url: String): String? {
        return try {
            val host = url.substringAfter("://", url).substringBefore(":").substringBefore("/")
            // Leading numeric labels are skipped before picking the domain
            val labels = host.split(".").dropWhile { label -> label.all { it.isDigit() } }
            if (labels.size >= 2) labels.takeLast(2).joinToString(".") else host
        } catch (e: Exception) {
            null
        }
    }

    internal fun normalizeUrl(url: String): String {
        // The scheme given by the user is kept as is
        return url
    }

    private fun parseXtreamUrl(url: String): XtreamCredentials? {
        if (url.contains("player_api.php")) {
            try {
                val uri = Uri.parse(url)
                val username = uri.getQueryParameter("username")
                val password = uri.getQueryParameter("password")
                if (username != null && password != null) {
                    val server = url.substringBefore("player_api.php").removeSuffix("/")
                    return XtreamCredentials(server, username, password)
                }
            } catch (e: Exception) {
                SentryLogcatAdapter.e("OnboardingViewModel", "Failed to parse Xtream URL", e)
                return null
            }
        }
        return null
    }

    /**
     * Validates the input, then picks one of three routes. An Xtream endpoint carrying credentials
     * goes to connectXtream with all three content types. Any other URL with credentials is queued
     * as XTREAM against its bare server, falling back to M3U if that returns false. Everything
     * else is imported as M3U.
     */
    fun submitPlaylistUrl(title: String, input: String) {
        if (input.isBlank()) {
            _error.value = "Please enter a valid URL"
            return
        }
        val trimmed = input.trim()
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
            _error.value = "Please enter a valid URL starting with http:// or https://"
            return
        }
        val url = normalizeUrl(trimmed)

        // Xtream endpoints with credentials go straight to the Xtream API
        var xtreamCredentials: Triple<String, String, String>? = null
        // The substring checks ignore case, but getQueryParameter matches names exactly. A URL
        // with "USERNAME=" passes these checks, yet no credentials are extracted from it.
        if (url.contains("username=", ignoreCase = true) && url.contains("password=", ignoreCase = true)) {
            if (url.contains("get.php", ignoreCase = true) || url.contains("player_api.php", ignoreCase = true)) {
                try {
                    val uri = Uri.parse(url)
                    val username = uri.getQueryParameter("username")
                    if (username != null) {
                        val password = uri.getQueryParameter("password")
                        if (password != null) {
                            val scheme = uri.scheme ?: "http"
                            val host = uri.host
                            if (host != null) {
                                val port = uri.port
                                val server = if (port > 0 && port != 80 && port != 443) "$scheme://$host:$port"
                                else "$scheme://$host"
                                xtreamCredentials = Triple(server, username, password)
                            }
                        }
                    }
                } catch (e: Exception) {
                    xtreamCredentials = null
                }
            }
        }
        if (xtreamCredentials != null) {
            val (server, username, password) = xtreamCredentials
            Log.i("OnboardingViewModel", "Auto-detected Xtream URL → using Xtream API (faster)")
            _overflowText.value = "Xtream API"
            connectXtream(server, username, setOf(ContentType.LIVE, ContentType.VOD, ContentType.SERIES), password)
            return
        }

        var credentials: Triple<String, String, String>? = null
        if (url.contains("username=", ignoreCase = true) && url.contains("password=", ignoreCase = true)) {
            try {
                val uri = Uri.parse(url)
                val username = uri.getQueryParameter("username")
                if (username != null) {
                    val password = uri.getQueryParameter("password")
                    if (password != null) {
                        val scheme = uri.scheme ?: "http"
                        val host = uri.host
                        if (host != null) {
                            val port = uri.port
                            val server = if (port > 0 && port != 80 && port != 443) "$scheme://$host:$port"
                            else "$scheme://$host"
                            credentials = Triple(server, username, password)
                        }
                    }
                }
            } catch (e: Exception) {
                credentials = null
            }
        }
        if (credentials != null) {
            val (server, username, password) = credentials
            // Because username is non-null here, enqueuePlaylistImport uses the server as given.
            // If it returns false, the original URL is imported as M3U. This route does not set
            // _overflowText.
            viewModelScope.launch {
                if (!enqueuePlaylistImport(server, title, "XTREAM", username, password)) {
                    startM3uImport(title, url)
                }
            }
            return
        }
        _overflowText.value = "M3U"
        startM3uImport(title, url)
    }

    /**
     * Blank fields are checked before the content types. On success the method records the retry
     * action, shows loading, clears error and status, and queues the import titled with the
     * server's domain, or "Playlist" if there is none.
     */
    fun connectXtream(server: String, username: String, contentTypes: Set<ContentType>, password: String) {
        if (!server.isBlank() && !username.isBlank() && !password.isBlank()) {
            _overflowText.value = "Xtream API"
            if (contentTypes.isEmpty()) {
                _error.value = "Please select at least one content type"
                return
            }
            retryAction = { connectXtream(server, username, contentTypes, password) }
            _loading.value = true
            _error.value = null
            _status.value = null
            viewModelScope.launch {
                enqueuePlaylistImport(server, extractDomain(server) ?: "Playlist", "XTREAM", username, password)
            }
            return
        }
        _error.value = "Please fill all fields"
    }

    /**
     * The title is trimmed, or taken from the URL's domain, or set to "Playlist". A placeholder
     * status reading "Waiting for server..." is published before the worker queues, so the screen
     * has a phase to show.
     */
    fun startM3uImport(title: String, url: String) {
        retryAction = { startM3uImport(title, url) }
        _loading.value = true
        _error.value = null
        val name = if (!title.isBlank()) {
            title.trim()
        } else {
            extractDomain(url) ?: "Playlist"
        }
        _status.value = PlaylistProgress(0, emptyMap<String, Int>(), "Waiting for server...", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, null, 0xFFFF and 4.inv())
        _progress.value = 6
        viewModelScope.launch {
            enqueuePlaylistImport(url, name, "M3U", null, null)
        }
    }

    /**
     * showNotice stays true for as long as the category reload runs and drops back to false when
     * it ends.
     */
    fun openNotice() {
        _showNotice.value = true
        viewModelScope.launch {
            loadCategories()
            _showNotice.value = false
        }
    }

    /**
     * Does nothing if polling is already running, or if it has expired and no restart is forced.
     * Otherwise it starts two coroutines that share _qrPolling: a main-thread countdown that loops
     * while polling is on and time remains, and an IO job that fetches the pairing link when
     * needed and then runs runQrPolling.
     */
    fun startQrPolling(forceRestart: Boolean) {
        if (!forceRestart && _qrExpired.value) {
            Log.d("OnboardingViewModel",
                "QR polling already completed - skipping auto-start (use forceRestart=true to rescan)")
            return
        }
        if (_qrPolling.value) {
            Log.d("OnboardingViewModel", "QR polling already running")
            return
        }
        Log.i("OnboardingViewModel",
            "Starting QR code polling (max 5 minutes)" + if (forceRestart) " [FORCE RESTART]" else "")
        _qrPolling.value = true
        _qrTimeRemaining.value = 300
        if (forceRestart) {
            _qrExpired.value = false
        }
        viewModelScope.launch(Dispatchers.Main) {
            while (_qrPolling.value && _qrTimeRemaining.value > 0) {
                delay(1_000)
                _qrTimeRemaining.value = _qrTimeRemaining.value - 1
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The link the phone opens to send a playlist here.
            if (_qrCodeUrl.value == null) playlistRepository.generateIptvPairData().onSuccess { _qrCodeUrl.value = it.webUrl }
            runQrPolling()
        }
    }

    /**
     * A new scan after a timeout: polling is stopped and its state reset before it restarts, with
     * QR inactive and a full 300-second countdown. The lapsed pairing code is dropped, so the
     * restart asks the backend for a new one.
     */
    fun rescanQr() {
        Log.i("OnboardingViewModel", "Manual QR rescan requested by user")
        stopQrPolling()
        Log.i("OnboardingViewModel", "Resetting QR polling state for manual rescan")
        _qrExpired.value = false
        _qrTimeRemaining.value = 300
        _qrCodeUrl.value = null
        _error.value = null
        startQrPolling(true)
    }

    /**
     * Does nothing unless polling is running. Clearing the flag lets the countdown loop exit at
     * its next check.
     */
    fun stopQrPolling() {
        if (_qrPolling.value) {
            Log.i("OnboardingViewModel", "Stopping QR code polling")
            _qrPolling.value = false
            _qrTimeRemaining.value = 300
        }
    }

    /**
     * Checks an Xtream login against the provider (the server info and the three category lists)
     * and publishes the counts, or the failure with a message for the user, in [validationResult].
     */
    fun validateXtream(server: String, username: String, password: String) {
        isValidating.value = true
        _error.value = null
        viewModelScope.launch {
            // Trims, then drops one trailing "/", then a "/player_api.php" suffix, then one more "/".
            val base = server.trim().removeSuffix("/").removeSuffix("/player_api.php").removeSuffix("/")
            // Trims the value and removes one "&" from each end, which pasted query fragments
            // leave behind. For example, "  &bob& " becomes "bob".
            val user = username.trim().removeSuffix("&").removePrefix("&")
            val pass = password.trim().removeSuffix("&").removePrefix("&")
            try {
                val output = xtreamParser.getXtreamOutput(XtreamInput(base, user, pass, null))
                // On success the result carries the three category counts together with the
                // cleaned base URL, username and password.
                validationResult.value = XtreamValidationResult(
                    true, output.liveCategories.size, output.vodCategories.size, output.serialCategories.size, base, user, pass
                )
            } catch (failure: Exception) {
                SentryLogcatAdapter.e("OnboardingViewModel", "\u2717 Xtream validation failed", failure)
                errorMessage.value = xtreamFailureMessage(failure)
                // On failure the user message goes to the shared error flow. The result keeps the
                // server, username and password exactly as passed in, untrimmed.
                validationResult.value = XtreamValidationResult(false, 0, 0, 0, server, username, password)
            } finally {
                isValidating.value = false
            }
        }
    }

    /** The demo playlist: an Xtream account with live, VOD and series. */
    fun submitDemo() {
        connectXtream(PlaylistUrls.demoBaseUrl, "demo", setOf(ContentType.LIVE, ContentType.VOD, ContentType.SERIES), "demo")
    }

    /**
     * Re-reads all stored playlists and keeps the URLs whose source is EPG.
     */
    internal suspend fun loadEpgSources() {
        _epgSources.value = playlistDatabase.getAll().filter { it.source == SourceType.EPG }.map { it.url }
    }

    /** The name an EPG source is listed under: its domain. */
    internal fun epgNameFromUrl(url: String): String? = extractDomain(url)

    /**
     * The flag picks between addProviderEpgUrl and addEpgUrl. The list reloads only after the
     * write finishes, because both run in the same coroutine.
     */
    fun addEpg(url: String, provider: Boolean) {
        viewModelScope.launch {
            if (provider) addProviderEpgUrl(url) else addEpgUrl(url)
            loadEpgSources()
        }
    }

    fun removeEpg(url: String) {
        viewModelScope.launch {
            removeEpgUrl(url)
            loadEpgSources()
        }
    }

    /**
     * A blank name is rejected with an error. Otherwise the trimmed name goes to createProfile in
     * a new coroutine.
     */
    fun submitProfile(name: String, isKid: Boolean, language: String?) {
        if (name.isBlank()) {
            _error.value = "Please enter a profile name"
            return
        }
        viewModelScope.launch { createProfile(isKid, name.trim(), 0, null, language, false, true) }
    }

    /** The app language: "system" follows the device. */
    fun setLanguage(tag: String) {
        viewModelScope.launch { dispatcher.edit { it[SettingKeys.languageTag] = if (tag == "system") "" else tag } }
    }

    /** Ends onboarding: the created profile becomes the active one and the start opens the dashboard. */
    fun completeSetup() {
        // Polling is stopped first. setupDone is raised only after the settings edit completes, so
        // anything that reacts to it sees the ONBOARDING flag already stored.
        stopQrPolling()
        viewModelScope.launch {
            dispatcher.edit { prefs ->
                createdProfileId?.let { prefs[SettingKeys.ACTIVE_PROFILE_ID] = it }
                prefs[SettingKeys.ONBOARDING] = true
            }
            _setupDone.value = true
        }
    }
}

/**
 * The message for a failed Xtream login. The first match wins; a region block, or a message with
 * "451" and none of the others, keeps the region text.
 */
internal fun xtreamFailureMessage(failure: Exception): String {
    var message = "This content is not available in your region. Try using a VPN."
    // A RegionBlockedException skips every check below. The substring checks run in order: a
    // message such as "401 expired" matches "Expired" first and gets the renewal text.
    if (failure !is RegionBlockedException) {
        if (failure.message?.contains("Invalid credentials", ignoreCase = true) == true) {
            message = "Invalid username or password, or subscription expired."
        } else if (failure.message?.contains("Expired", ignoreCase = true) == true) {
            message = "Your subscription has expired. Please renew with your provider."
        } else if (failure.message?.contains("401", ignoreCase = true) == true) {
            message = "Invalid username or password."
        } else if (failure.message?.contains("403", ignoreCase = true) == true) {
            message = "Access denied. Your account may be suspended."
        } else if (failure.message?.contains("404", ignoreCase = true) == true) {
            message = "Server not found. Please check the server address."
        } else if (failure.message?.contains("451", ignoreCase = true) != true) {
            message = when (failure) {
                is UnknownHostException -> "Cannot connect to server. Please check the URL and your internet connection."
                is ConnectException -> "Connection refused. Server may be down or URL is incorrect."
                is SocketTimeoutException -> "Connection timed out. Server may be slow or unreachable."
                else -> failure.message ?: "Failed to validate credentials. Please check your details."
            }
        }
    }
    return message
}
