/*
 * Holds a title with its category and content type labels.
 */
package app.home

data class NewItem(
    val title: String,
    val category: String,
    val contentType: String,
)
