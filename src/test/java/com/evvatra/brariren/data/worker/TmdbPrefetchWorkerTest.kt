/*
 * Runs TmdbPrefetchWorker against the TMDB API served by TmdbStandIn and checks what it does to
 * the TMDB cache. setUp starts that server, sets the tmdb.baseUrl system property to it and builds
 * TmdbRepositoryImpl over the database. It then installs a WorkerFactory that returns the prefetch
 * worker for any class name. The test seeds one uncached movie, one freshly cached movie and one
 * old entry, then releases the network constraint and waits for the work to finish. Finally it
 * checks the cache and the exact requests the server received.
 */
package com.evvatra.brariren.data.worker

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.TmdbCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TmdbStandIn
import tmdb.TmdbRepositoryImpl

/** The prefetch queued after an import fills the TMDB cache for a playlist's movies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmdbPrefetchWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = TmdbStandIn()
    private lateinit var database: M3UDatabase

    @Before
    fun setUp() {
        server.start()
        // Set before the TMDB client is built below, and cleared in tearDown.
        System.setProperty("tmdb.baseUrl", server.url("/3/"))
        database = DatabaseModule.provideDatabase(context)
        val tmdb = TmdbRepositoryImpl(ApiModule.provideTmdbApi(ApiModule.provideTmdbOkhttpClient()), database.tmdbCacheDao(), database.channelDao())
        val factory = object : WorkerFactory() {
            // Every class name gets a TmdbPrefetchWorker, which is fine here because this is the
            // only work the test enqueues.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                TmdbPrefetchWorker(appContext, workerParameters, database.channelDao(), tmdb)
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun tearDown() {
        database.close()
        System.clearProperty("tmdb.baseUrl")
        server.close()
    }

    @Test
    fun prefetchLooksUpUncachedMoviesAndDropsStaleEntries() = runBlocking {
        val list = "http://provider.test/get.php"
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = list))
        database.channelDao().insertOrReplace(Channel(url = "http://provider.test/movie/1.mp4", category = "Movies", title = "The Lighthouse Keeper (2019)", playlistUrl = list, contentType = "MOVIE"))
        database.channelDao().insertOrReplace(Channel(url = "http://provider.test/movie/2.mp4", category = "Movies", title = "Northern Lights (2021)", playlistUrl = list, contentType = "MOVIE"))
        // Sorting by URL gives movie/1 then movie/2, so the destructuring takes keeper first and
        // lights second.
        val (keeper, lights) = database.channelDao().getByPlaylistUrl(list).sortedBy { it.url }.map { it.id }
        val cache = database.tmdbCacheDao()
        // Gives lights a cache entry with tmdbId 949 and no explicit lastUpdated.
        cache.insertOrReplace(TmdbCache(channelId = lights, tmdbId = 949, contentType = "movie", responseJson = "{}"))
        // This entry was last updated 31 days ago (31 × 86,400,000 ms) and belongs to channel 999,
        // which is not among the rows written above.
        cache.insertOrReplace(TmdbCache(channelId = 999, tmdbId = 1, contentType = "movie", responseJson = "{}", lastUpdated = System.currentTimeMillis() - 31L * 86_400_000))
        val workManager = WorkManager.getInstance(context)

        TmdbPrefetchWorker.enqueue(workManager, list)
        val work = workManager.getWorkInfosByTag(TmdbPrefetchWorker.TAG).get().single()
        // The work is still ENQUEUED right after enqueue, so it is held back by a constraint
        // rather than failed.
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // It waits for a network.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // Waits up to 20,000 ms for a finished state and fails through withTimeout otherwise.
        val done = withTimeout(20_000) { workManager.getWorkInfoByIdFlow(work.id).first { it!!.state.isFinished } }!!

        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        // The keeper's cache entry now holds 9001, the id whose movie details the server was asked
        // for.
        assertEquals(9001, cache.getByChannelId(keeper)!!.tmdbId)
        // The fresh entry was skipped, not asked for again; the stale one is gone.
        assertEquals(listOf("/3/search/movie", "/3/movie/9001"), server.paths)
        // Lights still has 949, so its fresh entry was kept.
        assertEquals(949, cache.getByChannelId(lights)!!.tmdbId)
        // The 31-day-old entry is removed.
        assertNull(cache.getByChannelId(999))
    }
}
