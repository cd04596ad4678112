/*
 * Draws one of two UIs from a single holder whose untyped fields are reinterpreted by kind. With
 * kind 0 the fields are cast to a continue-watching summary and plain strings, and drawn as a 16:9
 * artwork card with a progress bar and text lines beneath. Any other kind treats the fields as a
 * player view model and State holders, reads their current values and hands them to the channel
 * info overlay. The casts only run when Content composes, so a caller must pass the types each
 * kind expects or composition throws.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import artwork.ArtworkImage
import app.flow.mapping.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.Programme
import overlay.ChannelInfoOverlay
import player.PlayerViewModel
import theme.LocalAccentColor

/**
 * What each field holds depends on kind: for 0, summary through metadata hold a
 * ContinueWatchingSummary and strings; otherwise they hold a PlayerViewModel and State values. In
 * both cases channel is used as given.
 */
class CardContent(
    val channel: Channel?,
    val summary: Any?,
    val imageUrl: Any?,
    val title: Any?,
    val genre: Any?,
    val description: Any?,
    val metadata: Any?,
    val kind: Int,
) {
    @Composable
    fun Content() {
        // Only 0 selects the card; every other value, including negative ones, selects the
        // overlay.
        when (kind) {
            0 -> {
                // Plain as casts throw on a wrong type. title is cast to a non-null String, so a
                // null title fails here, while the other strings may be null.
                val summary = summary as ContinueWatchingSummary
                val imageUrl = imageUrl as String?
                val title = title as String
                val genre = genre as String?
                val description = description as String?
                val metadata = metadata as String?
                Column {
                    Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
                        // Prefer the channel cover, then the backdrop, then the Xtream backdrop, then the poster.
                        var coverArt: String? = null
                        // coverArt is a plain local that is recomputed on every composition, so
                        // the remember below is keyed on its value.
                        run {
                            coverArt =
                                channel?.cover?.takeIf { it.isNotBlank() }
                                    ?: summary.backdropUrl
                                    ?: channel?.xtreamBackdrop?.takeIf { it.isNotBlank() }
                                    ?: summary.posterUrl
                        }
                        // The plain image URL is only used when there is no cover art.
                        val fallbackImage = remember(imageUrl, coverArt) {
                            // For example, a channel cover of "a.jpg" makes this null even when
                            // imageUrl is set, so ArtworkImage gets the cover and a null fallback.
                            // imageUrl only reaches it when every cover source is null or blank.
                            if (!coverArt.isNullOrBlank()) null else imageUrl
                        }
                        // The artwork path runs when either candidate has text. When both are null
                        // or blank, the poster layout or the placeholder is used instead.
                        if (!coverArt.isNullOrBlank() || !fallbackImage.isNullOrBlank()) {
                            ArtworkImage(
                                fallbackImage,
                                coverArt,
                                "w300",
                                summary.title,
                                ContentScale.Crop,
                                Modifier.fillMaxSize(),
                                title,
                            )
                        } else {
                            val posterUrl = summary.posterUrl ?: channel?.cover
                            // A blank poster counts as missing and leads to the icon placeholder.
                            if (!posterUrl.isNullOrBlank()) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    // Blurred copy of the poster fills the frame behind the fitted poster.
                                    AsyncImage(
                                        model = posterUrl,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .graphicsLayer { alpha = 0.4f }
                                            .blur(20.dp),
                                        contentScale = ContentScale.Crop,
                                    )
                                    // The sharp copy is fitted inside 32dp horizontal and 8dp
                                    // vertical padding, so the blurred layer shows around it.
                                    AsyncImage(
                                        model = posterUrl,
                                        contentDescription = summary.title,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(horizontal = 32.dp, vertical = 8.dp),
                                        contentScale = ContentScale.Fit,
                                    )
                                }
                            } else {
                                // Placeholder when no image is available: a near-black frame with
                                // a faint centred movie icon.
                                Box(
                                    modifier = Modifier.fillMaxSize().background(Color(0xFF1A1A1A)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(
                                        Icons.Filled.Movie,
                                        contentDescription = null,
                                        modifier = Modifier.size(40.dp),
                                        tint = Color.White.copy(alpha = 0.2f),
                                    )
                                }
                            }
                        }
                        // Drawn after the image, so the bottom 60dp fades from clear to 80 percent
                        // black, giving contrast for the progress bar drawn after it.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(60.dp)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)),
                                    ),
                                ),
                        )
                        // A null genre hides the badge; an empty string still draws an empty
                        // padded badge.
                        if (genre != null) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .padding(8.dp)
                                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                            ) {
                                Text(
                                    text = genre,
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                        // Progress bar along the bottom edge.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(3.dp)
                                .background(Color.White.copy(alpha = 0.2f)),
                        ) {
                            // progressPercent is clamped to 0..1 before it is used as the width
                            // fraction. So 0.35 fills 35 percent of the track, 1.4 fills all of it
                            // and a negative value draws nothing.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(summary.progressPercent.coerceIn(0f, 1f))
                                    .height(3.dp)
                                    .background(LocalAccentColor.current),
                            )
                        }
                    }
                    // The text block sits below the 16:9 image, and each line is held to one line
                    // and ellipsized.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    ) {
                        Text(
                            text = title,
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Blank descriptions are skipped, so no empty line takes up space.
                        if (description != null && !description.isBlank()) {
                            Text(
                                text = description,
                                color = Color.White.copy(alpha = 0.5f),
                                fontSize = 11.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        // Joins genre and metadata into one details line; the same genre also
                        // appears in the badge over the image.
                        val details = buildString {
                            if (genre != null) {
                                append(genre)
                            }
                            if (metadata != null) {
                                // The separator is added only when something was written first. So
                                // genre "Drama" with metadata "2h" gives "Drama · 2h", while a
                                // null or empty genre leaves just "2h".
                                if (length > 0) {
                                    append(" \u00b7 ")
                                }
                                append(metadata)
                            }
                        }
                        // If both values are null or blank, the details line is left out.
                        if (!details.isBlank()) {
                            Text(
                                text = details,
                                color = Color.White.copy(alpha = 0.5f),
                                fontSize = 11.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
            else -> {
                // In this branch summary carries the view model, which is used only for the
                // dismiss callback.
                val viewModel = summary as PlayerViewModel
                // Reading .value during composition subscribes this content to those states, so
                // the overlay recomposes when the programme, favourite, live or loading values
                // change.
                val currentProgramme = (imageUrl as State<*>).value as Programme?
                val nextProgramme = (title as State<*>).value as Programme?
                val isFavorite = (genre as State<*>).value as Boolean
                // The flag states are cast to a non-null Boolean, so a State holding null throws
                // here, while the programme states may hold null.
                val isLive = (description as State<*>).value as Boolean
                val isLoading = (metadata as State<*>).value as Boolean
                // The lambda passed last calls hideChannelInfo on the view model.
                ChannelInfoOverlay(
                    channel,
                    currentProgramme,
                    nextProgramme,
                    isFavorite,
                    isLive,
                    isLoading,
                    { viewModel.hideChannelInfo() },
                )
            }
        }
    }
}
