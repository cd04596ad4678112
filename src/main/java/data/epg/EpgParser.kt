/*
 * Declares the one call that turns an XMLTV stream into an EpgParseResult.
 */
package data.epg

import java.io.InputStream

/**
 * Reads an XMLTV document: its channels at once, its programmes as a flow read on demand.
 */
interface EpgParser {
    fun parse(stream: InputStream): EpgParseResult
}
