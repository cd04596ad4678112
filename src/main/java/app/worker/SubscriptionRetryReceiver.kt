/*
 * Bridges a notification action back to WorkManager. extrasOf copies a worker's input into a
 * bundle for the notification's intent, and onReceive reads those keys back to enqueue the
 * matching SubscriptionWorker job again. The key names written by the worker must match the
 * strings read here.
 */
package app.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Data
import androidx.work.WorkManager
import com.evvatra.brariren.data.worker.SubscriptionWorker
import sources.SubscriptionSource

/**
 * The retry action of a failed import's notification: queues the import again, with the input the
 * failed SubscriptionWorker had, through the same enqueue rules.
 */
class SubscriptionRetryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without extras does nothing.
        val input = intent.extras ?: return
        val workManager = WorkManager.getInstance(context)
        // The stored source key picks the job to enqueue; when fromKey gives null, nothing is
        // queued.
        when (SubscriptionSource.fromKey(input.getString("data-source"))) {
            // If any required string is missing, onReceive returns without queueing; a missing
            // flag reads as false.
            SubscriptionSource.M3U -> SubscriptionWorker.subscribeM3u(
                workManager, input.getString("title") ?: return, input.getString("url") ?: return,
                input.getBoolean("additive"),
            )
            SubscriptionSource.XTREAM -> SubscriptionWorker.subscribeXtream(
                workManager, input.getString("title") ?: return, input.getString("url") ?: return,
                input.getString("basic_url") ?: return, input.getString("username") ?: return,
                input.getString("password") ?: return, input.getBoolean("additive"),
            )
            // IMPORT retries through subscribeEpg, using the epg address and the ignore_cache
            // flag.
            SubscriptionSource.IMPORT -> SubscriptionWorker.subscribeEpg(
                workManager, input.getString("epg") ?: return, input.getBoolean("ignore_cache"),
            )
            null -> Unit
        }
    }

    companion object {
        /** The worker's input as intent extras (its strings and flags). */
        @JvmStatic
        fun extrasOf(input: Data): Bundle = Bundle().apply {
            // Only String and Boolean values are copied; numbers, arrays and values of other types
            // are dropped, so onReceive must not need them.
            input.keyValueMap.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                }
            }
        }
    }
}
