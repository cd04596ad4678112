package app.home4

import app.media2.HomeSection
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference

/** The home screen layout of each profile, which a new profile gets its first sections from. */
interface HomeRepository {
    suspend fun onProfileCreated(profileId: Long)

    /** The profile's sections in order, made first when the profile has none. */
    suspend fun ensureHomeLayout(profileId: Long): List<ProfileHomeSectionPreference>

    /** The rows of the given sections, filled from the database. */
    suspend fun loadSectionData(
        profileId: Long,
        prefs: List<ProfileHomeSectionPreference>,
        selectedCategories: List<String>?,
        continueWatchingItems: List<ContinueWatchingSummary>?,
    ): List<HomeSection>
}
