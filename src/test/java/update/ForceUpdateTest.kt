package update

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.bear.bearCoreStore
import app.home2.UpdateScreen
import app.home2.UpdateState
import app.settings.SettingKeys
import app.settings.settings
import app.theme2.AppTheme
import appshell.AppViewModel
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.runBlocking
import navigation.IpFlixApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn
import testing.TestGraph
import testing.clearViewModels
import testing.offMain

/** A hello that asks for a forced update replaces the app with the update screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpdateTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /** The backend's stand-in, which asks for 1.9.0 (the latest of backend.json) at least. */
    private val backend = BackendStandIn().apply { minimumVersion = "1.9.0" }

    @Before
    fun setUp() {
        backend.start()
        System.setProperty("backend.baseUrl", backend.url("/api/"))
        // Installs WorkManager's synchronous test instance, so the first test can ask
        // WorkManager.getInstance for the trial reminder work.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        offMain {
            // Clearing the core store and marking onboarding as not completed gives each test the
            // same start, whatever an earlier test stored.
            context.bearCoreStore.edit { it.clear() }
            context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = false }
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("backend.baseUrl")
        backend.close()
    }

    @Test
    fun forcedUpdateShowsTheUpdateScreenWhoseButtonOpensTheUpdate() {
        val database = DatabaseModule.provideDatabase(context)
        val graph = TestGraph(context, database)
        val viewModel = AppViewModel(context.settings, graph.bearCore)
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { IpFlixApp(onBack = {}, onExit = {}, appViewModel = viewModel, focusRequester = FocusRequester(), proGate = graph.gate, onboarding = {}) }
        }

        val versions = context.getString(R.string.ui_force_update_versions, "1.8.2", "1.9.0")
        compose.waitUntil(10_000) { compose.onAllNodesWithText(versions).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.ui_force_update_now)).performClick()

        // nextStartedActivity takes the intent the application started most recently, which should
        // be the view of the APK link.
        val opened = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://downloads.example/tv-1.9.0.apk", opened.dataString)
        // The start also timed the trial reminders of the seven days left that the hello answered.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("trial_reminder_3").get().size)
        clearViewModels(viewModel)
        database.close()
    }

    /** Without an app to open the update's page, its button says so instead of ending the app. */
    @Test
    fun theDownloadPageButtonWithoutABrowserShowsAMessage() {
        // Makes Robolectric throw ActivityNotFoundException when no activity resolves a started
        // intent, as on a device without a browser.
        shadowOf(context as Application).checkActivities(true)
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                // Rendered alone, in the IDLE state and with no-op callbacks, so the only
                // behaviour exercised is how the download-page button handles the failed start.
                UpdateScreen("1.8.2", "1.9.0", null, "https://downloads.example/", null, null, "", UpdateState.IDLE, 0, {}, {}, {}, {})
            }
        }

        compose.onNodeWithText("Download page").performClick()

        assertEquals("No app found to open the download page", ShadowToast.getTextOfLatestToast())
    }
}
