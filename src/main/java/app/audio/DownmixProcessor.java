/*
 * Media3 audio processor that folds six-channel PCM into stereo while a switch supplied by the
 * caller is on. onConfigure decides once per configuration whether the processor is active.
 * queueInput then reads each six-sample frame and writes one left and one right sample in the same
 * encoding.
 */
package app.audio;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import kotlin.jvm.functions.Function0;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DownmixProcessor extends BaseAudioProcessor {
    /**
     * Queried only in onConfigure, so a change in its answer takes effect at the next
     * configuration, not in the middle of a stream.
     */
    public final Function0<Boolean> enabledCheck;

    public DownmixProcessor(Function0<Boolean> enabledCheck) {
        this.enabledCheck = enabledCheck;
    }

    /**
     * Returns one sample as a float in about -1 to 1: float PCM is returned as stored, and 16-bit
     * PCM is divided by 32768, so -32768 becomes -1.0. The buffer position advances by 4 or 2
     * bytes, and the byte order is the buffer's own.
     */
    public static float readSample(ByteBuffer byteBuffer,
                                   boolean isFloat) {
        return isFloat ? byteBuffer.getFloat() : byteBuffer.getShort() / 32768.0f;
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat audioFormat) {
        audioFormat.getClass();
        int encoding = audioFormat.encoding;
        // Only six-channel input is taken, and only while the check returns true. Anything else
        // returns NOT_SET, which leaves the processor inactive.
        if (audioFormat.channelCount == 6) {
            if (this.enabledCheck.invoke().booleanValue()) {
                // The output keeps the input's sample rate and encoding and only drops to two
                // channels; any other encoding leaves the processor inactive.
                if (encoding == C.ENCODING_PCM_16BIT || encoding == C.ENCODING_PCM_FLOAT) {
                    return new AudioProcessor.AudioFormat(audioFormat.sampleRate, 2, encoding);
                }
                return AudioProcessor.AudioFormat.NOT_SET;
            }
            return AudioProcessor.AudioFormat.NOT_SET;
        }
        return AudioProcessor.AudioFormat.NOT_SET;
    }

    // Mixes six-channel frames down to two channels; the fourth channel is read and dropped.
    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        byteBuffer.getClass();

        boolean isFloat = this.inputAudioFormat.encoding == C.ENCODING_PCM_FLOAT;
        // A frame is six samples of 4 or 2 bytes each; the bytes of a trailing partial frame are
        // left unread in the input.
        int frameSize = isFloat ? 24 : 12;
        int frames = byteBuffer.remaining() / frameSize;

        ByteBuffer output = replaceOutputBuffer((isFloat ? 8 : 4) * frames);
        output.getClass();

        for (int frame = 0; frame < frames; frame++) {
            float frontLeft = readSample(byteBuffer, isFloat);
            float frontRight = readSample(byteBuffer, isFloat);
            float center = readSample(byteBuffer, isFloat);
            readSample(byteBuffer, isFloat);
            float surroundLeft = readSample(byteBuffer, isFloat);
            float surroundRight = readSample(byteBuffer, isFloat);
            // Each side takes half the center, 0.3 of its front channel and 0.2 of its surround
            // channel. Example: center 0.4, front left 0.2 and surround left 0 give 0.26, which
            // 16-bit output writes as 0.26 × 32767 ≈ 8519.
            float left = (center * 0.5f) + (frontLeft * 0.3f) + (surroundLeft * 0.2f);
            if (isFloat) {
                output.putFloat(left);
            } else {
                // The value is clamped to the 16-bit range before the cast, so an out-of-range sum
                // saturates instead of wrapping; float output is not clamped.
                output.putShort((short) Math.max(-32768.0f, Math.min(32767.0f, left * 32767.0f)));
            }
            float right = (center * 0.5f) + (frontRight * 0.3f) + (surroundRight * 0.2f);
            if (isFloat) {
                output.putFloat(right);
            } else {
                output.putShort((short) Math.max(-32768.0f, Math.min(32767.0f, right * 32767.0f)));
            }
        }
        ((Buffer) output).flip();
    }
}
