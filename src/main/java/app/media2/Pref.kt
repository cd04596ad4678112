/*
 * Bundles one profile's selection flag for a playlist, category and content type.
 */
package app.media2

data class Pref(val profileId: Long, val playlistUrl: String, val category: String, val contentType: String, val isSelected: Boolean)
