/*
 * Checks the free tier's playlist limit through the gate and core store of a TestGraph built on
 * the real database. The test stores three playlists, saves entitlements through bearCore and asks
 * the gate whether another playlist is allowed. During the trial it is. After the trial it is only
 * while the user's own list is absent, since the guide and the demo list are not counted. A
 * refusal emits PLAYLISTS on gateEventFlow, which the test starts collecting before the call.
 */
package app.paywall

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.EntitlementStatus
import app.bear.GatedFeature
import app.bear.bearCoreStore
import app.media2.PlaylistSource
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Playlist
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
import testing.TestGraph
import testing.offMain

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
        // Cleared after the database opens, so each test starts with no stored entitlement.
        offMain { context.bearCoreStore.edit { it.clear() } }
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun afterTheTrialOnlyOnePlaylistOfTheUserCountsAndABlockIsAnnounced() = runBlocking {
        val graph = TestGraph(context, database)
        val bearCore = graph.bearCore
        val gate = graph.gate
        val dao = database.playlistDao()
        dao.insertOrReplace(Playlist(title = "Guide", url = "http://provider.test/guide.xml", source = PlaylistSource.EPG))
        dao.insertOrReplace(Playlist(title = "Demo", url = "https://demo.playlist.example/list.m3u"))
        // Of the three, only this one is the user's own; the other two are an EPG source and the
        // demo list.
        dao.insertOrReplace(Playlist(title = "Home", url = "http://provider.test/list.m3u"))

        // During the trial nothing is limited.
        bearCore.saveEntitlement(EntitlementStatus("TRIAL", false))
        assertTrue(gate.checkPlaylistLimit())

        bearCore.saveEntitlement(EntitlementStatus("TRIAL_EXPIRED", false, freeTier = true))
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is already
        // collecting before checkPlaylistLimit runs.
        val announced = async(start = CoroutineStart.UNDISPATCHED) { gate.gateEventFlow.first() }
        assertFalse(gate.checkPlaylistLimit())
        assertEquals(GatedFeature.PLAYLISTS, announced.await())

        // The guide and the demo list never count: without the user's list another may be added.
        dao.deleteByUrl("http://provider.test/list.m3u")
        // With the user's list deleted, the remaining guide and demo entries leave room for one
        // more.
        assertTrue(gate.checkPlaylistLimit())
    }
}
