/*
 * Parses M3U text into M3UData entries as a Flow: nothing is read until collect runs. Each emitted
 * entry is built from the tag lines gathered before one URL line. EXTINF and KODIPROP matches are
 * held across lines in two local variables and cleared once their entry is emitted, so an entry
 * only sees the tags written since the previous URL. The regex patterns and the logger come from
 * M3uParserImpl. The stream is read as given and is neither reset nor closed here, so its owner
 * closes it.
 */
package app.playlist.m3u

import java.io.BufferedInputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The entries of an M3U stream, read line by line as the flow is collected. The body stood in
 * app.playback.SuspendTask (its kind 4) and was moved here unchanged.
 */
class PlaylistParserCoroutine(
    private val stream: BufferedInputStream,
    private val parser: M3uParserImpl = M3uParserImpl(),
) : Flow<M3UData> {

    /**
     * Lines come from a lazy sequence and emit suspends for each entry, so reading advances only
     * as fast as the collector takes entries.
     */
    override suspend fun collect(collector: FlowCollector<M3UData>) {
        val stream = stream
        val logger = parser.logger
        // Blank lines are dropped and lines trimmed. Only leading #EXTM3U lines are skipped; one
        // appearing later is handled as a tag line.
        val next = stream.bufferedReader()
            .lineSequence()
            .filter { it.isNotBlank() }
            .map { it.trim() }
            .dropWhile { it.startsWith("#EXTM3U") }
            .iterator()
        // Holds the regex match of the latest EXTINF line, waiting for the URL it describes.
        var pendingExtInf: MatchResult? = null
        // Every accepted KODIPROP match since the last entry, in file order.
        val pendingKodiProps = ArrayList<MatchResult>()
        while (next.hasNext()) {
            // Each pass of the outer loop yields at most one entry.
            var line = next.next()
            // Consecutive tag lines are consumed here, so afterwards line never starts with "#".
            while (line.startsWith("#")) {
                logger.d("Parsing protocol line: $line")
                if (line.startsWith("#EXTINF:")) {
                    // drop(8) removes "#EXTINF:". A later EXTINF replaces an earlier one, and a
                    // line the regex rejects sets it back to null.
                    pendingExtInf = M3uParserImpl.extInfPattern.matchEntire(line.drop(8).trim())
                }
                if (line.startsWith("#KODIPROP:")) {
                    // drop(10) removes "#KODIPROP:". Lines the regex rejects are ignored.
                    M3uParserImpl.keyValuePattern.matchEntire(line.drop(10).trim())?.let { pendingKodiProps.add(it) }
                }
                if (next.hasNext()) {
                    line = next.next()
                } else {
                    // The playlist ends with a tag line that has no stream URL after it.
                    return
                }
            }
            // A URL with no usable EXTINF before it is skipped; pending KODIPROP matches are kept
            // for the next entry.
            if (pendingExtInf == null && !line.startsWith("#")) {
                continue
            }
            val extInf = pendingExtInf
            // Group 1 is the duration, 2 the attribute text and 3 the title. A duration that does
            // not parse becomes -1.0.
            val title = (extInf?.groups?.get(3)?.value ?: "").trim()
            // Example: a duration of "10.5" gives 10.5, while "abc" or a missing group gives -1.0.
            val duration = extInf?.groups?.get(1)?.value?.toDoubleOrNull() ?: -1.0
            val rawAttrs = (extInf?.groups?.get(2)?.value ?: "").trim()
            val parsed = buildMap<String, String> {
                for (match in M3uParserImpl.attributePattern.findAll(rawAttrs)) {
                    val key = match.groups[1]!!.value
                    // Attribute values may be double-quoted or single-quoted.
                    val value = match.groups[2]?.value?.takeUnless { it.isBlank() }
                        ?: match.groups[3]?.value?.takeUnless { it.isBlank() }
                        ?: continue
                    // A repeated key keeps its last non-blank value.
                    put(key.trim(), value.trim())
                }
                if (isNotEmpty()) {
                    logger.d("Parsing attributes")
                    for ((k, v) in entries) {
                        // Values are cut to 100 characters in the log.
                        logger.d("attribute $k = ${v.take(100)}")
                    }
                    logger.d("Parsed attributes")
                }
            }
            val props = buildMap<String, String> {
                for (match in pendingKodiProps) {
                    val key = match.groups[1]!!.value
                    // A null second group means the property line had no value part.
                    val valueGroup = match.groups[2]
                    if (valueGroup != null) {
                        // Properties with a missing or blank value are skipped; a repeated key
                        // keeps the last value.
                        val value = valueGroup.value.takeUnless { it.isBlank() } ?: continue
                        put(key.trim(), value.trim())
                    }
                }
            }
            // Cover and poster keys win over tvg-logo, which is checked last; with none set the
            // logo is empty.
            val rawLogo = parsed["tvg-cover"]?.takeUnless { it.isBlank() }
                ?: parsed["tvg-poster"]?.takeUnless { it.isBlank() }
                ?: parsed["series-poster"]?.takeUnless { it.isBlank() }
                ?: parsed["movie-poster"]?.takeUnless { it.isBlank() }
                ?: parsed["poster"]?.takeUnless { it.isBlank() }
                ?: parsed["cover"]?.takeUnless { it.isBlank() }
                ?: parsed["tvg-logo"]?.takeUnless { it.isBlank() }
                ?: ""
            if (rawLogo.isNotBlank()) logger.d("Resolved logo") else logger.d("No logo")
            // Missing tvg-id, tvg-name and group-title become empty strings. The two license
            // fields stay null when no matching KODIPROP was given. Here, line is the trimmed
            // stream URL.
            val entry = M3UData(
                parsed["tvg-id"] ?: "",
                parsed["tvg-name"] ?: "",
                rawLogo,
                parsed["group-title"] ?: "",
                title,
                line,
                duration,
                props["inputstream.adaptive.license_type"],
                props["inputstream.adaptive.license_key"],
            )
            // Tag state is reset after every entry so it does not carry over to the next URL.
            pendingExtInf = null
            pendingKodiProps.clear()
            collector.emit(entry)
        }
    }
}
