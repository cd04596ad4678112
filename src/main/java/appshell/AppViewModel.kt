/*
 * Holds the app-wide startup state the UI reads: whether onboarding is done, the entitlement and
 * the version info. On creation it restores the stored entitlement, then calls the backend's
 * hello, whose answer fills versionInfo. entitlementStatus is BearCore's own flow, so it changes
 * whenever BearCore updates it.
 */
package appshell

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.EntitlementStatus
import app.api.VersionInfo
import app.bear.BearCore
import app.settings.SettingKeys
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * What the navigation root (IpFlixApp) and the playback error layer of MainActivity read: whether
 * onboarding is done, the entitlement and the version the backend asks for.
 */
@HiltViewModel
class AppViewModel @Inject constructor(
    settings: DataStore<Preferences>,
    val bearCore: BearCore,
) : ViewModel() {
    /** Null until the settings have been read, so the first screen is never chosen from a guess. */
    val onboardingCompleted: StateFlow<Boolean?> = settings.data
        .map { it[SettingKeys.ONBOARDING_COMPLETED] ?: false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This is the same flow object BearCore holds, so it reflects everything BearCore emits,
     * including the value from restoreEntitlement.
     */
    val entitlementStatus: StateFlow<EntitlementStatus?> = bearCore.entitlement

    /**
     * Stays null until hello succeeds; a failed call leaves it null.
     */
    private val versionState = MutableStateFlow<VersionInfo?>(null)
    val versionInfo: StateFlow<VersionInfo?> = versionState.asStateFlow()

    init {
        // Runs in viewModelScope, so this work is cancelled if the view model is cleared before it
        // ends.
        viewModelScope.launch {
            // The stored entitlement first, then the backend's answer; without a network the
            // stored one stays.
            bearCore.restoreEntitlement()
            // sendHello starts only after restoreEntitlement returns, since both run in sequence
            // in one coroutine; a failed result is ignored.
            bearCore.sendHello().onSuccess { versionState.value = it.versionInfo }
        }
    }
}
