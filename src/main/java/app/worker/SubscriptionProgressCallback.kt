/*
 * Turns each PlaylistProgress report into worker state: the running total is stored in the shared
 * IntRef, passed to SubscriptionWorker.updateProgress, and shown in a newly built notification
 * posted through SubscriptionWorker.postNotification. The caseIndex fixed at construction picks
 * one of two branches. Only index 0 adds throttled debug logging and marks the notification
 * ongoing; any other index posts a plain one. Because the IntRef is overwritten on every call, it
 * holds the last reported total rather than a sum.
 */
package app.worker

import android.util.Log
import app.playlist3.PlaylistProgress
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.R
import kotlin.jvm.internal.Ref.IntRef

class SubscriptionProgressCallback(
    val progressRef: IntRef,
    val worker: SubscriptionWorker,
    private val caseIndex: Int
) : (PlaylistProgress) -> Unit {
    override fun invoke(progress: PlaylistProgress) {
        when (caseIndex) {
            0 -> {
                val current: Int = progress.totalCount
                // Set before the notification is built, so the ref already holds the count that
                // the notification is about to show.
                progressRef.element = current
                SubscriptionWorker.updateProgress(worker, current)
                // Logs only at the start and at every multiple of 10000: a total of 20000 logs and
                // 20001 does not. A total of 0 also passes, so an empty first report is still
                // logged.
                if (current == 0 || current % 10000 == 0) {
                    val categories = progress.categoryGroups.size
                    // A blank phase is logged as "-" rather than as an empty field.
                    val phase = progress.currentPhase.ifBlank { "-" }
                    Log.d(
                        "SubscriptionWorker",
                        "M3U progress: total=$current categories=$categories phase=$phase"
                    )
                }
                // setOngoing(true) keeps the user from swiping this notification away while this
                // branch keeps reporting, and stopAction is attached as its action.
                SubscriptionWorker.postNotification(
                    worker,
                    worker.createNotificationBuilder()
                        .setContentText(
                            worker.context.getString(
                                R.string.data_worker_subscription_content_channel_progress,
                                current
                            )
                        )
                        .setActions(worker.stopAction.value)
                        .setOngoing(true)
                        .build()
                )
            }
            else -> {
                val current: Int = progress.totalCount
                progressRef.element = current
                SubscriptionWorker.updateProgress(worker, current)
                // Builds the same text and action as the index-0 branch, but the notification is
                // not ongoing and nothing is logged.
                SubscriptionWorker.postNotification(
                    worker,
                    worker.createNotificationBuilder()
                        .setContentText(
                            worker.context.getString(
                                R.string.data_worker_subscription_content_channel_progress,
                                current
                            )
                        )
                        .setActions(worker.stopAction.value)
                        .build()
                )
            }
        }
    }
}
