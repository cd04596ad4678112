/*
 * Shows a titled row of channel cards and plays a muted, looping preview of the focused channel in
 * one ExoPlayer whose TextureView is laid over that card. ChannelPlayerScreen owns the player, the
 * selectedIndex state and the videoSurface rectangle, and hands both states to a
 * ChannelItemLambda2 for every row item. The item writes back the focused channel's id and its
 * card's window bounds. A change of the id restarts playback through the LaunchedEffect, and the
 * bounds decide where the AndroidView is drawn. Disposal releases the player and detaches the
 * texture view.
 */
package app.ui.channels

import android.view.TextureView
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui.components.ItemsRow
import app.ui.theme.Dimens
import app.util.formatTitle
import com.evvatra.brariren.data.database.model.Channel
import kotlin.math.roundToInt

@Composable
fun ChannelCard(channel: Channel, selected: Boolean, onClick: () -> Unit, modifier: Modifier, width: Float = 185.0f) {
    val requester = remember { FocusRequester() }
    val cornerRadius = 10.0f.dp
    val cornerShape = sb.a_2(cornerRadius, 60, cornerRadius, 60, cornerRadius, 60, cornerRadius, 60)
    // cornerShape is passed both to the card shape and to the focus border, so the outline follows
    // the same corners as the card.
    val shape = CardDefaults.shape(shape = cornerShape)
    // The aspect ratio is 16:9, so the default width of 185 dp gives a card about 104 dp tall.
    Card(
        onClick = onClick,
        modifier = modifier
            .width(width = width.dp)
            .aspectRatio(1.7777778f, matchHeightConstraintsFirst = false)
            .focusRequester(requester),
        shape = shape,
        scale = ChannelCardDefaults.scale(),
        border = ChannelCardDefaults.border(cornerShape),
        glow = ChannelCardDefaults.glow()
    ) {
        PlaylistItemContent(channel = channel, selected = selected)
    }
}

@Composable
fun ChannelPlayerScreen(title: String, items: List<Channel>, onSelect: (Channel) -> Unit, modifier: Modifier = Modifier, width: Float = 58.0f, height: Float = 58.0f, spacing: Float = 10.0f, onBack: () -> Unit, index: Int, category: LazyListState, selection: Int, onFocus: (Int) -> Unit, extras: Map<Int, String>) {
    val context = LocalContext.current
    // The player is remembered so that recomposition keeps a single instance. Volume 0 mutes it,
    // and repeatMode 1 is Media3's repeat-one mode, which loops the preview.
    val player = remember { ExoPlayer.Builder(context).build().apply { volume = 0.0f; repeatMode = 1 } }
    // -1 means nothing is focused. The items store a channel id here, not a row index, so extras
    // is looked up by channel id.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val videoSurface = remember { mutableStateOf<Rect?>(null) }
    // Play the stream mapped to the focused channel in the muted preview player.
    LaunchedEffect(selectedIndex.intValue, extras) {
        // A focused channel with no entry in extras stops the player instead of leaving the
        // previous stream running.
        val url = extras[selectedIndex.intValue]
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.play()
        } else {
            player.stop()
        }
    }
    // The player lives in remember, so it is released only here, when the screen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    val textureView = remember {
        // The view is created once and attached to the player at creation. The AndroidView factory
        // then returns this same view.
        TextureView(context).also { player.setVideoTextureView(it) }
    }
    DisposableEffect(textureView) {
        onDispose { player.clearVideoTextureView(textureView) }
    }
    Column(modifier = modifier.fillMaxSize()) {
        val headline = MaterialTheme.typography.headlineSmall
        // Percentage scale applied to the title size and bottom padding.
        val scale = 100 / 100.0f
        // scale is 1, so the size is the theme headline size with a 14 sp floor. For example, a
        // value of 12 would become 14 sp.
        val fontSize = (Dimens.headlineTextSize.value * scale).coerceAtLeast(14.0f)
        Text(
            text = formatTitle(title),
            modifier = Modifier.padding(
                PaddingValues(
                    Dimens.screenPaddingHorizontal,
                    Dimens.screenPaddingTop,
                    Dimens.screenPaddingHorizontal,
                    scale * Dimens.screenPaddingBottom
                )
            ),
            style = headline.copy(color = Color(0xFFCCCCCC), fontSize = fontSize.sp, fontWeight = w2.t_2.r)
        )
        // Runs again whenever selection changes. The check skips values such as -1 or values past
        // the end of the list, which scrollToItem should not receive.
        LaunchedEffect(selection) {
            if (selection in items.indices) {
                category.scrollToItem(selection)
            }
        }
        Box {
            // The width and height parameters serve as the row's start and end content padding,
            // and spacing sets the gap between cards.
            ItemsRow(
                Modifier.focusRestorer(FocusRequester.Default).focusGroup(),
                category,
                PaddingValues(width.dp, 8.dp, height.dp, 8.dp),
                Arrangement.spacedBy(spacing.dp)
            ) {
                // Each item gets a ChannelItemLambda2 that shares the two remembered states, so
                // focus and layout inside the row reach the preview overlay.
                this.items(count = items.size) { itemIndex ->
                    ChannelItemLambda2(selection, onFocus, onSelect, items, selectedIndex, videoSurface)(this, itemIndex)
                }
            }
            // These are window coordinates, written by the focused card's onGloballyPositioned
            // callback.
            val bounds = videoSurface.value
            val density = LocalDensity.current
            // Draw the preview over the focused card, or keep it tiny while nothing is focused.
            val surfaceModifier = if (selectedIndex.intValue >= 0 && bounds != null && bounds.right - bounds.left > 0.0f) {
                // For bounds (40, 200, 370, 386) px the view is offset to (40, 200) and sized 330
                // by 186 px. At density 2 that is 165 by 93 dp.
                Modifier
                    .offset { IntOffset(bounds.left.roundToInt(), bounds.top.roundToInt()) }
                    .size(
                        with(density) { (bounds.right - bounds.left).toDp() },
                        with(density) { (bounds.bottom - bounds.top).toDp() }
                    )
                    .clip(RoundedCornerShape(10))
            } else {
                // The view stays composed at 1 dp instead of leaving the tree, so the texture view
                // bound to the player is kept.
                Modifier.size(1.dp).offset { IntOffset.Zero }
            }
            AndroidView(factory = { textureView }, modifier = surfaceModifier)
        }
    }
}
