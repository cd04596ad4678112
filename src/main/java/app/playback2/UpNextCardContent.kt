/*
 * Shows a 320dp "up next" card with a countdown, artwork or a placeholder icon, the title, and
 * Play and Cancel buttons. The class holds the data and callbacks, and invoke draws the card.
 * There are two ways to cancel, and both call onCancel: the Back key and the Cancel button. The
 * caller's FocusRequester ends up on the Play button, so the caller should only request focus once
 * the card has been composed.
 */
package app.playback2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import app.ui.channels.ButtonStyle
import app.ui.channels.ItemSize
import app.ui.channels.ChannelCardComponents.TvButton
import coil.compose.AsyncImage

class UpNextCardContent(
    val onCancel: () -> Unit,
    val title: String,
    val countdown: Int,
    val subtitle: String?,
    val onPlay: () -> Unit,
    val focusRequester: FocusRequester,
) {
    /**
     * Because invoke is an operator, an instance can be called like a composable function, for
     * example card(scope).
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order matters here. clip comes before background so the black fill gets rounded
        // corners. onKeyEvent sits outside focusable and the children, so Back reaches it while
        // the card or either button has focus. padding comes last so it insets the content inside
        // the focus area.
        val modifier = Modifier
            .width(320.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Black.copy(alpha = 0.85f))
            // Back key dismisses the card.
            .onKeyEvent(remember(onCancel) {
                { event: KeyEvent ->
                    if (event.type == KeyEventType.KeyDown && event.key == Key.Back) {
                        // Only KeyDown is handled, so the matching KeyUp does not trigger a second
                        // cancel.
                        onCancel()
                        // Returning true consumes Back so that ancestors do not also react to it.
                        true
                    } else {
                        // Other keys, such as D-pad moves between the two buttons, pass on
                        // unhandled.
                        false
                    }
                }
            })
            .focusable()
            .padding(12.dp)

        Box(modifier, contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(Modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.ui_up_next), color = Color.White.copy(alpha = 0.6f), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    // countdown is a format argument to the string resource, so a value of 5 is
                    // inserted into its placeholder.
                    Text(stringResource(R.string.ui_upnext_in, countdown), color = Color.White, fontSize = 14.sp)
                }
                Spacer(Modifier.height(8.dp))
                // This is a fixed 166dp frame. The 5% white background shows through wherever the
                // image draws nothing.
                Box(
                    Modifier.fillMaxWidth(1.0f).height(166.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.05f)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // subtitle is used as the image model, not as text. When it is null, the
                    // placeholder icon is drawn instead.
                    if (subtitle != null) {
                        // title doubles as the image's content description for accessibility.
                        AsyncImage(subtitle, title, Modifier.fillMaxSize())
                    } else {
                        // No artwork: show a placeholder icon.
                        Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.08f)), contentAlignment = Alignment.Center) {
                            Icon(Icons.Filled.Tv, null, Modifier.size(48.dp), Color.White.copy(alpha = 0.4f))
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Long titles stop at two lines and end with an ellipsis.
                Text(title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Spacer(Modifier.height(12.dp))
                Row(Modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The caller's focusRequester is attached to Play, so it can move focus there.
                    // Both buttons have weight 1, so each gets (296 - 12) / 2 = 142dp. The other
                    // arguments keep TvButton's defaults (the compiled call's default mask): the
                    // false its enabling autoFocusKey read as was a placeholder, and disabled both.
                    TvButton(onPlay, Modifier.weight(1.0f).focusRequester(focusRequester), ButtonStyle.Primary, ItemSize.Small, text = stringResource(R.string.ui_play_now), shape = RoundedCornerShape(6.dp), fillMaxWidth = true)
                    // Cancel gets no focus requester, so the caller can only move focus to Play.
                    TvButton(onCancel, Modifier.weight(1.0f), ButtonStyle.Secondary, ItemSize.Small, text = stringResource(R.string.ui_action_cancel), shape = RoundedCornerShape(6.dp), fillMaxWidth = true)
                }
            }
        }
    }
}
