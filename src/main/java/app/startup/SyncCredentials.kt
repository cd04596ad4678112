/*
 * Holds the stored sync pairing values; a device counts as linked only when its token is non-null
 * and non-blank.
 */
package app.startup

data class SyncCredentials(
    val token: String?,
    val groupId: String?,
    val memberId: String?,
    val matchSalt: String?,
    val cursor: Long,
) {
    fun isLinked(): Boolean = !token.isNullOrBlank()

    /**
     * Leaves out token and matchSalt, showing only whether a token is present.
     */
    override fun toString(): String =
        "SyncCredentials(linked=${isLinked()}, groupId=$groupId, memberId=$memberId, cursor=$cursor)"
}
