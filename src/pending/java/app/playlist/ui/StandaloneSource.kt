package app.playlist.ui

data class StandaloneSource(
	val stats: ec.v_2,
) : StreamSource() {
	/**
	 * label is the url of stats.a, read again on every access.
	 */
	override val label: String
		get() = stats.a.url

	override fun toString(): String = "Standalone(stats=$stats)"
}
