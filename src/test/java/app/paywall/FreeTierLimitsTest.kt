package app.paywall

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.EntitlementStatus
import app.batchimport.ChannelInserter
import app.bear.BearCore
import app.bear.EntitlementGate
import app.bear.GatedFeature
import app.bear.bearCoreStore
import app.home4.HomeRepository
import app.home4.ProfileRepository2
import app.media2.PlaylistSource
import app.photo.PhotoUploadRepository
import app.playlist.PlaylistRepository
import app.playlist.m3u.M3uParserImpl
import app.settings.settings
import app.xtream.XtreamParserImpl
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Playlist
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The free tier's playlist limit, on the playlists the database holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeTierLimitsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: M3UDatabase

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        runBlocking { context.bearCoreStore.edit { it.clear() } }
    }

    @After
    fun tearDown() = database.close()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    @Test
    fun afterTheTrialOnlyOnePlaylistOfTheUserCountsAndABlockIsAnnounced() = runBlocking {
        val client = ApiModule.provideOkhttpClient()
        val bearCore = BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao())
        val playlists = PlaylistRepository(
            database.playlistDao(), database.channelDao(), database.programmeDao(), client, M3uParserImpl(),
            XtreamParserImpl(client), ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
            WorkManager.getInstance(context), context, context.settings, bearCore,
            ChannelInserter(database, database.channelDao()), database.profileCategoryPreferenceDao(), database.tmdbCacheDao(),
        )
        val profiles = ProfileRepository2(database.profileDao(), database.profileCategoryPreferenceDao(), database.profileChannelDataDao(), unused<HomeRepository>(), PhotoUploadRepository(context))
        val gate = EntitlementGate(bearCore, playlists, profiles, context.settings)
        val dao = database.playlistDao()
        dao.insertOrReplace(Playlist(title = "Guide", url = "http://provider.test/guide.xml", source = PlaylistSource.EPG))
        dao.insertOrReplace(Playlist(title = "Demo", url = "https://demo.playlist.example/list.m3u"))
        dao.insertOrReplace(Playlist(title = "Home", url = "http://provider.test/list.m3u"))

        // During the trial nothing is limited.
        bearCore.saveEntitlement(EntitlementStatus("TRIAL", false))
        assertTrue(gate.checkPlaylistLimit())

        bearCore.saveEntitlement(EntitlementStatus("TRIAL_EXPIRED", false, freeTier = true))
        val announced = async(start = CoroutineStart.UNDISPATCHED) { gate.gateEventFlow.first() }
        assertFalse(gate.checkPlaylistLimit())
        assertEquals(GatedFeature.PLAYLISTS, announced.await())

        // The guide and the demo list never count: without the user's list another may be added.
        dao.deleteByUrl("http://provider.test/list.m3u")
        assertTrue(gate.checkPlaylistLimit())
    }
}
