package app.profiles

import app.profile.ProfileUtils
import com.evvatra.brariren.data.database.model.Profile

/**
 * The restrictions of [profile] among [profiles] (ProfileUtils' rules): its kids or adult filter,
 * and its adult PIN. An empty list means the profile is unrestricted.
 */
fun relatedProfiles(profile: Profile, profiles: List<Profile>): List<String> = listOfNotNull(
    if (ProfileUtils.isKidOrAdultFiltered(profile)) "filtered" else null,
    if (ProfileUtils.requiresAdultPin(profile)) "pin" else null,
)
