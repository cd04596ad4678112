/*
 * Renders a Channel in three card roles: a tile with a cover image or a placeholder, a centered
 * title for the player card, and a details view handed to ChannelDetails. Each composable reads
 * only the channel argument and keeps no state, so it recomposes purely from that value. The tile
 * stacks its layers in a Box, where later children draw over earlier ones, which puts the bottom
 * title overlay on top of the image or placeholder.
 */
package app.ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.details.ChannelDetails
import app.ui.icons.ChannelPlaceholderIcon
import app.ui.image.ChannelPosterImage
import app.ui.theme.PrimaryTextColor
import com.evvatra.brariren.data.database.model.Channel

/**
 * Channel tile: cover image, or an icon with the title when there is no cover,
 * with the title over a gradient at the bottom
 */
@Composable
fun ChannelTileContent(channel: Channel) {
    // The filled background sits under every layer, so it shows around the padded, Fit-scaled
    // poster and behind the placeholder.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0xFF161616), RectangleShape),
    ) {
        // isNullOrBlank treats null, empty and whitespace-only covers alike, so a cover of "  "
        // takes the placeholder branch instead of being passed to ChannelPosterImage.
        if (!channel.cover.isNullOrBlank()) {
            ChannelPosterImage(
                null,
                channel.cover,
                "w300",
                channel.title,
                ContentScale.Fit,
                Modifier.fillMaxSize().padding(12.dp),
                channel.displayTitle,
                channel.title,
            )
        } else {
            // Without a cover the icon and title are centered here, but the bottom overlay is
            // still drawn, so displayTitle appears both in the middle and along the bottom edge.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        imageVector = ChannelPlaceholderIcon,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = Color.White.copy(alpha = 0.2f),
                    )
                    Spacer(Modifier.height(4.dp))
                    // This copy may wrap to two lines before ellipsizing, while the overlay title
                    // is cut at one line.
                    Text(
                        text = channel.displayTitle,
                        modifier = Modifier.padding(horizontal = 6.dp),
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }

        // Title overlay (bottom)
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f))))
                    .padding(horizontal = 10.dp, vertical = 6.dp),
        ) {
            // Drawn last in the Box, so it paints over the image; the gradient runs from
            // transparent at the top of this strip to black at 0.85 alpha at the bottom, behind
            // the white text.
            Text(
                text = channel.displayTitle,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Channel player card content
 */
@Composable
fun ChannelPlayerContent(channel: Channel) {
    // The player card shows only the title, centered inside 16dp padding and capped at two lines.
    Box(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = channel.displayTitle,
            color = PrimaryTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * Channel details content
 */
@Composable
fun ChannelDetailsContent(channel: Channel) {
    // All details layout is delegated to ChannelDetails, with null as its second argument.
    ChannelDetails(channel, null)
}
