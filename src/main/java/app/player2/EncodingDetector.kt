/*
 * Guesses the text encoding of a slice of a byte array and returns a charset name, or null when it
 * cannot. A byte order mark settles the encoding at once. Otherwise one scan of the bytes sorts
 * the input into plain bytes, escape sequences or high bytes, which picks the juniversalchardet
 * probers that run next, with confidence and an ASCII check as fallbacks. The name found is mapped
 * through LanguageTags.CHARSET_ALIASES and used to decode the slice. The result is kept only when
 * one non-Latin script makes up most of the letters.
 */
package app.player2

import java.lang.Character.UnicodeScript
import java.nio.charset.Charset
import org.mozilla.universalchardet.Constants
import org.mozilla.universalchardet.prober.CharsetProber
import org.mozilla.universalchardet.prober.EscCharsetProber
import org.mozilla.universalchardet.prober.Latin1Prober
import org.mozilla.universalchardet.prober.MBCSGroupProber
import org.mozilla.universalchardet.prober.SBCSGroupProber

class EncodingDetector(
    val bytes: ByteArray,
    val offset: Int,
    val length: Int,
) : () -> String? {

    override fun invoke(): String? {

        // Slot 0 holds the multi-byte group, slot 1 the single-byte group and slot 2 the Latin-1
        // prober. They are created at the first high byte, and this order sets both the probing
        // order and how confidence ties are broken.
        val encodings = arrayOfNulls<CharsetProber>(3)

        fun createMultiByteGroup(): CharsetProber = MBCSGroupProber()

        fun createSingleByteGroup(): CharsetProber = SBCSGroupProber()

        fun createIsoDetector(): CharsetProber = Latin1Prober()

        // Maps a signed byte to 0..255, so -1 becomes 255 and -2 becomes 254.
        fun Byte.toIntUnsigned(): Int {
            return if (this < 0) 256 + this else this.toInt()
        }

        // True for any non-empty slice, and it gates the fallback stage further down.
        val mightBeBinary = length > 0

        // Byte order marks at the start of the data decide the encoding directly.
        val detectedBomEncoding = if (length > 3 && bytes.size > offset + 3) {
            // The slice must hold at least four bytes, so a three-byte UTF-8 mark with nothing
            // after it is not matched here.
            val first = bytes[offset].toIntUnsigned()
            val second = bytes[offset + 1].toIntUnsigned()
            val third = bytes[offset + 2].toIntUnsigned()
            val fourth = bytes[offset + 3].toIntUnsigned()
            when (first) {
                0x00 -> when {
                    second == 0x00 && third == 0xfe && fourth == 0xff -> Constants.CHARSET_UTF_32BE
                    second == 0x00 && third == 0xff && fourth == 0xfe -> Constants.CHARSET_X_ISO_10646_UCS_4_2143
                    else -> null
                }
                0xff -> when {
                    // The UTF-32LE mark FF FE 00 00 begins with the UTF-16LE mark FF FE, so it has
                    // to be tested first, and the same holds for FE FF 00 00.
                    second == 0xfe && third == 0x00 && fourth == 0x00 -> Constants.CHARSET_UTF_32LE
                    second == 0xfe -> Constants.CHARSET_UTF_16LE
                    else -> null
                }
                0xfe -> when {
                    second == 0xff && third == 0x00 && fourth == 0x00 -> Constants.CHARSET_X_ISO_10646_UCS_4_3412
                    second == 0xff -> Constants.CHARSET_UTF_16BE
                    else -> null
                }
                0xef -> if (second == 0xbb && third == 0xbf) Constants.CHARSET_UTF_8 else null
                else -> null
            }
        } else {
            null
        }

        // 1: only plain bytes so far, 2: escape sequence seen, 3: high bytes seen
        var inputState = 1
        var mightBeAscii = true
        var detectedEncoding: String? = detectedBomEncoding
        if (detectedEncoding == null) {
            var prevByte: Byte = 0
            for (i in offset until offset + length) {
                val byte = bytes[i]
                val unsignedByte = byte.toIntUnsigned()
                // Every byte of 0x80 or above counts as high except 0xA0. State 3 is never left,
                // and it overrides an escape seen earlier.
                if (unsignedByte and 0x80 != 0 && unsignedByte != 0xa0) {
                    if (inputState != 3) {
                        if (encodings[0] == null) {
                            encodings[0] = createMultiByteGroup()
                        }
                        if (encodings[1] == null) {
                            encodings[1] = createSingleByteGroup()
                        }
                        if (encodings[2] == null) {
                            encodings[2] = createIsoDetector()
                        }
                        inputState = 3
                    }
                } else {
                    // ESC (27), or "{" right after "~", is taken as an escape, but only while no
                    // high byte has been seen. prevByte is updated only for low bytes, so a high
                    // byte between "~" and "{" does not break the pair.
                    if (inputState == 1 && (unsignedByte == 27 || unsignedByte == 123 && prevByte.toInt() == 126)) {
                        inputState = 2
                    }
                    // This check runs only in state 1. It runs after the escape test, so the ESC
                    // byte itself never clears the flag. One byte outside printable 32..126, tab,
                    // LF or CR clears the flag for good.
                    if (inputState == 1 && mightBeAscii) {
                        mightBeAscii = unsignedByte in 32..126 ||
                                unsignedByte == 10 ||
                                unsignedByte == 13 ||
                                unsignedByte == 9
                    }
                    prevByte = byte
                }
            }

            if (inputState == 2) {
                // The escape prober's name can be null, and that sends the code to the alias
                // lookup with nothing found.
                detectedEncoding = EscCharsetProber().apply {
                    handleData(bytes, offset, length)
                }.charSetName
            } else if (inputState == 3) {
                for (i in 0..2) {
                    // The first prober that reports FOUND_IT wins. If none does, all three have
                    // seen the whole slice, so their confidences below are comparable.
                    if (encodings[i]!!.handleData(bytes, offset, length) == CharsetProber.ProbingState.FOUND_IT) {
                        detectedEncoding = encodings[i]!!.charSetName
                        break
                    }
                }
            }
        }

        if (mightBeBinary && detectedEncoding == null) {
            if (inputState == 3) {
                var maxSignal = 0f
                var bestIndex = 0
                // The comparison is strict, so ties keep the earlier slot. With confidences 0.15,
                // 0.35 and 0.35, slot 1 wins. The winner must also exceed 0.2.
                for (i in 0..2) {
                    val signal = encodings[i]!!.confidence
                    if (signal > maxSignal) {
                        maxSignal = signal
                        bestIndex = i
                    }
                }
                if (maxSignal > 0.2f) {
                    detectedEncoding = encodings[bestIndex]!!.charSetName
                }
            } else if (inputState == 1 && mightBeAscii) {
                // ASCII is chosen only when the bytes held no escape, no high byte and only
                // printable or whitespace bytes.
                detectedEncoding = Constants.CHARSET_US_ASCII
            }
        }

        // The caller receives the alias from the table, not the prober's name. A name missing from
        // the table ends the call with null.
        @Suppress("UNCHECKED_CAST")
        val charset = (LanguageTags.CHARSET_ALIASES as Map<String, String>)[detectedEncoding?.uppercase()] ?: return null

        // Any failure, such as a charset name the JVM does not know, makes the result null.
        val decoded = try {
            String(bytes, offset, length, Charset.forName(charset))
        } catch (e: Throwable) {
            null
        } ?: return null

        // Accept the charset only if one non-Latin script clearly dominates the letters.
        val scripts = decoded.filter { it.isLetter() }.map { UnicodeScript.of(it.code) }
        // Text with no letters, such as digits or punctuation only, gives null.
        if (scripts.isEmpty()) {
            return null
        }
        // Latin letters are dropped before the largest script is chosen, so all-Latin text yields
        // null here.
        val dominant = scripts
            .groupingBy { it }
            .eachCount()
            .filterKeys { it != UnicodeScript.LATIN }
            .maxByOrNull { it.value } ?: return null
        // The denominator still counts the Latin letters, and integer math checks for at least
        // 60%. With 100 letters, 62 Cyrillic gives 620 ≥ 600, which is accepted, while 55 Cyrillic
        // is rejected.
        return if (dominant.key != UnicodeScript.COMMON && dominant.value * 10 >= scripts.size * 6) charset else null
    }
}
