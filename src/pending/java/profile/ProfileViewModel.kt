package profile

import androidx.lifecycle.ViewModel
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
    
}
