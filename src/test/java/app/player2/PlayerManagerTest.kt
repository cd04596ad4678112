/*
 * Drives PlayerManagerImpl under Robolectric against a real database, stream cache and HTTP
 * client, which setUp wires together by hand. Each test inserts a playlist and channels through
 * liveChannel and otherChannel, sends a play command, and inspects the player published in
 * exoPlayerState, along with currentChannel and the queue. The player works on its own thread and
 * posts to the main looper, so tests that wait for loading alternate idling the Robolectric main
 * looper with short real sleeps, as awaitPlayer does. Local MockWebServer instances serve stream
 * bytes such as the generated Matroska file or a silent WAV.
 */
package app.player2

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.datasource.cache.Cache
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.batchimport.ChannelInserter
import androidx.datastore.preferences.core.edit
import app.api.EntitlementStatus
import app.bear.BearCore
import app.bear.bearCoreStore
import app.bear.EntitlementGate
import app.channel2.ChannelRepository
import app.channel2.ChannelSearch
import app.continuewatching.ContinueWatchingRepositoryImpl
import app.home4.HomeRepository
import app.home4.ProfileRepository2
import app.photo.PhotoUploadRepository
import app.livetv.ui.FullState
import app.livetv.ui.IdleState
import app.livetv.ui.MiniState
import app.livetv.ui.PlayerEvent
import app.livetv.ui.PipOverlay
import app.livetv.ui.PlayerViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppTheme
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evvatra.brariren.data.service.EpisodeLookup
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import app.livetv.ui.ShrinkingState
import app.playlist.PlaylistRepository
import app.playlist.m3u.M3uParserImpl
import app.settings.settings
import app.xtream.XtreamParserImpl
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.service.CatchUp
import com.evvatra.brariren.data.service.CatchUpProgressTracker
import com.evvatra.brariren.data.service.Common
import com.evvatra.brariren.data.service.ProvidedServicesModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screen.ScreenNavigator
import testing.offMain

