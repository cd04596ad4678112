package app.channels2

import app.home4.ProfileRepository2
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector

// Emits the profile with the given id, or null when the id is not positive
private suspend fun FlowCollector<Profile?>.emitProfile(
    services: AppDependencies,
    profileId: Int,
) {
    // The cast throws ClassCastException when profileRepository is not a ProfileRepository2.
    val profile = if (profileId > 0) {
        (services.profileRepository as ProfileRepository2).profileDao.get(profileId)
    } else null
    // Emits exactly once, so a collector always gets a value, null included.
    emit(profile)
}

// Emits null without a lookup when the id is not positive, else the looked-up profile
private suspend fun FlowCollector<Profile?>.emitCategoryEntries(
    services: AppDependencies,
    profileId: Int,
) {
    if (profileId <= 0) {
        emit(null)
        return
    }
    val entries = (services.profileRepository as ProfileRepository2).profileDao.get(profileId)
    emit(entries)
}
