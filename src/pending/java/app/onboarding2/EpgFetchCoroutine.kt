/*
 * Downloads the provider EPG and reports its progress as status text for onboarding. It starts
 * epgSync.fetchProgrammesOnly on the IO dispatcher, then polls countProgrammes every two seconds
 * and rewrites statusMessage each time until the count stops changing, and finally calls
 * matchChannels. isSyncing is cleared in finally on every exit path.
 */
package app.onboarding2

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun OnboardingViewModel.fetchEpgProgress(url: String) {
    isSyncing.value = true
    statusMessage.value = null

    try {
        withContext(Dispatchers.IO) {
            epgSync.fetchProgrammesOnly(url)
        }

        // Poll the database progressively until count stabilizes
        val startTime = System.currentTimeMillis()
        // Starts at zero, and the count > 0 check below also applies, so an empty table never
        // counts as stable.
        var lastCount = 0
        var stableRounds = 0

        // Polls at most 60 times, about two minutes; if the count never settles, the last progress
        // text stays and no matching runs.
        for (i in 0 until 60) {
            delay(2000)
            val count = withContext(Dispatchers.IO) {
                epgSync.countProgrammes()
            }

            val elapsedSec = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            val min = elapsedSec / 60
            val sec = elapsedSec % 60
            val elapsed = if (min > 0) "${min}m ${sec}s" else "${sec}s"
            val formatted = "%,d".format(count)
            statusMessage.value = if (count > 0) "$formatted programmes \u00b7 $elapsed"
                else "Downloading \u00b7 $elapsed"

            // Counts 500, 900, 900, 900, 900 give stableRounds 0, 0, 1, 2, 3, so matching runs on
            // the fifth poll.
            if (count == lastCount && count > 0) {
                stableRounds++
                // Three unchanged polls in a row: the download is done, report channel matching
                if (stableRounds >= 3) {
                    val (matched, total) = withContext(Dispatchers.IO) {
                        epgSync.matchChannels()
                    }
                    // Integer percentage: 37 matched of 50 gives 74%, and a total of 0 skips the
                    // division.
                    statusMessage.value = if (total > 0) {
                        "$formatted programmes \u00b7 ${matched * 100 / total}% channels matched ($matched/$total) \u00b7 $elapsed"
                    } else {
                        "$formatted programmes loaded \u00b7 $elapsed"
                    }
                    break
                }
            } else {
                stableRounds = 0
            }
            lastCount = count
        }
    } catch (e: Exception) {
        SentryLogcatAdapter.e("OnboardingViewModel", "Provider EPG fetch failed: " + e.message)
        statusMessage.value = "EPG fetch failed"
    } finally {
        isSyncing.value = false
    }
}
