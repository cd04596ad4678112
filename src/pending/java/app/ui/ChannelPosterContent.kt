/*
 * Picks one of four art layouts for a channel tile, checked in order: highlighted with a backdrop,
 * highlighted with any poster art, a poster URL, and a plain fallback. The choice depends on the
 * highlighted flag and on which of backdropUrl, posterUrl and channel.cover are present. After the
 * art, a bottom caption and a top-end loading indicator are drawn on top. Both are skipped while
 * the tile is highlighted, so focused art shows unobstructed.
 */
package app.ui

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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.tmdbBackdropImage
import app.player.tmdbPosterImage
import app.flow.mapping.AsyncImage
import com.evvatra.brariren.data.database.model.Channel

/**
 * Poster layout for a grid tile: focused backdrop or poster art,
 * optional caption along the bottom, optional metadata loading indicator.
 */
@Composable
internal fun ChannelPosterContent(
    highlighted: Boolean,
    backdropUrl: String?,
    posterUrl: String?,
    channel: Channel,
    captionBelow: String?,
    showMetadataProgress: Boolean,
) {
    Box(modifier = Modifier) {
        when {
            // A highlighted tile with a backdrop shows the wide image cropped at w780. It falls
            // back to the poster URL, or to the cover when there is no poster.
            highlighted && backdropUrl != null -> {
                tmdbBackdropImage(
                    urlPath = backdropUrl,
                    fallbackImageUrl = posterUrl ?: channel.cover,
                    tmdbSize = "w780",
                    contentDescription = channel.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            // A cover counts only if it holds non-blank text, so a highlighted tile with a null
            // poster and a blank cover skips this branch and lands in the else branch.
            highlighted && (posterUrl != null || !channel.cover.isNullOrBlank()) -> {
                // The half-transparent cropped copy fills the tile so the areas the fitted poster
                // leaves uncovered show faded art instead of empty space.
                Box(modifier = Modifier.fillMaxSize()) {
                    // Cropped art behind the fitted poster
                    AsyncImage(
                        model = posterUrl ?: channel.cover,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize().graphicsLayer { alpha = 0.5f },
                    )
                    // The fitted poster sits above the faded layer. When posterUrl is null it is
                    // given the cover and the title fields to fall back on.
                    tmdbPosterImage(
                        urlPath = posterUrl,
                        fallbackImageUrl = channel.cover,
                        tmdbSize = "w154",
                        contentDescription = channel.title,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize(),
                        fallbackTitle = channel.displayTitle,
                        fallbackCategoryHint = channel.title,
                    )
                }
            }
            // An unhighlighted tile with a poster URL fills the tile with a cropped poster and
            // draws no background layer.
            posterUrl != null -> {
                tmdbPosterImage(
                    urlPath = posterUrl,
                    fallbackImageUrl = channel.cover,
                    tmdbSize = "w154",
                    contentDescription = channel.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                    fallbackTitle = channel.displayTitle,
                    fallbackCategoryHint = channel.title,
                )
            }
            else -> {
                // This branch is reached when posterUrl is null and either the tile is not
                // highlighted or it has no usable cover.
                Box(modifier = Modifier.fillMaxSize()) {
                    // The faded layer is added only when the cover has text; otherwise only the
                    // fitted poster below is drawn.
                    if (!channel.cover.isNullOrBlank()) {
                        AsyncImage(
                            model = channel.cover,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize().graphicsLayer { alpha = 0.5f },
                        )
                    }
                    // A null urlPath leaves this call only the cover URL, displayTitle and title
                    // to work from.
                    tmdbPosterImage(
                        urlPath = null,
                        fallbackImageUrl = channel.cover,
                        tmdbSize = "w154",
                        contentDescription = channel.title,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize(),
                        fallbackTitle = channel.displayTitle,
                        fallbackCategoryHint = channel.title,
                    )
                }
            }
        }
        // The caption sits on a gradient from transparent to 85% black so the white text stays
        // readable over any art. It is limited to two lines with an ellipsis.
        if (captionBelow != null && !highlighted) {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f)),
                            ),
                        )
                        .padding(horizontal = 8.dp, vertical = 6.dp),
            ) {
                Text(
                    text = captionBelow,
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // The loading indicator is pinned top-end with 6dp padding and, like the caption, is
        // hidden while the tile is highlighted.
        if (showMetadataProgress && !highlighted) {
            LoadingIndicator(
                modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
            )
        }
    }
}
