/*
 * Draws one of three TV building blocks, selected by variant. Each is built around a single
 * clickable element that receives the given FocusRequester and onClick, so callers can move focus
 * onto that element; each branch attaches the requester to exactly one node. Colors come from
 * shared theme values, and the accent is read from LocalAccentColor during composition.
 */
package app.di

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents
import app.ui.channels.TvComponentDefaults
import app.theme2.LocalAccentColor
import app.theme2.SurfaceColor
import app.theme2.TextSecondary
import g9.addIcon
import app.paywall.cachedIcon
import app.playlist.ui.createProfileIconContent

/**
 * Focusable TV content blocks: a notice for non-TV devices (variant 0),
 * an add-playlist button (variant 1) and a profile-creation row (any other variant).
 */
class TvScreenContent(
    private val variant: Int,
    private val focusRequester: FocusRequester,
    private val onClick: () -> Unit,
) {
    /**
     * Must be called from composition, because it reads LocalAccentColor and string resources. It
     * emits its nodes into the caller's layout.
     */
    @Composable
    fun Content() {
        when (variant) {
            // Adds 24 dp of padding on every side at full width, with the children centered
            // horizontally.
            0 -> Column(
                modifier = Modifier.padding(24.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Icon(
                    imageVector = cachedIcon(),
                    contentDescription = null,
                    modifier = Modifier.height(48.dp),
                    tint = LocalAccentColor.current,
                )
                // The spacers set the vertical rhythm: 16 dp below the icon, 12 dp below the title
                // and 24 dp above the button.
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "Android TV Required",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "This app is designed for Android TV devices. It may not work correctly on this device.",
                    color = TextSecondary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
                Spacer(Modifier.height(24.dp))
                // The full-width button is the focus target here, so once focus is requested on
                // it, a click runs onClick directly.
                ChannelCardComponents.TvButton(
                    onClick = onClick,
                    modifier = Modifier.focusRequester(focusRequester),
                    style = ButtonStyle.Primary,
                    text = "Continue Anyway",
                    shape = RoundedCornerShape(8.dp),
                    fullWidth = true,
                )
            }

            // This branch has no container of its own. The 8 dp spacer and the button are placed
            // by whatever layout calls Content, for example stacked in a Column.
            1 -> {
                Spacer(Modifier.height(8.dp))
                ChannelCardComponents.TvButton(
                    onClick = onClick,
                    modifier = Modifier.focusRequester(focusRequester),
                    style = ButtonStyle.Primary,
                    icon = addIcon(),
                    text = stringResource(R.string.feat_playlist_mgmt_add_new_playlist),
                    fullWidth = true,
                )
            }

            else -> Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 48 dp circular surface: its shape and border both use CircleShape, and its
                // container switches from SurfaceColor to the accent color while focused.
                Surface(
                    onClick = onClick,
                    modifier = Modifier
                        .size(48.dp)
                        .focusRequester(focusRequester),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = SurfaceColor,
                        focusedContainerColor = LocalAccentColor.current,
                    ),
                    border = TvComponentDefaults.clickableSurfaceBorder(CircleShape),
                    content = createProfileIconContent,
                )
                // A 16 dp gap separates the circle from the title, and the Row centers both
                // vertically.
                Spacer(Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.ui_profile_create_title),
                    color = Color.White,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
