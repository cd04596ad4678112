/*
 * Checks four playback rules without a real stream: the load-error retry policy, the
 * surround-to-stereo downmix processor, when CatchUpProgressTracker writes resume positions, and
 * how ChannelUtils matches a chosen track among listed formats. Load errors and HTTP exceptions
 * are built directly from Media3 classes. A reflection proxy answers only getCurrentPosition and
 * getDuration, which shows the tracker needs nothing else from the player. The progress test uses
 * a real Room database and ChannelRepository so that saved rows can be read back.
 */
package app.player2

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.test.core.app.ApplicationProvider
import app.audio.DownmixProcessor
import app.channel2.ChannelRepository
import app.channel2.ChannelSearch
import app.continuewatching.ContinueWatchingRepositoryImpl
import app.model.ContentType
import app.settings.settings
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.service.CatchUpProgressTracker
import com.evvatra.brariren.data.service.PlaybackContent
import java.io.IOException
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackRulesTest {
    /**
     * Wraps an IOException the way Media3 reports a failed load of a live playlist; the final 1 is
     * the error count, the first failure.
     */
    private fun loadError(error: IOException): LoadErrorHandlingPolicy.LoadErrorInfo {
        val spec = DataSpec(Uri.parse("http://127.0.0.1/live.m3u8"))
        return LoadErrorHandlingPolicy.LoadErrorInfo(
            LoadEventInfo(LoadEventInfo.getNewId(), spec, 0L), MediaLoadData(C.DATA_TYPE_MEDIA), error, 1,
        )
    }

    /**
     * An HTTP failure with the given status, no message, no headers and an empty body.
     */
    private fun httpError(code: Int) = HttpDataSource.InvalidResponseCodeException(
        code, null, null, emptyMap(), DataSpec(Uri.parse("http://127.0.0.1/live.m3u8")), ByteArray(0),
    )

    @Test
    fun clientErrorsAreNotRetriedButServerErrorsAre() {
        val policy = NoRetryOn4xxPolicy.INSTANCE
        // C.TIME_UNSET is the policy's answer for no retry: 404 gets it, while 503 and a plain
        // connection reset get a delay.
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(loadError(httpError(404))))
        assertNotEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(loadError(httpError(503))))
        assertNotEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(loadError(IOException("reset"))))
    }

    @Test
    fun surroundIsMixedToStereoOnlyWhenAllowed() {
        val surround = AudioProcessor.AudioFormat(48_000, 6, C.ENCODING_PCM_FLOAT)
        // A false callback keeps the processor inactive even for six channels, and a true callback
        // with stereo input has nothing to mix.
        assertFalse(DownmixProcessor { false }.apply { configure(surround) }.isActive)
        assertFalse(DownmixProcessor { true }.apply { configure(AudioProcessor.AudioFormat(48_000, 2, C.ENCODING_PCM_16BIT)) }.isActive)

        val mixer = DownmixProcessor { true }
        assertEquals(2, mixer.configure(surround).channelCount)
        // flush makes the configured format take effect before any input is queued.
        mixer.flush()
        // One frame: FL, FR, C, LFE, SL, SR; the LFE channel is dropped.
        val frame = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder())
        floatArrayOf(1f, 0f, 1f, 1f, 1f, 0f).forEach { frame.putFloat(it) }
        frame.flip()
        mixer.queueInput(frame)
        val out = mixer.output
        // Left sums FL, C and SL, all at 1, and comes out at 1.0; right gets only C and comes out
        // at 0.5, so the centre adds half of full scale and the LFE at 1 adds nothing.
        assertEquals(1.0f, out.float, 1e-6f)
        assertEquals(0.5f, out.float, 1e-6f)
    }

    /**
     * Every other ExoPlayer method throws with its own name, so any further call by the tracker
     * would fail the test visibly.
     */
    private fun playerAt(position: Long, duration: Long) = Proxy.newProxyInstance(ExoPlayer::class.java.classLoader, arrayOf(ExoPlayer::class.java)) { _, method, _ ->
        when (method.name) {
            "getCurrentPosition" -> position
            "getDuration" -> duration
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ExoPlayer

    /** The position resume starts from: what the tracker saves into the continue-watching row while a film plays. */
    @Test
    fun resumePositionIsSavedPastTheFloorOnTheIntervalOrABigJump() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = DatabaseModule.provideDatabase(context)
        val channels = ChannelRepository(database.channelDao(), database.playlistDao(), context.settings, ChannelSearch(database.channelDao()))
        val tracker = CatchUpProgressTracker(ContinueWatchingRepositoryImpl(database.continueWatchingDao()), channels)
        // The 7 and 1L are the profile and stream that saved() reads back with
        // findByStreamAndProfile(1L, 7).
        val film = PlaybackContent(7, 1L, ContentType.MOVIE, "A Film", null, null, null, null, null, null)
        suspend fun saved() = database.continueWatchingDao().findByStreamAndProfile(1L, 7)!!.progressMs

        // Ready: the row starts at 5% of the duration.
        tracker.saveProgressOnReady(film, playerAt(0, 600_000))
        // 5% of 600,000 ms is 30,000 ms, written even though the player reports position 0.
        assertEquals(30_000L, saved())
        // Under 0.5% nothing is saved.
        tracker.updateProgress(film, playerAt(2_000, 600_000), false)
        // 2,000 ms is about 0.33% of the duration, below the 0.5% floor of 3,000 ms, so the row
        // keeps 30,000.
        assertEquals(30_000L, saved())
        tracker.updateProgress(film, playerAt(60_000, 600_000), false)
        // 60,000 ms is past the floor, so it replaces the ready value.
        assertEquals(60_000L, saved())
        // Within 5 s a 1% move waits, a 5% jump (a seek) saves at once, and a forced save (pause) always.
        tracker.updateProgress(film, playerAt(66_000, 600_000), false)
        // 66,000 is 6,000 ms, 1%, past the last save and arrives within 5 s of it, so it is held
        // back.
        assertEquals(60_000L, saved())
        tracker.updateProgress(film, playerAt(120_000, 600_000), false)
        // 120,000 is 60,000 ms, 10%, ahead of the last save, beyond the 5% jump, so it is written
        // at once.
        assertEquals(120_000L, saved())
        tracker.updateProgress(film, playerAt(123_000, 600_000), true)
        // The true argument forces the write even though the move is only 3,000 ms, 0.5%.
        assertEquals(123_000L, saved())
        database.close()
    }

    /** A chosen track the stream lists under another id is found by its language, label and type, else by its language. */
    @Test
    fun aChosenTrackIsMatchedByItsAttributes() {
        fun track(language: String, label: String?, mime: String = MimeTypes.APPLICATION_SUBRIP) =
            Format.Builder().setLanguage(language).setLabel(label).setSampleMimeType(mime).build()
        val listed = listOf(track("de", null), track("en", "Full"), track("en", "Forced"))
        // The three-letter eng still matches en, and the Forced label and SubRip type then pick
        // index 2 over the unlabelled de track and the Full track.
        assertEquals(2, ChannelUtils.findMatchingTrackIndex(track("eng", "Forced"), listed))
        // No listed track has the VTT type, so the match falls back to the first listed en track,
        // index 1, despite the Forced label.
        assertEquals(1, ChannelUtils.findMatchingTrackIndex(track("en", "Forced", MimeTypes.TEXT_VTT), listed))
        // No listed track is in fr, so the result is -1.
        assertEquals(-1, ChannelUtils.findMatchingTrackIndex(track("fr", null), listed))
    }
}
