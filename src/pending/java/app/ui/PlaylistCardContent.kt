/*
 * Draws a centered card with an icon, a title, a subtitle and two equal-width buttons. The outer
 * variant wraps a fresh copy of itself, passed all the same fields, in a 400dp bordered surface.
 * Any variant other than 0 draws only the inner column. The focus requester sits on the first
 * button, so the caller can move focus there.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

// Variant 0 draws the bordered card; variant 1 draws its icon, texts and two buttons.
class PlaylistCardContent(
    private val icon: ImageVector,
    private val iconTint: androidx.compose.ui.graphics.Color,
    private val title: String,
    private val subtitle: String,
    private val focusRequester: FocusRequester,
    private val onClick: () -> Unit,
    private val label: String,
    private val onSecondaryClick: () -> Unit,
    private val secondaryLabel: String,
    private val variant: Int,
) {

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> Surface(
                modifier = Modifier.width(400.dp),
                shape = RoundedCornerShape(16.dp),
                color = Color(0xFF1C0F0F),
                border = BorderStroke(2.dp, Color(0xFF331C1C)),
            ) {
                // Passing 1 sends the inner copy to the else branch, so the nesting stops after
                // one level. A new instance is built on each composition of the surface.
                PlaylistCardContent(
                    icon, iconTint, title, subtitle, focusRequester, onClick, label, onSecondaryClick, secondaryLabel, 1,
                )()
            }
            else -> Column(
                modifier = Modifier.padding(24.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the height is fixed here, so the icon's width follows its aspect ratio.
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.height(48.dp), tint = iconTint)
                Spacer(Modifier.height(16.dp))
                Text(title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Spacer(Modifier.height(12.dp))
                Text(
                    subtitle,
                    color = Color(0xFFB89D9F),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
                Spacer(Modifier.height(24.dp))
                // The two weighted buttons share the row after the 16dp gap. At 352dp wide that
                // leaves 336dp, so each button is 168dp.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // The first button has the Secondary style and shows label. Its click runs
                    // onClick alone.
                    ActionButton(
                        onClick = onClick,
                        modifier = Modifier.weight(1f).focusRequester(focusRequester),
                        variant = ButtonVariant.Secondary,
                        text = label,
                        shape = RoundedCornerShape(8.dp),
                        centerContent = true,
                    )
                    // The second button has the Primary style and shows secondaryLabel. It runs
                    // onSecondaryClick first and then onClick, so both callbacks fire in that
                    // order.
                    ActionButton(
                        onClick = { onSecondaryClick(); onClick() },
                        modifier = Modifier.weight(1f),
                        variant = ButtonVariant.Primary,
                        text = secondaryLabel,
                        shape = RoundedCornerShape(8.dp),
                        centerContent = true,
                    )
                }
            }
        }
    }
}
