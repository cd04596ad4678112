/*
 * A suspending action that saves whether the given profile must enter a PIN for adult content,
 * based on the mode value it holds.
 */
package app.playlist.ui

import com.evvatra.brariren.data.database.model.Profile
import app.home4.ProfileRepository2
import app.home4.ProfileStore
import kotlinx.coroutines.CoroutineScope

internal class PinRequirementUpdate(
    private val repository: ProfileStore,
    private val profile: Profile,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any non-zero mode means a PIN is required, so mode 2 gives true and only mode 0 gives
        // false.
        val required = mode != 0
        (repository as ProfileRepository2).profileDao.updateRequirePinForAdult(profile.id, required)
    }
}
