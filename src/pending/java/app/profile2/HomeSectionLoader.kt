/*
 * Builds one home section through the repository and records how long it took, then advances a
 * counter shared with the other section loads to report home screen loading progress. Timing uses
 * elapsedRealtime, a monotonic clock that wall-clock changes do not affect. Each duration is
 * appended to a list under a label, so repeated loads of the same section keep all their timings.
 */
package app.profile2

import android.os.SystemClock
import android.util.Log
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import screen.loading.ScreenLoadingStore
import screen.loading.ScreenSection
import app.diagnostics.PerfLog
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import app.model.HomeSection
import zg.TelemetryHolder

internal class HomeSectionLoader(
    private val preference: ProfileHomeSectionPreference,
    private val loadedCount: AtomicInteger,
    private val totalCount: Int,
    private val repository: HomeLayoutRepository,
    private val timeoutMillis: Long,
    private val selectedIds: List<Long>,
    private val otherSelectedIds: Boolean,
    private val resolvedIds: List<String>,
    private val lane: List<SourceCapability>,
    private val filters: List<FilterChain>,
) {

    suspend operator fun invoke(sink: CoroutineScope): HomeSection {
        // Section ids are cut to 30 characters, keeping timer keys and log lines short.
        val label = "HOME section:${preference.sectionType}:${preference.sectionId.take(30)}"
        val start = SystemClock.elapsedRealtime()
        val section = repository.buildHomeSection(
            timeoutMillis,
            preference,
            selectedIds,
            otherSelectedIds,
            resolvedIds,
            lane,
            filters,
        )
        val elapsed = SystemClock.elapsedRealtime() - start
        PerfLog.timers
            .getOrPut(label) { mutableListOf() }
            .add(elapsed)
        Log.d("⏱️ PERF", "$label took ${elapsed}ms")
        TelemetryHolder.logger.d()
        // If buildHomeSection throws, this point is not reached, so a failed section is not
        // counted. Example: with totalCount 4, the third completion reports 3 and 0.75.
        val completed = loadedCount.incrementAndGet()
        // Guards the division; with a total of zero, no progress is reported instead of a NaN
        // fraction.
        if (totalCount > 0) {
            ScreenLoadingStore.updateProgress(
                ScreenSection.HOME,
                completed.toFloat() / totalCount.toFloat(),
                completed,
            )
        }
        return section
    }
}
