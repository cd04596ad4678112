/*
 * Builds a 44-byte little-endian RIFF header followed by zeroed sample bytes.
 */
package testing

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A mono 16-bit PCM WAV file of [seconds] of silence: a stream the provider stand-ins serve and the player plays. */
fun silentWav(seconds: Int): ByteArray {
    // Two bytes per sample, so 3 seconds gives 48000 data bytes, and the RIFF size field adds 36.
    val data = 8000 * 2 * seconds
    return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
        putInt(8000); putInt(16000); putShort(2); putShort(16); put("data".toByteArray()); putInt(data)
    }.array()
}
