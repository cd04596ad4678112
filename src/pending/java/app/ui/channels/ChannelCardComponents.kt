package app.ui.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Card
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.ui.shape.SmoothRoundedShape
import app.ui.text.BodyStyles
import app.ui.theme.LocalAccentColor
import app.ui.theme.TvColors
import com.evvatra.brariren.data.database.model.Channel

// Composables for the channel card and the status panel shown for loading and error states.
var lastClickTime = 0L

@Composable
fun channelCard(
    channel: Channel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cardWidth: Dp = 132.dp,
    ratio: Float = 16f / 9f
) {
    val focusRequester = remember { FocusRequester() }
    val cornerRadius = 10.dp
    // Each corner: radius and smoothness percentage
    val cardShape = SmoothRoundedShape(cornerRadius, 60, cornerRadius, 60, cornerRadius, 60, cornerRadius, 60)
    // One shape covers every focus state, and the border gets the same cardShape so the outline
    // follows the card's corners.
    val shape = CardDefaults.shape(shape = cardShape)
    Card(
        onClick = onClick,
        modifier = TvCardDefaults.cardModifier(
            modifier
                .width(cardWidth)
                .aspectRatio(ratio)
                .focusRequester(focusRequester)
        ),
        shape = shape,
        scale = TvCardDefaults.scale(),
        border = TvCardDefaults.border(cardShape),
        glow = TvCardDefaults.glow()
    ) {
        ChannelCardContent(channel)
    }
}

@Composable
fun statusPanel(
    state: LoadState,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: ImageVector? = null,
    buttonLabel: String? = null,
    buttonIcon: ImageVector? = null,
    onClick: (() -> Unit)? = null
) {
    val focusRequester = remember { FocusRequester() }
    // Both a label and a handler are needed. The onClick!! below relies on this check.
    val hasButton = buttonLabel != null && onClick != null
    // Keyed on state as well, so each new load state moves focus back to the button. Focus is only
    // requested when the button exists, because the requester is attached only to the button, and
    // requesting focus through an unattached requester throws.
    LaunchedEffect(state, hasButton) {
        if (hasButton) {
            focusRequester.requestFocus()
        }
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The column is capped at 720dp and then inset 48dp on each side, so long text wraps and
        // ellipsizes instead of spanning a wide screen.
        Column(
            modifier = Modifier
                .widthIn(max = 720.dp)
                .padding(horizontal = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            when (state) {
                // While loading, the spinner replaces the icon, and any icon passed in is ignored.
                LoadState.Loading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = LocalAccentColor.current,
                        strokeWidth = 4.dp
                    )
                    Spacer(Modifier.height(20.dp))
                }
                else -> {
                    if (icon != null) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(72.dp),
                            tint = TvColors.iconTint
                        )
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }

            // The loading title uses the larger title style and primary color. Other states use
            // body text, and titles are cut to two lines.
            Text(
                text = title,
                color = if (state == LoadState.Loading) TvColors.primary else TvColors.text,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = if (state == LoadState.Loading) BodyStyles.title else BodyStyles.body,
            )

            if (subtitle != null) {
                Spacer(Modifier.height(10.dp))
                // The subtitle turns to the error color only in the Error state.
                Text(
                    text = subtitle,
                    color = if (state == LoadState.Error) TvColors.error else TvColors.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = BodyStyles.title
                )
            }

            if (hasButton) {
                Spacer(Modifier.height(28.dp))
                // onClick is non-null here because hasButton already checked it.
                TvButton(
                    onClick = onClick!!,
                    modifier = Modifier.focusRequester(focusRequester),
                    style = ButtonStyle.Primary,
                    icon = buttonIcon,
                    label = buttonLabel
                )
            }
        }
    }
}
