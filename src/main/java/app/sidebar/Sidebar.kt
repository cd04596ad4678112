/*
 * Draws a TV navigation sidebar as three groups that SpaceBetween pushes apart: the profile button
 * on top, search and the regular destinations in the middle, and the optional adult entry,
 * settings and a version label at the bottom. SidebarContent owns the shared state. hasFocus is
 * set while focus is anywhere in the column and drives expanded, which sets the animated width
 * and, one composition later, labelsVisible. SidebarProfileButton and SidebarItem only read these
 * flags. One FocusRequester goes to whichever entry is selected, and focusRestorer uses it so that
 * focus coming back into the column lands there.
 */
package app.sidebar

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import home.HomeTab as Destination
import app.ui.CardStyles
import theme.AppColors
import app.theme2.LocalAppTheme as LocalAccentColor

/**
 * Null until checkIcon first runs. After that it holds the built icon, and every later call
 * returns that icon.
 */
@JvmField
var cachedCheckIcon: ImageVector? = null

/**
 * Selection comes from four inputs: settingsSelected, profileSelected and adultSelected each take
 * the highlight away from selectedDestination. The caller's focusRequester is attached to the
 * selected entry, so the caller can request focus on that entry directly.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SidebarContent(
    selectedDestination: Destination,
    onDestinationSelected: (Destination) -> Unit,
    onDestinationFocused: (Destination) -> Unit,
    onProfileClick: () -> Unit,
    onSettingsClick: () -> Unit,
    avatarIndex: Int,
    profileName: String,
    modifier: Modifier? = null,
    locked: Boolean,
    hidden: Boolean,
    settingsSelected: Boolean,
    profileSelected: Boolean,
    showAdult: Boolean,
    adultSelected: Boolean,
    onAdultClick: () -> Unit,
    onExitRequest: () -> Unit,
    focusRequester: FocusRequester,
) {
    // Tracks whether focus is anywhere inside the sidebar
    val hasFocus = remember { mutableStateOf(false) }
    // Expansion needs focus inside the column and no lock. A locked sidebar stays at 80
    // dp.
    val expanded = hasFocus.value && !locked
    // remember has no key here, so this state lives across recompositions, and after the first
    // composition it changes only through the effect below.
    val labelsVisible = remember { mutableStateOf(expanded) }
    // labelsVisible copies expanded inside an effect, so it changes one composition after
    // expanded does. The labels therefore follow the width change instead of being laid
    // out before it.
    LaunchedEffect(expanded) {
        labelsVisible.value = expanded
    }
    // Hidden wins over expanded. Example: focus entering a visible, unlocked sidebar moves the
    // target from 80 dp to 180 dp over 200 ms, and setting hidden from either width animates to 0
    // dp.
    val width = animateDpAsState(
        if (hidden) 0.dp else if (expanded) 180.dp else 80.dp,
        tween(200, easing = FastOutSlowInEasing),
        label = "sidebar_width",
    ).value
    // clipToBounds cuts off content wider than the animating width, so nothing shows at 0 dp.
    // focusRestorer and focusGroup make the column one focus group whose re-entry goes to
    // focusRequester. onFocusChanged reports hasFocus for the group, which stays true while focus
    // moves between entries inside it.
    Column(
        modifier = Modifier
            .width(width)
            .clipToBounds()
            .focusProperties { canFocus = !hidden && !locked }
            .fillMaxHeight()
            .background(Color(0xFF130D0D), RectangleShape)
            .then(if (!hidden) Modifier.border(1.dp, Color(0xFF2A2121), RectangleShape) else Modifier)
            .padding(top = 24.dp, bottom = 24.dp)
            .focusRestorer { focusRequester }
            .focusGroup()
            .onFocusChanged { hasFocus.value = it.hasFocus }
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.Back) {
                    // Back is taken in the preview pass, before any entry sees it, and only on key
                    // down. The matching key up returns false and passes on.
                    onExitRequest()
                    true
                } else {
                    false
                }
            },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top group, holding only the profile button.
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The shared requester is attached to the profile button only while profileSelected is
            // true. Otherwise a plain Modifier is passed.
            SidebarProfileButton(avatarIndex, profileName, onProfileClick, expanded, labelsVisible.value, profileSelected, if (profileSelected) Modifier.focusRequester(focusRequester) else Modifier)
        }
        // Middle group of regular destinations, spaced 4 dp apart. isSelected below is rebuilt
        // only when one of its four keys changes.
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Any of settings, profile or adult being selected clears the highlight from
            // every regular destination.
            val isSelected = remember(settingsSelected, profileSelected, adultSelected, selectedDestination) {
                { destination: Destination ->
                    !settingsSelected && !profileSelected && !adultSelected && destination == selectedDestination
                }
            }
            // Search is drawn first. The loop below adds the remaining entries in enum
            // order and leaves out SEARCH and ADULT, which have their own slots.
            val search = Destination.SEARCH
            // The same isSelected check picks the selected icon variant and decides whether this
            // entry carries focusRequester.
            SidebarItem(
                icon = if (isSelected(search)) search.selectedIcon else search.icon,
                label = stringResource(search.labelRes),
                selected = isSelected(search),
                expanded = expanded,
                labelsVisible = labelsVisible.value,
                onClick = { onDestinationSelected(Destination.SEARCH) },
                onFocused = { onDestinationFocused(Destination.SEARCH) },
                focusRequester = if (isSelected(search)) focusRequester else null,
            )
            // Each item's click and focus lambdas capture this iteration's destination, so every
            // entry reports its own value.
            for (destination in Destination.entries.filter { it != Destination.SEARCH && it != Destination.ADULT }) {
                // onFocused reports a destination as soon as it takes focus, before any click, so
                // the caller can react while the user is only browsing.
                SidebarItem(
                    icon = if (isSelected(destination)) destination.selectedIcon else destination.icon,
                    label = stringResource(destination.labelRes),
                    selected = isSelected(destination),
                    expanded = expanded,
                    labelsVisible = labelsVisible.value,
                    onClick = { onDestinationSelected(destination) },
                    onFocused = { onDestinationFocused(destination) },
                    focusRequester = if (isSelected(destination)) focusRequester else null,
                )
            }
        }
        // Bottom group, left-aligned while expanded and centred while collapsed.
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally,
        ) {
            // The adult entry shows only when showAdult is set. It takes its selection
            // from adultSelected, not from selectedDestination.
            if (showAdult) {
                val adult = Destination.ADULT
                // Unlike the regular items, the adult entry passes no onFocused, so moving focus
                // onto it calls no callback.
                SidebarItem(
                    icon = if (adultSelected) adult.selectedIcon else adult.icon,
                    label = stringResource(Destination.ADULT.labelRes),
                    selected = adultSelected,
                    expanded = expanded,
                    labelsVisible = labelsVisible.value,
                    onClick = onAdultClick,
                    focusRequester = if (adultSelected) focusRequester else null,
                )
            }
            // Settings is not a Destination. It uses a Material icon and its own string resource,
            // and like the adult entry it has no focus callback.
            SidebarItem(
                icon = Icons.Filled.Settings,
                label = stringResource(R.string.ui_destination_settings),
                selected = settingsSelected,
                expanded = expanded,
                labelsVisible = labelsVisible.value,
                onClick = onSettingsClick,
                focusRequester = if (settingsSelected) focusRequester else null,
            )
            // When collapsed, the text is made transparent rather than removed, so the
            // bottom group keeps the same height while the width animates.
            Text(
                "v1.8.2",
                modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                color = if (expanded) Color(0xFF999999) else Color.Transparent,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Profile entry: a 32 dp circular avatar, which is either an image resource or a coloured disc
 * with an initial, followed by the profile name once labels are visible. Its shape changes from a
 * circle to a rounded rectangle as the sidebar expands.
 */
