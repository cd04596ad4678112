/*
 * Draws one of two screens selected by kind: for 0, a dimmed full-screen overlay with a centred
 * card that names the subject and offers watch, favourite toggle and cancel buttons; for any other
 * kind, the search screen built from the same callbacks and favourite flag. The nullable fields
 * are per-kind requirements: subject, dialogState and focusRequester must be non-null for kind 0,
 * and onSearch and viewModel for the others, or the !! asserts throw a NullPointerException.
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
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ActionButton
import app.ui.ButtonStyle
import app.ui.KeyEventHandler
import app.search.SearchViewModel
import com.evvatra.brariren.tv.R

private class FavoritesDialogContent(
    private val kind: Int,
    private val isFavorite: Boolean,
    private val onWatch: () -> Unit,
    private val onFavoriteClick: () -> Unit,
    private val onCancel: () -> Unit,
    private val subject: String?,
    private val dialogState: MutableState<Boolean>?,
    private val focusRequester: FocusRequester?,
    private val onSearch: ((String) -> Unit)?,
    private val modifier: Modifier,
    private val viewModel: SearchViewModel?,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // The black background at 0.6 alpha dims what lies behind while leaving it
                // visible. onPreviewKeyEvent lets the handler see keys before the focused buttons
                // do. remember has no keys, so the handler is built once and keeps the first
                // dialogState it was given.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.6f))
                        .onPreviewKeyEvent(remember { KeyEventHandler(dialogState!!, 2) }),
                    contentAlignment = Alignment.Center
                ) {
                    // A fixed width of 320 dp minus 24 dp of padding on each side leaves 272 dp,
                    // which every fillMaxWidth button shares; the padding is applied after the
                    // border, so it falls inside it.
                    Column(
                        modifier = Modifier.width(320.dp)
                            .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
                            .border(1.dp, Color(0xFF333333), RoundedCornerShape(16.dp))
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Long titles are cut with an ellipsis after two lines, which keeps the
                        // card's height bounded.
                        Text(
                            subject!!,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // spacedBy adds 12 dp on each side of this spacer, so the title and the
                        // first button sit 12 + 4 + 12 = 28 dp apart.
                        Spacer(Modifier.height(4.dp))
                        ActionButton(
                            onWatch,
                            Modifier.fillMaxWidth(),
                            ButtonStyle.Primary,
                            icon = Icons.Rounded.PlayArrow,
                            text = stringResource(R.string.ui_watch),
                            focusable = true
                        )
                        // Icon and label both follow isFavorite, so the button names its action: a
                        // filled star with Remove for a favourite, an outlined star with Add
                        // otherwise. onFavoriteClick is the same callback either way.
                        ActionButton(
                            onFavoriteClick,
                            Modifier.fillMaxWidth(),
                            ButtonStyle.Secondary,
                            icon = if (isFavorite) Icons.Rounded.Star else Icons.Rounded.StarBorder,
                            text = if (isFavorite) "Remove from Favorites" else "Add to Favorites",
                            focusable = true
                        )
                        // Only Cancel carries the focus requester, so when the caller requests
                        // focus it lands here rather than on Watch.
                        ActionButton(
                            onCancel,
                            Modifier.fillMaxWidth().focusRequester(focusRequester!!),
                            ButtonStyle.Secondary,
                            text = stringResource(R.string.ui_action_cancel),
                            focusable = true
                        )
                    }
                }
            }
            else -> {
                // Arguments are passed by position, so their order must match SearchScreen's
                // parameters; subject, dialogState and focusRequester go unused in this branch.
                SearchScreen(
                    onSearch!!,
                    modifier,
                    isFavorite,
                    onWatch,
                    onFavoriteClick,
                    onCancel,
                    viewModel!!
                )
            }
        }
    }
}
