/*
 * Immutable data class with value equality describing one profile; only photo may be null.
 */
package app.sync4

data class LocalProfile(
    val id: Int,
    val name: String,
    val avatarId: Int,
    val kids: Boolean,
    val locked: Boolean,
    val photo: String?
)
