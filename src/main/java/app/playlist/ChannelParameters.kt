/*
 * Holds the inputs of one channel search over a playlist.
 */
package app.playlist

import app.flow3.EpgMode

data class ChannelParameters(
    val playlistUrl: String,
    val query: String,
    val sort: EpgMode,
    val categories: List<Any>,
    val hideSeparators: Boolean
)
