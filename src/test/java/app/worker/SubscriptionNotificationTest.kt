/*
 * Runs SubscriptionWorker under a test WorkManager built with the app's dependencies and a
 * synchronous executor, and checks the two actions of the import notification. One test streams a
 * large M3U list slowly over a raw socket, cancels through the progress notification and
 * WorkManager's foreground service, and checks that the import stops with the streams read so far.
 * The other makes an Xtream import fail with HTTP 500 and checks that Retry queues new work. setUp
 * points backend.baseUrl at a MockWebServer before the database and clients are built, and
 * tearDown undoes each step.
 */
package app.worker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.batchimport.ChannelInserter
import app.bear.BearCore
import app.playlist.PlaylistRepository
import app.playlist.m3u.M3uParserImpl
import app.settings.settings
import app.xtream.XtreamParserImpl
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.worker.SubscriptionWorker
import data.epg.EpgParser2
import epg2.ProgrammeRepositoryImpl
import java.net.ServerSocket
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.awaitIndexRebuild

/** The actions of the import notification: cancel stops the running import, retry queues a failed one again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionNotificationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * A plain socket on a free port, used to write raw HTTP bytes with pauses between them.
     */
    private val holding = ServerSocket(0)
    private lateinit var database: M3UDatabase
    /**
     * The same NotificationManager is given to the worker, so its shadow records every
     * notification the worker posts.
     */
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    @Before
    fun setUp() {
        server.start()
        System.setProperty("backend.baseUrl", server.url("/api/").toString())
        database = DatabaseModule.provideDatabase(context)
        val client = ApiModule.provideOkhttpClient()
        // The worker as the graph builds it.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                SubscriptionWorker(
                    appContext, workerParameters,
                    PlaylistRepository(
                        database.playlistDao(), database.channelDao(), database.programmeDao(), client, M3uParserImpl(),
                        XtreamParserImpl(client), ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
                        WorkManager.getInstance(context), context, context.settings,
                        BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao()),
                        ChannelInserter(database, database.channelDao()), database.profileCategoryPreferenceDao(),
                        database.tmdbCacheDao(),
                    ),
                    ProgrammeRepositoryImpl(database.playlistDao(), database.channelDao(), database.programmeDao(), EpgParser2(), client),
                    notifications, WorkManager.getInstance(context),
                )
        }
        // With SynchronousExecutor, WorkManager's own bookkeeping runs on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun tearDown() {
        database.close()
        System.clearProperty("backend.baseUrl")
        server.shutdown()
        holding.close()
    }

    /**
     * The tests look work up by its list URL, which is used as the work's tag.
     */
    private fun workOf(tag: String): List<WorkInfo> = WorkManager.getInstance(context).getWorkInfosByTag(tag).get()

    /** The device is online: the queued work of [tag] may run. */
    private fun online(tag: String) =
        workOf(tag).forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }

    /**
     * Counts rows of the streams table directly through the open helper, with no DAO in between.
     */
    private fun storedStreams(): Int =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM streams").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each round so that posted callbacks
     * and notifications go through. On timeout it throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun progressIsShownAndTheCancelActionEndsTheRunningImport() {
        // The provider streams 20000 channels as a real server does, in 40 parts half a second apart, so
        // the import is still running when the user cancels it, and ends if it isn't.
        val parts = (0 until 40).map { part ->
            buildString {
                // Only part 0 carries the status line and headers. With no Content-Length, the
                // body runs until the socket closes.
                if (part == 0) append("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\n\r\n#EXTM3U\n")
                // Part p holds channels p*500+1 to p*500+500. For example, part 0 holds 1 to 500
                // and part 9 ends at 5000. The 40 parts give 20000 channels and take about 20 s at
                // 500 ms apart.
                for (i in part * 500 + 1..part * 500 + 500) append("#EXTINF:-1 group-title=\"News\",Channel $i\nhttp://s/$i\n")
            }.toByteArray()
        }
        // The list is asked for twice per import: once for its header, once to import it.
        val requests = java.util.concurrent.atomic.AtomicInteger()
        Thread {
            runCatching {
                while (true) {
                    // Every connection is counted. The request is read once, up to 4096 bytes and
                    // unparsed, and then the parts are written. runCatching absorbs the write
                    // failure when the client hangs up. The accept loop ends when holding is
                    // closed in tearDown.
                    val socket = holding.accept()
                    requests.incrementAndGet()
                    Thread {
                        socket.use {
                            it.getInputStream().read(ByteArray(4096))
                            runCatching { parts.forEach { part -> it.getOutputStream().write(part); Thread.sleep(500) } }
                        }
                    }.apply { isDaemon = true; start() }
                }
            }
        }.apply { isDaemon = true; start() }
        val url = "http://127.0.0.1:${holding.localPort}/slow.m3u"
        SubscriptionWorker.subscribeM3u(WorkManager.getInstance(context), "Slow", url, false)
        online(url)
        // Every 5000 channels the notification and the work's progress say how many were read.
        waitFor { shadowOf(notifications).allNotifications.any { it.extras.getCharSequence("android.text") == "Channel progress: 5000" } }
        waitFor { workOf(url).single().progress.getInt("progress", 0) == 5000 }
        val progress = shadowOf(notifications).allNotifications.single()
        // FLAG_ONGOING_EVENT shows the progress notice is an ongoing one.
        assertTrue(progress.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)

        // The notice's single action is the cancel action. Robolectric records the service start
        // that its PendingIntent causes instead of running it, so the test takes the intent and
        // runs SystemForegroundService with it by hand.
        progress.actions.single().actionIntent.send()
        // The action goes to WorkManager's foreground service, which cancels the work by its id.
        val cancel = shadowOf(context as Application).nextStartedService
        Robolectric.buildService(SystemForegroundService::class.java, cancel).create().startCommand(0, 1)

        waitFor { workOf(url).single().state == WorkInfo.State.CANCELLED }
        // The cancelled import ends at once and rebuilds the list's indexes on its own.
        awaitIndexRebuild(database)
        // A cancelled import is no failure: no notice with Retry is left, and it does not run again: the
        // list is not asked for again and no channels are stored after the first 5000.
        waitFor { shadowOf(notifications).allNotifications.isEmpty() }
        // Two requests mean the header read plus one import. 5000 stored streams mean nothing past
        // the cancel point was written.
        assertEquals(listOf(WorkInfo.State.CANCELLED), workOf(url).map { it.state })
        assertEquals(2, requests.get())
        assertEquals(5000, storedStreams())
    }

    @Test
    fun retryActionQueuesTheFailedImportAgain() {
        server.dispatcher = object : Dispatcher() {
            // Every request gets HTTP 500, so the Xtream import fails.
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        val basicUrl = server.url("/").toString().trimEnd('/')
        // The full player_api URL, with its credentials, is the tag the work is found by.
        val url = "$basicUrl/player_api.php?username=u&password=p"
        SubscriptionWorker.subscribeXtream(WorkManager.getInstance(context), "Provider", url, basicUrl, "u", "p", false)
        online(url)
        waitFor { workOf(url).single().state == WorkInfo.State.FAILED }
        val failedId = workOf(url).single().id
        // The failed import leaves exactly one notification, and its single action is Retry.
        val failed = shadowOf(notifications).allNotifications.single()

        failed.actions.single().actionIntent.send()
        // Idling the main looper lets the work started by the action's intent run.
        ShadowLooper.idleMainLooper()

        // The same account is queued again, with the input the failed import had.
        val retried = workOf(url).single { it.id != failedId }
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)
        assertTrue("xtream" in retried.tags && basicUrl in retried.tags)
    }
}
