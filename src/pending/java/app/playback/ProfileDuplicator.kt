/*
 * Maps playback retry attempts to manager actions. It also stores a copy of the active profile
 * with subtitles switched off, read through the manager's preferences and profile repository.
 */
package app.playback

import app.log.AppLogger
import app.profile2.ProfileRepo
import app.settings.EpgSourceKind
import app.settings.readValue

class ProfileDuplicator(
    private val owner: PlayerManagerImpl
) {
    /**
     * Receives each playback state value from PlaybackLauncher.observePlayback.
     */
    suspend fun retry(attempt: Int) {
        AppLogger.log()
        // Attempts 1 and 2 need no further action.
        when (attempt) {
            3 -> owner.startPlayback()
            4 -> owner.retryPlaybackIfNeeded()
        }
    }

    suspend fun duplicate() {
        // The stored preference is read as a Number. A value of any other type throws
        // ClassCastException.
        val prefs = (owner.epgPreferences.readValue(EpgSourceKind.PROFILE_ID) as Number).toInt()
        val profile = (owner.profileRepository as ProfileRepo).profileDao.get(prefs)
            ?: return
        // All other fields are kept. Because of the "none" value, TrackSelector.pickTrack returns
        // null for subtitles.
        val duplicatedProfile = profile.copy(subtitleLanguage = "none")

        (owner.profileRepository as ProfileRepo).profileDao.insert(duplicatedProfile)
        AppLogger.log()
    }
}
