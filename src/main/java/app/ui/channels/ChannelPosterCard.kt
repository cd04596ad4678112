package app.ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text
import app.ui.CardStyles
import coil.compose.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import theme.AppColors

/**
 * The poster card the home rows, the adult section and the grids show a channel with: its cover
 * (or the given poster) and its title over the bottom. Live channels are wide, the rest 2:3.
 */
@Composable
fun ChannelPosterCard(channel: Channel, onClick: () -> Unit, modifier: Modifier = Modifier, posterUrl: String? = null, footer: String? = null) {
    val live = channel.contentType == "LIVE"
    Card(
        onClick = onClick,
        modifier = modifier.width(if (live) 200.dp else 140.dp).aspectRatio(if (live) 16f / 9f else 2f / 3f),
        shape = CardDefaults.shape(shape = CardStyles.RadiusMd),
        colors = CardDefaults.colors(containerColor = AppColors.surface),
        scale = CardStyles.cardScale(),
        border = CardStyles.cardBorder(CardStyles.RadiusMd),
    ) {
        Box(Modifier.fillMaxSize()) {
            AsyncImage(
                model = posterUrl ?: channel.cover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = if (live) ContentScale.Fit else ContentScale.Crop,
            )
            Text(
                text = if (footer == null) channel.displayTitle else channel.displayTitle + "\n" + footer,
                modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.6f)).padding(6.dp),
                color = AppColors.textPrimary,
                fontSize = 12.sp,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
