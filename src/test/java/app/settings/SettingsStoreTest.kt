/*
 * Checks that readSetting on a settings store that has never been written returns each key's
 * default. The timeout turns a read that would wait forever for a first write into a failure.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsStoreTest {

    /** A fresh store answers reads with the defaults table instead of waiting for a first write. */
    @Test
    fun freshStoreReadsDefaults() = runBlocking {
        val store = ApplicationProvider.getApplicationContext<Context>().settings
        withTimeout(10_000) {
            assertEquals(false, readSetting(store, SettingKeys.ONBOARDING_COMPLETED))
            assertEquals(0, readSetting(store, SettingKeys.ACTIVE_PROFILE_ID))
            // The expected value is compared exactly, as the raw integer stored for this key.
            assertEquals(15010068, readSetting(store, SettingKeys.ACCENT_COLOR))
            assertEquals(8000L, readSetting(store, SettingKeys.TIMEOUT_MS))
        }
    }
}
