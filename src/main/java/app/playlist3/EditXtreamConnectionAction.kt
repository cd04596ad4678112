package app.playlist3

import app.settings.SettingKeys
import app.playlist.PlaylistRepository
import app.settings.readSetting
import app.settings.writeSetting
import app.media2.PlaylistSource
import com.evvatra.brariren.data.database.model.Playlist
import app.xtream.XtreamInput
import app.xtream.XtreamUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PlaylistRepository.editXtreamConnection(
	playlistUrl: String,
	newServerUrl: String,
	newUsername: String,
	newPassword: String,
): PlaylistSaveResult {
	val oldInput = XtreamUrls.parse(playlistUrl) ?: return PlaylistSaveResult.NOT_A_PLAYLIST
	// An address that cannot be normalized is reported as unreachable.
	val serverUrl = normalizeServerUrl(newServerUrl) ?: return PlaylistSaveResult.UNREACHABLE
	val username = newUsername.trim()
	val password = newPassword.trim()
	// Every playlist behind the account being changed is one source.
	val playlists = findPlaylistsForSource(oldInput)
	// Unchanged credentials return SAVED without contacting the server or writing anything.
	if (
		serverUrl == oldInput.basicUrl &&
		username == oldInput.username &&
		password == oldInput.password
	) {
		return PlaylistSaveResult.SAVED
	}
	// Identity: server + username - the password is not. Changing the identity is
	// a move, and a move onto another account's list is a clash.
	val moving = serverUrl != oldInput.basicUrl || username != oldInput.username
	if (moving && isPlaylistUrlSubscribed(serverUrl, username)) {
		return PlaylistSaveResult.DUPLICATE
	}
	// Ask the server before touching anything. Nothing is saved or moved on a login
	// that does not answer.
	val newInput = XtreamInput(serverUrl, username, password, null)
	try {
		val info = xtreamClient.fetchInfo(newInput)
		// An auth of 0 counts as a refused login; nothing has been changed yet.
		if (info.userInfo.auth == 0) return PlaylistSaveResult.INVALID_LOGIN
	} catch (cancellation: CancellationException) {
		// Rethrown so a cancellation is not reported as an unreachable server.
		throw cancellation
	} catch (exception: Exception) {
		// Only the exception type, never the credentials.
		bearBear.w("editXtreamConnection: new login did not answer: ${exception::class.java.simpleName}")
		return PlaylistSaveResult.UNREACHABLE
	}
	val moves = playlists.map { playlist ->
		val oldOne = XtreamUrls.parse(playlist.url)
		// Each playlist keeps its own type; only the server and credentials change.
		val newOne = XtreamUrls.toPlaylistUrl(newInput.copy(type = oldOne?.type), "http", null)
		playlist.url to newOne
	}
	// Cancelled under the old URLs before changeUrls replaces them.
	moves.forEach { (oldOne, _) -> workManager.cancelAllWorkByTag(oldOne) }
	val oldDomain = oldInput.basicUrl.removeSuffix(":80").removeSuffix(":443")
	playlistDao.changeUrls(moves.toMap()) { url ->
		XtreamUrls.rewriteUrl(url, oldDomain, oldInput.username, oldInput.password, serverUrl, username, password)
	}
	// The EPG sources that pointed at the account follow it.
	val oldEpg = XtreamUrls.epgUrl(oldInput.basicUrl, oldInput.username, oldInput.password)
	val newEpg = XtreamUrls.epgUrl(serverUrl, username, password)
	if (playlistDao.get(oldEpg) != null) playlistDao.changePlaylistUrl(oldEpg, newEpg)
	playlistDao.changeProgrammeEpgUrl(oldEpg, newEpg)
	moves.forEach { (_, newOne) ->
		playlistDao.updateEpgUrls(newOne) { epgUrl -> if (epgUrl == oldEpg) newEpg else epgUrl }
	}
	// The stored current playlist follows its move.
	val selected = moves.firstOrNull { (oldOne, _) ->
		oldOne == readSetting(dataStore, SettingKeys.CURRENT_PLAYLIST_URL)
	}
	if (selected != null) writeSetting(dataStore, SettingKeys.CURRENT_PLAYLIST_URL, selected.second)
	// Refreshes the first moved playlist on its new address.
	moves.firstOrNull()?.let { (_, newOne) -> refreshPlaylist(newOne) }
	return PlaylistSaveResult.SAVED
}

/** A server address as typed, with http:// when it names no scheme and without a trailing slash; null when it is no address. */
private fun normalizeServerUrl(address: String): String? {
	val trimmed = address.trim().trimEnd('/')
	val withScheme = if ("://" in trimmed) trimmed else "http://$trimmed"
	return withScheme.takeIf { it.toHttpUrlOrNull() != null }
}

/** The Xtream playlists of the account (server and user) of [input], one per content type. */
private suspend fun PlaylistRepository.findPlaylistsForSource(input: XtreamInput): List<Playlist> =
	playlistDao.getAll().filter { playlist ->
		playlist.source == PlaylistSource.XTREAM &&
			XtreamUrls.parse(playlist.url)?.let { it.basicUrl == input.basicUrl && it.username == input.username } == true
	}

/** Whether a playlist of the account of [username] on [serverUrl] is already there. */
private suspend fun PlaylistRepository.isPlaylistUrlSubscribed(serverUrl: String, username: String): Boolean =
	findPlaylistsForSource(XtreamInput(serverUrl, username, "", null)).isNotEmpty()
