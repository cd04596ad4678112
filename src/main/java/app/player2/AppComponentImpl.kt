/*
 * Wraps another SubtitleParser and re-encodes non-UTF-8 subtitle bytes as UTF-8 before delegating;
 * bytes that are already UTF-8 or begin with a byte order mark byte pass through untouched. decode
 * picks a charset from EncodingDetector first, then from a table keyed by the normalised track or
 * device language, then falls back to windows-1252. Windows-1252 text that reads as Turkish is
 * mapped character by character through a substitution table.
 */
package app.player2

import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 * The parser [SubtitleParserFactory] hands out for SubRip, SSA and WebVTT: a file that is not UTF-8 is
 * read in its legacy charset (a non-Latin one the text shows, else the one of the track's language, else
 * of the device's) and handed on to [delegate] as UTF-8.
 */
class AppComponentImpl(
    private val delegate: SubtitleParser,
    private val language: String?,
    private val deviceLanguage: String?,
) : SubtitleParser {

    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: SubtitleParser.OutputOptions, output: Consumer<CuesWithTiming>) {
        // When decode returns null, the original array and range go to the delegate unchanged.
        // Otherwise the re-encoded copy is passed from index 0 with its own size.
        val text = decode(data, offset, length) ?: return delegate.parse(data, offset, length, outputOptions, output)
        val utf8 = text.toByteArray(Charsets.UTF_8)
        delegate.parse(utf8, 0, utf8.size, outputOptions, output)
    }

    override fun reset() = delegate.reset()

    /**
     * Taken straight from the delegate, because re-encoding changes only the bytes, not the cue
     * format.
     */
    override fun getCueReplacementBehavior(): Int = delegate.cueReplacementBehavior

    /** The text read in its own charset; null when it is UTF-8 already or starts with a byte order mark. */
    private fun decode(data: ByteArray, offset: Int, length: Int): String? {
        // && binds tighter than ||, so this reads as "two or more bytes with a BOM first byte, or
        // valid UTF-8". Only the first byte is checked. Pure ASCII and empty input are valid
        // UTF-8, so both return null.
        if (length >= 2 && (data[offset].toInt() and 0xff) in BOM_STARTS || isUtf8(data, offset, length)) return null
        // The track's language wins. The device's language is used only when the track's
        // normalises to null.
        val lang = LanguageTags.normalizeLanguageTag(language) ?: LanguageTags.normalizeLanguageTag(deviceLanguage)
        @Suppress("UNCHECKED_CAST")
        val charset = EncodingDetector(data, offset, length)()
            ?: (LanguageTags.LANGUAGE_CHARSETS as Map<String, String>)[lang] ?: WESTERN
        // Charset.forName throws for a name the runtime does not know, and that exception leaves
        // parse.
        val text = String(data, offset, length, Charset.forName(charset))
        // The Turkish mapping applies whenever the charset is windows-1252, whether the detector
        // or the fallback chose it, but never for a language in SPECIAL_LANGUAGES.
        return if (charset == WESTERN && lang !in LanguageTags.SPECIAL_LANGUAGES && readsAsTurkish(text)) turkish(text) else text
    }

    /** Western letters at the bytes of Turkish ones (ý for ı, þ for ş...), without the accents of languages that use them. */
    private fun readsAsTurkish(text: String) =
        text.any { it.code in LanguageTags.NON_ASCII_CODES } && text.none { it in LanguageTags.LATIN_ACCENTED_CHARS }

    @Suppress("UNCHECKED_CAST")
    private fun turkish(text: String): String {
        val substitutions = LanguageTags.CHAR_SUBSTITUTIONS as Map<Char, Char>
        // Characters with no entry in the map are kept, so the result has the same length as the
        // input.
        return String(CharArray(text.length) { substitutions[text[it]] ?: text[it] })
    }

    /**
     * A fresh decoder set to REPORT throws on the first malformed or unmappable sequence instead
     * of substituting, so any bad byte makes this false.
     */
    private fun isUtf8(data: ByteArray, offset: Int, length: Int) = try {
        Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(data, offset, length))
        true
    } catch (e: CharacterCodingException) {
        false
    }

    private companion object {
        /**
         * windows-1252 is the last fallback and the only charset that can trigger the Turkish
         * mapping.
         */
        const val WESTERN = "windows-1252"
        /** First bytes of the UTF-8, UTF-16 and UTF-32 byte order marks, which the parsers read themselves. */
        val BOM_STARTS = setOf(0xef, 0xfe, 0xff, 0x00)
    }
}
