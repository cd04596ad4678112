/*
 * Suspend lambda that runs one of nine jobs chosen by caseIndex, casting scope, or in the last
 * case the argument, to the type that job needs. Depending on the case, timeValue is a delay, a
 * tick interval or a value passed on to a call. The jobs cover a wait timeout, a delayed player
 * restart, a DAO call, loading a browse grid's first page and total count, a t.c_2.b call,
 * creating a default home layout, a three-second fade, loading resume data for details and a
 * periodic Unit send. Every case returns Unit except the last, which loops until it is cancelled
 * or fails.
 */
package app.data.source

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.data.source.o0
import app.data.source.o_2
import browse.BrowseGridQuery
import browse.BrowseGridViewModel
import channels.ChannelRepositoryImpl
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import details.ContentDetailsViewModel
import home.HomeViewModel
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import layout.LayoutRepositoryImpl
import perf.PerfTracer
import player.PlayerViewModel
import prefs.PreferenceFlows
import prefs.PreferenceKey
import w0.d1_2
import w0.x0_2

class LoadStateCoroutine(val caseIndex: Int, var scope: Any?, var timeValue: Long = 0L) : suspend (Any?) -> Any? {
    override suspend fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Fails the pending wait with a timeout once the time is up
                val launchCoroutine = scope as o0
                // The two delays add up to timeValue: 500 gives 492 plus 8 ms. A timeValue below 8
                // makes the first delay non-positive, so it returns at once and the wait is 8 ms.
                delay(timeValue - 8L)
                delay(8L)
                val awaiter = launchCoroutine.i
                // When i is null, nothing is resumed.
                if (awaiter != null) {
                    awaiter.resumeWith(Result.failure(o_2(timeValue)))
                }
                return Unit
            }
            1 -> {
                delay(timeValue)
                val exo: Player? = (scope as PlayerViewModel).exoPlayer.value as ExoPlayer?
                if (exo != null) {
                    // The player seeks to its default position before prepare runs, and a null
                    // player is skipped.
                    exo.seekToDefaultPosition()
                    exo.prepare()
                }
                return Unit
            }
            2 -> {
                val dao = (scope as h3.i_2).c
                dao.b(timeValue)
                return Unit
            }
            3 -> {
                val vm = scope as BrowseGridViewModel
                val sort = vm.sortOrder
                val loading = vm.isLoading
                // loading is set before any work and reset in finally, so a failed or cancelled
                // load still clears it.
                loading.l(null, true)
                val tStart = SystemClock.elapsedRealtime()
                PerfTracer.mark("ALL ${vm.contentType}S SCREEN START")
                try {
                    val items = withContext(Dispatchers.IO) {
                        BrowseGridQuery(vm, null, 3).invoke(this)
                    } as List<Channel>
                    // tTotal covers only the first-page query, because it is taken before the
                    // count query runs.
                    val tTotal = SystemClock.elapsedRealtime() - tStart
                    SentryLogcatAdapter.w("⏱️ PERF", "ALL ${vm.contentType}S SCREEN TOTAL: ${tTotal}ms | ${items.size} items, sort=${sort.value}")
                    PerfTracer.mark("ALL ${vm.contentType}S SCREEN END")
                    Log.d("BrowseGridVM", "First page: ${items.size} items, sort=${sort.value}, type=${vm.contentType}")
                    if (items.isNotEmpty()) {
                        // A null xtreamYear counts as 0, so 25 items with a year out of 40 logs
                        // 25/40.
                        val yearCount = items.count { i -> (i.xtreamYear ?: 0) > 0 }
                        Log.d("BrowseGridVM", "Year data: $yearCount/${items.size} have xtreamYear")
                    }
                    // The first page is published before the count query, so items appear without
                    // waiting for totalCount.
                    vm.items.l(null, items)
                    val totalCount = withContext(Dispatchers.IO) {
                        BrowseGridQuery(vm, null, 4).invoke(this)
                    } as Int?
                    vm.totalCount.k(totalCount)
                } finally {
                    loading.l(null, false)
                }
                return Unit
            }
            4 -> {
                val animatable = scope as t.c_2
                t.c_2.b(animatable, o1.b_2(timeValue), m0.b0_2.d)
                return Unit
            }
            5 -> {
                val vm = scope as HomeViewModel
                val layoutRepository = vm.layoutRepository
                val profileIdState = PreferenceFlows.observe(vm.preferences, PreferenceKey.ACTIVE_PROFILE_ID)
                    .stateIn(vm.viewModelScope)
                val profileId: Long = (profileIdState.value as Number).toInt().toLong()
                Log.d("HomeViewModel", "ensureLayoutInitialized: profileId=$profileId")
                // A profile id of 0 or below leaves the layout untouched.
                if (profileId <= 0L) return Unit
                val currentLayout = (layoutRepository as LayoutRepositoryImpl).getLayout(profileId) as List<*>
                Log.d("HomeViewModel", "Current layout size: ${currentLayout.size}")
                // A default layout is created only when the profile has none. An existing layout,
                // even a partial one, is kept.
                if (currentLayout.isEmpty()) {
                    Log.d("HomeViewModel", "No layout found — creating default visible sections")
                    layoutRepository.createDefaultLayout(profileId)
                } else {
                    return Unit
                }
                return Unit
            }
            6 -> {
                // Fades the value from 1 to 0 over three seconds
                val fadeState = scope as x0_2
                val progress = fadeState as d1_2
                progress.h(1.0f)
                val start = System.currentTimeMillis()
                while (true) {
                    delay(16L)
                    val elapsed = System.currentTimeMillis() - start
                    // The fade is driven by wall-clock time at roughly 16 ms ticks: after 1500 ms
                    // the value is 0.5. Once it is clamped to 0, the loop ends.
                    var newProgress = 1.0f - (elapsed / 3000.0f)
                    if (newProgress < 0.0f) newProgress = 0.0f
                    progress.h(newProgress)
                    if (progress.g() <= 0.0f) {
                        break
                    }
                }
                return Unit
            }
            7 -> {
                val vm = scope as ContentDetailsViewModel
                val episodeState = vm.resumeEpisode
                val seasonState = vm.resumeSeason
                val durationState = vm.resumeDuration
                val progressState = vm.resumeProgress
                val historyDao: ContinueWatchingDao = vm.continueWatchingDao
                val streamInt = vm.streamId
                val resumeLoaded = vm.resumeLoaded
                val profileId: Long = (vm.profileManager.activeProfileId.value as Number).toInt().toLong()
                // A streamId of -1 skips every lookup. As on every other return path, resumeLoaded
                // is still set to true so observers stop waiting.
                if (streamInt == -1) {
                    resumeLoaded.l(null, true)
                    return Unit
                }
                val resumeCandidate: ContinueWatchingSummary? = historyDao.findByStreamAndProfile(profileId, streamInt)
                // A direct entry for this stream takes precedence over the series entry looked up
                // below.
                if (resumeCandidate != null) {
                    progressState.l(null, resumeCandidate.progressMs)
                    durationState.l(null, resumeCandidate.durationMs)
                    seasonState.k(resumeCandidate.currentSeason)
                    episodeState.k(resumeCandidate.currentEpisode)
                    resumeLoaded.l(null, true)
                    return Unit
                }
                // No direct entry: fall back to the progress of the whole series
                val channel = (vm.channelRepository as ChannelRepositoryImpl).channelDao.get(streamInt) as Channel?
                val relationId = channel?.relationId
                // With no channel row or no relationId, the resume states keep their current
                // values.
                if (relationId == null) {
                    resumeLoaded.l(null, true)
                    return Unit
                }
                val seriesResume: ContinueWatchingSummary? = historyDao.findBySeriesRelationId(profileId, relationId)
                if (seriesResume != null) {
                    progressState.l(null, seriesResume.progressMs)
                    durationState.l(null, seriesResume.durationMs)
                    seasonState.k(seriesResume.currentSeason)
                    episodeState.k(seriesResume.currentEpisode)
                }
                resumeLoaded.l(null, true)
                return Unit
            }
            else -> {
                // Sends Unit through the channel every timeValue ms
                val channelFlow = obj as ye.a0_2
                val interval = timeValue
                // The first send comes one full interval after start, and then one follows every
                // interval.
                delay(interval)
                while (true) {
                    val channel = (channelFlow as ye.z_2).n
                    channel.send(Unit)
                    delay(interval)
                }
            }
        }
    }
}
