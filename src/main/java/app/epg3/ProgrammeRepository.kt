package app.epg3

import kotlinx.coroutines.flow.Flow

/** The programme guide: XMLTV sources imported into programmes, and the lookups of the screens. */
interface ProgrammeRepository {
    /**
     * Imports the EPG sources of the given playlists (or the sources themselves) into programmes;
     * emits the running count of programmes saved.
     */
    fun importFlow(playlistUrls: Array<String>, ignoreCache: Boolean): Flow<Int>
}
