/*
 * Forwards url, category and enabled to setFlag and returns its result.
 */
package app.data.query

suspend fun setFlagContinuation(
    repository: ChannelRepository,
    url: String,
    category: String,
    enabled: Boolean
): Any? {
    return repository.setFlag(url, category, enabled)
}