/**
 * Robolectric supplies the Android framework, and PreviewTestApp replaces the application so that
 * the mini preview's entry point can be found through the application object.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PreviewTestApp::class)
class PlayerManagerTest {
    /**
     * Used only by the PipOverlay test; no other test sets any content.
     */
    @get:Rule
    val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: M3UDatabase
    private lateinit var cache: Cache
    /**
     * Built fresh for every test, and tearDown releases its player, so no player survives from one
     * test to the next.
     */
    private lateinit var manager: PlayerManagerImpl
    private lateinit var profiles: ProfileRepository2
    /**
     * Kept so that a test can save an entitlement status which the manager's EntitlementGate reads
     * through this same BearCore.
     */
    private lateinit var bearCore: BearCore

    @Before
    fun setUp() = runBlocking {
        // Clears what BearCore stored, so an entitlement saved by an earlier test is not read in
        // this one.
        offMain { context.bearCoreStore.edit { it.clear() } }
        // Must run before PlaylistRepository is built, because the repository takes
        // WorkManager.getInstance(context), which needs an initialised WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        cache = ProvidedServicesModule.provideCache(context, ProvidedServicesModule.provideDatabaseProvider(context))
        // The graph's case 45, with what its providers hand it.
        val client = ApiModule.provideOkhttpClient()
        // One OkHttp client is shared by BearCore, the playlist repository, the Xtream API and the
        // manager.
        bearCore = BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao())
        val playlists = PlaylistRepository(
            database.playlistDao(), database.channelDao(), database.programmeDao(), client, M3uParserImpl(),
            XtreamParserImpl(client), ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
            WorkManager.getInstance(context), context, context.settings, bearCore,
            ChannelInserter(database, database.channelDao()), database.profileCategoryPreferenceDao(), database.tmdbCacheDao(),
        )
        val channels = ChannelRepository(database.channelDao(), database.playlistDao(), context.settings, ChannelSearch(database.channelDao()))
        val tracker = CatchUpProgressTracker(ContinueWatchingRepositoryImpl(database.continueWatchingDao()), channels)
        // HomeRepository is an object whose onProfileCreated does nothing.
        profiles = ProfileRepository2(
            database.profileDao(), database.profileCategoryPreferenceDao(), database.profileChannelDataDao(),
            object : HomeRepository { override suspend fun onProfileCreated(profileId: Long) {} }, PhotoUploadRepository(context),
        )
        // The EntitlementGate is built over the same BearCore, playlists and profiles, so an
        // entitlement saved through bearCore decides what this manager may play. The
        // ScreenNavigator overrides nothing.
        manager = PlayerManagerImpl(
            context, client, playlists, channels, cache, context.settings, profiles, database.tmdbCacheDao(), tracker,
            EntitlementGate(bearCore, playlists, profiles, context.settings), object : ScreenNavigator {},
        )
    }

    private suspend fun otherChannel(like: Channel, title: String, category: String, type: String): Channel {
        database.channelDao().insertOrReplace(like.copy(id = 0, url = "http://127.0.0.1/$title.mp4", title = title, category = category, contentType = type))
        return database.channelDao().getByPlaylistUrl(like.playlistUrl).first { it.title == title }
    }

    /** Films stay behind the entitlement gate once the trial has ended in the free tier; live channels play on. */
    @Test
    fun filmsAreRefusedAfterTheTrialButLiveChannelsPlay() = runBlocking {
        val live = liveChannel()
        val film = otherChannel(live, "Film", "Films", "MOVIE")
        // A free-tier status with the trial over and no premium.
        bearCore.saveEntitlement(EntitlementStatus(status = "TRIAL_EXPIRED", hasPremium = false, freeTier = true))

        manager.playCommand(Common(film.id), true)
        // Nothing was played before this command, so a null player here means the film command
        // never created one.
        assertNull(manager.exoPlayerState.value)
        // The same gate lets the live channel through, and it becomes the current channel.
        manager.playCommand(Common(live.id), true)
        assertEquals(live, manager.currentChannel.value)
    }

    /** Progress is tracked once a stream is ready, except for a channel of one of the playlist's adult categories. */
    @Test
    fun adultCategoriesAreNotTracked() = runBlocking {
        val live = liveChannel()
        // The URL is the same, so insertOrReplace overwrites the playlist row, which now names
        // Night as an adult category. The Late channel below is filed under Night.
        database.playlistDao().insertOrReplace(database.playlistDao().get(live.playlistUrl)!!.copy(adultCategories = listOf("Night")))
        val late = otherChannel(live, "Late", "Night", "LIVE")
        // Late comes first, then News HD, both on the same manager.
        for (channel in listOf(late, live)) {
            manager.playCommand(Common(channel.id), true)
            val tracker = manager.playbackTracker
            // Clearing job first means that a null after run() says this run started no tracking
            // job, rather than showing a job left over from the previous channel.
            tracker.job = null
            // Runs a tracking step by hand on the player that was just prepared.
            PlaybackTrackingJob(manager, manager.exoPlayerState.value, 1).run()
            // A missing job means nothing is tracked for this channel, so the loop moves on to the
            // next one.
            val job = tracker.job ?: continue
            // Idles the main looper between short sleeps until the job completes, so any work it
            // posts there gets to run.
            while (!job.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        // Both rows are looked up for profile id 0. Late has no row, and News HD has one that
        // carries its title.
        assertNull(database.continueWatchingDao().findByStreamAndProfile(0L, late.id))
        assertEquals("News HD", database.continueWatchingDao().findByStreamAndProfile(0L, live.id)!!.title)
    }

    @After
    fun tearDown() {
        // The database stays open: release() still saves the progress of what played.
        manager.release()
        // Released after the manager's release.
        cache.release()
    }

    /**
     * Inserts the Home playlist and its one live channel, News HD, then reads that channel back.
     * single() requires it to be the playlist's only channel, so each test calls this before any
     * otherChannel.
     */
    private suspend fun liveChannel(): Channel {
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://127.0.0.1/list.m3u", userAgent = "TestAgent/1"))
        database.channelDao().insertOrReplace(
            Channel(url = "http://127.0.0.1/live/news.m3u8", category = "News", title = "News HD", playlistUrl = "http://127.0.0.1/list.m3u", contentType = "LIVE"),
        )
        return database.channelDao().getByPlaylistUrl("http://127.0.0.1/list.m3u").single()
    }

    /** A channel handed to the manager as a play command plays its stream URL; release() frees the player. */
    @Test
    fun channelCommandPreparesItsStreamAndReleaseFreesThePlayer() = runBlocking {
        val channel = liveChannel()
        manager.playCommand(Common(channel.id), true)

        // The command prepares the player at once, so no looper idling is needed before reading
        // it.
        val player = manager.exoPlayerState.value!!
        assertEquals("http://127.0.0.1/live/news.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The media id is the channel id as text, which ties the item back to its channel.
        assertEquals(channel.id.toString(), player.currentMediaItem!!.mediaId)
        // The state is buffering rather than ready, because nothing in this test serves that URL.
        // playWhenReady is nonetheless already set.
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        assertTrue(player.playWhenReady)
        assertEquals(channel, manager.currentChannel.value)

        manager.release()
        // Idling the main looper runs whatever release() posted there before the player is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isReleased)
        assertNull(manager.exoPlayerState.value)
    }

    /** A second channel reuses the one player and moves to the end of the session's queue. */
    @Test
    fun aSecondChannelReplacesTheItemOnTheSamePlayer() = runBlocking {
        val first = liveChannel()
        // A copy with id 0, a new URL and a new title becomes a second channel of the same
        // playlist.
        database.channelDao().insertOrReplace(first.copy(id = 0, url = "http://127.0.0.1/live/sport.m3u8", title = "Sport"))
        val second = database.channelDao().getByPlaylistUrl(first.playlistUrl).first { it.title == "Sport" }
        manager.playCommand(Common(first.id), true)
        val player = manager.exoPlayerState.value!!
        manager.playCommand(Common(second.id), true)
        // The channels play in the order first, second, first.
        manager.playCommand(Common(first.id), true)

        // An identity check: the same player object served all three commands.
        assertTrue(player === manager.exoPlayerState.value)
        assertEquals("http://127.0.0.1/live/news.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // First appears once, and after second. Replaying a channel moves it to the end instead of
        // adding it again, so three commands leave a queue of two.
        assertEquals(listOf(second.id, first.id), manager.queue.value.map { it.id })
    }

    /** The mini preview: the shrink lands in the corner, whose countdown releases the player unless opened again. */
    @Test
    fun miniPreviewCountsDownToReleaseAndOpensFullScreenOnClick() = runBlocking {
        val channel = liveChannel()
        manager.playCommand(Common(channel.id), true)
        val player = manager.exoPlayerState.value!!
        val preview = PlayerViewModel(manager, profiles, context.settings)
        val looper = shadowOf(Looper.getMainLooper())

        // Sets the shrinking state by hand, as the shrink animation would before it calls
        // onShrinkFinished.
        preview.playbackState.value = ShrinkingState(channel.id)
        preview.onShrinkFinished()
        // idle() runs only what is already posted and moves no clock time, so the countdown is
        // still at its start of 15.
        looper.idle()
        assertEquals(MiniState(channel.id), preview.playbackState.value)
        assertEquals(15, preview.countdown.value)

        preview.enterPip()
        // 20 seconds is more than the 15-second countdown, yet the state ends in FullState with
        // the countdown at -1 and a Pip event recorded. Entering PiP therefore stopped the
        // countdown.
        looper.idleFor(Duration.ofSeconds(20))
        assertEquals(FullState(channel.id), preview.playbackState.value)
        assertEquals(-1, preview.countdown.value)
        assertEquals(PlayerEvent.Pip, preview.events.replayCache.single())

        // Back in the corner the countdown runs again. 16 seconds exceeds its 15, so it reaches
        // the end: the state goes idle and the player is released.
        preview.playbackState.value = MiniState(channel.id)
        looper.idleFor(Duration.ofSeconds(16))
        assertEquals(IdleState, preview.playbackState.value)
        assertTrue(player.isReleased)
        testing.clearViewModels(preview)
    }

    /** A stream link without an extension that the player cannot recognise is tried again as HLS. */
    @Test
    fun anUnrecognisedStreamIsTriedAgainAsHls() = runBlocking {
        // The single queued response is a short HLS media playlist, returned for whatever path is
        // requested.
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nsegment.ts\n"))
        server.start()
        val live = liveChannel()
        val stream = otherChannel(live, "Bare", "News", "LIVE").let {
            // The URL ends in a bare number, so nothing in it names the stream's format.
            database.channelDao().insertOrReplace(it.copy(url = server.url("/live/user/pass/42").toString()))
            database.channelDao().get(it.id)!!
        }
        manager.playCommand(Common(stream.id), true)
        val player = manager.exoPlayerState.value!!
        // The item starts without a MIME type. The loop waits, for at most 30 s of wall time, for
        // the retried item that carries one.
        val deadline = System.currentTimeMillis() + 30_000
        while (player.currentMediaItem?.localConfiguration?.mimeType == null && System.currentTimeMillis() < deadline) {
            // The player's own thread times its work by the clock Robolectric moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // The retried item keeps the same URL and gains the HLS MIME type.
        assertEquals(MimeTypes.APPLICATION_M3U8, player.currentMediaItem!!.localConfiguration!!.mimeType)
        assertEquals(server.url("/live/user/pass/42").toString(), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        server.shutdown()
    }

    /** A channel's license fields become its stream's DRM: a Widevine license server, or ClearKey keys given inline. */
    @Test
    fun licenseFieldsBecomeTheStreamsDrm() = runBlocking {
        val live = liveChannel()
        // Adds a channel titled by the license type and carrying the given license fields, plays
        // it, and returns the DRM configuration of the item the player received.
        suspend fun protectedBy(type: String, key: String): MediaItem.DrmConfiguration? {
            val channel = otherChannel(live, type, "News", "LIVE")
            database.channelDao().insertOrReplace(channel.copy(licenseType = type, licenseKey = key))
            manager.playCommand(Common(channel.id), true)
            return manager.exoPlayerState.value!!.currentMediaItem!!.localConfiguration!!.drmConfiguration
        }
        val widevine = protectedBy("com.widevine.alpha", "http://127.0.0.1/license")!!
        assertEquals(C.WIDEVINE_UUID, widevine.scheme)
        assertEquals("http://127.0.0.1/license", widevine.licenseUri.toString())
        // ClearKey keys are carried in licenseKey itself, so no license URI is set.
        val clearKey = protectedBy("clearkey", "0123456789abcdef0123456789abcdef:00112233445566778899aabbccddeeff")!!
        assertEquals(C.CLEARKEY_UUID, clearKey.scheme)
        assertNull(clearKey.licenseUri)
        // A channel with no license fields gets no DRM configuration, even straight after
        // protected channels played on the same player.
        manager.playCommand(Common(live.id), true)
        assertNull(manager.exoPlayerState.value!!.currentMediaItem!!.localConfiguration!!.drmConfiguration)
    }

    /** A past programme of an Xtream live stream plays from the provider's archive; another stream plays live. */
    @Test
    fun aCatchUpPlaysTheArchiveOfAnXtreamLiveStream() = runBlocking {
        val other = liveChannel()
        val xtream = otherChannel(other, "Xtream", "News", "LIVE").let {
            // Gives the channel a URL of the form /live/u/p/7.ts, which the catch-up path
            // rewrites.
            database.channelDao().insertOrReplace(it.copy(url = "http://127.0.0.1/live/u/p/7.ts"))
            database.channelDao().get(it.id)!!
        }
        // Seconds are set to 0 because the archive path carries only hours and minutes.
        val start = java.util.Calendar.getInstance().apply { set(2026, java.util.Calendar.DECEMBER, 14, 20, 30, 0) }.timeInMillis
        fun playing() = manager.exoPlayerState.value!!.currentMediaItem!!.localConfiguration!!.uri.toString()

        // The programme lasts 45 * 60_000 ms. That appears in the archive path as 45 minutes,
        // followed by the start as date and time, and then the stream file 7.ts.
        manager.playCommand(CatchUp(xtream.id, start, start + 45 * 60_000, "News at nine"), true)
        assertEquals("http://127.0.0.1/timeshift/u/p/45/2026-12-14:20-30/7.ts", playing())
        // The same catch-up on a channel whose URL lacks that form plays the channel's own URL
        // live.
        manager.playCommand(CatchUp(other.id, start, start + 45 * 60_000, "News at nine"), true)
        assertEquals(other.url, playing())
    }

    /** The corner box shows its countdown; selecting it opens the player full screen. */
    @Test
    fun pipOverlayShowsTheCountdownAndOpensFullScreenWhenSelected() {
        // Only the suspend calls are wrapped in runBlocking, and the Compose calls run outside it.
        val channel = runBlocking { liveChannel() }
        runBlocking { manager.playCommand(Common(channel.id), true) }
        (context as PreviewTestApp).manager = manager
        val preview = PlayerViewModel(manager, profiles, context.settings)
        // Set directly to the corner state, with no shrink step first.
        preview.playbackState.value = MiniState(channel.id)
        // Over the screen, as MainActivity shows it.
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { Box(Modifier.fillMaxSize()) { PipOverlay(preview, remember { FocusRequester() }) } }
        }

        // The countdown's starting value is shown as text.
        compose.onNodeWithText("15").assertIsDisplayed()
        // onNode fails unless exactly one node matches, so the overlay must offer a single
        // clickable node.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(FullState(channel.id), preview.playbackState.value)
        testing.clearViewModels(preview)
    }

    /** Runs the main looper and the clock the player's thread reads until [condition] holds (30 s at most: a loaded machine is slow). */
    private fun awaitPlayer(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            // The condition is tested before the deadline, so a condition that already holds
            // returns at once. Otherwise check throws IllegalStateException with this message once
            // 30 s of wall time have passed.
            check(System.currentTimeMillis() < deadline) { "condition not met within 30 s" }
            // Each round moves Robolectric's clock by 50 ms, then sleeps 5 ms of real time to let
            // the player's own thread work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun serve(body: ByteArray, type: String): MockWebServer = MockWebServer().apply {
        // Every request, whatever its path or headers, gets the whole body with the same
        // Content-Type.
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(body))
        }
        // Started here; callers shut the server down in finally.
        start()
    }

    /** A stream with English and German audio starts on the German one, the profile's language. */
    @Test
    fun aStreamStartsOnTheProfilesAudioLanguage() = runBlocking {
        // The settings are saved here and restored in finally, because the test changes the
        // current profile id.
        val saved = testing.storedSettings(context)
        val server = serve(twoLanguageMkv("eng", "ger"), "video/x-matroska")
        try {
            // The profile asks for "deu", while the file tags its German track "ger". The wait
            // below is for "de", the form in which the player reports the selected track's
            // language.
            val profileId = database.profileDao().insert(com.evvatra.brariren.data.database.model.Profile(name = "Me", type = app.media2.ProfileType.ADULT, avatarId = 0, preferredAudioLanguage = "deu")).toInt()
            // Makes this profile the current one, since the test expects its preferred audio
            // language to apply.
            offMain { context.settings.edit { it[app.settings.SettingKeys.CURRENT_PROFILE_ID] = profileId } }
            val live = liveChannel()
            val dubbed = otherChannel(live, "Dubbed", "News", "LIVE").let {
                database.channelDao().insertOrReplace(it.copy(url = server.url("/dubbed.mkv").toString()))
                database.channelDao().get(it.id)!!
            }
            manager.playCommand(Common(dubbed.id), true)
            val player = manager.exoPlayerState.value!!
            // The language of the first selected track in the first selected audio group, or null
            // while no audio track is selected.
            fun playingAudio() = player.currentTracks.groups.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }
                ?.let { group -> (0 until group.length).first { group.isTrackSelected(it) }.let { group.getTrackFormat(it).language } }
            // Waits until both audio tracks are known, so the later choice is made between the two
            // of them.
            awaitPlayer { player.currentTracks.groups.count { it.type == C.TRACK_TYPE_AUDIO } == 2 }
            awaitPlayer { playingAudio() == "de" }
        } finally {
            testing.restoreSettings(context, saved)
            server.shutdown()
        }
    }

    /** A downloaded subtitle file written in a legacy Cyrillic charset shows its text as written. */
    @Test
    fun aSubtitleInALegacyEncodingIsReadInIt() = runBlocking {
        // A ten-second silent WAV serves as the stream.
        val server = serve(testing.silentWav(seconds = 10), "audio/wav")
        try {
            val live = liveChannel().let {
                database.channelDao().insertOrReplace(it.copy(url = server.url("/live/news.wav").toString()))
                database.channelDao().get(it.id)!!
            }
            manager.playCommand(Common(live.id), true)
            val player = manager.exoPlayerState.value!!
            val file = java.io.File(context.cacheDir, "news.srt")
            // The file holds one cue from 0 to 9 s, which covers the held start position. Its text
            // is written as windows-1251 bytes and compared later with the same string.
            file.writeBytes("1\n00:00:00,000 --> 00:00:09,000\nПривет, как дела сегодня вечером?\n".toByteArray(charset("windows-1251")))
            // Held at its start: a silent file plays through to its end at once here.
            player.playWhenReady = false
            // The subtitle is added only once the player is ready.
            awaitPlayer { player.playbackState == Player.STATE_READY }
            // The call must return true, and the cue must then show up among the player's current
            // cues.
            assertTrue(manager.addExternalSubtitle("ru", "RU", file))
            awaitPlayer { player.currentCues.cues.any { it.text.toString() == "Привет, как дела сегодня вечером?" } }
        } finally {
            server.shutdown()
        }
    }

    /** A live stream that the provider ends is started again. */
    @Test
    fun anEndedLiveStreamIsStartedAgain() = runBlocking {
        // A silent WAV one second long, which reaches its end almost at once.
        val server = serve(testing.silentWav(seconds = 1), "audio/wav")
        try {
            val live = liveChannel().let {
                database.channelDao().insertOrReplace(it.copy(url = server.url("/live/news.wav").toString()))
                database.channelDao().get(it.id)!!
            }
            manager.playCommand(Common(live.id), true)
            val player = manager.exoPlayerState.value!!
            // The listener is added after the command, so states holds only the changes from then
            // on.
            val states = mutableListOf<Int>()
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) { states += playbackState }
            })
            // The first wait is for the stream to end at least once.
            awaitPlayer { Player.STATE_ENDED in states }
            // Then a READY must be recorded after the first ENDED, meaning the stream was prepared
            // again. For example, [READY, ENDED, BUFFERING, READY] gives 3 > 1.
            awaitPlayer { states.lastIndexOf(Player.STATE_READY) > states.indexOf(Player.STATE_ENDED) }
            // Playback is still requested after the restart.
            assertTrue(player.playWhenReady)
        } finally {
            server.shutdown()
        }
    }
}

