package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.Category
import kotlinx.coroutines.launch
import app.startup.SyncScopeResolver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ProfileViewModel @Inject constructor(

    private val repository: SyncScopeResolver,
) : ViewModel() {
    
    /**
     * Starts null; only this class changes it, and collectors read it through profile.
     */
    private val mutableProfile: MutableStateFlow<ProfileConfirm?> = MutableStateFlow(null)
    val profile: StateFlow<ProfileConfirm?> = mutableProfile.asStateFlow()
    
    /**
     * Starts false and has no public read-only view.
     */
    private val mutableSaving: MutableStateFlow<Boolean> = MutableStateFlow(false)
    
    /**
     * Starts null and is read outside only through error.
     */
    private val mutableError: MutableStateFlow<String?> = MutableStateFlow(null)
    val error: StateFlow<String?> = mutableError.asStateFlow()
    

    /** Whether a clearing is running. */
    val saving: StateFlow<Boolean> = mutableSaving.asStateFlow()

    /** Where the last clearing took effect: this device, everywhere, or everywhere once synced. */
    private val mutableCleared: MutableStateFlow<Category?> = MutableStateFlow(null)
    val cleared: StateFlow<Category?> = mutableCleared.asStateFlow()

    /** Asks to clear the watch history; [confirm] clears it, [dismiss] leaves it. */
    fun request(confirm: ProfileConfirm) {
        mutableProfile.value = confirm
    }

    /**
     * The confirm of DismissDialogAction: the pending request is dropped first, so a confirm made
     * while a clearing runs is not queued; saving is set before the launch.
     */
    fun confirm() {
        mutableProfile.value ?: return
        mutableProfile.value = null
        if (mutableSaving.value) return
        mutableSaving.value = true
        viewModelScope.launch {
            try {
                mutableCleared.value = repository.resolveScope(System.currentTimeMillis())
            } catch (e: Exception) {
                mutableError.value = e.message
            } finally {
                mutableSaving.value = false
            }
        }
    }

    /** Drops the pending request without clearing. */
    fun dismiss() {
        mutableProfile.value = null
    }
}
