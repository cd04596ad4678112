/*
 * Lays out a two-pane TV detail screen on black: a left column with artwork, title, metadata, a
 * colour-coded rating and a scrollable list of season headers, and a right lazy list of episode
 * rows. CatalogSectionContent builds the season rows and CatalogItemLambda builds the episode
 * rows, and both read the same showAll flag, so header counts and the episode list follow one
 * mode. Season selection and episode clicks go back to the caller through onSelect and
 * onEpisodeClick.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.ui.lambdas.ThemeColors
import coil.compose.SubcomposeAsyncImage

/**
 * seasonIds, countsPrimary, countsSecondary and selectedIndex feed the left headers, while
 * episodes, episodeExtras, episodeFocusRequester and onEpisodeClick feed the right list. listState
 * lets the caller own the episode list's scroll position.
 */
@Composable
fun CatalogItemContent(
    focusRequester: FocusRequester,
    listState: LazyListState,
    episodes: List<Any?>,
    showAll: Boolean,
    episodeExtras: List<Any?>,
    onEpisodeClick: (Any?, Any?) -> Unit,
    imageUrl: String?,
    title: String?,
    rating: String?,
    infoPrimary: String?,
    infoSecondary: String?,
    seasonIds: List<Int>,
    countsPrimary: Map<Int, List<*>>,
    countsSecondary: Map<Int, List<*>>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    episodeFocusRequester: FocusRequester
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(10.dp)
            .onFocusChanged { }
    ) {
        // This Row is the target of focusRequester, and focusable() gives a requestFocus call on
        // it a node to land on.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 48.dp, vertical = 24.dp)
                .focusRequester(focusRequester)
                .focusable()
        ) {
            // The weights split the width left after the 1dp divider and 32dp spacer in a 25:65
            // ratio, so with 900dp free this column gets 250dp and the episode list 650dp.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(0.25f)
                    .onPreviewKeyEvent { false }
            ) {
                // The artwork and its spacer appear only when imageUrl is set, so the title moves
                // up when there is no image. The title also serves as the image's content
                // description.
                if (imageUrl != null) {
                    SubcomposeAsyncImage(
                        model = imageUrl,
                        contentDescription = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        loading = DetailComposables.imageLoading,
                        error = DetailComposables.imageError,
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.height(8.dp))
                }
                if (title != null) {
                    Text(
                        text = title,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(Modifier.height(4.dp))
                }
                // The rating text carries a star prefix; its value picks green, amber or red
                val ratingColor = if (rating != null) {
                    // Parsing drops the prefix and reads a float, and text that does not parse
                    // counts as 0, so it falls to red. For example, "★ 7.4" is green, "★ 5.0" is
                    // amber and "★ N/A" is red.
                    val ratingFloat = rating.removePrefix("★ ").toFloatOrNull() ?: 0f
                    when {
                        ratingFloat >= 7.0f -> Color(0xFF4CAF50)
                        ratingFloat >= 5.0f -> Color(0xFFFFC107)
                        else -> Color(0xFFFF5722)
                    }
                } else {
                    null
                }
                // Null parts are dropped before joining, so "A" and "B" read "A · B" and a lone
                // "A" has no separator. When both parts and the rating are null, the whole row and
                // its spacer are skipped.
                val metadataItems = listOfNotNull(infoPrimary, infoSecondary)
                if (metadataItems.isNotEmpty() || rating != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (metadataItems.isNotEmpty()) {
                            Text(text = metadataItems.joinToString(" · "), fontSize = 11.sp, color = ThemeColors.SecondaryText)
                        }
                        if (rating != null) {
                            // The separator goes before the rating only when metadata text
                            // precedes it, so the row never starts with a dot.
                            if (metadataItems.isNotEmpty()) {
                                Text(text = " · ", fontSize = 11.sp, color = ThemeColors.SecondaryText)
                            }
                            Text(text = rating, color = ratingColor ?: ThemeColors.SecondaryText, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                }
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each season id gets one header. selectedIndex is passed on as selectedId and
                    // compared with the id itself, not with the row's position.
                    items(seasonIds.size) { index ->
                        CatalogSectionContent(
                            index,
                            seasonIds,
                            showAll,
                            countsPrimary,
                            countsSecondary,
                            selectedIndex,
                            onSelect
                        )
                    }
                }
            }
            // Thin vertical divider between the details column and the episode list
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White.copy(alpha = 0.1f))
            )
            Spacer(Modifier.width(32.dp))
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(0.65f)
                    .onPreviewKeyEvent { false },
                state = listState,
                contentPadding = PaddingValues(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                content = remember(episodes, showAll, episodeExtras, onEpisodeClick) {
                    // The content lambda is rebuilt only when one of the four keys changes.
                    // episodeFocusRequester is not a key, so a new requester alone keeps the
                    // earlier CatalogItemLambda.
                    CatalogItemLambda(episodes, episodeFocusRequester, showAll, episodeExtras, onEpisodeClick)
                }
            )
        }
    }
}
