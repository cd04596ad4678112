/*
 * Declares the one extra parser call an M3U import needs: reading the guide link from a stream's
 * header.
 */
package app.playlist.m3u

import java.io.InputStream

/**
 * What the import asks of an M3U parser beside its entries (read by [PlaylistParserCoroutine]):
 * the EPG link of the `#EXTM3U` header.
 */
interface M3uParser {
    fun parseTvgUrl(inputStream: InputStream): String?
}
