/*
 * Runs one background import per WorkManager job: an M3U playlist, an Xtream account, or the
 * IMPORT branch, which takes an EPG source, chosen by the "data-source" input. The companion's
 * subscribe methods write the input keys that the fields read at construction, and doWork branches
 * on the parsed source. Progress reaches the user through SubscriptionProgressCallback and
 * onImportProgress, and every notification of one worker shares notificationId, so each post
 * replaces the last. A finished playlist import queues TmdbPrefetchWorker and an EPG job through
 * subscribeEpg. Cancellation is rethrown; any other exception becomes a red notification with a
 * retry action.
 */
package com.evvatra.brariren.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.epg3.ProgrammeRepository
import app.playlist3.PlaylistRepositoryCalls
import app.worker.SubscriptionNotificationAction
import app.worker.SubscriptionProgressCallback
import app.xtream.XtreamInput
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import io.sentry.android.core.SentryLogcatAdapter
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import sources.SubscriptionSource

/**
 * Imports a playlist (M3U or Xtream) or an EPG source in the background, with a progress
 * notification that has a cancel action and, after a failure, a retry action. The body of doWork
 * stood in app.subscription.SubscriptionCoroutine.runSubscription, which now hands on to it.
 */
class SubscriptionWorker(
    @JvmField val context: Context,
    params: WorkerParameters,
    @JvmField val playlistRepository: PlaylistRepositoryCalls,
    @JvmField val importRepository: ProgrammeRepository,
    @JvmField val notificationManager: NotificationManager,
    @JvmField val workManager: WorkManager,
) : CoroutineWorker(context, params) {
    /**
     * A missing or unrecognised key gives null, and doWork then fails before posting anything.
     */
    @JvmField val source: SubscriptionSource? = SubscriptionSource.fromKey(inputData.getString("data-source"))
    @JvmField val title: String? = inputData.getString("title")
    @JvmField val url: String? = inputData.getString("url")
    /**
     * basic_url is read only by the Xtream branch.
     */
    @JvmField val basicUrl: String? = inputData.getString("basic_url")
    @JvmField val username: String? = inputData.getString("username")
    @JvmField val password: String? = inputData.getString("password")
    /**
     * Only M3U and Xtream jobs write "additive"; it defaults to false.
     */
    @JvmField val additive: Boolean = inputData.getBoolean("additive", false)
    /** The EPG source of an EPG import, and whether its stored programmes are ignored. */
    @JvmField val importTarget: String? = inputData.getString("epg")
    /**
     * subscribeEpg writes this as "ignore_cache"; it is false when absent.
     */
    @JvmField val importFlag: Boolean = inputData.getBoolean("ignore_cache", false)

    /** One notification per worker, numbered in the order the workers start. */
    @JvmField val notificationId: Int = idCounter.incrementAndGet()

    /** Cancels this work; shown while an import runs. */
    @JvmField val stopAction: Lazy<Notification.Action> = lazy { SubscriptionNotificationAction(this, 0).invoke() }

    /** Starts the import again; shown after a failure. */
    @JvmField val retryAction: Lazy<Notification.Action> = lazy { SubscriptionNotificationAction(this, 1).invoke() }

    /**
     * An EPG job carries no title, so its source name heads the notification; with neither, the
     * title is empty.
     */
    fun createNotificationBuilder(): Notification.Builder =
        Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.baseline_notifications_none_24)
            .setContentTitle(title ?: importTarget ?: "")

    /** The progress of an EPG import: programmes saved so far. */
    fun onImportProgress(count: Int) {
        // The count is published as "progress" work data first, so WorkInfo observers see it
        // alongside the notification.
        updateProgress(this, count)
        val notification = createNotificationBuilder()
            .setContentText(context.getString(R.string.data_worker_subscription_content_programme_progress, count))
            .setActions(stopAction.value)
            .build()
        postNotification(this, notification)
    }

    /** A cancelled import leaves no ongoing progress notification behind. */
    fun onWorkCompleted(cause: Throwable?) {
        // kotlinx.coroutines' CancellationException is this same JVM class, so a cancelled
        // coroutine matches here; failure and success keep their last notification.
        if (cause is CancellationException) notificationManager.cancel(notificationId)
    }

    override suspend fun doWork(): Result {
        val worker = this
        val additive = worker.additive
        val basicUrl = worker.basicUrl
        val source = worker.source
        val title = worker.title
        val url = worker.url
        // Without a source no branch applies; an unrecognised source also ends in failure at the
        // bottom.
        if (source == null) return Result.failure()
        Log.i(
            "SubscriptionWorker",
            "doWork start: source=$source title=${title ?: "-"} url=${url ?: "-"} basicUrl=${basicUrl ?: "-"} additive=$additive"
        )
        // The channel id equals CHANNEL_ID, which createNotificationBuilder posts to.
        val name: CharSequence = "subscribe task"
        val id = "subscribe_channel"
        val importance = 2
        val notificationChannel = NotificationChannel(id, name, importance)
        notificationChannel.description = "display subscribe task progress"
        // The notification channel has to exist before postNotification posts to it.
        worker.notificationManager.createNotificationChannel(notificationChannel)
        // Runs on success, failure and cancellation alike; the cause is null only on normal
        // completion.
        // The coroutine's own context: CoroutineWorker's coroutineContext member holds no Job.
        kotlin.coroutines.coroutineContext[Job]?.invokeOnCompletion { worker.onWorkCompleted(it) }

        if (source == SubscriptionSource.M3U) {
            // A missing title or url fails without any notification.
            val t = title ?: return Result.failure()
            val u = url ?: return Result.failure()

            // A null title fails silently above; only an empty one tells the user why.
            if (t.isEmpty()) {
                val msg = context.getString(R.string.data_error_empty_title)
                postNotification(worker, worker.createNotificationBuilder().setContentText(msg).build())
                return Result.failure()
            }

            try {
                Log.i("SubscriptionWorker", "M3U import start: title=$t url=$u additive=$additive")
                // The callback writes each reported count into this ref, which is read once the
                // import returns.
                val progressRef = Ref.IntRef()
                // total holds the last count the callback reported; it stays 0 if the callback
                // never runs.
                playlistRepository.importM3u(t, u, additive, SubscriptionProgressCallback(progressRef, worker, 0))
                val total = progressRef.element
                Log.i("SubscriptionWorker", "M3U import success: total=$total url=$u")
                val completed = context.getString(R.string.data_worker_subscription_content_completed, total)
                postNotification(worker, worker.createNotificationBuilder().setContentText(completed).build())
                // TmdbPrefetchWorker is queued with the playlist url before the EPG check, so it
                // is queued even for a playlist without guides.
                TmdbPrefetchWorker.enqueue(workManager, u)
                // EPG prefetch errors are caught here so a playlist that already imported still
                // returns success.
                try {
                    // The stored playlist is read back to learn its EPG urls; if no playlist or no
                    // EPG urls are stored, no EPG job is queued.
                    val playlist = playlistRepository.get(u)
                    if (playlist != null) {
                        val epgUrls = playlist.epgUrls
                        if (epgUrls.isNotEmpty()) {
                            Log.i(
                                "SubscriptionWorker",
                                "EPG prefetch: M3U '${playlist.title}' has ${epgUrls.size} EPG URLs \u2014 enqueuing EPG worker"
                            )
                            // The playlist url is the provider, so the job is named "epg_" plus
                            // that url, and a later import of the same playlist replaces it.
                            subscribeEpg(workManager, u, false)
                        }
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.w("SubscriptionWorker", "EPG prefetch failed for M3U", e)
                }
                return Result.success(workDataOf("total_count" to total))
            } catch (e: CancellationException) {
                // Rethrown so the job ends as cancelled rather than failed, and onWorkCompleted
                // removes the progress notification instead of a red error replacing it.
                throw e
            } catch (e: Exception) {
                val exceptionType = e.javaClass.simpleName
                // The exception's class name is logged next to its message so that reports tell
                // failure kinds apart.
                SentryLogcatAdapter.e(
                    "SubscriptionWorker",
                    "M3U import failed: title=$t url=$u type=$exceptionType message=${e.message}",
                    e
                )
                // An exception without a message still posts, with empty text next to the retry
                // action.
                val error = e.localizedMessage ?: ""
                val notificationBuilder = worker.createNotificationBuilder()
                    .setContentText(error)
                    .setActions(worker.retryAction.value)
                    .setColor(Color.RED)
                // Posted under the same id, the error with its retry action replaces the progress
                // notification.
                postNotification(worker, notificationBuilder.build())
                return Result.failure()
            }
        }

        if (source == SubscriptionSource.IMPORT) {
            // Without the "epg" input the job fails silently.
            val target = worker.importTarget ?: return Result.failure()
            val flag = worker.importFlag
            try {
                // Each count the flow emits updates progress and the notification; success returns
                // only once the flow completes, and no separate completion notice is posted.
                worker.importRepository.importFlow(arrayOf(target), flag).collect { worker.onImportProgress(it) }
                // Success carries no output data, unlike the playlist branches.
                return Result.success()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val error = e.localizedMessage ?: ""
                val notificationBuilder = worker.createNotificationBuilder()
                    .setContentText(error)
                    .setActions(worker.retryAction.value)
                    .setColor(Color.RED)
                postNotification(worker, notificationBuilder.build())
                e.printStackTrace()
                return Result.failure()
            }
        }

        // Title, server, username and password are required and fail silently when missing; url is
        // optional and only narrows the content type and gates the follow-up jobs.
        if (source == SubscriptionSource.XTREAM) {
            val t = title ?: return Result.failure()
            val server = basicUrl ?: return Result.failure()
            val username = worker.username ?: return Result.failure()
            val password = worker.password ?: return Result.failure()

            if (t.isEmpty()) {
                // With an empty title, a null url fails without any notification.
                if (url == null) return Result.failure()
                val msg = context.getString(R.string.data_error_empty_title)
                postNotification(worker, worker.createNotificationBuilder().setContentText(msg).build())
                return Result.failure()
            }

            try {
                // The content type is passed only when url is present and names one; otherwise
                // null is passed and every type is imported.
                val type = if (url != null) XtreamUrls.parse(url)?.type else null
                val progressRef = Ref.IntRef()
                // The call returns only when the import is done, so the ref then holds the last
                // count reported.
                playlistRepository.importXtream(t, server, username, password, type, additive, SubscriptionProgressCallback(progressRef, worker, 1))
                val total = progressRef.element
                val completed = context.getString(R.string.data_worker_subscription_content_completed, total)
                postNotification(worker, worker.createNotificationBuilder().setContentText(completed).build())
                // EPG work is queued only when a url exists, and a failure to queue it is logged,
                // not fatal.
                if (url != null) {
                    // TmdbPrefetchWorker gets the original url, while the EPG job gets the live
                    // playlist url built below.
                    TmdbPrefetchWorker.enqueue(workManager, url)
                    try {
                        // trimEnd('/') drops every trailing slash, so "srv/" and "srv" build the
                        // same live url and so the same "epg_" job name.
                        Log.i("SubscriptionWorker", "EPG: enqueuing after import complete")
                        // The account's guide is read through its live playlist (resolveEpgUrls: its xmltv.php).
                        subscribeEpg(workManager, XtreamUrls.toPlaylistUrl(XtreamInput(server.trimEnd('/'), username, password, "live"), "http", null), false)
                    } catch (e: Exception) {
                        SentryLogcatAdapter.w("SubscriptionWorker", "EPG enqueue failed (non-fatal)", e)
                    }
                }
                return Result.success(workDataOf("total_count" to total))
            } catch (e: CancellationException) {
                // Rethrown for the same reason as in the M3U branch.
                throw e
            } catch (e: Exception) {
                val error = e.localizedMessage ?: ""
                val notificationBuilder = worker.createNotificationBuilder()
                    .setContentText(error)
                    .setActions(worker.retryAction.value)
                    .setColor(Color.RED)
                postNotification(worker, notificationBuilder.build())
                return Result.failure()
            }
        }

        // Reached when the source matched none of the three branches.
        return Result.failure()
    }

    companion object {
        /**
         * Must match the channel id that doWork creates, or posts go to a channel that does not
         * exist.
         */
        private const val CHANNEL_ID = "subscribe_channel"

        @JvmField
        val idCounter = AtomicInteger()

        @JvmStatic
        fun updateProgress(worker: SubscriptionWorker, count: Int) {
            // The returned future is not awaited, so the count is published in the background.
            worker.setProgressAsync(workDataOf("progress" to count))
        }

        @JvmStatic
        fun postNotification(worker: SubscriptionWorker, notification: Notification) {
            // Every post of one worker uses its notificationId, so the newest notification
            // replaces the previous one.
            worker.notificationManager.notify(worker.notificationId, notification)
        }

        /** Playlists restored from a backup have no source to read again. */
        @JvmStatic
        fun canRefresh(playlist: Playlist): Boolean = playlist.url != Playlist.URL_IMPORTED

        /**
         * The job waits until some network connection is up.
         */
        private fun networkConstraints() = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        /**
         * Runs one EPG sync per provider under the unique name "epg_" + provider, so provider "p1"
         * gives "epg_p1". Returns the job's id.
         */
        @JvmStatic
        fun subscribeEpg(workManager: WorkManager, provider: String, ignoreCache: Boolean): UUID {
            // Only the "epg", "ignore_cache" and "data-source" inputs are set; fields that read
            // other keys stay null.
            val request = OneTimeWorkRequestBuilder<SubscriptionWorker>()
                .setInputData(workDataOf("epg" to provider, "ignore_cache" to ignoreCache, "data-source" to "epg"))
                // These tags let callers find or cancel the job by provider, by kind, or as any
                // subscription.
                .addTag(provider)
                .addTag("subscription")
                .addTag("epg")
                // All three enqueue methods build these same constraints; change them together.
                .setConstraints(networkConstraints())
                .build()
            // REPLACE cancels a pending or running sync for the same provider and starts this one.
            workManager.enqueueUniqueWork("epg_$provider", ExistingWorkPolicy.REPLACE, request)
            // The id lets callers observe this job's WorkInfo.
            return request.id
        }

        /**
         * Cancels any work already tagged with this url before enqueueing. The job itself is not
         * unique, so different urls can run side by side.
         */
        @JvmStatic
        fun subscribeM3u(workManager: WorkManager, title: String, url: String, additive: Boolean) {
            Log.i("SubscriptionWorker", "Enqueue M3U: title=$title url=$url additive=$additive")
            // subscribeEpg tags its job with the provider, and M3U imports use the playlist url as
            // provider, so this also cancels that playlist's EPG job.
            workManager.cancelAllWorkByTag(url)
            val request = OneTimeWorkRequestBuilder<SubscriptionWorker>()
                .setInputData(workDataOf("title" to title, "url" to url, "data-source" to "m3u", "additive" to additive))
                .addTag(url)
                .addTag("subscription")
                .addTag("m3u")
                .setConstraints(networkConstraints())
                .build()
            // Plain enqueue: a second call for the same url first cancels the earlier job through
            // the tag above.
            workManager.enqueue(request)
        }

        @JvmStatic
        fun subscribeXtream(
            workManager: WorkManager,
            title: String,
            url: String,
            basicUrl: String,
            username: String,
            password: String,
            additive: Boolean,
        ) {
            // If url cannot be parsed, the account is built from basicUrl, username and password
            // with no type.
            val request = XtreamUrls.parse(url) ?: XtreamInput(basicUrl, username, password, null)
            // Used only for the log and the tags below; doWork parses url again itself.
            val type = request.type
            Log.i(
                "SubscriptionWorker",
                "Enqueue Xtream: title=$title url=$url basicUrl=$basicUrl user=$username additive=$additive type=${type ?: "all"}"
            )
            // Names the unique work from the base url and username, so base "srv" and user "u1"
            // give "xtream_srv_u1". The same account always maps to the same job name.
            val key = "xtream_" + request.basicUrl + "_" + request.username
            // The input keeps the basicUrl argument as given, while the unique name uses
            // request.basicUrl from the parsed url.
            val builder = OneTimeWorkRequestBuilder<SubscriptionWorker>()
                .setInputData(
                    workDataOf(
                        "title" to title, "url" to url, "basic_url" to basicUrl, "username" to username,
                        "password" to password, "data-source" to "xtream", "additive" to additive,
                    )
                )
                .addTag(url)
                .addTag(basicUrl)
                .addTag("xtream")
            // With no type, the job is tagged with the URLs for live, series and vod, so cancelling
            // by any one of them reaches it.
            if (type == null) {
                builder.addTag(XtreamUrls.toPlaylistUrl(request.withType("live"), "http", null))
                builder.addTag(XtreamUrls.toPlaylistUrl(request.withType("series"), "http", null))
                builder.addTag(XtreamUrls.toPlaylistUrl(request.withType("vod"), "http", null))
            } else {
                builder.addTag(XtreamUrls.toPlaylistUrl(request.withType(type), "http", null))
            }
            builder.addTag("subscription")
            // KEEP leaves an account's pending or running job in place, so a second call with a
            // new title or additive flag is dropped until that job ends.
            workManager.enqueueUniqueWork(key, ExistingWorkPolicy.KEEP, builder.setConstraints(networkConstraints()).build())
        }
    }
}
