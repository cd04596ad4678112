/*
 * Checks the profile rules without any screen: which PINs unlock a restricted profile, how
 * ChannelRatingFilter drops rated films and series, and how ensureHomeLayout completes a stored
 * home layout. The first two tests build Profile values in memory through adult(), while the
 * layout test writes preference rows straight into the HomeTestGraph database and then asks
 * homeSections for the finished layout. The graph belongs to the test instance and is closed after
 * each test, so no rows carry from one test to the next.
 */
package app.home

import androidx.test.core.app.ApplicationProvider
import app.media2.HomeSection2
import app.media2.ProfileType
import app.profile.ProfileUtils
import app.profile2.ChannelRatingFilter
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the profile jobs rest on: who may unlock a restricted profile, the rating limit, the order of the home sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileRulesTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own graph, and close()
     * shuts it after that test.
     */
    private val graph = HomeTestGraph(ApplicationProvider.getApplicationContext())

    @After
    fun close() = graph.close()

    /**
     * With the defaults, a profile made from a name and a PIN is unrestricted and asks for its
     * PIN; pin may be null.
     */
    private fun adult(name: String, pin: String?, requirePin: Boolean = true, filtered: Boolean = false) =
        Profile(name = name, type = ProfileType.ADULT, avatarId = 0, pin = pin, requirePinForAdult = requirePin, filterAdultContent = filtered)

    /** Only the PINs of unrestricted profiles that ask for one unlock a kids or filtered profile; the same PIN counts once. */
    @Test
    fun onlyUnrestrictedProfilesWithAPinUnlockARestrictedOne() {
        val kid = Profile(name = "Kid", type = ProfileType.KID, avatarId = 1, pin = "9999", requirePinForAdult = true)
        val profiles = listOf(
            kid, adult("Mum", "1234"), adult("Dad", "1234"), adult("Gran", "5555", requirePin = false),
            adult("Teen", "7777", filtered = true), adult("Guest", ""),
        )
        // Kid's 9999 is left out because it is a KID profile, Gran's because she does not ask for
        // a PIN, and Teen's because Teen is filtered; Mum's and Dad's shared 1234 counts once.
        assertEquals(setOf("1234"), ProfileUtils.unlockPins(profiles))
        assertTrue(ProfileUtils.hasUnlockPins(kid, profiles))
        // Leaving an unrestricted profile needs no PIN, nor does a restricted one when nobody holds a PIN.
        assertFalse(ProfileUtils.hasUnlockPins(profiles[1], profiles))
        // The only other profile here does not ask for its PIN, so there are no unlock PINs and
        // the kid can leave freely.
        assertFalse(ProfileUtils.hasUnlockPins(kid, listOf(kid, adult("Gran", "5555", requirePin = false))))
    }

    /** A rating limit keeps films and series above it away, and unrated ones only while they are not hidden; live channels always pass. */
    @Test
    fun theRatingLimitFiltersFilmsAndSeriesOnly() {
        val film12 = channel("Twelve", "Films", "MOVIE").copy(id = 1)
        val film16 = channel("Sixteen", "Films", "MOVIE").copy(id = 2)
        val unrated = channel("Unrated", "Series", "SERIES").copy(id = 3)
        val live = channel("News", "News", "LIVE").copy(id = 4)
        val all = listOf(film12, film16, unrated, live)
        // Ratings are keyed by channel id, and id 3 has no entry, which makes it the unrated one;
        // the live channel is rated 18 yet still passes.
        val ratings = mapOf(1 to 12, 2 to 16, 4 to 18)
        val limited = adult("Teen", null).copy(maxContentRating = 12)

        // With a limit of 12, film12 (rated 12) stays, so the limit is inclusive; film16 goes,
        // while the unrated series and the live channel stay.
        assertEquals(listOf(film12, unrated, live), ChannelRatingFilter(limited, ratings).filterChannels(all))
        assertEquals(listOf(film12, live), ChannelRatingFilter(limited.copy(hideUnrated = true), ratings).filterChannels(all))
        // A limit of 0 lets every channel through.
        assertEquals(all, ChannelRatingFilter(limited.copy(maxContentRating = 0), ratings).filterChannels(all))
        assertEquals(all, ChannelRatingFilter.EMPTY.filterChannels(all))
    }

    /** An older layout of categories only gets the fixed sections before them, and one without a watch list gets it last. */
    @Test
    fun olderHomeLayoutsAreCompletedInOrder() {
        val dao = graph.database.profileHomeSectionPreferenceDao()
        // activate returns an Int id, and the preference DAO takes a Long.
        val legacy = graph.activate(profile("Old")).toLong()
        runBlocking {
            // Only two category rows, at positions 0 and 1, and no fixed sections: this is the
            // older layout.
            dao.upsertPreferences(listOf(ProfileHomeSectionPreference(legacy, HomeSection2.CATEGORY, "News", 0, true), ProfileHomeSectionPreference(legacy, HomeSection2.CATEGORY, "Sport", 1, false)))
        }
        val migrated = runBlocking { graph.homeSections.ensureHomeLayout(legacy) }.sortedBy { it.position }
        assertEquals(HomeSection2.CONTINUE_WATCHING, migrated.first().sectionType)
        assertEquals(6, migrated.count { it.sectionType != HomeSection2.CATEGORY })
        // Moved past the six fixed sections, in their order, each keeping whether it is shown.
        assertEquals(listOf(Triple("News", 6, true), Triple("Sport", 7, false)),
            migrated.filter { it.sectionType == HomeSection2.CATEGORY }.map { Triple(it.sectionId, it.position, it.isVisible) })

        val noWatchList = graph.activate(profile("New")).toLong()
        runBlocking {
            dao.upsertPreferences(listOf(ProfileHomeSectionPreference(noWatchList, HomeSection2.CONTINUE_WATCHING, "", 0, true), ProfileHomeSectionPreference(noWatchList, HomeSection2.CATEGORY, "News", 4, true)))
        }
        val backfilled = runBlocking { graph.homeSections.ensureHomeLayout(noWatchList) }.sortedBy { it.position }
        assertEquals(listOf(HomeSection2.CONTINUE_WATCHING, HomeSection2.CATEGORY, HomeSection2.WATCH_LIST), backfilled.map { it.sectionType })
        // Only the watch list is added here, at 5, one past the highest stored position of 4.
        assertEquals(5, backfilled.last().position)
    }
}
