/*
 * Builds ready-made content for lazy list items: each factory takes a click callback and returns a
 * composable lambda with a LazyItemScope receiver, so a caller can pass it as an item's content
 * without writing the layout itself. Nothing is remembered or shared between items; a callback
 * runs only when its button or surface is clicked. The two empty-state items share one layout of
 * icon, 16 dp gap, title, 24 dp gap and primary button, and the profile variant adds a hint line.
 * minHeightLayout is separate: it returns a measure lambda with the signature Modifier.layout
 * expects, and it enforces a minimum height read at measure time.
 */
package app.home3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

import app.ui.actions.ActionCard
import app.ui.actions.ActionRow
import app.ui.actions.actionSurfaceContent
import app.ui.components.AppSurfaceDefaults
import app.ui.components.ButtonVariant
import app.ui.components.TvButton
import app.ui.icons.AddIcon
import app.ui.icons.ClearHistoryIcon
import app.ui.icons.CustomizeIcon
import app.ui.icons.EmptyStateIcon
import app.ui.layout.paddingModifier
import app.ui.theme.AppColors
import app.ui.theme.Dimens

import com.evvatra.brariren.tv.R

/** List item with the "customize" button. */
internal fun customizeButtonItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = paddingModifier(PaddingValues(bottom = Dimens.sectionSpacing), 2),
        contentAlignment = Alignment.Center,
    ) {
        // The outer Box centers its content, but this inner Box fills the width and uses
        // CenterStart, so the button lines up with the content's start padding instead of sitting
        // in the middle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp)
                .padding(start = Dimens.contentPaddingStart),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Pressing the button only calls onClick; what the customize action does is up to the
            // caller.
            TvButton(
                onClick = onClick,
                variant = ButtonVariant.Primary,
                icon = CustomizeIcon,
                text = stringResource(R.string.ui_customize),
            )
        }
    }
}

/** Measures the content with at least the given height, constrained to the incoming constraints. */
internal fun minHeightLayout(minHeight: () -> Dp): MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val height = minHeight()
        val minHeightPx = constraints.constrainHeight(if (height != Dp.Unspecified) height.roundToPx() else 0)
        val placeable = measurable.measure(constraints.copy(minHeight = minHeightPx))
        layout(placeable.width, placeable.height) {
            // The layout takes the placeable's own size and places it at the origin with no
            // offset. The minimum is clamped first: at density 2, minHeight 100.dp gives 200 px,
            // and a maxHeight of 150 clamps it to 150. Dp.Unspecified gives 0, which leaves only
            // the incoming minimum. constrainHeight never returns less than the incoming
            // minHeight, so the copy can only raise the minimum and never lower it.
            placeable.place(0, 0)
        }
    }

/** Empty state shown when no playlists exist. */
internal fun noPlaylistsItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decoration, and
        // the title text below carries the meaning.
        Icon(
            imageVector = EmptyStateIcon,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = AppColors.iconSecondary,
        )
        // The 16 dp gap sits between icon and title, and the larger 24 dp gap further down keeps
        // the button apart from the text.
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.feat_playlist_mgmt_no_playlists),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(24.dp))
        // This button is the only focusable element in the empty state, so on TV it is where focus
        // lands in this item.
        TvButton(
            onClick = onClick,
            modifier = Modifier,
            variant = ButtonVariant.Primary,
            text = stringResource(R.string.feat_playlist_mgmt_add_playlist),
            icon = AddIcon,
        )
    }
}

/** Empty state shown when no profiles exist. */
internal fun noProfilesItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Same decorative icon as the playlist empty state, so the two screens look alike.
        Icon(
            imageVector = EmptyStateIcon,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = AppColors.iconSecondary,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ui_no_profiles_yet),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The hint is centered and gets its own top padding rather than a Spacer, because it
        // belongs to the title block above the 24 dp gap.
        Text(
            text = stringResource(R.string.ui_create_profile_hint),
            modifier = Modifier.padding(top = 8.dp),
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // As in the playlist empty state, the onClick callback is the only action in this item.
        TvButton(
            onClick = onClick,
            modifier = Modifier,
            variant = ButtonVariant.Primary,
            text = stringResource(R.string.feat_onboarding_create_profile),
            icon = AddIcon,
        )
    }
}

/**
 * Wraps ActionCard with no modifier, so the card keeps whatever size ActionCard sets by default.
 */
internal fun actionCardItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    ActionCard(onClick = onClick)
}

/**
 * Unlike actionCardItem, the row is given fillMaxWidth, so it stretches across the whole list
 * item.
 */
internal fun actionRowItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    ActionRow(onClick = onClick, modifier = Modifier.fillMaxWidth())
}

/** List item with the "clear history" button. */
internal fun clearHistoryItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
    TvButton(
        onClick = onClick,
        modifier = Modifier,
        variant = ButtonVariant.Secondary,
        text = stringResource(R.string.ui_clear_history),
        icon = ClearHistoryIcon,
        compact = true,
    )
}

/** Full-width clickable surface with a highlighted focus state. */
internal fun actionSurfaceItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
    val shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp))
    val colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(
        containerColor = Color.Transparent,
        focusedContainerColor = Color(0xFF3A1515),
    )
    val border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(
        focusedBorder = Border(BorderStroke(2.dp, Color.White), shape = RoundedCornerShape(12.dp)),
    )
    val scale: ClickableSurfaceScale = AppSurfaceDefaults.focusScale()
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = shape,
        colors = colors,
        scale = scale,
        border = border,
        content = actionSurfaceContent,
    )
}