@Composable
fun SidebarProfileButton(
    avatarIndex: Int,
    profileName: String,
    onClick: () -> Unit,
    expanded: Boolean,
    labelsVisible: Boolean,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Negative indexes stand for plain colour avatars
    val isColorAvatar = remember(avatarIndex) { avatarIndex < 0 }
    // Holds 0 for colour avatars. The image branch below draws nothing for 0, so the circle shows
    // only its colour.
    val avatarRes = remember(avatarIndex) {
        if (!isColorAvatar) {
            if (avatarIndex >= 0) {
                // Non-negative indexes wrap every 30, so index 31 loads avatar_1. A name
                // with no drawable, where getIdentifier gives 0, falls back to avatar_0.
                val name = "avatar_${avatarIndex % 30}"
                // The drawable is looked up by name at run time, and remember keyed on avatarIndex
                // keeps the lookup from repeating on every recomposition. Example: avatarIndex 45
                // gives avatar_15.
                val identifier = context.resources.getIdentifier(name, "drawable", context.packageName)
                (if (identifier == 0) null else identifier) ?: R.drawable.avatar_0
            } else {
                0
            }
        } else {
            0
        }
    }
    // Image avatars get a transparent background, so the circle shows only the image.
    val avatarColor = remember(avatarIndex) {
        if (isColorAvatar) {
            // -2 to -8 map to fixed colours. -1, and anything below -8, take the last
            // colour.
            Color(
                when (avatarIndex) {
                    -8 -> 0xFFFFB300
                    -7 -> 0xFFD81B60
                    -6 -> 0xFF00ACC1
                    -5 -> 0xFFFB8C00
                    -4 -> 0xFF8E24AA
                    -3 -> 0xFF43A047
                    -2 -> 0xFF1E88E5
                    else -> 0xFFE53935
                }
            )
        } else {
            Color.Transparent
        }
    }
    // Set from the Surface's own focus state. It drives both the shadow and the name's colour.
    val focused = remember { mutableStateOf(false) }
    // The shadow rises from 0 to 4 over 200 ms while focused. The graphicsLayer below reads it at
    // draw time.
    val elevation = animateFloatAsState(
        if (focused.value) 4.0f else 0.0f,
        tween(200, easing = FastOutSlowInEasing),
        label = "avatar_elevation",
    )
    // The shape and the focused border switch together, between a circle when collapsed and an 8
    // dp rounded rectangle when expanded. A selected profile gets a half-transparent container,
    // and a focused one gets the app's focus highlight at 40% alpha.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .onFocusChanged { focused.value = it.isFocused }
            .graphicsLayer { shadowElevation = elevation.value },
        shape = ClickableSurfaceDefaults.shape(if (expanded) RoundedCornerShape(8.dp) else CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color(0xFF2A1616).copy(alpha = 0.5f) else Color.Transparent,
            focusedContainerColor = AppColors.focusHighlight.copy(alpha = 0.4f),
        ),
        scale = CardStyles.flatSurfaceScale(),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                BorderStroke(1.5.dp, AppColors.focusBorder.copy(alpha = 0.5f)),
                shape = if (expanded) RoundedCornerShape(8.dp) else CircleShape,
            ),
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipped to a circle, so both the colour fill and the image show round.
            Box(
                modifier = Modifier.size(32.dp).clip(CircleShape).background(avatarColor),
                contentAlignment = Alignment.Center,
            ) {
                if (isColorAvatar) {
                    // The colour avatar shows the upper-cased first character of
                    // profileName, and shows nothing when the name is empty.
                    Text(profileName.take(1).uppercase(), color = Color.White, fontSize = 14.sp)
                } else if (avatarRes != 0) {
                    // The image fills the clipped circle, and profileName serves as its accessible
                    // description.
                    Image(
                        painterResource(avatarRes),
                        contentDescription = profileName,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            // Tied to labelsVisible rather than expanded, as the item labels are.
            if (labelsVisible) {
                Spacer(Modifier.width(12.dp))
                Text(
                    profileName,
                    maxLines = 1,
                    color = if (focused.value) Color.White else Color(0xFF999999),
                )
            }
        }
    }
}

