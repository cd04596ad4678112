/*
 * Saves the playlist id under one of three int setting keys, chosen by switchCase, through the
 * view model's preferences repository.
 */
package app.epg2

import app.settings.SettingKeys
import app.settings.SettingsStore

class ChannelSyncCoroutine(private val repository: ChannelHubViewModel, private val playlistId: Int, private val switchCase: Int) {
    suspend fun run() {
        // 0 and 1 pick the first and second keys, and any other value, negatives included, picks
        // the third.
        val key = when (switchCase) {
            0 -> SettingKeys.firstIntKey
            1 -> SettingKeys.secondIntKey
            else -> SettingKeys.thirdIntKey
        }
        SettingsStore.writeSetting(repository.preferencesRepository, key, playlistId)
    }
}
