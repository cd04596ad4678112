/*
 * Shows a notice with one button in a modal dialog, centred on a surface-coloured card whose
 * colours and type come from the current TV MaterialTheme. The Continue button takes focus as soon
 * as the dialog opens, so the remote's select key dismisses the notice at once. Back and a tap
 * outside do the same through onDismiss.
 */
package notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle

/**
 * Tells the user of a device without the leanback feature that the app is made for a TV remote.
 * It sits in a dialog above the app; its button or Back dismisses it through [onDismiss].
 */
@Composable
fun NonTvDeviceNotice(onDismiss: () -> Unit) {
    // Remembered so that recompositions keep the requester the button is attached to.
    val focusRequester = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .width(420.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Made for Android TV", style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.onSurface)
            Text(
                "This device is not a TV. The app is built for a TV remote, so some screens may be hard to use here.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            // This is the dialog's only focusable item, so focus has nowhere else to go inside it.
            TvButton(onClick = onDismiss, modifier = Modifier.focusRequester(focusRequester), style = ButtonStyle.Primary, text = "Continue")
        }
        // Keyed on Unit inside the Dialog's content, so it runs once when that content first
        // composes. Effects run after composition, by which time the button holds the requester.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
