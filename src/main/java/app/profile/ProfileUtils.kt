package app.profile

import app.media2.ProfileType
import com.evvatra.brariren.data.database.model.Profile

/**
 * The profile rules (adult filter, PINs, content rating). They were moved here from the pending
 * ProfileUtils.kt, whose remainder (Compose screens and view helpers) stays pending.
 */
abstract class ProfileUtils {
    companion object {
        /** Set once analytics is set up; events are tracked only after that. */
        @JvmField
        @Volatile
        var isInitialized: Boolean = false

        @JvmStatic
        fun hasContentRatingLimit(profile: Profile): Boolean {
            return profile.maxContentRating > 0
        }

        @JvmStatic
        fun isRestricted(profile: Profile): Boolean {
            return isKidOrAdultFiltered(profile) || requiresAdultPin(profile)
        }

        @JvmStatic
        fun hasUnlockPins(profile: Profile?, profiles: List<Profile>): Boolean {
            // A null profile, an unfiltered profile, or having no unrestricted PIN holder all give
            // false.
            return profile != null && isKidOrAdultFiltered(profile) && unlockPins(profiles).isNotEmpty()
        }

        /** PINs of the unrestricted profiles that guard adult content. */
        @JvmStatic
        fun unlockPins(profiles: List<Profile>): Set<String> {
            // Only profiles without kid or adult filtering that also have a non-empty adult PIN
            // contribute. Duplicate PINs collapse to one entry.
            return profiles
                .filter { !isKidOrAdultFiltered(it) && requiresAdultPin(it) }
                .mapNotNull { it.pin }
                .toSet()
        }

        /** True when a profile is kids-only or filters adult content. */
        @JvmStatic
        fun isKidOrAdultFiltered(profile: Profile): Boolean {
            return profile.type == ProfileType.KID || profile.filterAdultContent
        }

        /** Adult PIN check - requires the flag and a non-empty PIN. */
        @JvmStatic
        fun requiresAdultPin(profile: Profile): Boolean {
            // The flag alone is not enough: with a null or empty PIN this returns false.
            if (profile.requirePinForAdult) {
                val pin: CharSequence? = profile.pin
                if (pin != null && pin.length != 0) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isAllowedByRating(profile: Profile, contentRating: Int?): Boolean {
            // A maxContentRating of zero or less means no limit, and everything is allowed.
            if (!hasContentRatingLimit(profile)) {
                return true
            }
            // With a limit of 12, a rating of 12 is allowed and 16 is blocked. A null or
            // non-positive rating counts as unrated.
            if (contentRating != null && contentRating > 0) {
                return contentRating <= profile.maxContentRating
            }
            // Unrated content
            return !profile.hideUnrated
        }
    }
}
