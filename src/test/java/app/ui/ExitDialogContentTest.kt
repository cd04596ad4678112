/*
 * Compose UI tests under Robolectric, each wrapping content in AppTheme with a red Color: one
 * checks that ExitDialogContent shows its title and buttons and calls onExit once per Exit click,
 * the other that a ConfirmDialog added after the first composition puts focus on its Save button.
 */
package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme2.AppTheme
import components.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExitDialogContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun exitDialogShowsItsButtonsAndExitRunsOnExit() {
        // Counts onExit calls made by the click; the assertion expects exactly one.
        var exits = 0
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                ExitDialogContent(onCancel = {}, cancelFocusRequester = FocusRequester(), onExit = { exits++ })
            }
        }
        compose.onNodeWithText("Exit App?").assertIsDisplayed()
        compose.onNodeWithText("Cancel").assertIsDisplayed()
        compose.onNodeWithText("Exit").performClick()
        assertEquals(1, exits)
    }

    /** A question opened over a shown screen, as the unsaved-changes one, starts on its confirm button. */
    @Test
    fun aConfirmDialogOpenedLaterFocusesItsConfirmButton() {
        // Held in mutableStateOf so flipping it recomposes the content; starting false means the
        // dialog is absent on the first frame.
        var open by mutableStateOf(false)
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                if (open) ConfirmDialog("Unsaved Changes", "Save before leaving?", "Save", "Discard", onConfirm = {}, onDismiss = {})
            }
        }
        // runOnIdle sets the flag only once the first composition has settled, so the dialog
        // appears over an already shown screen.
        compose.runOnIdle { open = true }
        compose.onNodeWithText("Save").assertIsFocused()
    }
}
