/*
 * Picks one of four image layouts for a channel card from its focus state and which URLs are
 * present, then may add a bottom number label and a top-end divider. The when takes the first
 * matching branch, so branch order sets priority: a backdrop wins only while focused, then a
 * focused card URL or cover, then an unfocused card URL, then the cover alone. The label and
 * divider are both left off while focused, leaving the focused card as just the image.
 */
package app.ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.image.ChannelCardImage
import app.ui.image.ChannelPosterImage
import app.ui.theme.CardBackgroundColor
import com.evvatra.brariren.data.database.model.Channel

/**
 * Channel card showing poster image
 */
@Composable
fun ChannelPosterContent(
    channel: Channel,
    isFocused: Boolean,
    channelNumber: String?,
    backdropUrl: String?,
    cardUrl: String?,
    showDivider: Boolean,
) {
    Box {
        // Poster/Backdrop Image
        when {
            // Focused with a backdrop: the backdrop goes first and cardUrl, or channel.cover when
            // cardUrl is null, goes second, cropped to fill.
            isFocused && backdropUrl != null -> {
                ChannelPosterImage(
                    backdropUrl,
                    cardUrl ?: channel.cover,
                    "w780",
                    channel.title,
                    ContentScale.Crop,
                    Modifier.fillMaxSize(),
                )
            }
            // Reached when focused without a backdrop; for a null cover ?. yields null and null ==
            // true is false, and a blank cover also fails. Example: focused, backdropUrl null,
            // cardUrl null, cover "c" lands here.
            isFocused && (cardUrl != null || channel.cover?.isNotBlank() == true) -> {
                // Fit scaling can leave empty margins, and this background fills them.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(CardBackgroundColor, RectangleShape),
                ) {
                    ChannelCardImage(
                        cardUrl,
                        channel.cover,
                        "w154",
                        channel.title,
                        ContentScale.Fit,
                        Modifier.fillMaxSize(),
                        channel.displayTitle,
                        channel.title,
                    )
                }
            }
            // Only reached when not focused, since a focused card with a cardUrl already matched
            // the branch above; here the image is cropped instead of fitted.
            cardUrl != null -> {
                ChannelCardImage(
                    cardUrl,
                    channel.cover,
                    "w154",
                    channel.title,
                    ContentScale.Crop,
                    Modifier.fillMaxSize(),
                    channel.displayTitle,
                    channel.title,
                )
            }
            else -> {
                // Fallback with no card URL: unfocused cards without cardUrl, and focused cards
                // with no backdrop, card URL or non-blank cover.
                ChannelCardImage(
                    null,
                    channel.cover,
                    "w154",
                    channel.title,
                    ContentScale.Crop,
                    Modifier.fillMaxSize(),
                    channel.displayTitle,
                    channel.title,
                )
            }
        }

        // Label overlay (bottom) - only when not focused
        if (channelNumber != null && !isFocused) {
            // The label text is channelNumber itself, on a full-width gradient strip, up to two
            // lines with an 18sp line height.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f))))
                        .padding(horizontal = 8.dp, vertical = 6.dp),
            ) {
                Text(
                    text = channelNumber,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }

        // Divider
        if (showDivider && !isFocused) {
            // The divider is aligned to the top-end corner and inset by 6dp.
            Divider(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp),
            )
        }
    }
}
