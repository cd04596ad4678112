/*
 * Rebuilds a playlist source from its stored label by passing the label to
 * PlaylistSourceSerializer.fromLabel.
 */
package app.data.query

import app.media2.PlaylistSourceBase
import app.media2.PlaylistSourceSerializer

/** The database's type converter of playlist sources, stored by label (string lists: MediaHelpers). */
object Converters {
    @JvmStatic
    fun toPlaylistSource(label: String): PlaylistSourceBase = PlaylistSourceSerializer.fromLabel(label)
}
