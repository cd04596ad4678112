package app.compose.screens

import androidx.datastore.preferences.core.edit
import com.evvatra.brariren.tv.M3UApplication
import app.settings.SettingKeys
import kotlinx.coroutines.flow.first

/**
 * Guarantee that [SettingKeys.ACTIVE_PROFILE_ID_KEY] points to a real profile.
 *
 * When no profile is active, the first available profile is auto-selected.
 * No-op when a profile is already active.
 */
internal suspend fun ensureProfileSelected(application: M3UApplication) {
    // Any failure is only logged and swallowed, leaving the active profile as it was.
    try {
        val settings = application.settings.data.first()
        val activeProfileId = settings[SettingKeys.ACTIVE_PROFILE_ID_KEY]
        // Both a missing key and 0 count as no profile selected.
        if (activeProfileId != null && activeProfileId != 0) return
        val profiles = application.profileRepository.profileDao.observeAll().first()
        if (profiles.isEmpty()) return
        // Picks whichever profile observeAll() emits first.
        val firstId = profiles.first().id
        application.settings.edit { it[SettingKeys.ACTIVE_PROFILE_ID_KEY] = firstId }
        android.util.Log.i("⚡ PERF", "Auto-selected profile $firstId (was unset)")
    } catch (e: Exception) {
        android.util.Log.w("⚡ PERF", "ensureProfileSelected failed: ${e.message}")
    }
}
