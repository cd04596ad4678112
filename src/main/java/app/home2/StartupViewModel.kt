/*
 * Holds the startup screen's state: two settings read from the preferences store as state flows
 * that both start at 0, and background refresh work started as soon as the view model is built.
 * The constructor hands the whole view model to PlaylistRefreshTask, which reads its preferences,
 * playlistDao and refreshScope. Both refresh coroutines live in viewModelScope, so clearing the
 * view model cancels them.
 */
package app.home2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playlist3.PlaylistRepositoryCalls
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.work.WorkManager
import app.home4.ProfileRepository
import app.settings.SettingKeys
import app.settings.settingsFlow
import javax.inject.Inject

@HiltViewModel
class StartupViewModel @Inject constructor(
    val settingsRepository: ProfileRepository,
    val preferences: DataStore<Preferences>,
    val playlistDao: PlaylistRepositoryCalls,
    val refreshScope: WorkManager
) : ViewModel() {

    companion object {
        /**
         * Kept in the companion so every instance shares it, and never set back to false: if the
         * first view model is cleared during the 30 second wait, the deferred fetch does not start
         * again in this process.
         */
        val refreshStarted = java.util.concurrent.atomic.AtomicBoolean(false)
    }

    /**
     * Eagerly starts collecting at once and keeps collecting until the scope ends, so readers see
     * 0 only until the first stored value arrives.
     */
    val uiState: StateFlow<Int> = preferences.settingsFlow(SettingKeys.UI_STATE)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /** The active profile's id, which the dashboard shows the avatar and name of; 0 until read. */
    val currentProfileId: StateFlow<Int> = preferences.settingsFlow(SettingKeys.ACTIVE_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Returns the same injected instance as settingsRepository.
     */
    val profileRepository: ProfileRepository get() = settingsRepository

    init {
        // The deferred EPG refresh runs once per process, the playlist watcher per view model
        if (refreshStarted.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                PlaylistRefreshTask(this@StartupViewModel, mode = 0).run()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Mode 1 collects the playlist flow and suspends until cancelled, so this coroutine
            // lasts as long as the view model.
            PlaylistRefreshTask(this@StartupViewModel, mode = 1).run()
        }
    }
}
