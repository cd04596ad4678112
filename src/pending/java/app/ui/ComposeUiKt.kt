/*
 * Shows a titled TV row of channel cards and plays a muted, looping video preview on top of
 * whichever card has focus. ChannelCard draws one focusable 16:9 card, and PlayerPreview lays
 * those cards out in a LazyRow inside a Box. Focus on a card sets focusedIndex, which chooses the
 * preview URL to play and the card whose layout bounds are recorded. A single ExoPlayer renders
 * into a single TextureView, and the AndroidView holding that view is positioned over those
 * bounds. The player, the view and the focus state are remembered for the composable's lifetime
 * and released or detached when it leaves composition.
 */
package app.ui

import android.view.TextureView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.shape.CardCornerShape
import app.theme.Dimens
import com.evvatra.brariren.data.database.model.Channel
import kotlin.math.roundToInt

@Composable
fun ChannelCard(
    channel: Channel,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 185.dp,
) {
    val focusRequester = remember { FocusRequester() }
    // The same corner shape is passed to both the card shape and the border, so the outline
    // follows the card's own corners.
    val cornerShape = CardCornerShape(10.dp, 60.dp, 10.dp, 60.dp, 10.dp, 60.dp, 10.dp, 60.dp)
    val shape = CardDefaults.shape(shape = cornerShape)

    // Height comes from the width and the 16:9 ratio, so the default 185dp width gives a card
    // about 104dp tall (185 × 9 / 16).
    Card(
        onClick = onClick,
        modifier = modifier
            .width(width)
            .aspectRatio(16f / 9f)
            .focusRequester(focusRequester),
        shape = shape,
        scale = CardStyles.scale(),
        border = CardStyles.border(cornerShape),
        glow = CardStyles.glow(),
    ) {
        ChannelContent(channel = channel, isSelected = isSelected)
    }
}

/**
 * Titled row of channel cards with a muted, looping ExoPlayer preview
 * drawn over the bounds of the focused card.
 */
@Composable
fun PlayerPreview(
    title: String,
    items: List<Channel>,
    onItemClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Dp = 58.dp,
    endPadding: Dp = 58.dp,
    itemSpacing: Dp = 10.dp,
    onBack: () -> Unit = {},
    rowIndex: Int,
    listState: LazyListState,
    selectedIndex: Int,
    onItemFocused: (Int) -> Unit,
    previewUrls: Map<Int, String>,
) {
    val context = LocalContext.current
    // Remembered so that one player instance survives recompositions; volume 0 mutes it, and
    // REPEAT_MODE_ONE loops the current item.
    val player = remember {
            androidx.media3.exoplayer.ExoPlayer.Builder(context)
            .build()
            .apply {
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ONE
            }
    }
    // -1 means no card has focused yet, and the overlay condition below treats any negative value
    // as nothing to preview.
    val focusedIndex = remember { mutableIntStateOf(-1) }
    // Pixel rectangle of the focused card, taken from its layout coordinates; it stays null until
    // a focused card has been positioned.
    val previewBounds = remember { mutableStateOf<Rect?>(null) }

    // Switch the preview stream whenever another card gets focus
    DisposableEffect(focusedIndex.intValue, previewUrls) {
        // previewUrls is keyed by item index, so a card with no entry stops playback, and so does
        // the initial -1. The effect re-runs when the focus or the map changes, and setMediaItem
        // replaces the previous stream; that is why onDispose does nothing.
        val url = previewUrls[focusedIndex.intValue]
        if (url == null) {
            player.stop()
        } else {
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.play()
        }
        onDispose { }
    }

    // Keyed on Unit, so it runs once and releases the player only when PlayerPreview leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }

    val textureView = remember {
        // The view is bound to the player once at creation, so video keeps going to the same
        // surface however the overlay is moved or resized.
        TextureView(context).also { player.setVideoTextureView(it) }
    }

    DisposableEffect(textureView) {
        onDispose { player.clearVideoTextureView(textureView) }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = oe.k0_2.h(title),
            modifier = Modifier.padding(
                PaddingValues(
                    start = Dimens.titleHorizontalPadding,
                    top = Dimens.titleTopPadding,
                    end = Dimens.titleHorizontalPadding,
                    bottom = Dimens.titleBottomPadding * (100 / 100f),
                )
            ),
            style = MaterialTheme.typography.headlineSmall.copy(
                color = Color(0xFFCCCCCC),
                fontSize = Dimens.titleFontSize,
                fontWeight = w2.l_2.i,
            ),
        )

        // Skips any index outside the list, such as -1 or a value equal to items.size, and re-runs
        // each time selectedIndex changes.
        LaunchedEffect(selectedIndex) {
            if (selectedIndex in items.indices) listState.scrollToItem(selectedIndex)
        }

        Box {
            LazyRow(
                modifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.focus.a_2.d(Modifier)),
                state = listState,
                contentPadding = PaddingValues(start = startPadding, top = 8.dp, end = endPadding, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            ) {
                itemsIndexed(items) { index, item ->
                    ChannelCard(
                        channel = item,
                        isSelected = index == selectedIndex,
                        onClick = { onItemClick(item) },
                        modifier = Modifier
                            .onFocusChanged { state ->
                                if (state.isFocused) {
                                    // Updates local state first, which drives the preview, and
                                    // then reports the index to the caller.
                                    focusedIndex.intValue = index
                                    onItemFocused(index)
                                }
                            }
                            .onGloballyPositioned { coordinates ->
                                if (focusedIndex.intValue == index) {
                                    // Only the focused card writes its bounds, so other cards
                                    // being laid out cannot move the overlay.
                                    previewBounds.value = coordinates.boundsInParent()
                                }
                            },
                    )
                }
            }

            val bounds = previewBounds.value
            val density = LocalDensity.current
            val previewModifier =
                if (focusedIndex.intValue >= 0 && bounds != null && bounds.right - bounds.left > 0f) {
                    // The offset takes rounded pixels, while size converts pixels to dp through
                    // the density; at density 2.0, a 370px-wide card gives a width of 185dp.
                    Modifier
                        .offset { IntOffset(bounds.left.roundToInt(), bounds.top.roundToInt()) }
                        .size(
                            with(density) { (bounds.right - bounds.left).toDp() },
                            with(density) { (bounds.bottom - bounds.top).toDp() },
                        )
                        .clip(RoundedCornerShape(10.dp))
                } else {
                    // Keep the video surface alive at 1dp while no card is focused
                    Modifier
                        .size(1.dp)
                        .offset { IntOffset.Zero }
                }

            // The factory returns the remembered view rather than creating a new one, and because
            // it comes after the LazyRow in the Box, it is drawn on top of the cards.
            AndroidView(factory = { textureView }, modifier = previewModifier)
        }
    }
}
