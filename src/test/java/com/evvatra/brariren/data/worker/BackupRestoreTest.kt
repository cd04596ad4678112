/*
 * Runs BackupWorker and RestoreWorker through a test WorkManager and checks that a restore brings
 * back deleted playlists exactly as they were backed up. setUp builds the database and a
 * WorkerFactory that gives each worker a PlaylistRepository assembled from real DAOs, clients and
 * parsers. It then installs that factory in a test WorkManager whose SynchronousExecutor runs work
 * on the thread that enqueues it. The test writes two playlists, backs them up to a file and
 * deletes them. It then restores from that file and checks the rows, the re-import queued for the
 * listed playlist and the notification that reports the count.
 */
package com.evvatra.brariren.data.worker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.batchimport.ChannelInserter
import app.bear.BearCore
import app.media2.PlaylistSource
import app.playlist.PlaylistRepository
import app.playlist.m3u.M3uParserImpl
import app.settings.settings
import app.xtream.XtreamParserImpl
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupRestoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same NotificationManager goes to both workers and to the shadow that reads posted
     * notifications at the end.
     */
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    private lateinit var database: M3UDatabase

    @Before
    fun setUp() {
        database = DatabaseModule.provideDatabase(context)
        val client = ApiModule.provideOkhttpClient()
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                when (workerClassName) {
                    // Each worker gets a repository built fresh by playlists(), over the one
                    // shared database.
                    BackupWorker::class.java.name -> BackupWorker(appContext, workerParameters, playlists(), notifications)
                    RestoreWorker::class.java.name -> RestoreWorker(appContext, workerParameters, playlists(), notifications)
                    else -> null
                }

            /** The repository built as the graph builds it. */
            fun playlists() = PlaylistRepository(
                database.playlistDao(), database.channelDao(), database.programmeDao(), client, M3uParserImpl(),
                XtreamParserImpl(client), ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
                WorkManager.getInstance(context), context, context.settings,
                BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao()),
                ChannelInserter(database, database.channelDao()), database.profileCategoryPreferenceDao(), database.tmdbCacheDao(),
            )
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun tearDown() = database.close()

    /**
     * Waits for the work to reach a finished state and returns its info. If it doesn't finish
     * within 10,000 ms, withTimeout throws and the test fails.
     */
    private fun finished(id: UUID): WorkInfo = runBlocking {
        withTimeout(10_000) { WorkManager.getInstance(context).getWorkInfoByIdFlow(id).first { it!!.state.isFinished }!! }
    }

    @Test
    fun backupThenRestoreGivesThePlaylistsBack() = runBlocking {
        val workManager = WorkManager.getInstance(context)
        // Lists, the refresh interval and the display name are all set, so the round trip covers
        // more than title and URL.
        val home = Playlist(
            title = "Home", url = "http://provider.test/list.m3u", pinnedCategories = listOf("News"), hiddenCategories = listOf("Shopping"),
            epgUrls = listOf("http://provider.test/guide.xml"), autoRefreshInterval = "24h", displayName = "Living room",
        )
        // Marked with URL_IMPORTED as a playlist with no URL of its own to re-read.
        val fromFile = Playlist(title = "From a file", url = Playlist.URL_IMPORTED, source = PlaylistSource.M3U)
        database.playlistDao().insertOrReplace(home)
        database.playlistDao().insertOrReplace(fromFile)
        // The backup goes to a file in the app's files directory, named by a file Uri.
        val backup = Uri.fromFile(File(context.filesDir, "backup.json"))

        BackupWorker.enqueue(workManager, backup)
        // Exactly one work item carries the backup tag, and it has to have succeeded.
        assertEquals(WorkInfo.State.SUCCEEDED, finished(workManager.getWorkInfosByTag("backup").get().single().id).state)
        // Both playlists are deleted, so anything present after the restore came from the file.
        database.playlistDao().deleteByUrl(home.url)
        database.playlistDao().deleteByUrl(fromFile.url)
        RestoreWorker.enqueue(workManager, backup)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(workManager.getWorkInfosByTag("restore").get().single().id).state)

        // The restored rows compare equal to the originals and nothing extra is present.
        assertEquals(setOf(home, fromFile), database.playlistDao().getAll().toSet())
        // The listed playlist is imported again from its source; the one from a file has none to read.
        assertEquals(1, workManager.getWorkInfosByTag(home.url).get().size)
        assertTrue(workManager.getWorkInfosByTag(Playlist.URL_IMPORTED).get().isEmpty())
        // Exactly one notification is posted over the whole test.
        val posted = shadowOf(notifications).allNotifications.single()
        // The restore notification's text is the done string formatted with 2, the number of
        // playlists restored.
        assertEquals(context.getString(R.string.data_worker_restore_done, 2), posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
