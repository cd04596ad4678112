/*
 * Builds the old and new "/user/password/" URL segments and passes them, with the base URL and old
 * credentials, to a single DAO update of stored stream URLs.
 */
package app.playlist3

import app.xtream.XtreamInput

// Rewrites stored Xtream stream URLs, replacing the "/user/password/" segment of the current credentials.
internal class XtreamStreamUpdate(
    private val repository: PlaylistRepository,
    private val credentials: XtreamInput,
    private val oldUsername: String,
    private val oldPassword: String,
    private val newUsername: String,
    private val newPassword: String,
) {
    suspend fun run(a: String, b: String) {
        val dao = repository.playlistDao
        val basicUrl = credentials.basicUrl
        // The old segment is built from the credentials object, while oldUsername and oldPassword
        // go to the DAO as separate arguments.
        val oldSuffix = "/${credentials.username}/${credentials.password}/"
        val newSuffix = "/$newUsername/${newPassword}/"
        dao.changeXtreamStreams(a, b, basicUrl, oldUsername, oldPassword, oldSuffix, newSuffix)
    }
}