/** An application whose Hilt component is only the mini preview's entry point, for PipOverlay. */
class PreviewTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Set by the PipOverlay test; the entry point throws while it is null.
     */
    var manager: PlayerManagerImpl? = null

    /**
     * Builds a new component object on each call, whose playerManager returns the manager the test
     * stored.
     */
    override fun generatedComponent(): Any = object : MiniPreviewEntryPoint, GeneratedComponent {
        override fun playerManager(): EpisodeLookup = manager!!
    }
}

/** A Matroska file with one 16-bit PCM audio track in each of [languages] (ISO 639-2), a second of silence each. */
fun twoLanguageMkv(vararg languages: String): ByteArray {
    // Eight bytes: 0x01 and three zero bytes, then n big-endian in four bytes. For example, n =
    // 4000 gives 01 00 00 00 00 00 0F A0.
    fun size(n: Int) = byteArrayOf(0x01, 0, 0, 0, (n shr 24).toByte(), (n shr 16).toByte(), (n shr 8).toByte(), n.toByte())
    // Concatenates the bodies, then writes the id's bytes with leading zero bytes dropped, the
    // 8-byte size of the data, and the data itself. For example, BigInteger gives [0x00, 0xAE] for
    // 0xAE because of the sign bit, and dropping the zero leaves one byte.
    fun element(id: Long, vararg body: ByteArray): ByteArray {
        val data = body.fold(ByteArray(0)) { all, part -> all + part }
        val idBytes = java.math.BigInteger.valueOf(id).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
        return idBytes + size(data.size) + data
    }
    // Writes only the value's low byte, so it holds values from 0 to 255.
    fun uint(id: Long, value: Int) = element(id, byteArrayOf(value.toByte()))
    fun text(id: Long, value: String) = element(id, value.toByteArray())
    // Eight big-endian bytes, the way ByteBuffer writes a double.
    fun float(id: Long, value: Double) = element(id, java.nio.ByteBuffer.allocate(8).putDouble(value).array())
    val header = element(0x1A45DFA3, uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8), text(0x4282, "matroska"), uint(0x4287, 4), uint(0x4285, 2))
    val info = element(0x1549A966, element(0x2AD7B1, byteArrayOf(0x0F, 0x42, 0x40)), float(0x4489, 1000.0))
    // One entry per language, with both numbering fields set to the language's position plus one,
    // in the order the languages are given.
    val tracks = element(0x1654AE6B, *languages.mapIndexed { i, language ->
        element(0xAE, uint(0xD7, i + 1), uint(0x73C5, i + 1), uint(0x83, 2), text(0x86, "A_PCM/INT/LIT"), text(0x22B59C, language),
            element(0xE1, float(0xB5, 8000.0), uint(0x9F, 1), uint(0x6264, 16)))
    }.toTypedArray())
    // Four blocks per language, interleaved so that half 0 comes for every track, then half 1, and
    // so on. Each block holds 0x81 plus the track index, then half * 250 in two big-endian bytes
    // (0, 250, 500, 750), then 0x80, then 4000 zero bytes.
    val blocks = (0 until 4).flatMap { half -> languages.indices.map { i ->
        element(0xA3, byteArrayOf((0x81 + i).toByte(), ((half * 250) shr 8).toByte(), (half * 250).toByte(), 0x80.toByte()), ByteArray(4000))
    } }
    // All the blocks go into one cluster, whose first child holds 0.
    val cluster = element(0x1F43B675, uint(0xE7, 0), *blocks.toTypedArray())
    // The header comes first, then one element holding info, tracks and the cluster in that order.
    return header + element(0x18538067, info, tracks, cluster)
}
