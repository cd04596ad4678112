/*
 * Draws one search result as a card. A cropped image fills the card, the channel title sits in a
 * dark strip along the bottom, and a rating badge in the given accent colour appears in the top
 * corner when a rating is known. The image and rating come from the search result; the title and
 * the fallback image come from the channel.
 */
package app.ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.search.SearchResult
import coil.compose.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import theme.AppColors

/** A search result's card: its poster (TMDB's when known, else the channel's cover), title and rating. */
@Composable
fun ChannelCardContent(item: SearchResult, channel: Channel, accentColor: Color) {
    // The surface colour shows while the image loads, and stays when there is no image to show.
    Box(Modifier.fillMaxSize().background(AppColors.surface)) {
        // Crop fills the whole card and cuts off whatever overflows, so posters of any shape keep
        // the card's size.
        AsyncImage(
            model = item.posterUrl ?: channel.cover,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The 60% black strip keeps the white text readable over bright posters; long titles stop
        // at two lines with an ellipsis.
        Text(
            text = channel.displayTitle,
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.6f)).padding(6.dp),
            color = AppColors.textPrimary,
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The rating is shown with one decimal, so 7.46 becomes 7.5, with the decimal mark
        // following the device locale. Padding before the background sets the badge off from the
        // corner, and padding after it gives room inside.
        item.tmdbRating?.let { rating ->
            Text(
                text = "%.1f".format(rating),
                modifier = Modifier.align(Alignment.TopEnd).padding(6.dp).background(accentColor).padding(horizontal = 4.dp),
                color = Color.White,
                fontSize = 11.sp,
            )
        }
    }
}