/**
 * One navigation entry: an icon, a label while labels are visible, a slight scale and shadow on
 * focus, and a thin accent bar at the left edge that shows only when the entry is selected and the
 * sidebar is collapsed.
 */
@Composable
fun SidebarItem(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    expanded: Boolean,
    labelsVisible: Boolean,
    onClick: () -> Unit,
    onFocused: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester?,
) {
    // Theme colour read from the composition local. Only the accent bar uses it.
    val accentColor = LocalAccentColor.current
    // Set from the outer Box's onFocusChanged, which observes the Surface inside it. It drives the
    // scale, the shadow and the label weight.
    val focused = remember { mutableStateOf(false) }
    // Scale is applied to the outer Box, so the Surface and the accent bar grow together. Example:
    // an entry 160 dp wide draws at about 166 dp while focused.
    val scale = animateFloatAsState(
        if (focused.value) 1.04f else 1.0f,
        tween(200, easing = FastOutSlowInEasing),
        label = "sidebar_item_scale",
    )
    val elevation = animateFloatAsState(
        if (focused.value) 4.0f else 0.0f,
        tween(200, easing = FastOutSlowInEasing),
        label = "sidebar_item_elevation",
    )
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .scale(scale.value)
            .onFocusChanged { state ->
                focused.value = state.isFocused
                // onFocused fires each time focus is gained, never on loss.
                if (state.isFocused) {
                    onFocused?.invoke()
                }
            },
    ) {
        // The requester sits on the Surface, which is the focusable part, so a focus request on it
        // focuses this entry. Selected and focused states have separate colours, and pressed
        // reuses the focused container colour.
        Surface(
            onClick = onClick,
            modifier = (if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .fillMaxWidth()
                .height(48.dp)
                .graphicsLayer { shadowElevation = elevation.value },
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) Color(0xFF2A2020) else Color.Transparent,
                contentColor = Color(if (selected) 0xFFDDCCCC else 0xFF888888),
                focusedContainerColor = Color(0xFF333333),
                focusedContentColor = Color.White,
                pressedContainerColor = Color(0xFF333333),
            ),
            scale = CardStyles.flatSurfaceScale(),
            border = CardStyles.focusedSurfaceBorder(RoundedCornerShape(8.dp)),
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label doubles as the icon's content description, so the entry keeps an
                // accessible name while collapsed.
                Icon(icon, contentDescription = label, modifier = Modifier.size(24.dp))
                // The label and its 12 dp gap appear only while labelsVisible is true. A selected
                // or focused entry sets it in semibold.
                if (labelsVisible) {
                    Spacer(Modifier.width(12.dp))
                    Text(
                        label,
                        maxLines = 1,
                        fontWeight = if (selected || focused.value) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
        }
        // Accent bar marking the selected item while the sidebar is collapsed
        val barAlpha = animateFloatAsState(
            if (selected && !expanded) 1.0f else 0.0f,
            tween(200),
            label = "bar_alpha",
        )
        // The bar is drawn after the Surface inside the same Box, so it sits over the
        // Surface's left edge. It stays laid out at all times, and only its alpha changes.
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(40.dp)
                .align(Alignment.CenterStart)
                .graphicsLayer { alpha = barAlpha.value }
                .background(accentColor, RoundedCornerShape(1.5.dp)),
        )
    }
}


/**
 * Returns the check-mark vector, 24 by 24 dp over a 24-unit viewport, so the path coordinates map
 * one to one onto dp.
 */
fun checkIcon(): ImageVector {
    // Each icon is built on its first call and stored in its companion field, and later
    // calls return that same instance.
    cachedCheckIcon?.let { return it }
    return ImageVector.Builder(
        name = "Filled.Check",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false,
    ).apply {
        // A single filled outline. close joins the last point back to the starting point at (9,
        // 16.17).
        path(fill = SolidColor(Color.Black)) {
            moveTo(9.0f, 16.17f)
            lineTo(4.83f, 12.0f)
            lineToRelative(-1.42f, 1.41f)
            lineTo(9.0f, 19.0f)
            lineTo(21.0f, 7.0f)
            lineToRelative(-1.41f, -1.41f)
            close()
        }
    }.build().also { cachedCheckIcon = it }
}

/** The check mark the dashboard's loading badge shows once a load is done. */
val CheckIcon: ImageVector get() = checkIcon()
