/*
 * Reacts to player state changes and edits the current profile. onState sends READY to first-frame
 * handling and ENDED to a live-stream retry, and ignores other states. resetProfile reads the
 * current profile id from settings and stores an updated copy of that profile.
 */
package app.player2

import androidx.media3.common.Player
import app.settings.SettingKeys
import app.settings.readSetting

internal class ProfileResetter(private val viewModel: PlayerManagerImpl) {
    internal suspend fun onState(state: Int) {
        viewModel.logger.logInfo(ManagerMessages.SETUP_COLLECT_STATE.format(state))
        when (state) {
            Player.STATE_READY -> viewModel.handleFirstFrame()
            Player.STATE_ENDED -> viewModel.retryLiveStream()

            else -> Unit
        }
    }

    /** Sets the current profile's subtitle language to "none": no subtitle track is chosen for it. */
    internal suspend fun resetProfile() {
        // The stored setting is read as any Number before conversion to Int.
        val profileId = (readSetting(
            viewModel.networkMonitor,
            SettingKeys.CURRENT_PROFILE_ID
        ) as Number).toInt()
        // An unknown profile id ends the reset silently, without logging.
        val profile = viewModel.profileStore.profileDao.get(profileId) ?: return
        viewModel.profileStore.updatePhotoHash(profile.copy(preferredSubtitleLanguage = "none"))
        viewModel.logger.logInfo(ManagerMessages.COMMON_RESET_PROFILE_APP)
    }
}
