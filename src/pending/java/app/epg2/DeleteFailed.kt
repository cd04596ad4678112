/*
 * Refresh failure result whose equality, hash and text depend only on the error message, which is
 * also handed to RefreshResult in a one-element array.
 */
package app.epg2

data class DeleteFailed(val error: String) : RefreshResult(arrayOf<Any?>(error)) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteFailed) return false
        return this.error == other.error
    }

    override fun hashCode(): Int {
        return this.error.hashCode()
    }

    override fun toString(): String {
        return "DeleteFailed(error=" + this.error + ")"
    }
}
