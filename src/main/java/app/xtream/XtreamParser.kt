package app.xtream

import kotlinx.coroutines.flow.Flow

/**
 * Logs in to an Xtream server and reads the category lists of the requested content types.
 */
interface XtreamParser {
    suspend fun getXtreamOutput(input: XtreamInput): XtreamOutput

    fun observeXtreamOutput(input: XtreamInput): Flow<XtreamOutput>
}
