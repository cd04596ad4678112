/*
 * Keeps a profile's home sections current by combining three observed streams: the visible section
 * preferences, the continue-watching items and the hidden categories. On each combined emission it
 * either reloads every section through loadSectionData, or rebuilds only the continue-watching
 * section and splices it into the cached list. The second path runs only when the preferences and
 * hidden categories match the previous emission. The cache lives in local variables of refresh, so
 * each call starts empty and its first emission always does a full load.
 */
package app.home4

import android.util.Log
import app.media2.HomeSection
import app.media2.HomeSection2
import app.streams.CategoryFilter
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Emits the home sections of a profile. When the visible sections and hidden
 * categories are unchanged, only the continue-watching section is rebuilt.
 */
internal class ContinueWatchingRefresher(
    private val repository: HomeSectionRepository,
    private val profileId: Long,
) {
    suspend fun refresh(collector: FlowCollector<List<HomeSection>>, ids: List<String>) {
        // Category prefixes are stripped once here; hasCats is false for an empty ids list and
        // goes both to the continue-watching query and to buildSection as includeContinue.
        val stripped = ids.map { CategoryFilter.stripCategoryPrefix(it) }
        val hasCats = stripped.isNotEmpty()

        var lastPrefs: List<ProfileHomeSectionPreference>? = null
        var lastSections: List<HomeSection>? = null
        var lastHidden: Set<String>? = null

        // combine emits once every source has emitted and again on any change; transformLatest
        // cancels an in-progress repository.combine when a newer distinct list arrives.
        collector.emitAll(
            combine(
                repository.homeSectionPreferenceDao.observeVisibleSections(profileId),
                repository.continueWatchingSource.dao.observeContinueWatching(profileId, hasCats, CategoryFilter.joinCategories(stripped))
                    .distinctUntilChanged()
                    .transformLatest { list -> emit(repository.combine(list)) },
                repository.playlistStore.observeHiddenCategories(),
            ) { prefs, episodeItems, hidden ->
                if (lastHidden != null && lastHidden != hidden) lastSections = null
                // A change in hidden categories after the first emission clears the cache, forcing
                // the full reload below; the first emission only records the set.
                lastHidden = hidden
                val cached = lastSections
                // lastPrefs and lastSections are updated only on this full-load path, so later
                // comparisons are against the preferences of the last full load.
                if (cached == null || lastPrefs != prefs) {
                    repository.loadSectionData(profileId, prefs, ids, episodeItems)
                        .also {
                            lastPrefs = prefs
                            lastSections = it
                        }
                } else {
                    val cwPref = prefs.find { it.sectionType == HomeSection2.CONTINUE_WATCHING }
                    if (cwPref == null) cached
                    else {
                        val freshSection = repository.buildSection(
                            profileId = profileId, pref = cwPref, rawGroupIds = ids,
                            includeContinue = hasCats, liveFilterChannels = stripped,
                            vodFilterChannels = episodeItems, excludeChannels = null,
                        )
                        Log.d("PERF", "HOME CW-ONLY refresh: rebuilt 1 section instead of ${prefs.size}")
                        // The fresh section replaces the cached one with the same sectionType and
                        // sectionId; if none matches, the cached list comes back unchanged.
                        cached.map { s ->
                            if (s.sectionType == freshSection.sectionType && s.sectionId == freshSection.sectionId) freshSection else s
                        }
                    }
                }
            },
        )
    }
}
