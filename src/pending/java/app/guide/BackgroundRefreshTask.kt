/*
 * Runs one of several suspend bodies chosen by kind. Each body uses owner as the object it acts
 * on, and index as an item position, key or flag. Each branch casts owner to the type it needs, so
 * pairing a kind with the wrong owner fails with a cast error, except in the last branch, whose
 * catch ignores it. Kinds 1, 2 and 5 loop over delays and keep the coroutine busy for seconds or
 * indefinitely, while the others do a single step.
 */
package app.guide

import android.content.pm.PackageInfo
import app.home3.HomeViewModel
import app.livetv.LiveTvViewModel
import app.livetv.ui.PlayerViewModel
import app.onboarding.OnboardingCoroutine
import app.onboarding.OnboardingViewModel
import app.slots.CounterState
import com.evvatra.brariren.tv.R
import coroutines.CoroutineScope
import coroutines.delay
import coroutines.withContext
import dispatchers.IoScheduler
import flows.awaitFirst
import focus.FocusHandle
import prefs.PreferenceAccess
import prefs.PreferenceKeys
import tmdb.TmdbRepositoryImpl
import tuples.ValuePair

/**
 * Coroutine bodies of several screens, selected by [kind].
 */
class BackgroundRefreshTask(
    private val kind: Int,
    private val owner: Any,
    private val index: Int = 0
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        when (kind) {
            // This is the kind that LazyIndexAccessor launches, with index as the target item.
            0 -> {
                (owner as ScrollStateHolder).state.scrollToItem(index)
                return Unit
            }
            1 -> {
                val viewModel = owner as PlayerViewModel
                // Waits 270 s before the 30-step countdown, so cancelHideTimer runs about 300 s
                // after launch.
                delay(270_000L)
                // Count down from 30 to 1, one step per second
                var countdown = 30
                while (countdown > 0) {
                    viewModel.countdown.value = countdown
                    delay(1000L)
                    countdown--
                }
                viewModel.cancelHideTimer()
                return Unit
            }
            2 -> {
                val viewModel = owner as OnboardingViewModel
                // Poll every 3s until entries are loaded, at most 15 times
                var attempts = 0
                while (true) {
                    delay(3000L)
                    // Runs the onboarding query on IoScheduler and reads the result as a pair of
                    // loaded and total counts.
                    val result = withContext(IoScheduler, OnboardingCoroutine(viewModel, null, 3)) as ValuePair
                    val loaded = (result.first as Number).toInt()
                    val totalChannels = (result.second as Number).toInt()
                    if (totalChannels > 0) {
                        // Integer percentage, e.g. 40 of 160 gives 25. A zero total skips this
                        // step, which avoids dividing by zero, and still counts as an attempt.
                        val percent = loaded * 100 / totalChannels
                        viewModel.settingsState.value = viewModel.appContext.getString(
                            R.string.ui_epg_loaded_coverage,
                            loaded,
                            totalChannels,
                            percent
                        )
                        // Only a nonzero loaded count stops polling early; otherwise polling ends
                        // after 15 attempts, about 45 s.
                        if (loaded > 0) return Unit
                    }
                    attempts++
                    if (attempts >= 15) return Unit
                }
            }
            3 -> {
                val viewModel = owner as HomeViewModel
                val context = viewModel.appContext
                val preferences = viewModel.preferences
                val stored = (PreferenceAccess.observe(preferences, PreferenceKeys.SETUP_VERSION)
                    .awaitFirst() as Number).toInt()
                if (stored >= 75) return Unit
                // The value is written before the package check, so later runs return at the check
                // above.
                PreferenceAccess.write(preferences, PreferenceKeys.SETUP_VERSION, 75)
                val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // True when a value was stored before or the app has been updated since install
                viewModel.installState.value = stored > 0 || info.lastUpdateTime != info.firstInstallTime
                return Unit
            }
            4 -> {
                val viewModel = owner as LiveTvViewModel
                val profileId = (viewModel.profileIdFlow.awaitFirst() as Number).toInt()
                // A profile id of 0 skips the toggle; otherwise index is passed as the item to
                // toggle.
                if (profileId == 0) return Unit
                viewModel.favoritesDao.toggleFavorite(profileId, index)
                return Unit
            }
            5 -> {
                val counterState = owner as CounterState
                // Only index 0 starts the counter; the loop below has no exit and runs until the
                // coroutine ends or a call throws.
                if (index != 0) return Unit
                // Count up once per second, starting from 0
                counterState.set(0)
                while (true) {
                    delay(1000L)
                    counterState.set(counterState.get() + 1)
                }
            }
            6 -> {
                // This is the only branch whose result is not Unit.
                return (owner as TmdbRepositoryImpl).hasFreshCache(index)
            }
            else -> {
                // Waits 200 ms before requesting focus; an index outside the list also ends in the
                // ignored catch.
                delay(200L)
                try {
                    FocusHandle.request((owner as List<*>)[index] as FocusHandle)
                } catch (e: Exception) {
                    // A failed focus request is ignored
                }
                return Unit
            }
        }
    }
}
