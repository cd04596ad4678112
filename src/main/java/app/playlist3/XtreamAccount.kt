/*
 * Value holder for an account's connection limit and expiry in seconds, with equality, hashing and
 * text built from both fields.
 */
package app.playlist3

class XtreamAccount(val maxConnections: String?, val expiresAtSeconds: Long?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XtreamAccount) return false
        return expiresAtSeconds == other.expiresAtSeconds && maxConnections == other.maxConnections
    }

    override fun hashCode(): Int {
        val result = expiresAtSeconds?.hashCode() ?: 0
        // Null fields hash as 0, which keeps the hash consistent with equals.
        return result * 31 + (maxConnections?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "XtreamAccount(expiresAtSeconds=$expiresAtSeconds, maxConnections=$maxConnections)"
}
