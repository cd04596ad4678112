package app.paywall

import android.app.Application
import android.content.Context
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.bear.BearCore
import app.bear.bearCoreStore
import app.epg.paywall.PaywallUnlockWatcher
import app.settings.SettingKeys
import app.settings.settings
import app.theme2.AppTheme
import appshell.AppViewModel
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.tv.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import navigation.IpFlixApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendStandIn
import testing.TestGraph
import testing.clearViewModels
import testing.offMain

/** The paywall of an expired trial, from the program's navigation root, and its unlock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /** The backend's stand-in, whose trial is over and which gives no free tier, until the test itself pays. */
    private val backend = BackendStandIn().apply { trialDays = 0; freeTier = false }
    private lateinit var database: M3UDatabase
    /**
     * Nullable so tearDown clears a view model only when the first test built one; the watcher
     * test never does.
     */
    private var viewModel: AppViewModel? = null
    private val hellos get() = backend.paths.count { it == "v1/devices/hello" }

    @Before
    fun setUp() {
        backend.start()
        System.setProperty("backend.baseUrl", backend.url("/api/"))
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        offMain {
            context.bearCoreStore.edit { it.clear() }
            context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = false }
        }
        database = DatabaseModule.provideDatabase(context)
    }

    @After
    fun tearDown() {
        viewModel?.let { clearViewModels(it) }
        database.close()
        System.clearProperty("backend.baseUrl")
        backend.close()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun expiredTrialShowsThePaywallAndPollingUnlocksItOncePaid() {
        val graph = TestGraph(context, database)
        val bearCore = graph.bearCore
        val viewModel = AppViewModel(context.settings, bearCore).also { viewModel = it }
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { IpFlixApp(onBack = {}, onExit = {}, appViewModel = viewModel, focusRequester = FocusRequester(), proGate = graph.gate, onboarding = {}) }
        }

        waitForText(context.getString(R.string.ui_paywall_trial_over))
        // Read after the paywall is up, by which time registration has stored the support code;
        // the !! fails the test if it has not.
        val supportCode = runBlocking { context.bearCoreStore.data.first()[BearCore.supportCodeKey]!! }
        waitForText(context.getString(R.string.ui_paywall_support_code, supportCode))
        // The plans of backend.json.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("€19.99", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Asked now, the stand-in still answers unpaid.
        compose.onNodeWithText(context.getString(R.string.ui_paywall_check_status)).performClick()
        waitForText(context.getString(R.string.ui_paywall_no_subscription))

        backend.pay(offMain { bearCore.ensureRegistered(false)!! })
        // The snapshot is taken after paying, so a later hello can only be a watcher poll that
        // sees the paid state.
        val before = hellos
        // The watcher asks again every 10 s while the paywall is up.
        compose.mainClock.advanceTimeBy(10_500)
        compose.waitUntil(10_000) { hellos > before }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(context.getString(R.string.ui_paywall_trial_over)).fetchSemanticsNodes().isEmpty()
        }
        assertTrue(bearCore.isPro())
    }

    /** After ten minutes on the paywall the status is asked every 30 s, and asking stops once it is paid. */
    @Test
    fun pollingSlowsDownAfterTenMinutesAndStopsOnceUnlocked() = runTest {
        val polls = Ref.IntRef()
        var answers = 0
        val watch = launch {
            // The start time lies 600_001 ms back, just over ten minutes, so the 30 s interval
            // applies from the first wait; the check passed in returns true on its second call,
            // which ends the loop.
            PaywallUnlockWatcher().watchUnlock(Ref.BooleanRef(), System.currentTimeMillis() - 600_001L, polls, { ++answers == 2 }, "trial_expired")
        }
        advanceTimeBy(29_999)
        // At 29_999 ms of virtual time no poll has run; two more milliseconds, reaching 30_001,
        // bring the first.
        assertEquals(0, polls.element)
        advanceTimeBy(2)
        assertEquals(1, polls.element)
        advanceTimeBy(30_000)
        // runCurrent runs what is due at 60_001 ms: the second poll, whose true answer lets
        // watchUnlock return and completes the launched job.
        runCurrent()
        assertEquals(2, polls.element)
        assertTrue(watch.isCompleted)
    }
}
