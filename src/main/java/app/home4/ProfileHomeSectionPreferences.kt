/*
 * Supplies the default home sections a new profile gets. The single function builds a fresh list
 * on every call, and each entry carries the given profile id, a section type and a number from 0
 * to 6 in list order.
 */
package app.home4

import app.media2.HomeSection2 as HomeSectionType
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference

/** The fixed home sections a profile starts with, before its category rows. */
object ProfileHomeSectionPreferences {
    /**
     * Every entry ends with true, and the list order follows the ascending numbers passed in.
     */
    @JvmStatic
    fun categoryPreferencesFor(profileId: Long): List<ProfileHomeSectionPreference> = listOf(
        ProfileHomeSectionPreference(profileId, HomeSectionType.CONTINUE_WATCHING, "", 0, true),
        ProfileHomeSectionPreference(profileId, HomeSectionType.RECENTLY_ADDED_MOVIES, "", 1, true),
        ProfileHomeSectionPreference(profileId, HomeSectionType.RECENTLY_ADDED_SERIES, "", 2, true),
        ProfileHomeSectionPreference(profileId, HomeSectionType.FAVORITE_LIVE_CHANNELS, "", 3, true),
        ProfileHomeSectionPreference(profileId, HomeSectionType.WATCH_LIST, "", 5, true),
        ProfileHomeSectionPreference(profileId, HomeSectionType.FAVORITE_SERIES, "", 6, true)
    )
}
