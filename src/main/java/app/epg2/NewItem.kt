/*
 * Immutable record pairing a title with its category and content type strings.
 */
package app.epg2

data class NewItem(
    val title: String,
    val category: String,
    val contentType: String
)
