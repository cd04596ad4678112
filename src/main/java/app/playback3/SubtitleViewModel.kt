package app.playback3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import app.settings.SettingKeys
import app.channel.isSeries as isSeriesEpisode
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.EpisodeSource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import subtitles.OpenSubtitlesClient
import subtitles.SubtitleQuery
import okhttp3.OkHttpClient
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import subtitles.SubtitleHit

/**
 * Subtitle search/download subsystem: owns the OpenSubtitles client,
 * subtitle state, language preferences, and TMDB info resolution.
 */
@HiltViewModel
class SubtitleViewModel @Inject constructor(
    httpClient: OkHttpClient,
    private val tmdbCacheDao: TmdbCacheDao,
    private val profileDao: ProfileDao,
    private val preferences: DataStore<Preferences>,
    val subtitleService: EpisodeSource
) : ViewModel() {

    var subtitleJob: Job? = null

    // The API key is empty in this build, so no client is created.
    val subtitleDownloader: OpenSubtitlesClient? =
        "".takeIf { it.isNotBlank() }?.let { key -> OpenSubtitlesClient(httpClient, key) }

    /**
     * Public so the search and download coroutines can write states directly; readers use state.
     */
    val _state = MutableStateFlow<SubtitlePanelState>(SubtitlePanelState.Idle)
    val state: StateFlow<SubtitlePanelState> = _state.asStateFlow()

    /** Searches subtitles for [channel]; without a client (no API key) nothing happens. */
    fun searchSubtitles(channel: Channel) {
        val downloader = subtitleDownloader ?: return
        subtitleJob?.cancel()
        subtitleJob = viewModelScope.launch { SubtitleSearchCoroutine(this@SubtitleViewModel, downloader, channel).run() }
    }

    /** Downloads [hit] under [baseDir] and adds it to what plays. */
    fun downloadSubtitle(hit: SubtitleHit, baseDir: File) {
        val downloader = subtitleDownloader ?: return
        subtitleJob?.cancel()
        subtitleJob = viewModelScope.launch { SubtitleDownloadCoroutine(this@SubtitleViewModel, downloader, hit, baseDir).run() }
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    /**
     * Builds the OpenSubtitles query for [channel] together with the preferred
     * subtitle languages. Uses the cached TMDB id when its content type matches,
     * otherwise falls back to the display title.
     */
    suspend fun resolveTmdbInfo(channel: Channel): SubtitleQuery {
        val languages = getPreferredLanguages()
        // Ids of zero or below count as no cache entry.
        val cached = tmdbCacheDao.getByChannelId(channel.id)?.takeIf { it.tmdbId > 0 }

        if (isSeriesEpisode(channel)) {
            // Season/episode from the title: "S01E02" first, then "1x02"
            val title = channel.title
            // e.g. "Show S02E05" gives season 2, episode 5.
            val match = Regex("[Ss](\\d{1,2})\\s*[Ee](\\d{1,3})").find(title)
                ?: Regex("(\\d{1,2})x(\\d{1,3})").find(title)
            val season = match?.let { it.groupValues[1].toInt() to it.groupValues[2].toInt() }
            // An id lookup needs a cached "tv" entry and a parsed episode; otherwise the query
            // falls back to the display title, with no year.
            if (cached != null && cached.contentType == "tv" && season != null) {
                return SubtitleQuery(
                    languages = languages,
                    parentTmdbId = cached.tmdbId,
                    season = season.first,
                    episode = season.second
                )
            }
            return SubtitleQuery(languages = languages, title = channel.displayTitle)
        }

        // Only a cached "movie" entry is used by id; a "tv" entry for a non-episode falls through
        // to title and year.
        return if (cached != null && cached.contentType == "movie") {
            SubtitleQuery(languages = languages, tmdbId = cached.tmdbId)
        } else {
            SubtitleQuery(
                languages = languages,
                title = channel.displayTitle,
                year = channel.xtreamYear
            )
        }
    }

    private suspend fun getPreferredLanguages(): List<String> {
        val prefs = preferences.data.first()
        val profileId = prefs[SettingKeys.ACTIVE_PROFILE_ID]
        val preferredLang = if (profileId != null) {
            val profile = profileDao.get(profileId)
            // "none" and "original" are not language codes, so they fall through to the system
            // language.
            profile?.preferredSubtitleLanguage?.takeIf {
                it.isNotBlank() && it != "none" && it != "original"
            }
        } else null
        val systemLang = Locale.getDefault().language
        val raw = listOfNotNull(preferredLang, systemLang, "en")
        // Order is profile, then system, then "en", first occurrence kept; e.g. profile "pt-BR"
        // and system "en" give ["pt", "en"].
        return raw.map { it.lowercase().take(2) }.distinct()
    }
}
