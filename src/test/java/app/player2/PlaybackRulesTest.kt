package app.player2

import android.app.Application
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import app.audio.DownmixProcessor
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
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
    private fun loadError(error: IOException): LoadErrorHandlingPolicy.LoadErrorInfo {
        val spec = DataSpec(Uri.parse("http://127.0.0.1/live.m3u8"))
        return LoadErrorHandlingPolicy.LoadErrorInfo(
            LoadEventInfo(LoadEventInfo.getNewId(), spec, 0L), MediaLoadData(C.DATA_TYPE_MEDIA), error, 1,
        )
    }

    private fun httpError(code: Int) = HttpDataSource.InvalidResponseCodeException(
        code, null, null, emptyMap(), DataSpec(Uri.parse("http://127.0.0.1/live.m3u8")), ByteArray(0),
    )

    @Test
    fun clientErrorsAreNotRetriedButServerErrorsAre() {
        val policy = NoRetryOn4xxPolicy.INSTANCE
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(loadError(httpError(404))))
        assertNotEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(loadError(httpError(503))))
        assertNotEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(loadError(IOException("reset"))))
    }

    @Test
    fun surroundIsMixedToStereoOnlyWhenAllowed() {
        val surround = AudioProcessor.AudioFormat(48_000, 6, C.ENCODING_PCM_FLOAT)
        assertFalse(DownmixProcessor { false }.apply { configure(surround) }.isActive)
        assertFalse(DownmixProcessor { true }.apply { configure(AudioProcessor.AudioFormat(48_000, 2, C.ENCODING_PCM_16BIT)) }.isActive)

        val mixer = DownmixProcessor { true }
        assertEquals(2, mixer.configure(surround).channelCount)
        mixer.flush()
        // One frame: FL, FR, C, LFE, SL, SR; the LFE channel is dropped.
        val frame = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder())
        floatArrayOf(1f, 0f, 1f, 1f, 1f, 0f).forEach { frame.putFloat(it) }
        frame.flip()
        mixer.queueInput(frame)
        val out = mixer.output
        assertEquals(1.0f, out.float, 1e-6f)
        assertEquals(0.5f, out.float, 1e-6f)
    }
}
