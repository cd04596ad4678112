/*
 * Drives the PIN keypad of ChannelCardComponents.PinScreen digit by digit against the process-wide
 * CooldownTimer.DEFAULT. Wrong PINs raise its failure count, a right PIN resets the count to zero,
 * and five wrong in a row lock the keypad. The timer outlives each composition, so its count and
 * deadline are cleared both before the test and after it.
 */
package app.ui.channels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.streams.CooldownTimer
import com.evvatra.brariren.tv.R
import app.theme2.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun enter(pin: String) {
        // Digits are found by their visible text, so each key of the keypad must show its digit as
        // a label.
        pin.forEach { compose.onNodeWithText(it.toString()).performClick() }
        // The check runs in an effect on the next frame, as between two presses of a remote.
        compose.mainClock.advanceTimeBy(500)
    }

    /** The lockout outlives the screen, so the next PIN asked for in this process starts clear. */
    @After
    fun endTheLockout() {
        CooldownTimer.DEFAULT.failureCount = 0
        CooldownTimer.DEFAULT.deadlineMillis = 0L
    }

    @Test
    fun fiveWrongPinsInARowLockTheKeypadAndTheRightPinClearsTheCount() {
        CooldownTimer.DEFAULT.failureCount = 0
        CooldownTimer.DEFAULT.deadlineMillis = 0L
        val tried = mutableListOf<String>()
        // A state that is read by key() below, so bumping it disposes the screen and composes a
        // new one.
        var shown by mutableStateOf(0)
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                // A new key shows the screen afresh, as the next time a PIN is asked for.
                key(shown) { ChannelCardComponents.PinScreen(onResult = { tried += it; it == "1234" }, onBack = {}) }
            }
        }
        repeat(4) { enter("5555") }
        assertEquals(listOf("5555", "5555", "5555", "5555"), tried)
        // Four wrong entries leave the count at 4, one short of the five that lock the keypad.
        assertEquals(4, CooldownTimer.DEFAULT.failureCount)
        enter("1234")
        // The right PIN resets the count, so the next run starts from zero.
        assertEquals(0, CooldownTimer.DEFAULT.failureCount)
        assertEquals(listOf("5555", "5555", "5555", "5555", "1234"), tried)

        // Five wrong in a row: the keypad takes no digit until the lockout ends.
        compose.runOnIdle { tried.clear(); shown++ }
        repeat(5) { enter("5555") }
        // The lock is already on, so these digits are ignored and "1234" never reaches onResult.
        // tried holds only the five wrong entries, and the screen shows the locked text formatted
        // with 30.
        enter("1234")
        assertEquals(List(5) { "5555" }, tried)
        compose.onNodeWithText(context.getString(R.string.ui_pin_locked, 30)).assertExists()
    }
}
