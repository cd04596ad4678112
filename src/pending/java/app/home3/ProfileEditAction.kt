/*
 * Serves as a twelve-argument callback that applies edited profile fields: it blocks on one
 * ProfileSuspendLambda run for a base profile, copies the edited values onto it, launches a second
 * run with the result on the view model's scope, then clears the dialog state.
 */
package app.home3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.evvatra.brariren.data.database.model.Profile
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import profiles.ProfileKind

class ProfileEditAction(
    private val profile: Profile,
    private val viewModel: ProfileViewModel,
    private val dialogState: MutableState<Any?>
) : Function12<String, Int, Boolean, String?, String?, Boolean, Boolean, Int, Boolean, Boolean, Boolean, Boolean, Unit> {

    override fun invoke(
        name: String,
        age: Int,
        isKid: Boolean,
        avatar: String?,
        avatarUrl: String?,
        isChannelsHidden: Boolean,
        isMoviesHidden: Boolean,
        maturityLevel: Int,
        isAdultContentHidden: Boolean,
        isAdultContentPinnedOnly: Boolean,
        isAppLockEnabled: Boolean,
        isAdultBlockerEnabled: Boolean
    ) {
        // runBlocking holds the calling thread until this run finishes, so the copy below starts
        // from its result; a null result falls back to the profile given at construction.
        val fetched = runBlocking(EmptyCoroutineContext, ProfileSuspendLambda(viewModel, profile, null, 0))
        val current = fetched ?: profile
        // copy keeps every field not named here from the base profile; isKid picks KID or ADULT
        // for kind.
        val updated = current.copy(
            name = name,
            kind = if (isKid) ProfileKind.KID else ProfileKind.ADULT,
            ageRating = age,
            avatarId = avatar,
            avatarUrl = avatarUrl,
            isChannelsHidden = isChannelsHidden,
            isMoviesHidden = isMoviesHidden,
            maturityLevel = maturityLevel,
            isAdultContentHidden = isAdultContentHidden,
            isAdultContentHiddenPinOnly = isAdultContentPinnedOnly,
            isAppLockEnabled = isAppLockEnabled,
            isAdultContentBlockerUnlocked = isAdultBlockerEnabled
        )
        viewModel.viewModelScope.launch(block = ProfileSuspendLambda(viewModel, updated, null, 1))
        // The dialog state is cleared right after launch, without waiting for the launched work to
        // finish.
        dialogState.value = null
    }
}
