/*
 * Has the same fields as Pref except playlistUrl, as one immutable record.
 */
package app.media2

data class Row(
    val profileId: Long,
    val category: String,
    val contentType: String,
    val isSelected: Boolean,
)
