package app.onboarding

import com.evvatra.brariren.tv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the provider-EPG fetch and then polls the EPG source count until it stops growing,
 * then matches channels and reports the result.
 */
internal class EpgFetchLoop(private val viewModel: OnboardingViewModel, private val providerName: String) {

    suspend fun run() {
        // The finally block clears this flag on every exit path, including the early return when
        // polling never settles.
        viewModel._epgRunning.value = true
        viewModel._epgStatus.value = null
        try {
            // --- 1. Trigger + enqueue the work ---
            withContext(Dispatchers.IO) { EpgSourceAction(viewModel, providerName).run() }

            // --- 2. Poll the source count until it stops changing (3 unchanged polls) ---
            val fetchStart = System.currentTimeMillis()
            var lastCount = 0
            var sourceCount = 0
            var stallCycles = 0
            var elapsedSec = 0
            var elapsedStr = ""
            var pollIter = 0
            while (pollIter < 60) { // 2-second polls, at most 60 of them
                delay(2000)
                pollIter++
                lastCount = sourceCount
                sourceCount = (withContext(Dispatchers.IO) { Category(viewModel, 2).run() } as Number).toInt()
                // Elapsed time counts from the end of the enqueue step, not from the start of
                // run(). For example, 125 s shows as 2 min 5 s.
                elapsedSec = ((System.currentTimeMillis() - fetchStart) / 1000).toInt()
                val elapsedMin = elapsedSec / 60
                val elapsedRemSec = elapsedSec % 60
                elapsedStr = if (elapsedMin > 0) viewModel.context.getString(R.string.ui_time_min_sec, elapsedMin, elapsedRemSec)
                             else viewModel.context.getString(R.string.ui_time_sec, elapsedRemSec)
                // Thousands grouping follows the default locale, so 12345 might show as "12,345".
                val countFormatted = String.format("%,d", sourceCount)
                viewModel._epgStatus.value =
                    if (sourceCount > 0) viewModel.context.getString(R.string.ui_onb_epg_progress, countFormatted, elapsedStr)
                    else viewModel.context.getString(R.string.ui_onb_epg_downloading_time, elapsedStr)
                // A zero count never counts toward settling, so if no sources arrive the loop runs
                // all 60 polls. For example, reads of 500, 900, 900, 900, 900 break on the fifth
                // poll.
                if (sourceCount != lastCount || sourceCount <= 0) { stallCycles = 0; continue } // still growing or no data yet
                if (++stallCycles >= 3) break // count has settled
            }
            // Poll cap reached before the count settled: keep the last progress message
            if (stallCycles < 3) return
            val countFormatted = String.format("%,d", sourceCount)

            // --- 3. Match coverage ---
            val coverage = withContext(Dispatchers.IO) { Category(viewModel, 1).run() } as Pair<*, *>
            val matched = (coverage.first as Number).toInt()
            val total = (coverage.second as Number).toInt()
            // A total of zero would make the percentage divide by zero, so only the count is
            // shown.
            if (total <= 0) {
                viewModel._epgStatus.value = viewModel.context.getString(R.string.ui_onb_epg_loaded, countFormatted, elapsedStr)
            } else {
                // Integer division truncates, so 199 of 200 shows as 99.
                val pct = matched * 100 / total
                viewModel._epgStatus.value = viewModel.context.getString(R.string.ui_onb_epg_matched, countFormatted, pct, matched, total, elapsedStr)
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e(
                "OnboardingViewModel",
                "Provider EPG fetch failed: ${e.message}"
            )
            viewModel._epgStatus.value = viewModel.context.getString(R.string.ui_onb_epg_failed)
        } finally {
            viewModel._epgRunning.value = false
        }
    }
}
