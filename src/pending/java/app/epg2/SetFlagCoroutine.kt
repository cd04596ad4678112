/*
 * Stores the enabled flag under the first flag key when switchCase is 0, and under the second key
 * for any other value.
 */
package app.epg2

import app.settings.SettingKeys
import app.settings.SettingsStore

class SetFlagCoroutine(private val repository: ChannelHubViewModel, private val enabled: Boolean, private val switchCase: Int) {
    suspend fun run() {
        val key = if (switchCase != 0) SettingKeys.secondFlagKey else SettingKeys.firstFlagKey
        SettingsStore.writeSetting(repository.preferencesRepository, key, enabled)
    }
}
