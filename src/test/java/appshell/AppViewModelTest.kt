/*
 * Checks that AppViewModel, given the app's settings store and a BearCore wired to the backend
 * that BackendStandIn serves, comes to expose the stored onboarding flag, version info that forces
 * an update, and a TRIAL entitlement. setUp starts the backend, points the backend.baseUrl system
 * property at it and empties the BearCore store. tearDown resets the onboarding flag and undoes
 * the rest. The view model loads asynchronously, so the test pumps the main looper itself until
 * its values arrive.
 */
package appshell

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.bear.BearCore
import app.bear.bearCoreStore
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendStandIn
import testing.clearViewModels
import testing.offMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppViewModelTest {
    /** The backend's stand-in, whose minimum version is above this app's. */
    private val backend = BackendStandIn().apply { minimumVersion = "2.0.0" }
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        backend.start()
        // Set here and cleared in tearDown, so later tests in the same process don't inherit this
        // backend's address.
        System.setProperty("backend.baseUrl", backend.url("/api/"))
        offMain { context.bearCoreStore.edit { it.clear() } }
    }

    @After
    fun tearDown() {
        // The settings store lives as long as the test process.
        offMain { context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = false } }
        System.clearProperty("backend.baseUrl")
        backend.close()
    }

    /** The start reads the onboarding flag once loaded, and the version the backend's hello asks for. */
    @Test
    fun readsTheOnboardingFlagAndTheVersionOfTheHello() {
        // Written before the view model is built, so its first load sees true rather than the
        // false that tearDown leaves behind.
        offMain { context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = true } }
        val database = DatabaseModule.provideDatabase(context)
        val bearCore = BearCore(context, ApiModule.provideBearCoreApi(ApiModule.provideOkhttpClient()), database.playlistDao())
        val viewModel = AppViewModel(context.settings, bearCore)

        // viewModelScope runs on the main looper, which this thread drives.
        val deadline = System.currentTimeMillis() + 10_000
        // Stops once both values are non-null or after 10,000 ms. On timeout the loop just ends
        // and the assertions below fail on null.
        while ((viewModel.versionInfo.value == null || viewModel.onboardingCompleted.value == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets work outside the main looper progress between idles.
            Thread.sleep(20)
        }
        assertEquals(true, viewModel.onboardingCompleted.value)
        assertEquals(true, viewModel.versionInfo.value?.forceUpdate)
        // The entitlement is not part of the loop's condition, so this relies on it being set by
        // the time the other two are.
        assertEquals("TRIAL", viewModel.entitlementStatus.value?.status)
        // Called before the database closes, so the view model's scope ends while its dependencies
        // are still open.
        clearViewModels(viewModel)
        database.close()
    }
}
