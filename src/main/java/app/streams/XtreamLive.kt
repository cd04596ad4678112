package app.streams

/**
 * Holds Xtream live stream connection details.
 */
data class XtreamLive(
    val baseUrl: String,
    val username: String,
    val password: String,
    val streamId: String,
)
