/*
 * Wraps a playlist's stats as a GroupItem whose groupName is the playlist URL.
 */
package app.home3

import app.model.PlaylistWithStats

data class StandaloneSource(val stats: PlaylistWithStats) : GroupItem() {
    override val groupName: String get() = stats.playlist.url

    override fun toString(): String = "Standalone(stats=$stats)"
}
