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
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tmdb.TmdbRepositoryImpl

/** The prefetch queued after an import fills the TMDB cache for a playlist's movies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmdbPrefetchWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    private val asked = mutableListOf<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                synchronized(asked) { asked += path }
                return when (path) {
                    "/3/search/movie" -> MockResponse().setBody("""{"page":1,"results":[{"id":550,"title":"Fight Club","release_date":"1999-10-15"}],"total_pages":1,"total_results":1}""")
                    "/3/movie/550" -> MockResponse().setBody("""{"id":550,"title":"Fight Club","overview":"A club.","release_date":"1999-10-15","vote_average":8.4,"genres":[]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("tmdb.baseUrl", server.url("/3/").toString())
        database = DatabaseModule.provideDatabase(context)
        val tmdb = TmdbRepositoryImpl(ApiModule.provideTmdbApi(ApiModule.provideTmdbOkhttpClient()), database.tmdbCacheDao(), database.channelDao())
        val factory = object : WorkerFactory() {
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
        server.shutdown()
    }

    @Test
    fun prefetchLooksUpUncachedMoviesAndDropsStaleEntries() = runBlocking {
        val list = "http://provider.test/get.php"
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = list))
        database.channelDao().insertOrReplace(Channel(url = "http://provider.test/movie/1.mp4", category = "Movies", title = "Fight Club (1999)", playlistUrl = list, contentType = "MOVIE"))
        database.channelDao().insertOrReplace(Channel(url = "http://provider.test/movie/2.mp4", category = "Movies", title = "Heat (1995)", playlistUrl = list, contentType = "MOVIE"))
        val (fightClub, heat) = database.channelDao().getByPlaylistUrl(list).sortedBy { it.url }.map { it.id }
        val cache = database.tmdbCacheDao()
        cache.insertOrReplace(TmdbCache(channelId = heat, tmdbId = 949, contentType = "movie", responseJson = "{}"))
        cache.insertOrReplace(TmdbCache(channelId = 999, tmdbId = 1, contentType = "movie", responseJson = "{}", lastUpdated = System.currentTimeMillis() - 31L * 86_400_000))
        val workManager = WorkManager.getInstance(context)

        TmdbPrefetchWorker.enqueue(workManager, list)
        val work = workManager.getWorkInfosByTag(TmdbPrefetchWorker.TAG).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // It waits for a network.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        val done = withTimeout(20_000) { workManager.getWorkInfoByIdFlow(work.id).first { it!!.state.isFinished } }!!

        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        assertEquals(550, cache.getByChannelId(fightClub)!!.tmdbId)
        // The fresh entry was skipped, not asked for again; the stale one is gone.
        assertEquals(listOf("/3/search/movie", "/3/movie/550"), synchronized(asked) { asked.toList() })
        assertEquals(949, cache.getByChannelId(heat)!!.tmdbId)
        assertNull(cache.getByChannelId(999))
    }
}
