package app.playlist3

import app.settings.SettingKeys
import app.settings.readPreference
import app.settings.writePreference
import app.xtream.XtreamInput
import app.xtream.XtreamUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PlaylistRepository.editXtreamConnection(
	playlistUrl: String,
	newServerUrl: String,
	newUsername: String,
	newPassword: String,
): PlaylistSaveResult {
	val oldInput = XtreamUrls.parseOrNull(playlistUrl) ?: return PlaylistSaveResult.NOT_A_PLAYLIST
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
		// Status 0 counts as a refused login; nothing has been changed yet.
		if (info.userInfo.status == 0) return PlaylistSaveResult.INVALID_LOGIN
	} catch (cancellation: CancellationException) {
		// Rethrown so a cancellation is not reported as an unreachable server.
		throw cancellation
	} catch (exception: Exception) {
		// Only the exception type, never the credentials.
		logger.log("editXtreamConnection: new login did not answer: ${exception::class.java.simpleName}")
		return PlaylistSaveResult.UNREACHABLE
	}
	val moves = playlists.map { playlist ->
		val oldOne = XtreamUrls.parse(playlist.url)
		// Each playlist keeps its own type; only the server and credentials change.
		val newOne = XtreamUrls.buildUrl(newInput.copy(type = oldOne.type), "http", null)
		playlist.url to newOne
	}
	// Cancelled under the old URLs before changeUrls replaces them.
	moves.forEach { (oldOne, _) -> scheduler.cancel(oldOne) }
	val oldDomain = oldInput.basicUrl.removeSuffix(":80").removeSuffix(":443")
	playlistDao.changeUrls(moves) { url ->
		xtreamAdapter.rewriteUrl(url, oldDomain, oldInput.username, oldInput.password, serverUrl, username, password)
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
		oldOne == retryPolicy.readPreference(SettingKeys.CURRENT_PLAYLIST_URL)
	}
	if (selected != null) retryPolicy.writePreference(SettingKeys.CURRENT_PLAYLIST_URL, selected.second)
	// Refreshes the first moved playlist on its new address.
	moves.firstOrNull()?.let { (_, newOne) -> refreshPlaylistData(newOne) }
	// Not awaited: SAVED returns before the backup is rewritten, and the caller's cancellation
	// does not stop it.
	CoroutineScope(Dispatchers.IO).launch { rewriteLegacyBackup() }
	return PlaylistSaveResult.SAVED
}
