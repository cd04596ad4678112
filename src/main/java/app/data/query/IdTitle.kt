/*
 * Query row carrying only an integer id and its title.
 */
package app.data.query

data class IdTitle(
    val id: Int,
    val title: String,
)
