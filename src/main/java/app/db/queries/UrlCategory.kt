/*
 * Room result row pairing a URL with the category it belongs to.
 */
package app.db.queries

data class UrlCategory(
    val url: String,
    val category: String
)
