/*
 * Shows a release-notes panel with a version heading, the notes text and an OK button that calls
 * onConfirm. On TV the same panel is wrapped in a bordered Surface by calling this function again
 * with isTV set to false, so the recursion goes exactly one level deep. The caller owns
 * okFocusRequester, which is attached to the OK button so the caller can move focus onto it.
 */
package app.di

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.theme2.OutlineColor
import app.theme2.SurfaceColor
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents
import com.evvatra.brariren.tv.R

@Composable
fun WhatsNewContent(
    onConfirm: () -> Unit,
    okFocusRequester: FocusRequester,
    isTV: Boolean,
) {
    // The TV branch adds only the outer frame, and the inner call draws the panel itself. The
    // container color is the same whether focused or not, so the frame does not change color when
    // it takes D-pad focus.
    if (isTV) {
        // Framed card: the surface itself does nothing when clicked.
        Surface(
            onClick = {},
            modifier = Modifier.width(420.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = SurfaceColor,
                focusedContainerColor = SurfaceColor,
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    border = BorderStroke(2.dp, OutlineColor),
                    shape = RoundedCornerShape(16.dp),
                ),
            ),
        ) {
            // Passing isTV = false here is what ends the recursion, because that call takes the
            // else branch.
            WhatsNewContent(
                onConfirm = onConfirm,
                okFocusRequester = okFocusRequester,
                isTV = false,
            )
        }
    } else {
        // The modifier order matters. Clipping before the background rounds the dark fill to 16dp
        // corners, and padding after the background keeps the 32dp inset inside the coloured area.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF1E1E1E))
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The version is a fixed literal substituted into the resource's format placeholder,
            // so the heading does not follow the build's own version.
            Text(
                text = stringResource(R.string.ui_whats_new_version, "1.9.14"),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.ui_whats_new_notes),
                color = Color(0xFFDDDDDD),
                fontSize = 15.sp,
                lineHeight = 24.sp,
            )

            // Attaching okFocusRequester here lets the caller focus the OK button. Any focus
            // request has to wait until this button is in the composition, or the requester has no
            // node to target.
            ChannelCardComponents.TvButton(
                onClick = onConfirm,
                modifier = Modifier.focusRequester(okFocusRequester),
                style = ButtonStyle.Primary,
                text = stringResource(R.string.ui_whats_new_ok),
            )
        }
    }
}
