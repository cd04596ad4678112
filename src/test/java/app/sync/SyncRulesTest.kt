/*
 * Tests the sync rules between this device, a SyncTestDevice, and a phone that talks to the same
 * backend through its API. Most tests begin with syncedFavourite, which links the device, seeds
 * one playlist with one favourite and runs the sync worker once. The phone then pushes changes
 * stamped later than the local data, and the worker runs again to pull them in. Assertions read
 * either the backend's only group or the local database. setUp and tearDown start and close the
 * backend and device, and tearDown also clears bearCoreStore, which outlives a single test.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import app.api.EntitlementStatus
import app.bear.BearCore
import app.bear.bearCoreStore
import app.home.channel
import app.home.profile
import app.media2.ContentType2
import app.media2.ProfileType
import app.photo.PhotoUploadRepository
import app.photo.Sha256Util
import app.pairing.PairingDetails
import app.pairing.joinPairingFlow
import app.pairing.PairingError
import app.pairing.PairingOutcome
import app.pairing.PairingWaitState
import app.pairing.SyncStatus as PairingStatus
import app.settings.SettingKeys
import app.settings.settings
import app.startup.Category
import app.sync4.SyncStatus
import com.evvatra.brariren.data.sync.SyncModule
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.sync.api.FavoriteChange
import com.evvatra.brariren.data.sync.api.JoinPairingRequest
import com.evvatra.brariren.data.sync.api.PlaylistChange
import com.evvatra.brariren.data.sync.api.ProfileChange
import com.evvatra.brariren.data.sync.api.ProgressChange
import com.evvatra.brariren.data.sync.api.PushRequest
import com.evvatra.brariren.data.sync.api.SettingChange
import com.evvatra.brariren.data.sync.api.SyncPhotoBody
import com.evvatra.brariren.data.sync.api.SyncChange
import com.evvatra.brariren.data.sync.api.SyncChanges
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendStandIn
import testing.offMain

/** The rules sync rests on: who wins, what is removed where, when sync may run, and pairing's ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendStandIn()
    private lateinit var device: SyncTestDevice
    private val list = "http://provider.test/list.m3u"

    @Before
    fun setUp() {
        backend.start()
        device = SyncTestDevice(context, backend)
    }

    @After
    fun tearDown() {
        offMain { context.bearCoreStore.edit { it.clear() } }
        device.close()
        backend.close()
    }

    /**
     * Finds the single item in the backend's only group that matches predicate. It fails on zero
     * or several matches, so each predicate must pin down one item.
     */
    private fun item(predicate: (JsonObject) -> Boolean) = backend.sync.groups.single().items.values.single(predicate)

    /**
     * Returns the field's content as text, or null when the field is absent.
     */
    private fun JsonObject.text(name: String) = this[name]?.jsonPrimitive?.content

    /**
     * Pushes with the phone's bearer, so the changes reach the backend as coming from the other
     * linked device.
     */
    private suspend fun phonePushes(vararg changes: SyncChange) {
        device.api.push(BearCore.REGISTER_SECRET, device.phone.bearer, PushRequest(SyncChanges.of(changes.toList())))
    }

    /**
     * Builds a size-by-size PNG. Different sizes give different bytes and so different hashes,
     * which keeps the two photos below apart.
     */
    private fun png(size: Int): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** A linked device with one playlist of two live channels, one a favourite of its profile, synced once. */
    private fun syncedFavourite(): Triple<Int, Map<String, Int>, JsonObject> = runBlocking {
        device.link()
        device.home.addPlaylist(list, channel("One", "News", "LIVE", relationId = "one"), channel("Two", "News", "LIVE", relationId = "two"))
        val profileId = device.home.activate(profile())
        // Maps each relationId to its local channel id. The !! fails if a channel has no
        // relationId.
        val ids = device.database.channelDao().getByPlaylistUrl(list).associate { it.relationId!! to it.id }
        device.database.profileChannelDataDao().toggleFavorite(profileId, ids.getValue("one"))
        // The first sync must succeed before any rule can be tested on its result.
        assertEquals(ListenableWorker.Result.success(), device.runWorker())
        // Returns the profile id, the id map and the backend's item for channel "one". Later tests
        // reuse that item's profileSyncId and playlistSyncId to address the phone's changes.
        Triple(profileId, ids, item { it.text("itemKey") == "one" })
    }

    @Test
    fun removalsTravelBothWaysAsTombstones() = runBlocking {
        val (profileId, ids, one) = syncedFavourite()
        val dao = device.database.profileChannelDataDao()

        // Toggling again removes the favourite here. After the push, the backend still holds the
        // item, now marked deleted rather than dropped.
        dao.toggleFavorite(profileId, ids.getValue("one"))
        device.runWorker()
        assertEquals("true", item { it.text("itemKey") == "one" }.text("deleted"))

        // Stamped one second after now, so the phone's change is newer than anything local and
        // wins.
        val two = FavoriteChange(one.text("profileSyncId")!!, one.text("playlistSyncId")!!, "LIVE", "two", updatedAt = System.currentTimeMillis() + 1_000)
        phonePushes(two)
        device.runWorker()
        assertTrue(dao.get(profileId, ids.getValue("two"))!!.favourite)
        // A copy of the same change, two seconds ahead and with the flag set, must remove the
        // favourite locally.
        phonePushes(two.with(System.currentTimeMillis() + 2_000, true))
        device.runWorker()
        assertFalse(dao.get(profileId, ids.getValue("two"))!!.favourite)
    }

    @Test
    fun aPlaylistTheOtherDeviceAddedItselfIsKnownByItsMatchAndItsItemsAreNeverRemovedFromHere() = runBlocking {
        val (profileId, ids, one) = syncedFavourite()
        // The expected match is an HMAC-SHA256 of the playlist URL, keyed with the group's salt
        // (URL-safe base64 decoded) and encoded as URL-safe base64 without padding. Two devices
        // holding the same URL under the same salt get the same match.
        val salt = backend.sync.groups.single().salt
        val match = Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(Base64.getUrlDecoder().decode(salt), "HmacSHA256"))
            Base64.getUrlEncoder().withoutPadding().encodeToString(doFinal(list.toByteArray()))
        }
        assertEquals(match, item { it["playlistSyncId"] != null && it["match"] != null }.text("match"))

        val now = System.currentTimeMillis() - 1_000
        // The phone names the playlist by its own id, phones-list, and carries the match. The
        // favourite under phones-list can only reach local channel two through that match.
        phonePushes(PlaylistChange("phones-list", "List", PlaylistChange.FORMAT_M3U, match, now),
            FavoriteChange(one.text("profileSyncId")!!, "phones-list", "LIVE", "two", updatedAt = now))
        device.runWorker()
        assertTrue(device.database.profileChannelDataDao().get(profileId, ids.getValue("two"))!!.favourite)

        // The second run pushes local state. The phone's favourite item under phones-list stays
        // not deleted, because this device does not remove items filed under the other device's
        // playlist.
        device.runWorker()
        assertEquals("false", item { it.text("playlistSyncId") == "phones-list" && it["itemKey"] != null }.text("deleted"))
    }

    @Test
    fun profilesAreCreatedHereOrJoinedByNameAndTheirPhotosTravelByHash() = runBlocking {
        val (profileId) = syncedFavourite()
        val photos = PhotoUploadRepository(context)
        // hashAndUpload returns the photo's hash; the !! fails if it returns null.
        val mine = photos.hashAndUpload(png(40))!!
        device.database.profileDao().updatePhotoHash(profileId, mine)
        device.runWorker()
        assertTrue(mine in backend.sync.groups.single().photos)

        val kids = png(60)
        val kidsHash = Sha256Util.sha256Hex(kids)
        // The phone uploads the kid's photo under its hex SHA-256 before pushing the profile that
        // names that hash.
        device.api.putPhoto(BearCore.REGISTER_SECRET, device.phone.bearer, kidsHash, SyncPhotoBody(Base64.getEncoder().encodeToString(kids)))
        val now = System.currentTimeMillis() + 1_000
        // The avatar travels as text, "2" and "5", and the boolean marks a kid profile. Two
        // profiles are expected afterwards, so the "me" change joins the existing profile and does
        // not add a third.
        phonePushes(ProfileChange("phones-me", "me", "2", false, now, photo = mine), ProfileChange("phones-kid", "Kid", "5", true, now, photo = kidsHash))
        device.runWorker()

        val profiles = device.database.profileDao().observeAll().first()
        assertEquals(setOf(Triple("me", 2, ProfileType.ADULT), Triple("Kid", 5, ProfileType.KID)),
            profiles.map { Triple(it.name, it.avatarId, it.type) }.toSet())
        assertEquals(kidsHash, profiles.single { it.name == "Kid" }.photoHash)
        // The stored image must match, byte for byte, what the phone uploaded.
        assertTrue(photos.readImage(kidsHash)!!.contentEquals(kids))
    }

    @Test
    fun watchProgressOfAnEpisodeTravelsAsTheSeriesRowAtThatEpisode() = runBlocking {
        val (profileId, _, one) = syncedFavourite()
        device.home.addPlaylist(list, channel("Show", "Series", "SERIES", relationId = "show"), channel("Film", "Movies", "MOVIE", relationId = "film"))
        val film = device.database.channelDao().getByPlaylistUrl(list).single { it.relationId == "film" }
        device.database.continueWatchingDao().insert(ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.MOVIE,
            streamId = film.id, progressMs = 60_000, durationMs = 120_000, title = "Film", updatedAt = 1, lastWatchedAt = 1))
        device.runWorker()
        // The film's 60 000 ms of progress is pushed as positionMs.
        assertEquals("60000", item { it.text("itemKey") == "film" }.text("positionMs"))

        // The episode key "show#S2E3" for series "show" must arrive as the series row at season 2,
        // episode 3, with 90 000 ms of progress.
        phonePushes(ProgressChange(one.text("profileSyncId")!!, one.text("playlistSyncId")!!, ProgressChange.KIND_EPISODE, "show#S2E3",
            "show", 90_000, 1_800_000, false, System.currentTimeMillis() + 1_000))
        device.runWorker()

        val row = device.database.continueWatchingDao().findBySeriesRelationId(profileId.toLong(), "show")!!
        assertEquals(Triple(2, 3, 90_000L), Triple(row.currentSeason, row.currentEpisode, row.progressMs))
    }

    @Test
    fun clearingTheWatchHistoryReachesEveryLinkedDeviceOnceItsTombstonesArePushed() = runBlocking {
        val (profileId) = syncedFavourite()
        device.home.addPlaylist(list, channel("Film", "Movies", "MOVIE", relationId = "film"))
        val film = device.database.channelDao().getByPlaylistUrl(list).single { it.relationId == "film" }
        device.database.continueWatchingDao().insert(ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.MOVIE,
            streamId = film.id, progressMs = 60_000, durationMs = 120_000, title = "Film", updatedAt = 1, lastWatchedAt = 1))
        device.runWorker()
        val continueWatching = app.continuewatching.ContinueWatchingRepositoryImpl(device.database.continueWatchingDao())
        // The loop is passed as a lambda, so the resolver reads the device's current loop whenever
        // it needs it.
        val resolver = SyncModule.provideClearWatchHistory(device.session, device.remote, continueWatching, { device.loop })

        // While the device is linked, resolving the scope clears the local row and pushes its
        // tombstone before returning EVERYWHERE.
        assertEquals(Category.EVERYWHERE, resolver.resolveScope(System.currentTimeMillis()))
        assertNull(device.database.continueWatchingDao().findByStreamAndProfile(profileId.toLong(), film.id))
        assertEquals("true", item { it.text("itemKey") == "film" }.text("deleted"))

        device.pairing.unlink()
        // Once the device is unlinked, the same call only reaches this device.
        assertEquals(Category.THIS_DEVICE, resolver.resolveScope(System.currentTimeMillis()))
    }

    @Test
    fun aSyncedSettingIsAppliedOnlyWithinItsAllowedValues() = runBlocking {
        syncedFavourite()
        // hints is null when the setting was never written. The pushed value is its opposite, with
        // null treated as not true.
        val hints = context.settings.data.first()[SettingKeys.SHOW_HINTS]
        val now = System.currentTimeMillis() + 1_000
        // After the run the hints flip is expected to be stored, but 12345 is expected not to
        // become the timeout. The finally block restores hints, or removes it if it was never set,
        // even when an assertion fails.
        phonePushes(SettingChange("show_hints", (hints != true).toString(), now), SettingChange("timeout_millis", "12345", now))
        try {
            device.runWorker()
            val stored = context.settings.data.first()
            assertEquals(hints != true, stored[SettingKeys.SHOW_HINTS])
            assertTrue(stored[SettingKeys.TIMEOUT_MS] != 12345L)
        } finally {
            offMain { context.settings.edit { if (hints == null) it.remove(SettingKeys.SHOW_HINTS) else it[SettingKeys.SHOW_HINTS] = hints } }
        }
    }

    @Test
    fun syncStaysOffOnceTheFreeTierHasEnded() = runBlocking {
        syncedFavourite()
        device.bearCore.saveEntitlement(EntitlementStatus("TRIAL_EXPIRED", hasPremium = false, freeTier = true))
        // Counts the backend's recorded requests, so the test can prove that applyStatus sends
        // none.
        val before = backend.paths.size

        assertEquals(SyncStatus.None, device.loop.applyStatus())
        assertEquals(before, backend.paths.size)
    }

    @Test
    fun aRefusedTokenDropsTheLinkHereWhileANetworkFailureIsRetried() = runBlocking {
        syncedFavourite()
        // With the backend down the worker asks for a retry and keeps the link.
        backend.down = true
        assertEquals(ListenableWorker.Result.retry(), device.runWorker())

        backend.down = false
        // Revoking the token from the backend side makes the next run succeed, drop the local
        // credentials and reset pairing to Idle.
        device.api.unlink(BearCore.REGISTER_SECRET, "Bearer " + device.remote.loadCredentials().token)
        assertEquals(ListenableWorker.Result.success(), device.runWorker())
        assertFalse(device.remote.loadCredentials().isLinked())
        assertEquals(PairingOutcome.Idle, device.pairing.stateView.value)
    }

    /** The settings screen's first status check, answered after the user's code has joined a pairing, leaves that pairing going. */
    @Test
    fun aStatusCheckEndingDuringAPairingLeavesItGoing() = runBlocking {
        val code = device.phone.startPairing()
        // The device joins the phone's pairing inside runExclusive. The status check that follows
        // must not reset the pairing state this leaves behind.
        device.pairing.runExclusive { device.pairing.joinPairingFlow(code, false) }
        device.licence.fetchStatus()
        assertTrue(device.pairing.stateView.value is PairingDetails)
    }

    @Test
    fun startingAPairingShowsTheCodeAndADeclinedPeerLeavesThisDeviceUnlinked() = runBlocking {
        // scheduleSync runs concurrently while the loop polls every 50 ms, for at most 10 seconds,
        // until pairing shows details with a code.
        val started = async { device.licence.scheduleSync(false) }
        withTimeout(10_000) { while (device.pairing.stateView.value !is PairingDetails) delay(50) }
        val code = (device.pairing.stateView.value as PairingDetails).code!!
        device.api.joinPairing(BearCore.REGISTER_SECRET, JoinPairingRequest("phone", code, "Phone", "sync-v1"))

        // After the phone joins with that code, the call returns at the confirm stage, naming the
        // phone.
        val waiting = withTimeout(30_000) { started.await() } as PairingDetails
        assertEquals(PairingWaitState.CONFIRM_PEER to "phone", waiting.stage to waiting.peerName)
        // refreshActivation(false) ends that pairing as Idle and stores no token.
        assertEquals(PairingOutcome.Idle, device.licence.refreshActivation(false))
        assertNull(device.remote.loadCredentials().token)

        // The backend reports CODE_NOT_FOUND for a code that no pairing was started with, and the
        // cast fails if the call returns anything other than PairingError.
        val unknown = device.licence.sendSyncRequest("000000", false) as PairingError
        assertEquals(PairingStatus.CODE_NOT_FOUND, unknown.reason)
    }
}
