/*
 * Query row carrying only an integer id and its URL.
 */
package app.data.query

data class IdUrl(
    val id: Int,
    val url: String,
)
