/*
 * Drives the Keyboard composable with clicks and checks the query it reports through its change
 * callback. The query is Compose state that the callback writes, so every click recomposes the
 * keyboard with the new text, and the assertions read that variable directly. Letters, digits and
 * space are found by their visible text. Delete and clear are found by content description, read
 * from the app's string resources.
 */
package app.keyboard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme2.AppTheme
import com.evvatra.brariren.tv.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeyboardTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Reads the label from the same resources the keyboard uses, so the lookups match whatever the
     * resources hold.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    @Test
    fun keysTypeDeleteAndClearTheQuery() {
        var query by mutableStateOf("")
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                // The query and its setter come first; the other arguments are left empty.
                Keyboard(query, { query = it }, {}, Modifier, null)
            }
        }
        compose.onNodeWithText("t").performClick()
        compose.onNodeWithText("v").performClick()
        compose.onNodeWithText("1").performClick()
        assertEquals("tv1", query)
        // Delete drops the last character, turning tv1 into tv, and space appends one.
        compose.onNodeWithContentDescription(text(R.string.ui_keyboard_delete)).performClick()
        assertEquals("tv", query)
        compose.onNodeWithText(text(R.string.ui_space)).performClick()
        assertEquals("tv ", query)
        compose.onNodeWithContentDescription(text(R.string.ui_clear)).performClick()
        assertEquals("", query)
    }
}
