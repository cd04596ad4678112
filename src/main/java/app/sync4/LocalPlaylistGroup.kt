package app.sync4

import java.security.MessageDigest

/**
 * rows is typed ArrayList<*>, so its element type is not fixed here.
 */
data class LocalPlaylistGroup(
    val key: String,
    val name: String,
    val format: String,
    val rows: ArrayList<*>
) {
    /** Hex SHA-256 of [key]. */
    fun checksum(): String {
        // Hashes the key's UTF-8 bytes.
        val md = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
        // Each byte becomes two lowercase hex digits, so the result is always 64 characters.
        return md.joinToString("") { "%02x".format(it) }
    }

    // Leaves out the key and shows only the row count.
    override fun toString(): String = "LocalPlaylistGroup(name=$name, format=$format, rows=${rows.size})"
}
