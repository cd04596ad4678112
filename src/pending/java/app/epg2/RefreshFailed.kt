/*
 * Failed refresh carrying an error text. Equals, hashCode and toString use only that text, and the
 * base RefreshResult receives it as a one-element array.
 */
package app.epg2

data class RefreshFailed(val error: String) : RefreshResult(arrayOf<Any?>(error)) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshFailed) return false
        return this.error == other.error
    }

    override fun hashCode(): Int {
        return this.error.hashCode()
    }

    override fun toString(): String {
        return "RefreshFailed(error=" + this.error + ")"
    }
}
