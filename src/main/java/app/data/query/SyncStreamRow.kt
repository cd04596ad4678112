/*
 * Stream id, title and optional cover, built by ChannelQueryFunction from one looked-up row.
 */
package app.data.query

data class SyncStreamRow(
    val id: Int,
    val title: String,
    val cover: String?,
)
