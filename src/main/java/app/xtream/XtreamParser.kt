/*
 * Contract for reading an Xtream account; the default parse derives the input from a playlist's
 * stored URL through XtreamUrls.
 */
package app.xtream

import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow

/**
 * Logs in to an Xtream server and reads the category lists of the requested content types.
 */
interface XtreamParser {
    /**
     * The one-shot form and the flow form both take the same input.
     */
    suspend fun getXtreamOutput(input: XtreamInput): XtreamOutput

    fun observeXtreamOutput(input: XtreamInput): Flow<XtreamOutput>

    /** The Xtream account address of [playlist]; null for a playlist of another source. */
    fun parse(playlist: Playlist?): XtreamInput? = playlist?.let { XtreamUrls.parse(it.url) }
}
