/*
 * Shows a link as a scannable QR code in a small white tile beside the trial reminder.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.paywall.PaywallQrCode

/** The leading item of the trial reminder card: the QR code of the link to choose a plan on a phone. */
@Composable
fun TrialReminderLeading(link: String) {
    // A white rounded backing with 6 dp of padding keeps a light margin around the code, so it
    // stays readable against the dark palette.
    Box(Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(6.dp)) {
        // The drawn size comes from the 72 dp modifier; the link is what the code encodes.
        PaywallQrCode.QrCode(240, Modifier.size(72.dp), link)
    }
}
