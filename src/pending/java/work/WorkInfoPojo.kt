/*
 * Holds a work spec's stored fields; toWorkInfo converts them into an i0_2, deriving the UUID, tag
 * set, single progress value, periodicity and next schedule time.
 */
package work

import androidx.work.impl.model.WorkSpec
import k6.a_2
import k6.g0_2
import k6.h0_2
import k6.h_2
import k6.i0_2
import k6.l_2
import java.util.UUID

/**
 * A POJO for a WorkSpec's information.
 */
data class WorkInfoPojo(val id: String, val state: h0_2, val output: l_2,
                        val initialDelay: Long, val intervalDuration: Long, val flexDuration: Long,
                        val constraints: h_2,
                        val runAttemptCount: Int, val backoffPolicy: a_2,
                        val backoffDelayDuration: Long, val lastEnqueueTime: Long,
                        val periodCount: Int, val generation: Int, val nextScheduleTimeOverride: Long,
                        val stopReason: Int, val tags: List<String>, val progress: List<l_2>) {

    fun toWorkInfo(): i0_2 {
        // Only the first progress entry is used; an empty list falls back to l_2.b.
        val workInfoProgress = if (progress.isNotEmpty()) progress[0] else l_2.b
        // UUID.fromString throws IllegalArgumentException when the stored id is not a valid UUID
        // string.
        val id = UUID.fromString(id)
        val tagsSet = HashSet(tags)
        // A zero interval yields null periodicity; the same test is passed as the periodic flag
        // below.
        val periodicityInfo = if (intervalDuration != 0L) g0_2(intervalDuration, flexDuration) else null
        val nextScheduleTimeMillis = if (state === h0_2.ENQUEUED)
            // Only an ENQUEUED state gets a computed time, with the backoff flag true once
            // runAttemptCount exceeds zero.
            WorkSpec.calculateNextRunTime(
                runAttemptCount > 0, runAttemptCount,
                backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount,
                intervalDuration != 0L, initialDelay, flexDuration,
                intervalDuration, nextScheduleTimeOverride
            ) else {
            Long.MAX_VALUE
        }
        return i0_2(id, state, tagsSet, output, workInfoProgress, runAttemptCount,
            generation, constraints, initialDelay,
            periodicityInfo, nextScheduleTimeMillis, stopReason)

    }

}
