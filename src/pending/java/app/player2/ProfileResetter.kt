package app.player2

import androidx.media3.common.Player

internal class ProfileResetter(private val viewModel: PlayerManagerImpl) {
    internal suspend fun onState(state: Int) {
        viewModel.logger.logInfo(ManagerMessages.SETUP_COLLECT_STATE.format(state))
        when (state) {
            // Only READY and ENDED trigger work; other states are just logged.
            Player.STATE_READY -> viewModel.handleFirstFrame()
            Player.STATE_ENDED -> viewModel.retryLiveStream()

            else -> Unit
        }
    }

    /** Sets the current profile's compressed photo hash to "none". */
    internal suspend fun resetProfile() {
        // Throws if the stored value is null or not a Number.
        val profileId = (SettingsStore.readSetting(
            viewModel.networkMonitor,
            SettingKeys.CURRENT_PROFILE_ID
        ) as Number).toInt()
        // A missing profile ends quietly, with nothing updated or logged.
        val profile = viewModel.profileStore.profileDao.get(profileId) ?: return
        viewModel.profileStore.updatePhotoHash(profile.copy(compressedPhotoHash = "none"))
        viewModel.logger.logInfo(ManagerMessages.COMMON_RESET_PROFILE_APP)
    }
}
