/*
 * Tests EntitlementGate's free-tier rules and the FreeTierNotice built on them, writing
 * entitlements straight through BearCore.saveEntitlement. Every collaborator is a
 * java.lang.reflect.Proxy from fake() that throws unless a call is answered. Only
 * ProfileDao.count, which answers 1, and the settings and bearCoreStore DataStores are really
 * exercised. The free-tier-start and trial-end-offer markers in settings are removed before each
 * test. The store is cleared before and after each test, so a saved free tier ends with the test.
 */
package app.bear

import android.app.Application
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.DeviceApi
import app.api.EntitlementStatus
import app.api.PremiumInfo
import app.home4.HomeRepository
import app.navigation.Screen
import app.paywall.FreeTierNotice
import app.home4.ProfileRepository2
import app.photo.PhotoUploadRepository
import app.playlist3.PlaylistRepositoryCalls
import app.settings.SettingKeys
import app.settings.settings
import app.theme2.AppTheme
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.tv.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.awaitMain
import testing.offMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntitlementGateTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * fake() answers from the method name alone and ignores arguments. The default answer throws
     * UnsupportedOperationException carrying that name, so any call a test did not plan for fails
     * at once.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val bearCore = BearCore(context, fake<DeviceApi>(), fake<PlaylistDao>())
    private val profiles = ProfileRepository2(
        fake<ProfileDao> { if (it == "count") 1 else throw UnsupportedOperationException(it) },
        fake<ProfileCategoryPreferenceDao>(), fake<ProfileChannelDataDao>(), fake<HomeRepository>(), PhotoUploadRepository(context),
    )
    private val gate = EntitlementGate(bearCore, fake<PlaylistRepositoryCalls>(), profiles, context.settings)

    private val trial = EntitlementStatus(status = "TRIAL", hasPremium = false)
    /**
     * A TRIAL_EXPIRED status without premium but with freeTier set is the free tier these tests
     * check.
     */
    private val freeTierAfterTrial = EntitlementStatus(status = "TRIAL_EXPIRED", hasPremium = false, freeTier = true)

    @Before
    fun clearMarkers() = offMain {
        context.bearCoreStore.edit { it.clear() }
        context.settings.edit {
            it.remove(SettingKeys.FREE_TIER_STARTED)
            it.remove(SettingKeys.TRIAL_END_OFFER_SHOWN)
        }
        // Returning Unit gives this expression-bodied JUnit method a void result instead of
        // whatever offMain returns.
        Unit
    }

    /** The saved entitlement outlives the class in the process; the free tier it ends with would refuse later tests' profiles. */
    @After
    fun forgetEntitlement() = offMain {
        context.bearCoreStore.edit { it.clear() }
        Unit
    }

    @Test
    fun freeTierAfterTheTrialLimitsProfilesAndVod() = runBlocking {
        bearCore.saveEntitlement(trial)
        // During the trial, both VOD and another profile are allowed.
        assertTrue(gate.checkVodAccess())
        assertTrue(gate.checkProfileLimit())

        bearCore.saveEntitlement(freeTierAfterTrial)
        assertFalse(gate.checkVodAccess())
        assertFalse(gate.checkProfileLimit())
    }

    @Test
    fun freeTierStartIsMarkedOnceAndOnlyInTheFreeTier() = runBlocking {
        bearCore.saveEntitlement(trial)
        // Outside the free tier nothing is marked, and false comes back.
        assertFalse(gate.trackFreeTierStart())

        bearCore.saveEntitlement(freeTierAfterTrial)
        // The first call in the free tier returns true. The second returns false, since the start
        // marker removed in clearMarkers is now present.
        assertTrue(gate.trackFreeTierStart())
        assertFalse(gate.trackFreeTierStart())
    }

    @Test
    fun trialEndOfferIsShownOnceAndNeverWithPremium() = runBlocking {
        // Premium info keeps the offer from showing even on a free-tier status. That call does not
        // use up the one showing, because the next call still returns true.
        bearCore.saveEntitlement(freeTierAfterTrial.copy(premium = PremiumInfo("2030-01-01", "pro")))
        assertFalse(gate.trackTrialEndOffer())

        bearCore.saveEntitlement(freeTierAfterTrial)
        assertTrue(gate.trackTrialEndOffer())
        assertFalse(gate.trackTrialEndOffer())
    }

    /** The dashboard of a trial ended into the free tier offers the upgrade, which leads on. */
    @Test
    fun theDashboardOffersTheUpgradeOnceAfterTheTrial() {
        // saveEntitlement suspends, so it runs through offMain before any content is set.
        offMain { bearCore.saveEntitlement(freeTierAfterTrial) }
        val upgrades = mutableListOf<String>()
        // The last lambda records each value the notice passes when its upgrade action is taken.
        compose.setContent { AppTheme(Color(0xFFE53935)) { FreeTierNotice(gate, bearCore, Screen.Dashboard.route, true) { upgrades += it } } }
        val title = context.getString(R.string.trial_end_offer_title)
        compose.awaitMain { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.trial_end_offer_cta_web)).performClick()
        // Clicking the web call-to-action closes the offer, and the notice passes "general"
        // exactly once.
        compose.awaitMain { compose.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("general"), upgrades)
    }
}
