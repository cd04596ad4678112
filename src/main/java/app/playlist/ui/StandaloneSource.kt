package app.playlist.ui

import app.model.PlaylistWithStats

data class StandaloneSource(
	val stats: PlaylistWithStats,
) : Source() {
	/**
	 * label is the url of the playlist, read again on every access.
	 */
	override fun getLabel(): String = stats.playlist.url

	override fun toString(): String = "Standalone(stats=$stats)"
}
