/*
 * Defines the phases of the online subtitle panel: idle, searching, downloading, a list of hits,
 * nothing found, success with a label, or one of two failure states. Because the class is sealed,
 * a when over these states can be exhaustive, so every such when must handle a new state.
 */
package app.playback3

import subtitles.SubtitleHit

/** What the online subtitle panel shows, as SubtitleViewModel's search and download coroutines set it. */
sealed class SubtitlePanelState {
    object Idle : SubtitlePanelState()
    object Searching : SubtitlePanelState()
    object Downloading : SubtitlePanelState()
    /** The search found nothing. */
    object Empty : SubtitlePanelState()
    data class Results(val hits: List<SubtitleHit>) : SubtitlePanelState()
    /** The chosen subtitle was added to the player under [label]. */
    data class Success(val label: String) : SubtitlePanelState()
    /** The service refused the call (key, limit or HTTP status). */
    object Error : SubtitlePanelState()
    object Failed : SubtitlePanelState()
}
