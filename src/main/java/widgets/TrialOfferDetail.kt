/*
 * Turns the offer's link into a QR code drawn by PaywallQrCode at 140 dp inside a white rounded
 * card.
 */
package widgets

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

/** The trial-end offer's detail: the QR code of its web link, to open on a phone. */
@Composable
fun TrialOfferDetail(offerDetail: String) {
    // The white card with 8 dp padding keeps a light margin around the code on any background,
    // which scanners need to find its edges.
    Box(Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(8.dp)) {
        PaywallQrCode.QrCode(320, Modifier.size(140.dp), offerDetail)
    }
}
