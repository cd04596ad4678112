/*
 * Wraps a DefaultAudioSink and makes both format checks report non-raw (encoded) formats as
 * unsupported whenever the predicate accepts their channel count; raw PCM, and encoded formats the
 * predicate rejects, go to the wrapped sink.
 */
package app.audio

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.ForwardingAudioSink

@UnstableApi
class PredicateAudioSink(
    sink: DefaultAudioSink,
    private val predicate: (Int) -> Boolean
) : ForwardingAudioSink(sink) {

    fun shouldBypass(format: Format): Boolean {
        // For example, an encoded 6-channel track is rejected only if predicate(6) returns true.
        return format.sampleMimeType != MimeTypes.AUDIO_RAW &&
                predicate(format.channelCount)
    }

    override fun getFormatSupport(format: Format): Int {
        return if (shouldBypass(format)) AudioSink.SINK_FORMAT_UNSUPPORTED
        else super.getFormatSupport(format)
    }

    override fun supportsFormat(format: Format): Boolean {
        return if (shouldBypass(format)) false
        else super.supportsFormat(format)
    }
}
