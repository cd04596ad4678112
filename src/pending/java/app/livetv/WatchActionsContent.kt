/*
 * Draws a modal overlay: a translucent black layer fills the screen and centres a bordered card.
 * The card holds the title and three full-width buttons for Watch, favorite toggle and Cancel. The
 * button callbacks are passed straight through and do not touch dialogVisible. Only the Back key
 * handler clears that shared state. The favorite button's label and icon are chosen from
 * isFavorite on each composition, so they change when the caller passes a new value.
 * focusRequester is attached only to Cancel, and this code never requests focus itself. A caller
 * that wants Cancel focused must call requestFocus after the overlay is composed.
 */
package app.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvatra.brariren.tv.R
import components.ActionButton
import app.ui.channels.ButtonStyle
import theme.DialogBackground
import theme.DialogBorder

/**
 * Dialog layout with the actions Watch, Add/Remove favorite and Cancel.
 */
@Composable
fun WatchActionsContent(
    dialogVisible: MutableState<Boolean>,
    title: String,
    isFavorite: Boolean,
    onWatch: () -> Unit,
    onFavorite: () -> Unit,
    onCancel: () -> Unit,
    focusRequester: FocusRequester,
) {
    // This handler sees keys that bubble up from a focused child such as a button. It acts on
    // KeyUp, so a held Back press closes the dialog once, on release.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .onKeyEvent { event ->
                // Back closes the dialog.
                if (event.type == KeyEventType.KeyUp && event.key == Key.Back) {
                    // Back writes the shared state directly and does not call onCancel, so any
                    // cancel-side work in onCancel is skipped on this path.
                    dialogVisible.value = false
                    // Returning true consumes the Back release so handlers further up do not also
                    // react to it.
                    true
                } else {
                    // Other keys return false and pass on to outer handlers, leaving D-pad
                    // movement and clicks alone.
                    false
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // The card is a fixed 320dp wide. Background and border share the same 16dp shape so their
        // corners line up, and the 24dp padding sits inside the border.
        Column(
            modifier =
                Modifier
                    .width(320.dp)
                    .background(DialogBackground, RoundedCornerShape(16.dp))
                    .border(1.dp, DialogBorder, RoundedCornerShape(16.dp))
                    .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Long titles wrap to a second line and then end with an ellipsis.
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The column spacing applies on both sides of this spacer. The title-to-Watch gap is
            // 12 + 4 + 12 = 28dp, against 12dp between buttons.
            Spacer(modifier = Modifier.height(4.dp))
            // Watch is the only button in the Primary style.
            ActionButton(
                onClick = onWatch,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Primary,
                icon = r0.e_2.n(),
                text = stringResource(R.string.ui_watch),
                centered = true,
            )
            // When the item is a favorite, the label offers removal; otherwise it offers adding.
            val favoriteText =
                if (isFavorite) {
                    stringResource(R.string.ui_player_remove_favorite)
                } else {
                    stringResource(R.string.ui_player_add_to_favorites)
                }
            // The outlined star is shown only when the item is not a favorite.
            val favoriteIcon = if (isFavorite) r0.a_2.r() else Icons.Rounded.StarBorder
            ActionButton(
                onClick = onFavorite,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Secondary,
                icon = favoriteIcon,
                text = favoriteText,
                centered = true,
            )
            // Cancel has no icon and is the one button with focusRequester, so focus requested
            // through it lands here rather than on Watch.
            ActionButton(
                onClick = onCancel,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                style = ButtonStyle.Secondary,
                text = stringResource(R.string.ui_action_cancel),
                centered = true,
            )
        }
    }
}
