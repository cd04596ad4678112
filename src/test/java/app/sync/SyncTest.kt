/*
 * Exercises the sync paths against the backend served by BackendStandIn: joining a group by
 * pairing code, a worker pass that pushes a local favourite and then applies one pushed by the
 * other device, and a licence claim the backend refuses. Each test gets a fresh backend and a
 * SyncTestDevice built on it in setUp. tearDown closes the device before the backend it talks to.
 */
package app.sync

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import app.home.channel
import app.home.profile
import app.pairing.PairingOutcome
import com.evvatra.brariren.data.sync.api.FavoriteChange
import com.evvatra.brariren.data.sync.api.PushRequest
import com.evvatra.brariren.data.sync.api.SyncChanges
import app.bear.BearCore
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendStandIn

/** The sync jobs: pairing by code, the sync worker both ways, the licence claim. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendStandIn()
    private lateinit var device: SyncTestDevice

    @Before
    fun setUp() {
        // The backend must be started before SyncTestDevice is built, because the device reads the
        // backend's URL in its init block to set backend.baseUrl.
        backend.start()
        device = SyncTestDevice(context, backend)
    }

    @After
    fun tearDown() {
        device.close()
        backend.close()
    }

    @Test
    fun joiningWithThePhonesCodeLinksThisDevice() = runBlocking {
        val code = device.phone.startPairing()
        // The join does not finish until the phone confirms, so it runs in async while this
        // coroutine waits for the join request. The loop below checks the backend's recorded paths
        // every 50 ms for up to 10 s, and only then does the phone confirm.
        val joined = async { device.licence.sendSyncRequest(code, false) }
        withTimeout(10_000) { while (backend.paths.none { it == "v1/sync/pairings/join" }) delay(50) }
        device.phone.confirm()

        assertEquals(PairingOutcome.Linked("member-2"), withTimeout(30_000) { joined.await() })
        // The stored credentials must name the one group the backend holds, by both its id and its
        // salt.
        val credentials = device.remote.loadCredentials()
        assertEquals(backend.sync.groups.single().id, credentials.groupId)
        assertEquals(backend.sync.groups.single().salt, credentials.matchSalt)
    }

    @Test
    fun theWorkerPushesALocalFavouriteAndAppliesARemoteOne() = runBlocking {
        device.link()
        // Two channels with relation ids "one" and "two" go into the same playlist. Only "One" is
        // made a favourite locally, so "two" can arrive only from the remote change.
        device.home.addPlaylist("http://provider.test/list.m3u", channel("One", "News", "LIVE", relationId = "one"),
            channel("Two", "News", "LIVE", relationId = "two"))
        val profileId = device.home.activate(profile())
        val channels = device.database.channelDao().getByPlaylistUrl("http://provider.test/list.m3u")
        device.database.profileChannelDataDao().toggleFavorite(profileId, channels.first { it.title == "One" }.id)

        assertEquals(ListenableWorker.Result.success(), device.runWorker())
        // The first pass pushed the favourite as an item with itemKey "one". Its profile and
        // playlist sync ids are the ones the remote change must name to land on this profile and
        // playlist.
        val pushed = backend.sync.groups.single().items.values.single { it["itemKey"]?.jsonPrimitive?.content == "one" }
        val profileSyncId = pushed["profileSyncId"]!!.jsonPrimitive.content
        val playlistSyncId = pushed["playlistSyncId"]!!.jsonPrimitive.content

        // The change is dated one second ahead of now. It is pushed with the phone's bearer token,
        // as the other device of the group.
        val remote = FavoriteChange(profileSyncId, playlistSyncId, FavoriteChange.KIND_LIVE, "two", updatedAt = System.currentTimeMillis() + 1000)
        device.api.push(BearCore.REGISTER_SECRET, device.phone.bearer, PushRequest(SyncChanges.of(listOf(remote))))
        assertEquals(ListenableWorker.Result.success(), device.runWorker())

        val two = channels.first { it.title == "Two" }.id
        assertTrue(device.database.profileChannelDataDao().get(profileId, two)!!.favourite)
    }

    @Test
    fun aLicenceClaimIsRefusedAndActivatesNothing() = runBlocking {
        device.link()

        // The backend must see the claim request but no devices/hello call, and BearCore must
        // still report no pro entitlement.
        device.licence.claimLicence()

        assertTrue("v1/sync/licence/claim" in backend.paths)
        assertFalse("v1/devices/hello" in backend.paths)
        assertFalse(device.bearCore.isPro())
    }
}
