/*
 * Reacts to values from the home screen's flows by updating state on the shared HomeViewModel,
 * choosing its behaviour from the type fixed at construction. The emitted value is cast to the
 * shape that type expects, so a collector attached to a flow of another shape throws
 * ClassCastException. Type 0 clears the selection fields. Type 1 turns continue-watching ids into
 * channels and URLs in the view model's state flows. Type 2 merges metadata and preloads its
 * images. Any other type, such as 3, handles the trial reminder banner.
 */
package app.home3

import android.os.SystemClock
import app.analytics.Analytics
import app.api.EntitlementStatus
import app.channel2.ChannelRepositoryImpl
import app.config.AppFlags
import app.image.preloadImage
import app.licence.trial.TrialTierChecker
import app.media2.HomeSection
import app.media2.HomeSectionType
import app.settings.SettingKeys
import app.settings.writeSetting
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tmdb.TmdbMetadata

/**
 * Collector shared by the home screen flows.
 * type 0 = resets the selection state when the observed setting changes.
 * type 1 = resolves the channels behind the continue-watching sections.
 * type 2 = merges TMDB metadata into the view model state and preloads its images.
 * other types = shows the trial reminder banner.
 */
class HomeFlowCollector(
    val viewModel: HomeViewModel,
    val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val input = value
        when (type) {
            0 -> {
                viewModel.selectedIndex = 0
                viewModel.retryCount = 0
                viewModel.ratingCache.clear()
                viewModel.selectedCategory = null
                viewModel.lastProfileId = -1
            }
            1 -> processContinueWatching(input as List<HomeSection>)
            2 -> {
                // CAS merge of the fetched metadata into the metadata state
                val metadataMap = input as Map<Int, TmdbMetadata>
                val appContext = viewModel.appContext
                // Retries until compareAndSet wins, so a concurrent writer's update is not lost;
                // in the map sum new entries win, e.g. old {1:A} plus {1:B,2:C} gives {1:B,2:C}
                // before normalizing.
                while (true) {
                    val old = viewModel.metadataState.value
                    val merged = viewModel.normalizeMetadata(old + metadataMap)
                    if (viewModel.metadataState.compareAndSet(old, merged)) break
                }
                val imageLoader = x6.a_2.a(appContext)
                for (metadata in metadataMap.values) {
                    metadata.posterUrl?.let {
                        // A value already starting with "http" is used as is; otherwise it is
                        // treated as a path under a fixed image base sized for posters.
                        val url = if (it.startsWith("http")) it else "https://image.tmdb.org/t/p/w342$it"
                        preloadImage(imageLoader, appContext, url)
                    }
                    metadata.backdropUrl?.let {
                        val url = if (it.startsWith("http")) it else "https://image.tmdb.org/t/p/w780$it"
                        preloadImage(imageLoader, appContext, url)
                    }
                }
            }
            else -> showTrialReminder(input as Triple<EntitlementStatus, Boolean, String>)
        }
    }

    suspend fun processContinueWatching(sections: List<HomeSection>) {
        val repository = viewModel.channelRepository
        val vodChannels = viewModel.resolvedVodChannels
        val liveUrls = viewModel.liveChannelUrls
        val continueWatching = sections.filter { it.type == HomeSectionType.CONTINUE_WATCHING }
        // Sections are split by id, and several sections with the same id have their items
        // concatenated.
        val live = continueWatching.filter { it.id == "cw_live" }.flatMap { it.items }
        val series = continueWatching.filter { it.id == "cw_series" }.flatMap { it.items }
        val movies = continueWatching.filter { it.id == "cw_movies" }.flatMap { it.items }
        // Only ids not already in the view model's maps are fetched, so repeated emissions do not
        // reload known channels.
        val missingLiveIds = live.map { it.streamId }.filter { !liveUrls.value.containsKey(it) }
        val missingVodIds = (movies + series).map { it.streamId }.filter { !vodChannels.value.containsKey(it) }
        val untitledSeries = series.filter { !viewModel.seriesTitles.value.containsKey(it.streamId) }
        for (summary in untitledSeries) {
            val relationId = summary.seriesRelationId ?: continue
            val related = (viewModel.channelRepository as ChannelRepositoryImpl).dao.getByRelationId(relationId)
            // first channel whose last URL segment has no file extension
            val seriesChannel = related.firstOrNull { !it.url.substringAfterLast('/').contains('.') }
            if (seriesChannel != null) {
                viewModel.seriesTitles.update { it + (summary.streamId to seriesChannel.title) }
            }
        }
        // The set removes ids present in both lists, so each is queried once; series titles are
        // resolved above, before this early return.
        val idsToLoad = (missingVodIds + missingLiveIds).toSet().toList()
        if (idsToLoad.isEmpty()) return
        val start = SystemClock.elapsedRealtime()
        // One batched query covers live and VOD ids, and ids with no row are simply absent from
        // channelsById.
        val loaded = (repository as ChannelRepositoryImpl).getChannelsByIds(idsToLoad)
        val channelsById = loaded.associateBy { it.id }
        SentryLogcatAdapter.w(
            "PERF",
            "HOME CW BATCH: 1 query for ${idsToLoad.size} channels in ${SystemClock.elapsedRealtime() - start}ms (was N+1)"
        )
        val foundUrls = LinkedHashMap<Int, String>()
        for (id in missingLiveIds) {
            val channel = channelsById[id]
            if (channel != null) {
                foundUrls[channel.id] = channel.url
            }
        }
        if (foundUrls.isNotEmpty()) {
            liveUrls.update { it + foundUrls }
        }
        val resolved = LinkedHashMap<Int, Channel>()
        for (id in missingVodIds) {
            val channel = channelsById[id]
            if (channel != null) {
                resolved[channel.id] = channel
            }
        }
        // movies not found by id are looked up by title
        for (summary in movies) {
            if (resolved.containsKey(summary.streamId)) continue
            // Only movies still missing fall back to a title search; series do not.
            if (!missingVodIds.contains(summary.streamId)) continue
            val channel = try {
                val title = summary.title
                // Takes the first of up to 5 results whose title matches ignoring case; a failing
                // search counts as not found.
                repository.searchByTitle(title, 5).firstOrNull { it.title.equals(summary.title, ignoreCase = true) }
            } catch (e: Exception) {
                null
            }
            if (channel != null) {
                // Keyed by the summary's streamId, not the found channel's id, so the
                // continue-watching entry finds it.
                resolved[summary.streamId] = channel
            }
        }
        if (resolved.isNotEmpty()) {
            vodChannels.update { it + resolved }
            viewModel.handleResolvedChannels(2, resolved.values.toList())
        }
    }

    suspend fun showTrialReminder(state: Triple<EntitlementStatus, Boolean, String>) {
        val (entitlement, suppressed, lastShownDate) = state
        // Once a banner is showing or has been handled, later emissions of the combined flow do
        // nothing.
        if (viewModel.trialReminderDaysLeft.value != null || viewModel.trialReminderHandled) return
        val today = LocalDate.now().toString()
        if (suppressed || TrialTierChecker.daysLeft(entitlement) == null || lastShownDate == today) return
        val daysLeft = TrialTierChecker.daysLeft(entitlement) ?: return
        // Today's date is stored first, so when the setting flow re-emits it the date check also
        // blocks a second banner today.
        writeSetting(viewModel.dataStore, SettingKeys.TRIAL_REMINDER_LAST_SHOWN, today)
        viewModel.trialReminderDaysLeft.value = daysLeft
        val params = mapOf("days_left" to daysLeft, "surface" to "banner")
        if (AppFlags.analyticsEnabled) {
            Analytics.tracker.logEvent("trial_reminder_shown", properties = params)
        }
    }
}
