/*
 * Shows a modal question with a title, a message and two equal-width buttons, dismiss first and
 * confirm second. A dismiss request from the dialog and the dismiss button both call onDismiss. A
 * single FocusRequester is attached to the confirm button and asked for focus once the dialog
 * content is composed, so that button starts focused.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle

/**
 * A question with two answers, as the exit dialog draws it. The confirm button takes focus; Back
 * answers with [onDismiss].
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // remember keeps the same requester across recompositions, so the effect below always targets
    // the requester attached to the confirm button.
    val focusRequester = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .width(420.dp)
                .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
                .border(1.dp, Color(0xFF333333), RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(message, color = Color(0xFFB3B3B3), fontSize = 15.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // weight(1f) on both buttons splits the row's width evenly between them.
                TvButton(onDismiss, Modifier.weight(1f), ButtonStyle.Secondary, text = dismissText, fillMaxWidth = true)
                // Attaching the requester here is what lets requestFocus succeed; a requester
                // attached to nothing throws when asked for focus.
                TvButton(onConfirm, Modifier.weight(1f).focusRequester(focusRequester), ButtonStyle.Primary, text = confirmText, fillMaxWidth = true)
            }
        }
        // The Unit key runs the request once when the dialog content enters composition, not again
        // on recomposition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
