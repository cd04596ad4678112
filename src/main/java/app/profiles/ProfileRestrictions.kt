package app.profiles

import app.media2.ProfileType
import com.evvatra.brariren.data.database.model.Profile

/**
 * What keeps [profile] from being opened freely among [profiles]: its PIN, and a kids profile where
 * another profile is not one. An empty list means anyone may switch to it.
 */
fun relatedProfiles(profile: Profile, profiles: List<Profile>): List<String> = listOfNotNull(
    if (profile.pin != null) "pin" else null,
    if (profile.type == ProfileType.KID && profiles.any { it.type != ProfileType.KID }) "kids" else null,
)
