/*
 * Builds every home section of a profile in parallel, one coroutine per preference in the given
 * scope, and returns them once all finish. The repository builds each section, which is then timed
 * into MemoryLogger and the log. Each section may then lose channels in hidden categories and
 * items the profile's rating limit disallows. A shared AtomicInteger counts finished sections
 * across the coroutines and drives the home tab's progress.
 */
package app.home4

import android.os.SystemClock
import android.util.Log
import app.logging.LogSinkHolder
import app.media2.ContentType2
import app.media2.HomeSection
import app.profile.ProfileUtils
import app.profile2.ChannelRatingFilter
import app.screen.ScreenLoader
import app.screen.ScreenTab
import app.streams.AdultFilter
import app.tools.MemoryLogger
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.concurrent.atomic.AtomicInteger

internal class HomeSectionsLoader(
    private val preferences: List<ProfileHomeSectionPreference>,
    private val counter: AtomicInteger,
    private val totalSections: Int,
    private val repository: HomeSectionRepository,
    private val profileId: Long,
    private val sectionIds: List<String>,
    private val includeContinue: Boolean,
    private val liveFilter: List<String>,
    private val vodFilter: List<ContinueWatchingSummary>,
    private val excludedFilter: List<Channel>,
    private val hiddenCategories: Set<String>?,
    private val profileContext: ChannelRatingFilter,
) {
    /**
     * awaitAll returns results in the order of preferences whatever the completion order, and a
     * failure in any one build fails the whole call.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<HomeSection> = preferences.map { pref ->
        scope.async {
            // The tag truncates sectionId to 30 characters, so sections of one type whose ids
            // share those characters add to the same MemoryLogger entry.
            val tag = "HOME section:${pref.sectionType}:${pref.sectionId.take(30)}"
            val start = SystemClock.elapsedRealtime()
            var section = repository.buildSection(
                profileId = profileId,
                pref = pref,
                rawGroupIds = sectionIds,
                includeContinue = includeContinue,
                liveFilterChannels = liveFilter,
                vodFilterChannels = vodFilter,
                excludeChannels = excludedFilter,
            )
            val elapsed = SystemClock.elapsedRealtime() - start
            MemoryLogger.entries.getOrPut(tag) { mutableListOf() }.add(elapsed)
            Log.d("PERF", "$tag took ${elapsed}ms")
            LogSinkHolder.sink.logVerbose()

            // Filter out hidden categories
            if (hiddenCategories != null) {
                val filteredChannels = section.channels.filter { channel ->
                    !AdultFilter.isAdultOrInList(channel.category, hiddenCategories)
                }
                // originalChannelCount is recomputed by the repository with the hidden categories
                // applied, not taken from the size of the filtered list.
                val trueTotal = repository.countSectionItems(section, sectionIds, hiddenCategories)
                section = section.copy(channels = filteredChannels, originalChannelCount = trueTotal)
            }

            // Apply the profile's content rating filter
            if (profileContext.profile != null && ProfileUtils.hasContentRatingLimit(profileContext.profile)) {
                val ratingFiltered = profileContext.filterChannels(section.channels)
                // Live items are always kept; other items pass only if isAllowedByRating accepts
                // their streamId's level, which is null when ratingLevels has no entry for it.
                val filteredCW = section.continueWatchingItems.filter { item ->
                    item.contentType == ContentType2.LIVE ||
                        profileContext.profile == null ||
                        ProfileUtils.isAllowedByRating(
                            profileContext.profile,
                            profileContext.ratingLevels[item.streamId],
                        )
                }
                section = section.copy(channels = ratingFiltered, continueWatchingItems = filteredCW)
            }

            // completed counts sections finished by any coroutine, so the 3rd of 12 to finish
            // reports 0.25; the totalSections check avoids dividing by zero.
            val completed = counter.incrementAndGet()
            if (totalSections > 0) {
                ScreenLoader.updateProgress(
                    ScreenTab.HOME,
                    completed.toFloat() / totalSections,
                    completed,
                )
            }
            section
        }
    }.awaitAll()
}
