/*
 * Draws the body of the exit confirmation dialog: a fixed-width dark card with a title, a question
 * and a row of two equal-width buttons. The caller owns both outcomes through the cancel and exit
 * callbacks. The caller's FocusRequester is attached only to the Cancel button, so the caller
 * decides when focus lands there. Nothing is stored here, and each recomposition redraws from the
 * parameters alone.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents.TvButton

/**
 * Content of the exit confirmation dialog.
 */
@Composable
fun ExitDialogContent(
    onCancel: () -> Unit,
    cancelFocusRequester: FocusRequester,
    onExit: () -> Unit
) {
    // The card is 360 dp wide with 24 dp padding on each side, which leaves 312 dp of content
    // width. The 280 dp button row is therefore centred by CenterHorizontally with 16 dp free on
    // each side.
    Column(
        modifier = Modifier
            .width(360.dp)
            .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
            .border(1.dp, Color(0xFF333333), RoundedCornerShape(16.dp))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Exit App?",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The small gap keeps the title and question together, and the larger 24 dp gap below sets
        // the buttons apart.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Are you sure you want to exit?",
            color = Color(0xFF999999),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Both buttons use weight 1f within 280 dp minus the 12 dp gap, so each one is 134 dp
        // wide.
        Row(
            modifier = Modifier.width(280.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Cancel is the only button that carries the focus requester. Nothing in this function
            // requests focus, so the initial focus target depends on the caller calling
            // requestFocus on it.
            TvButton(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(cancelFocusRequester),
                style = ButtonStyle.Secondary,
                text = "Cancel",
                shape = RoundedCornerShape(8.dp),
                fillMaxWidth = true
            )
            // Exit uses the same Secondary style as Cancel, so the two choices differ only in
            // label and position.
            TvButton(
                onClick = onExit,
                modifier = Modifier.weight(1f),
                style = ButtonStyle.Secondary,
                text = "Exit",
                shape = RoundedCornerShape(8.dp),
                fillMaxWidth = true
            )
        }
    }
}
