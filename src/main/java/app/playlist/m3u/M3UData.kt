/*
 * Immutable record of one playlist entry, with optional license type and key.
 */
package app.playlist.m3u

data class M3UData(
    val id: String,
    val name: String,
    val cover: String,
    val group: String,
    val title: String,
    val url: String,
    val duration: Double,
    val licenseType: String?,
    val licenseKey: String?
)
