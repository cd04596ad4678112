/*
 * Assembles a Matroska file byte by byte from nested EBML elements: a header, then a segment
 * holding info, one track and one cluster of blocks. Every element is written by element, which
 * puts the id with its leading zero bytes dropped, then a fixed eight-byte size, then the body. A
 * master element is just its children's bytes joined together.
 */
package testing

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * A Matroska file of [seconds] of mono 16-bit PCM silence whose one audio track is in [language]
 * (an ISO 639-2 code): a stream the provider stand-ins serve that tells the player its language.
 */
fun silentMkv(seconds: Int, language: String): ByteArray {
    fun element(id: Long, body: ByteArray): ByteArray {
        val idBytes = ByteBuffer.allocate(8).putLong(id).array().dropWhile { it == 0.toByte() }.toByteArray()
        // Sizes as 8-byte EBML numbers: a marker byte and seven bytes of length.
        val size = ByteBuffer.allocate(8).putLong(body.size.toLong()).array().also { it[0] = 1 }
        return idBytes + size + body
    }
    // uint keeps only the significant bytes, so 1_000_000 becomes 0F 42 40; zero would leave
    // nothing, so it is written as one zero byte.
    fun uint(id: Long, value: Long) = element(id, ByteBuffer.allocate(8).putLong(value).array().dropWhile { it == 0.toByte() }.toByteArray().let { if (it.isEmpty()) byteArrayOf(0) else it })
    fun float(id: Long, value: Double) = element(id, ByteBuffer.allocate(8).putDouble(value).array())
    fun text(id: Long, value: String) = element(id, value.toByteArray())
    fun master(id: Long, vararg children: ByteArray) = element(id, children.fold(ByteArray(0)) { all, child -> all + child })

    val header = master(0x1A45DFA3, uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8), text(0x4282, "matroska"), uint(0x4287, 4), uint(0x4285, 2))
    val info = master(0x1549A966, uint(0x2AD7B1, 1_000_000), float(0x4489, seconds * 1000.0))
    val audio = master(0xE1, float(0xB5, 8000.0), uint(0x9F, 1), uint(0x6264, 16))
    val track = master(0xAE, uint(0xD7, 1), uint(0x73C5, 1), uint(0x83, 2), text(0x86, "A_PCM/INT/LIT"), text(0x22B59C, language), audio)
    // One block a second: track 1, its time in ms from the cluster's, the keyframe flag, the samples.
    val blocks = ByteArrayOutputStream()
    for (second in 0 until seconds) {
        // The time is two bytes, high then low: second 2 gives 2000, written as 07 D0.
        blocks.write(element(0xA3, byteArrayOf(0x81.toByte(), (second * 1000 shr 8).toByte(), (second * 1000).toByte(), 0x80.toByte()) + ByteArray(16_000)))
    }
    val cluster = master(0x1F43B675, uint(0xE7, 0), blocks.toByteArray())
    return header + master(0x18538067, info, master(0x1654AE6B, track), cluster)
}
