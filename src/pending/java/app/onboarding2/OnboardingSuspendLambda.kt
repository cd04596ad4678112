/*
 * Runs one onboarding task in a coroutine, chosen by the kind and bound to an OnboardingViewModel.
 * The tasks start work on the profile flow, read counts through stores cast to concrete
 * repositories, check entitlement, pick the onboarding step from the stored profile count, or
 * count down the QR timeout. Kinds 1 and 5 run the same count. Every store cast throws
 * ClassCastException if the view model holds another implementation.
 */
package app.onboarding2

import android.util.Log
import app.playback.HomeScreenTask
import app.profile2.ProfileRepo
import app.repository.channel.ChannelRepository2
import epg2.ProgrammeRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import api.EntitlementState

class OnboardingSuspendLambda(private val viewModel: OnboardingViewModel, private val kind: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                // A new counter starting at 0 is made on each call and shared with the
                // HomeScreenTask.
                val sharedRef = kotlin.jvm.internal.e0_2(0)
                ze.q_2.j(viewModel.profileFlow, HomeScreenTask(sharedRef, viewModel, null, 8))
                return Unit
            }
            1 -> return (viewModel.sessionStore as ProgrammeRepositoryImpl).countLiveChannelsWithEpg()
            2 -> return (viewModel.sessionStore as ProgrammeRepositoryImpl).countProgrammes()
            3 -> return (viewModel.categoryRepository as ChannelRepository2).channelDao.countDistinctCategories()
            4 -> {
                val entitlementStore = viewModel.entitlementStore
                entitlementStore.sendHello2()
                // The status is read from the flow's current value right after sendHello2 returns.
                val status = (entitlementStore.entitlementFlow.state.value as EntitlementState?)?.status
                // True when there is no state or no status, or when the status is outside the four
                // listed. For example, "TRIAL_EXPIRED" gives false and null gives true.
                return !(status != null && status in setOf("BLOCKED", "TRIAL_EXPIRED", "NO_ENTITLEMENT", "IDENTITY_MISMATCH"))
            }
            5 -> return (viewModel.sessionStore as ProgrammeRepositoryImpl).countLiveChannelsWithEpg()
            6 -> {
                val observableItems = (viewModel.settingsStore as ProfileRepo).profileDao.observeAll()
                val fetched = ze.q_2.t(observableItems)
                val c = (fetched as List<*>).size
                viewModel.qrRetryCount.value = c
                // The profile count is also stored in qrRetryCount. Two profiles give step 5, and
                // none gives step 4.
                val target = if (c > 0) 5 else 4
                val cid = viewModel.lastImportTime
                Log.d("OnboardingViewModel", "skipToPlaylistEntry: profileCount=" + c + ", targetStep=" + target + ", createdProfileId=" + cid)
                viewModel.progressPercent.value = target
                return Unit
            }
            else -> {
                val times = viewModel.qrTimeoutSeconds
                // Each pass waits one second and then decrements. Starting from 3, the loop ends
                // at 0 after about three seconds, unless polling turns false first.
                while (viewModel.isQrPolling.value as Boolean && (times.value as Number).toInt() > 0) {
                    delay(1000)
                    times.value = (times.value as Number).toInt() - 1
                }
                return Unit
            }
        }
    }
}
