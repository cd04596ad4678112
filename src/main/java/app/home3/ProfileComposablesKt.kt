/*
 * Compose TV screens for creating and editing a viewer profile, picking an avatar, choosing
 * library categories and reordering home page sections. Each editor keeps its edits in remembered
 * local state and hands them out only through its onSave or onCreate callback, except the profile
 * PIN settings, which ProfileEditor writes through ProfileRepository at once. The category, home
 * and profile editors compare current state with the values they were opened with, and ask before
 * leaving when the two differ. Sub-screens such as the avatar picker, PIN screen and name editor
 * are shown by returning early, so the parent's remembered state survives while they are open.
 * detectContentType sorts raw category names into content types for the ungrouped category view.
 */
package app.home3

import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R
import androidx.compose.ui.res.stringResource
import app.media2.AgeRatings
import app.playlist.ui.ageRatingItems
import app.ui.channels.ChannelCardComponents.TvButton as AppButton
import app.ui.channels.ButtonStyle as ButtonVariant
import components.ConfirmDialog
import app.ui.channels.LanguageOptions
import app.ui.channels.ChannelCardComponents
import app.ui.channels.PinAction
import app.ui.CardStyles
import app.channel2.ChannelQueries as ContentRepository
import kotlinx.coroutines.launch
import app.media2.HomeSection2 as HomeSectionType
import app.media2.ProfileType
import app.playlist3.PlaylistRepositoryCalls as PlaylistRepository
import app.home4.ProfileRepository
import app.onboarding.ConfigHolder as SettingsRepository
import app.theme2.BackgroundColor
import theme.PrimaryColor
import app.theme2.SurfaceColor
import java.util.Locale

/**
 * Draws one row of the home customization list: a wide label surface, up and down arrow buttons,
 * and a show/hide button. The row holds no state of its own. Moves and toggles go out through
 * callbacks, and the caller decides isMoving, canMoveUp and canMoveDown from the row's place
 * within its group.
 */
@Composable
fun HomeSectionRow(
    index: Int,
    preference: ProfileHomeSectionPreference,
    isMoving: Boolean,
    onClick: () -> Unit,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onToggleVisibility: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier.fillMaxWidth()) {
        // focusGroup makes the D-pad treat the four surfaces as one unit, so left and right move
        // between them within the row.
        Row(
            modifier = Modifier.fillMaxWidth().focusGroup(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                onClick = onClick,
                modifier = Modifier
                    .weight(1f)
                    .onKeyEvent { event ->
                        // While a section is being moved, up/down move the section instead of the focus
                        if (!isMoving || event.type != KeyEventType.KeyDown) return@onKeyEvent false
                        // Key-up events and all other keys fall through unconsumed. Up and Down
                        // return true even when the move is not allowed, so a moving section at
                        // the top or bottom of its group keeps focus instead of letting it jump to
                        // a neighbouring row.
                        when (event.key) {
                            Key.DirectionUp -> {
                                if (canMoveUp) onMoveUp()
                                true
                            }
                            Key.DirectionDown -> {
                                if (canMoveDown) onMoveDown()
                                true
                            }
                            else -> false
                        }
                    },
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (isMoving) PrimaryColor.copy(alpha = 0.2f) else Color(0xFF1A1A1A),
                    focusedContainerColor = if (isMoving) PrimaryColor.copy(alpha = 0.3f) else Color(0xFF2A2A2A)
                ),
                scale = CardStyles.clickableSurfaceScale(),
                border = if (isMoving) {
                    // Only the moving row gets a custom focused border, a 2dp PrimaryColor stroke.
                    // Other rows use the library's default border.
                    ClickableSurfaceDefaults.border(
                        focusedBorder = Border(BorderStroke(2.dp, PrimaryColor), shape = RoundedCornerShape(8.dp))
                    )
                } else {
                    ClickableSurfaceDefaults.border()
                }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The caller passes a zero-based index, so the first row of a group shows 1.
                    Text("${index + 1}", color = Color(0xFFB89D9F), fontSize = 14.sp)
                    Spacer(Modifier.width(12.dp))
                    // Shows sectionId, or the section type's name when sectionId is empty. Hidden
                    // sections are drawn in the dimmer colour so the state is visible without the
                    // toggle.
                    Text(
                        preference.sectionId.ifEmpty { preference.sectionType.name },
                        color = if (preference.isVisible) Color.White else Color(0xFFB89D9F),
                        fontSize = 16.sp,
                        fontWeight = if (isMoving) FontWeight.Bold else FontWeight.Medium
                    )
                }
            }
            // The arrow buttons are disabled at the ends of the group. A click therefore never
            // reaches onMoveUp on the first row or onMoveDown on the last, which keeps the
            // caller's group[index - 1] and group[index + 1] lookups in range.
            Surface(
                onClick = onMoveUp,
                enabled = canMoveUp,
                shape = ClickableSurfaceDefaults.shape(CircleShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color(0xFF3A3A3A),
                    focusedContainerColor = Color(0xFF4A4A4A),
                    disabledContainerColor = Color(0xFF2A2A2A)
                ),
                scale = CardStyles.clickableSurfaceScale()
            ) {
                Text(
                    "\u2191",
                    modifier = Modifier.padding(12.dp),
                    color = if (canMoveUp) Color.White else Color(0xFF8A7677),
                    fontSize = 16.sp
                )
            }
            Surface(
                onClick = onMoveDown,
                enabled = canMoveDown,
                shape = ClickableSurfaceDefaults.shape(CircleShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color(0xFF3A3A3A),
                    focusedContainerColor = Color(0xFF4A4A4A),
                    disabledContainerColor = Color(0xFF2A2A2A)
                ),
                scale = CardStyles.clickableSurfaceScale()
            ) {
                Text(
                    "\u2193",
                    modifier = Modifier.padding(12.dp),
                    color = if (canMoveDown) Color.White else Color(0xFF8A7677),
                    fontSize = 16.sp
                )
            }
            // The label and fill follow preference.isVisible. They change only when the caller
            // recomposes with an updated preference.
            Surface(
                onClick = onToggleVisibility,
                shape = ClickableSurfaceDefaults.shape(CircleShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (preference.isVisible) PrimaryColor else Color(0xFF3A3A3A),
                    focusedContainerColor = if (preference.isVisible) PrimaryColor.copy(alpha = 0.8f) else Color(0xFF4A4A4A)
                ),
                scale = CardStyles.clickableSurfaceScale()
            ) {
                Text(
                    if (preference.isVisible) "Shown" else "Hidden",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Header card for one content type in the ungrouped category view. The wide left surface expands
 * or collapses the type's tile list, and the 64dp square on the right selects or clears all of its
 * categories. The caller computes selectedCount and allSelected. With two of five categories
 * selected, for example, the card reads "2 / 5" and the square shows the empty circle.
 */
@Composable
fun ContentTypeCard(
    type: ContentType,
    categories: Map<String, Int>,
    expanded: Boolean,
    allSelected: Boolean,
    selectedCount: Int,
    indent: Dp,
    modifier: Modifier = Modifier,
    onToggleExpand: () -> Unit,
    onToggleAll: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = indent).height(64.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Surface(
            onClick = onToggleExpand,
            modifier = Modifier.weight(1f).fillMaxHeight().then(modifier),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = type.color.copy(alpha = 0.15f),
                focusedContainerColor = type.color.copy(alpha = 0.25f)
            ),
            scale = CardStyles.largeSurfaceScale(),
            border = CardStyles.focusedSurfaceBorder(RoundedCornerShape(12.dp))
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The triangle points down when the type's tiles are expanded and right when they
                // are collapsed.
                Text(if (expanded) "\u25BE" else "\u25B8", color = Color.White, fontSize = 18.sp)
                Text(type.name, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text("$selectedCount / ${categories.size}", color = Color(0xFFB89D9F), fontSize = 14.sp)
            }
        }
        Surface(
            onClick = onToggleAll,
            modifier = Modifier.width(64.dp).fillMaxHeight(),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = type.color.copy(alpha = 0.15f),
                focusedContainerColor = type.color.copy(alpha = 0.25f)
            ),
            scale = CardStyles.largeSurfaceScale(),
            border = CardStyles.focusedSurfaceBorder(RoundedCornerShape(12.dp))
        ) {
            Text(
                if (allSelected) "\u2713" else "\u25CB",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 20.sp
            )
        }
    }
}

/**
 * One selectable category tile with its item count. A selected tile shows a PrimaryColor border
 * and a check mark when unfocused. Any tile shows a white border when focused. The indent shifts
 * tiles to the right so they sit under their group or type header.
 */
@Composable
fun CategoryTile(name: String, count: Int, selected: Boolean, indent: Dp, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(start = indent).height(52.dp),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color(0xFF2A1616) else Color(0xFF1C0F0F),
            focusedContainerColor = if (selected) PrimaryColor.copy(alpha = 0.5f) else Color(0xFF2A1616)
        ),
        scale = CardStyles.largeSurfaceScale(),
        border = ClickableSurfaceDefaults.border(
            border = if (selected) {
                Border(BorderStroke(2.dp, PrimaryColor), shape = RoundedCornerShape(10.dp))
            } else {
                Border.None
            },
            focusedBorder = Border(BorderStroke(2.dp, Color.White), shape = RoundedCornerShape(10.dp))
        )
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(name, modifier = Modifier.weight(1f), color = Color.White, fontSize = 16.sp)
            Text("$count", color = Color(0xFFB89D9F), fontSize = 14.sp)
            if (selected) {
                Text("\u2713", color = PrimaryColor, fontSize = 16.sp)
            }
        }
    }
}

/**
 * Circular, focusable avatar that finds its drawable by name at run time. A non-negative id maps
 * to "avatar_<id % 30>", so id 37 loads avatar_7. A name with no drawable falls back to avatar_0.
 * Negative (letter) ids resolve to 0, and the circle is then left empty. The lookup is remembered
 * per avatarId, so it runs again only when the id changes.
 */
@Composable
fun AvatarImage(avatarId: Int, selected: Boolean, onClick: () -> Unit, modifier: Modifier, size: Int) {
    val context = LocalContext.current
    // Negative ids are letter avatars without a drawable
    val avatarRes = remember(avatarId) {
        var res = 0
        if (avatarId >= 0) {
            // getIdentifier returns 0 when no drawable has that name. takeIf turns that 0 into the
            // avatar_0 fallback, so every non-negative id ends with a real resource.
            res = context.resources.getIdentifier("avatar_${avatarId % 30}", "drawable", context.packageName)
                .takeIf { it != 0 } ?: R.drawable.avatar_0
        }
        res
    }
    Surface(
        onClick = onClick,
        modifier = modifier.size(size.dp),
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent
        ),
        scale = CardStyles.largeSurfaceScale(),
        border = ClickableSurfaceDefaults.border(
            border = if (selected) Border(BorderStroke(3.dp, PrimaryColor), shape = CircleShape) else Border.None,
            focusedBorder = Border(BorderStroke(3.dp, PrimaryColor), shape = CircleShape)
        )
    ) {
        // Letter avatars leave avatarRes at 0 and draw nothing inside the circle. Only
        // AvatarPickerDialog's preview draws the initial on a coloured disc.
        if (avatarRes != 0) {
            Image(
                painter = painterResource(avatarRes),
                contentDescription = "Avatar",
                modifier = Modifier.fillMaxSize().clip(CircleShape)
            )
        }
    }
}

/**
 * Full-screen picker with a large preview of the current avatar and a grid of the 30 drawable
 * avatars. Choosing a tile only calls onSelect with its id; callers close the picker themselves.
 * The name is used only to draw the initial when the current avatar is a letter avatar.
 */
@Composable
fun AvatarPickerDialog(avatarId: Int, name: String, onSelect: (Int) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    // The requester is attached to one grid tile below, and focus is requested once on first
    // composition.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Box(Modifier.fillMaxSize().background(BackgroundColor)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Surface(
                    onClick = onBack,
                    modifier = Modifier.size(48.dp),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color(0xFF382929),
                        focusedContainerColor = PrimaryColor
                    ),
                    border = CardStyles.focusedSurfaceBorder(CircleShape)
                ) {
                    Text("\u2190", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 20.sp)
                }
                Spacer(Modifier.width(16.dp))
                Text("Choose Avatar", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(32.dp))
            // Negative ids are letter avatars. They have no drawable, so the preview draws the
            // name's initial on a colour chosen by the id.
            val isLetterAvatar = remember(avatarId) { avatarId < 0 }
            val avatarRes = remember(avatarId) {
                if (!isLetterAvatar) {
                    if (avatarId >= 0) {
                        context.resources.getIdentifier("avatar_${avatarId % 30}", "drawable", context.packageName)
                            .takeIf { it != 0 } ?: R.drawable.avatar_0
                    } else {
                        0
                    }
                } else {
                    0
                }
            }
            // Ids -2 to -8 each get their own colour. -1 and any other negative id use the else
            // colour.
            val letterColor = remember(avatarId) {
                if (isLetterAvatar) {
                    Color(
                        when (avatarId) {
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
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape)
                    .background(if (isLetterAvatar) letterColor else PrimaryColor.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center
            ) {
                if (isLetterAvatar) {
                    // Uses the first character of the name, upper-cased, or "?" when the name is
                    // empty.
                    Text(
                        name.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
                        color = Color.White,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    Image(
                        painter = painterResource(avatarRes),
                        contentDescription = "Current Avatar",
                        modifier = Modifier.size(110.dp).clip(CircleShape)
                    )
                }
            }
            Spacer(Modifier.height(32.dp))
            LazyColumn(
                modifier = Modifier.fillMaxSize().focusGroup(),
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // chunked(6) splits ids 0 to 29 into five rows of six, matching the % 30 used in
                // the drawable lookup.
                items((0 until 30).chunked(6)) { rowIds ->
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        rowIds.forEach { id ->
                            AvatarImage(
                                avatarId = id,
                                selected = id == avatarId,
                                onClick = { onSelect(id) },
                                modifier = if (id == avatarId.coerceAtLeast(0) % 30) {
                                    Modifier.focusRequester(focusRequester)
                                } else {
                                    Modifier
                                },
                                size = 96
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Edits a set of selected category names and reports them grouped through onSave. When groups is
 * non-empty, each group gets a chip with its categories under it. Otherwise allCategories are
 * bucketed by detectContentType into type cards. Both layouts share one Set<String> of names, so a
 * name that appears in two groups is selected or cleared in both at once.
 */
@Composable
fun CategorySelectionScreen(
    allCategories: Map<String, Int>,
    groups: Map<String, Map<String, Int>>,
    groupNames: Map<String, String>,
    existingSelections: Set<String>,
    onSave: (Map<String, Set<String>>) -> Unit,
    onBack: () -> Unit
) {
    val hasGroups = groups.isNotEmpty()
    // Seeded once from existingSelections. A later change to that parameter is not picked up while
    // the screen stays composed.
    val selectedState = remember { mutableStateOf(existingSelections) }
    // Every group starts expanded. Content types, below, start collapsed.
    var expandedGroups by remember { mutableStateOf(groups.keys) }
    var expandedTypes by remember { mutableStateOf(emptySet<ContentType>()) }
    var showUnsavedDialog by remember { mutableStateOf(false) }
    // Uses set equality, so selecting and then clearing the same category brings hasChanges back
    // to false.
    val hasChanges = remember(selectedState.value) { selectedState.value != existingSelections }
    val listFocusRequester = remember { FocusRequester() }
    val backFocusRequester = remember { FocusRequester() }
    // Save calls onSave with the grouped result before onBack. Discard calls only onBack, dropping
    // the edits.
    if (showUnsavedDialog) {
        ConfirmDialog(
            title = "Unsaved Changes",
            message = "You have unsaved changes. Would you like to save before leaving?",
            confirmText = "Save",
            dismissText = "Discard",
            onConfirm = {
                showUnsavedDialog = false
                onSave(groupCategories(hasGroups, groups, groupNames, selectedState))
                onBack()
            },
            onDismiss = {
                showUnsavedDialog = false
                onBack()
            }
        )
    }
    // The system back key and the on-screen back button apply the same rule: ask first only when
    // there are changes.
    BackHandler {
        if (hasChanges) showUnsavedDialog = true else onBack()
    }
    // Initial focus goes to the sidebar back button.
    LaunchedEffect(Unit) {
        backFocusRequester.requestFocus()
    }
    Box(Modifier.fillMaxSize().background(BackgroundColor)) {
        Row(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
                    .background(Color(0xFF0A0A0A))
                    .padding(vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Surface(
                    onClick = { if (hasChanges) showUnsavedDialog = true else onBack() },
                    modifier = Modifier.size(48.dp).focusRequester(backFocusRequester),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = SurfaceColor,
                        focusedContainerColor = PrimaryColor.copy(alpha = 0.3f)
                    ),
                    scale = CardStyles.largeSurfaceScale(),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(BorderStroke(2.dp, PrimaryColor), shape = CircleShape)
                    )
                ) {
                    Text("\u2190", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 20.sp)
                }
                // The tick always calls onSave and then onBack, whether or not anything changed.
                Surface(
                    onClick = {
                        onSave(groupCategories(hasGroups, groups, groupNames, selectedState))
                        onBack()
                    },
                    modifier = Modifier.size(48.dp),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = SurfaceColor,
                        focusedContainerColor = Color(0xFF10B981).copy(alpha = 0.3f)
                    ),
                    scale = CardStyles.largeSurfaceScale(),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(BorderStroke(2.dp, Color(0xFF10B981)), shape = CircleShape)
                    )
                ) {
                    Text("\u2713", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 20.sp)
                }
            }
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 48.dp, vertical = 32.dp)
            ) {
                Text("Select Categories", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(16.dp))
                Text(
                    "Choose which categories to show in your library",
                    color = Color(0xFFB89D9F),
                    fontSize = 14.sp
                )
                Spacer(Modifier.height(24.dp))
                LazyColumn(
                    modifier = Modifier.weight(1f).focusGroup(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // toggle builds a new set instead of mutating the old one. Assigning
                    // selectedState.value therefore changes the state value and recomposes the
                    // tiles and the Save button count.
                    fun toggle(category: String) {
                        val selected = selectedState.value
                        selectedState.value = if (category in selected) selected - category else selected + category
                    }
                    if (hasGroups) {
                        groups.entries.forEachIndexed { groupIndex, (groupId, categories) ->
                            item {
                                val expanded = groupId in expandedGroups
                                Box(if (groupIndex == 0) Modifier.focusRequester(listFocusRequester) else Modifier) {
                                    ChipButton(groupId, expanded) {
                                        // expanded is read at composition time. Each click flips
                                        // this group's membership in expandedGroups.
                                        expandedGroups = if (expanded) expandedGroups - groupId else expandedGroups + groupId
                                    }
                                }
                            }
                            // Tiles are emitted only for expanded groups, so collapsing a group
                            // removes its tiles from the list.
                            if (groupId in expandedGroups) {
                                items(categories.entries.toList()) { (category, count) ->
                                    CategoryTile(category, count, category in selectedState.value, 24.dp) {
                                        toggle(category)
                                    }
                                }
                            }
                        }
                    } else {
                        // groupBy keeps each type in the order its first category appears while
                        // iterating allCategories. For example, "Live: News", "VOD: Action",
                        // "Sport" give a LIVE_CHANNELS card with two entries, then a MOVIES card
                        // with one.
                        val byType = allCategories.entries.groupBy { detectContentType(it.key) }
                        byType.entries.forEachIndexed { typeIndex, (type, entries) ->
                            item {
                                val names = entries.map { it.key }
                                val allSelected = selectedState.value.containsAll(names)
                                ContentTypeCard(
                                    type = type,
                                    categories = entries.associate { it.key to it.value },
                                    expanded = type in expandedTypes,
                                    allSelected = allSelected,
                                    selectedCount = names.count { it in selectedState.value },
                                    indent = 0.dp,
                                    modifier = if (typeIndex == 0) Modifier.focusRequester(listFocusRequester) else Modifier,
                                    onToggleExpand = {
                                        expandedTypes = if (type in expandedTypes) expandedTypes - type else expandedTypes + type
                                    },
                                    onToggleAll = {
                                        selectedState.value = if (allSelected) {
                                            selectedState.value - names.toSet()
                                        } else {
                                            selectedState.value + names
                                        }
                                    }
                                )
                            }
                            if (type in expandedTypes) {
                                items(entries) { (category, count) ->
                                    CategoryTile(category, count, category in selectedState.value, 24.dp) {
                                        toggle(category)
                                    }
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
                // The count covers the whole selected set, including names carried over from
                // existingSelections that match no shown category.
                AppButton(
                    onClick = {
                        onSave(groupCategories(hasGroups, groups, groupNames, selectedState))
                        onBack()
                    },
                    modifier = Modifier,
                    style = ButtonVariant.Primary,
                    text = "Save (${selectedState.value.size} selected)"
                )
            }
        }
    }
}

/**
 * Turns the flat selection into a map from display name to selected category names. In grouped
 * mode, each group keeps only its own selected categories. For example, groups {g1: {A, B}, g2:
 * {C}}, groupNames {g1: "Films"} and selection {A, C, X} give {"Films": {A}, "g2": {C}}, and X is
 * dropped. The map keeps the order of groups, and a later group with the same display name
 * replaces the earlier entry.
 */
fun groupCategories(
    hasGroups: Boolean,
    groups: Map<String, Map<String, Int>>,
    groupNames: Map<String, String>,
    selected: MutableState<Set<String>>
): LinkedHashMap<String, Set<String>> {
    val result = LinkedHashMap<String, Set<String>>()
    // Every caller here passes hasGroups = groups.isNotEmpty(). When it is false, groups is empty,
    // its size is not 1, and this branch returns the whole selection under one key taken from the
    // first groupNames value.
    if (!hasGroups && groups.size != 1) {
        result[groupNames.values.firstOrNull() ?: ""] = selected.value
        return result
    }
    for ((groupId, categories) in groups) {
        // A group with no entry in groupNames is keyed by its own id.
        val name = groupNames[groupId] ?: groupId
        // The filter follows the group's own category order. A group with nothing selected still
        // gets an entry holding an empty set.
        result[name] = categories.keys.filter { selected.value.contains(it) }.toSet()
    }
    return result
}

/**
 * Lets the user reorder and show or hide home sections, then returns the full list through onSave.
 * Non-category sections and category sections form two separate groups. Moves only swap neighbours
 * within a group, and the category group sits under a collapsible chip.
 */
@Composable
fun HomeCustomizeScreen(
    sections: List<ProfileHomeSectionPreference>,
    onSave: (List<ProfileHomeSectionPreference>) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A copy of the sections sorted by position, taken once. The parameter is not read again while
    // the screen stays composed.
    var sectionList by remember { mutableStateOf(sections.sortedBy { it.position }) }
    // Holds keyOf of the row currently in move mode, or null. Only one row can be moving at a
    // time.
    var movingKey by remember { mutableStateOf<String?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var showUnsavedDialog by remember { mutableStateOf(false) }
    val originalSections = remember { sections.sortedBy { it.position } }
    // Compares type, id, visibility and position pair by pair at each index, and any difference in
    // size counts as a change. swap renumbers every position to 0..n-1, so if the incoming
    // positions were, say, [0, 2, 5], a swap and a swap back still leave hasChanges true.
    val hasChanges = remember(sectionList) {
        if (sectionList.size == originalSections.size) {
            sectionList.zip(originalSections).any { (current, original) ->
                !(current.sectionType == original.sectionType &&
                    current.sectionId == original.sectionId &&
                    current.isVisible == original.isVisible &&
                    current.position == original.position)
            }
        } else {
            true
        }
    }
    val fixedCount = sectionList.count { it.sectionType != HomeSectionType.CATEGORY }
    val categoryCount = sectionList.count { it.sectionType == HomeSectionType.CATEGORY }
    // Logs the section counts and every section on each recomposition of this screen.
    Log.d("CustomizeHome", "Total sections: ${sectionList.size}, fixed: $fixedCount, categories: $categoryCount")
    for (section in sectionList) {
        Log.d(
            "CustomizeHome",
            "  ${section.sectionType} | ${section.sectionId} | visible=${section.isVisible} | pos=${section.position}"
        )
    }
    // Save calls onSave with the edited list and then leaves. Discard leaves with the edits
    // dropped.
    if (showUnsavedDialog) {
        ConfirmDialog(
            title = "Unsaved Changes",
            message = "You have unsaved changes. Would you like to save before leaving?",
            confirmText = "Save",
            dismissText = "Discard",
            onConfirm = {
                showUnsavedDialog = false
                onSave(sectionList)
                onBack()
            },
            onDismiss = {
                showUnsavedDialog = false
                onBack()
            }
        )
    }
    BackHandler {
        if (hasChanges) showUnsavedDialog = true else onBack()
    }
    val backFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        backFocusRequester.requestFocus()
    }
    Box(modifier.fillMaxSize().background(BackgroundColor)) {
        Row(Modifier.fillMaxSize()) {
            // Cancelling left focus means pressing left on the sidebar does nothing, instead of
            // moving focus out of the screen.
            Column(
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
                    .background(Color(0xFF0A0A0A))
                    .padding(vertical = 32.dp)
                    .focusProperties { left = FocusRequester.Cancel },
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Surface(
                    onClick = { if (hasChanges) showUnsavedDialog = true else onBack() },
                    modifier = Modifier.size(48.dp).focusRequester(backFocusRequester),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = SurfaceColor,
                        focusedContainerColor = PrimaryColor.copy(alpha = 0.3f)
                    ),
                    scale = CardStyles.largeSurfaceScale(),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(BorderStroke(2.dp, PrimaryColor), shape = CircleShape)
                    )
                ) {
                    Text("\u2190", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 20.sp)
                }
                // The tick saves unconditionally and then calls onBack.
                Surface(
                    onClick = {
                        onSave(sectionList)
                        onBack()
                    },
                    modifier = Modifier.size(48.dp),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = SurfaceColor,
                        focusedContainerColor = Color(0xFF10B981).copy(alpha = 0.3f)
                    ),
                    scale = CardStyles.largeSurfaceScale(),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(BorderStroke(2.dp, Color(0xFF10B981)), shape = CircleShape)
                    )
                ) {
                    Text("\u2713", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 20.sp)
                }
            }
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 48.dp, vertical = 32.dp)
            ) {
                Text("Customize Home Page", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(16.dp))
                Text(
                    "Reorder and show/hide sections on your home page",
                    color = Color(0xFFB89D9F),
                    fontSize = 14.sp
                )
                Spacer(Modifier.height(24.dp))
                // Recomputed from sectionList on each recomposition. After a swap, both groups
                // reflect the new order and the rows' indices follow.
                val fixedSections = sectionList.filter { it.sectionType != HomeSectionType.CATEGORY }
                val categorySections = sectionList.filter { it.sectionType == HomeSectionType.CATEGORY }
                // The category group starts collapsed. Its expanded flag is remembered separately
                // from the section edits.
                var expandedTypes by remember { mutableStateOf(emptySet<HomeSectionType>()) }
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The key uses only type and id. A row therefore stays in move mode after
                    // copy() changes its position or visibility.
                    fun keyOf(section: ProfileHomeSectionPreference) = "${section.sectionType}:${section.sectionId}"

                    // Swaps two sections by their indices in the whole sectionList, then rewrites
                    // each item's position to its new index. For example, [A(0), B(1), C(2)] with
                    // swap(C, B) becomes [A(0), C(1), B(2)]. The list then scrolls to index to.
                    fun swap(section: ProfileHomeSectionPreference, other: ProfileHomeSectionPreference) {
                        val reordered = sectionList.toMutableList()
                        // indexOf compares by equality and finds the first matching element.
                        val from = reordered.indexOf(section)
                        val to = reordered.indexOf(other)
                        reordered[from] = other
                        reordered[to] = section
                        sectionList = reordered.mapIndexed { position, item -> item.copy(position = position) }
                        scope.launch { listState.animateScrollToItem(to) }
                    }

                    // Adds one HomeSectionRow item per section in the group. The up and down
                    // limits come from the group's own bounds, so a non-category section and a
                    // category section never trade places.
                    fun sectionRows(group: List<ProfileHomeSectionPreference>) {
                        itemsIndexed(group) { index, section ->
                            val key = keyOf(section)
                            HomeSectionRow(
                                index = index,
                                preference = section,
                                isMoving = movingKey == key,
                                onClick = { movingKey = if (movingKey == key) null else key },
                                canMoveUp = index > 0,
                                canMoveDown = index < group.lastIndex,
                                onMoveUp = { swap(section, group[index - 1]) },
                                onMoveDown = { swap(section, group[index + 1]) },
                                onToggleVisibility = {
                                    sectionList = sectionList.map {
                                        if (it == section) it.copy(isVisible = !it.isVisible) else it
                                    }
                                }
                            )
                        }
                    }

                    // Order in the list: non-category rows, then the categories chip, then the
                    // category rows when expanded, then the Save button.
                    sectionRows(fixedSections)
                    item {
                        val expanded = HomeSectionType.CATEGORY in expandedTypes
                        ChipButton("Categories (${categorySections.size})", expanded) {
                            expandedTypes = if (expanded) {
                                expandedTypes - HomeSectionType.CATEGORY
                            } else {
                                expandedTypes + HomeSectionType.CATEGORY
                            }
                        }
                    }
                    if (HomeSectionType.CATEGORY in expandedTypes) {
                        sectionRows(categorySections)
                    }
                    item {
                        AppButton(
                            onClick = {
                                onSave(sectionList)
                                onBack()
                            },
                            modifier = Modifier,
                            style = ButtonVariant.Primary,
                            text = "Save"
                        )
                    }
                }
            }
        }
    }
}

/**
 * Rounded chip used both as a toggle and as a plain button. A selected chip is filled with
 * PrimaryColor, drawn in bold, and gets a white focus border instead of a PrimaryColor one.
 */
@Composable
fun ChipButton(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) PrimaryColor else Color(0xFF382929),
            focusedContainerColor = if (selected) PrimaryColor.copy(alpha = 0.8f) else Color(0xFF4A3535)
        ),
        scale = CardStyles.largeSurfaceScale(),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                BorderStroke(2.dp, if (selected) Color.White else PrimaryColor),
                shape = RoundedCornerShape(20.dp)
            )
        )
    ) {
        Text(
            label,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )
    }
}

/**
 * Collects the settings for a new profile and passes them to onCreate in this order: trimmed name,
 * avatarId, isKid, audioLanguage, subtitleLanguage, preferDubbed, filterAdult. It stores nothing
 * itself. The starting avatar comes from avatarSeed; seed 13, for example, gives -(13 % 8) - 1 =
 * -6. The ids -1 to -8 hold only for a non-negative seed.
 */
@Composable
fun CreateProfileScreen(
    avatarSeed: Int,
    onCreate: (String, Int, Boolean, String, String?, Boolean, Boolean) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Lets the D-pad leave the text field
    val keyModifier = Modifier.onPreviewKeyEvent { event ->
        if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
        // moveFocus reports whether focus actually moved. The key is consumed only then; otherwise
        // it stays with the text field.
        when (event.key) {
            Key.DirectionDown -> focusManager.moveFocus(FocusDirection.Down)
            Key.DirectionUp -> focusManager.moveFocus(FocusDirection.Up)
            else -> false
        }
    }
    var name by remember { mutableStateOf("") }
    var isKid by remember { mutableStateOf(false) }
    var filterAdult by remember { mutableStateOf(true) }
    var audioLanguage by remember { mutableStateOf("original") }
    var subtitleLanguage by remember { mutableStateOf<String?>(null) }
    var preferDubbed by remember { mutableStateOf(true) }
    // New profiles start with one of the letter avatars (ids -1 to -8)
    var avatarId by remember { mutableIntStateOf(-(avatarSeed % 8) - 1) }
    var showAvatarPicker by remember { mutableStateOf(false) }
    // The option lists are rebuilt whenever the selected language changes.
    val audioOptions = remember(audioLanguage) { LanguageOptions.audioOptions(audioLanguage) }
    val subtitleOptions = remember(subtitleLanguage) { LanguageOptions.subtitleOptions(subtitleLanguage) }
    // The picker replaces the whole screen by returning early. All form state is remembered above
    // this point, so it survives while the picker is open.
    if (showAvatarPicker) {
        AvatarPickerDialog(
            avatarId,
            name,
            onSelect = {
                avatarId = it
                showAvatarPicker = false
            },
            onBack = { showAvatarPicker = false }
        )
        return
    }
    Box(modifier.fillMaxSize().background(BackgroundColor)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp),
            contentPadding = PaddingValues(vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Surface(
                        onClick = onBack,
                        modifier = Modifier.size(48.dp),
                        shape = ClickableSurfaceDefaults.shape(CircleShape),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = Color(0xFF382929),
                            focusedContainerColor = PrimaryColor
                        ),
                        border = CardStyles.focusedSurfaceBorder(CircleShape)
                    ) {
                        Text("\u2190", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 20.sp)
                    }
                    Text("Create Profile", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                }
            }
            item {
                AvatarImage(
                    avatarId = avatarId,
                    selected = false,
                    onClick = { showAvatarPicker = true },
                    modifier = Modifier,
                    size = 120
                )
            }
            item {
                SettingsSection("Profile Name") {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .background(Color(0xFF2A1616), RoundedCornerShape(8.dp))
                            .padding(16.dp)
                    ) {
                        BasicTextField(
                            value = name,
                            onValueChange = { name = it },
                            modifier = keyModifier.fillMaxWidth(),
                            textStyle = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium),
                            singleLine = true,
                            cursorBrush = SolidColor(PrimaryColor)
                        )
                        // The hint is drawn in the same Box over the field, and only while the
                        // name is empty.
                        if (name.isEmpty()) {
                            Text("Enter name...", color = Color(0xFF8A7677), fontSize = 18.sp)
                        }
                    }
                }
            }
            item {
                OptionTile("Kids Profile", "Only show content suitable for children", isKid, { isKid = it })
            }
            // Disabled while isKid is on. Disabling does not change filterAdult, and its current
            // value is still passed to onCreate.
            item {
                OptionTile(
                    "Filter Adult Content",
                    "Hide adult categories and channels",
                    filterAdult,
                    { filterAdult = it },
                    enabled = !isKid
                )
            }
            item {
                SettingsSection("Audio Language") {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // An option with a null code stores "original", so audioLanguage is never
                        // null.
                        audioOptions.forEach { (code, label) ->
                            ChipButton(label, code == audioLanguage) { audioLanguage = code ?: "original" }
                        }
                    }
                }
            }
            item {
                SettingsSection("Subtitle Language") {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Subtitle codes are stored as they are, including null.
                        subtitleOptions.forEach { (code, label) ->
                            ChipButton(label, code == subtitleLanguage) { subtitleLanguage = code }
                        }
                    }
                }
            }
            item {
                OptionTile("Prefer Dubbed", "Prefer dubbed audio over subtitles", preferDubbed, { preferDubbed = it })
            }
            item {
                AppButton(
                    onClick = {
                        if (name.isBlank()) {
                            Toast.makeText(context, "Please enter a name", Toast.LENGTH_SHORT).show()
                        } else {
                            onCreate(name.trim(), avatarId, isKid, audioLanguage, subtitleLanguage, preferDubbed, filterAdult)
                        }
                    },
                    modifier = Modifier,
                    style = ButtonVariant.Primary,
                    text = "Create Profile"
                )
            }
        }
    }
}

/**
 * Edits an existing profile. Each field is seeded once from profile and held in local state, and
 * Save hands back profile.copy with the edited fields, plus requirePinForAdult and pin. The PIN
 * and the require-PIN switch are also written to profileRepository as soon as they change, without
 * waiting for Save. The avatar picker, PIN screen and name editor each replace the screen by
 * returning early.
 */
@Composable
fun ProfileEditor(
    profile: Profile,
    profileRepository: ProfileRepository,
    settingsRepository: SettingsRepository,
    contentRepository: ContentRepository,
    playlistRepository: PlaylistRepository,
    isDefault: Boolean = false,
    onSave: (Profile, Boolean, String?) -> Unit,
    onBack: () -> Unit,
    onDelete: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyModifier = Modifier.onPreviewKeyEvent { event ->
        if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
        when (event.key) {
            Key.DirectionDown -> focusManager.moveFocus(FocusDirection.Down)
            Key.DirectionUp -> focusManager.moveFocus(FocusDirection.Up)
            else -> false
        }
    }
    // Seeded from the profile on first composition. A different profile passed later does not
    // reset these fields.
    var name by remember { mutableStateOf(profile.name) }
    var avatarId by remember { mutableIntStateOf(profile.avatarId) }
    var isKid by remember { mutableStateOf(profile.type == ProfileType.KID) }
    var audioLanguage by remember { mutableStateOf(profile.preferredAudioLanguage ?: "original") }
    var subtitleLanguage by remember { mutableStateOf(profile.preferredSubtitleLanguage) }
    var preferDubbed by remember { mutableStateOf(profile.preferDubbedOverSubbed) }
    var filterAdult by remember { mutableStateOf(profile.filterAdultContent) }
    var subtitleSize by remember { mutableIntStateOf(profile.subtitleSize) }
    var liveTvPreview by remember { mutableStateOf(profile.liveTvPreview) }
    var miniPreview by remember { mutableStateOf(profile.miniPreviewEnabled) }
    var hideSeparators by remember { mutableStateOf(profile.hideSeparators) }
    var use24hTime by remember { mutableStateOf(profile.use24hTime) }
    // Kept as a MutableIntState object and not a delegated var, because the state itself is handed
    // to ageRatingItems, which reads and writes it.
    val maxContentRating = remember { mutableIntStateOf(profile.maxContentRating) }
    var hideUnrated by remember { mutableStateOf(profile.hideUnrated) }
    var requirePinForAdult by remember { mutableStateOf(profile.requirePinForAdult) }
    var pin by remember { mutableStateOf(profile.pin) }
    var showPinDialog by remember { mutableStateOf(false) }
    var showAvatarPicker by remember { mutableStateOf(false) }
    // Covers every field that Save copies. The pin and requirePinForAdult are left out because
    // they are already written to the repository when they change. The audio language is compared
    // against the same "original" default used for seeding, so an untouched null value counts as
    // unchanged.
    val hasChanges = remember(
        name, avatarId, isKid, audioLanguage, subtitleLanguage, preferDubbed, filterAdult,
        subtitleSize, liveTvPreview, miniPreview, hideSeparators, use24hTime, maxContentRating.intValue, hideUnrated
    ) {
        !(name == profile.name &&
            avatarId == profile.avatarId &&
            isKid == (profile.type == ProfileType.KID) &&
            audioLanguage == (profile.preferredAudioLanguage ?: "original") &&
            subtitleLanguage == profile.preferredSubtitleLanguage &&
            preferDubbed == profile.preferDubbedOverSubbed &&
            filterAdult == profile.filterAdultContent &&
            subtitleSize == profile.subtitleSize &&
            liveTvPreview == profile.liveTvPreview &&
            miniPreview == profile.miniPreviewEnabled &&
            hideSeparators == profile.hideSeparators &&
            use24hTime == profile.use24hTime &&
            maxContentRating.intValue == profile.maxContentRating &&
            hideUnrated == profile.hideUnrated)
    }
    var showLeaveDialog by remember { mutableStateOf(false) }
    var showNameEditor by remember { mutableStateOf(false) }
    val listFocusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    val noLimitLabel = stringResource(R.string.ui_profile_no_rating_limit)
    LaunchedEffect(Unit) {
        listFocusRequester.requestFocus()
    }
    // Runs on first composition and again each time the picker closes. The picker replaced the
    // list, so focus is put back on the back button.
    LaunchedEffect(showAvatarPicker) {
        if (!showAvatarPicker) listFocusRequester.requestFocus()
    }
    val audioOptions = remember(audioLanguage) { LanguageOptions.audioOptions(audioLanguage) }
    val subtitleOptions = remember(subtitleLanguage) { LanguageOptions.subtitleOptions(subtitleLanguage) }
    // Checked in order: the avatar picker, then the PIN screen, then the name editor. The first
    // one that is open is the only thing drawn.
    if (showAvatarPicker) {
        AvatarPickerDialog(
            avatarId,
            name,
            onSelect = {
                avatarId = it
                showAvatarPicker = false
            },
            onBack = { showAvatarPicker = false }
        )
        return
    }
    if (showPinDialog) {
        // A new PIN updates local state, closes the PIN screen and starts a repository write for
        // the profile as it was passed in. It returns true.
        ChannelCardComponents.PinScreen(
            PinAction.CHANGE,
            onResult = { newPin ->
                pin = newPin
                showPinDialog = false
                scope.launch { profileRepository.updatePin(profile, newPin) }
                true
            },
            onBack = { showPinDialog = false }
        )
        return
    }
    // Drawn above the list without returning. Leave exits without saving, and Stay only closes the
    // dialog.
    if (showLeaveDialog) {
        ConfirmDialog(
            title = "Unsaved Changes",
            message = "You have not saved your profile changes yet. Are you sure you want to leave?",
            confirmText = "Leave",
            dismissText = "Stay",
            onConfirm = {
                showLeaveDialog = false
                onBack()
            },
            onDismiss = { showLeaveDialog = false }
        )
    }
    if (showNameEditor) {
        // Seeded from name each time the editor opens, because this state lives inside the
        // conditional and is dropped when the editor closes.
        var editedName by remember { mutableStateOf(name) }
        val nameFocusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            nameFocusRequester.requestFocus()
        }
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .background(Color(0xFF1C0F0F), RoundedCornerShape(16.dp))
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Profile Name", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF2A1616), RoundedCornerShape(8.dp))
                        .padding(16.dp)
                ) {
                    BasicTextField(
                        value = editedName,
                        onValueChange = { editedName = it },
                        modifier = Modifier.fillMaxWidth().focusRequester(nameFocusRequester),
                        textStyle = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium),
                        singleLine = true,
                        cursorBrush = SolidColor(PrimaryColor)
                    )
                    if (editedName.isEmpty()) {
                        Text("Enter name...", color = Color(0xFF8A7677), fontSize = 18.sp)
                    }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    AppButton(
                        onClick = { showNameEditor = false },
                        modifier = Modifier.weight(1f),
                        style = ButtonVariant.Secondary,
                        text = "Cancel"
                    )
                    // Copies the text as typed. Trimming and the blank check happen only on the
                    // final Save.
                    AppButton(
                        onClick = {
                            name = editedName
                            showNameEditor = false
                        },
                        modifier = Modifier.weight(1f),
                        style = ButtonVariant.Primary,
                        text = "Save"
                    )
                }
            }
        }
        return
    }
    Box(modifier.fillMaxSize().background(BackgroundColor)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp),
            state = listState,
            contentPadding = PaddingValues(vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The back button asks before leaving only when hasChanges is true.
                    Surface(
                        onClick = { if (hasChanges) showLeaveDialog = true else onBack() },
                        modifier = Modifier.size(48.dp).focusRequester(listFocusRequester),
                        shape = ClickableSurfaceDefaults.shape(CircleShape),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = Color(0xFF382929),
                            focusedContainerColor = PrimaryColor
                        ),
                        border = CardStyles.focusedSurfaceBorder(CircleShape)
                    ) {
                        Text("\u2190", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 20.sp)
                    }
                    Text("Edit Profile", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                }
            }
            item {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    AvatarImage(avatarId, false, { showAvatarPicker = true }, Modifier, 96)
                    // The chip shows the current name and opens the name editor.
                    ChipButton(name, false) { showNameEditor = true }
                }
            }
            item {
                OptionTile("Kids Profile", "Only show content suitable for children", isKid, { isKid = it })
            }
            item {
                OptionTile(
                    "Filter Adult Content",
                    "Hide adult categories and channels",
                    filterAdult,
                    { filterAdult = it },
                    enabled = !isKid
                )
            }
            item {
                OptionTile(
                    "Require PIN for Adult Content",
                    "Ask for the profile PIN before playing adult content",
                    requirePinForAdult,
                    { enabled ->
                        requirePinForAdult = enabled
                        // Written at once through the repository for the profile as it was passed
                        // in, independent of the Save button.
                        scope.launch { profileRepository.setRequirePinForAdult(profile, enabled) }
                    }
                )
            }
            item {
                // The label depends on whether a PIN is already set.
                ChipButton(if (pin.isNullOrEmpty()) "Set PIN" else "Change PIN", false) { showPinDialog = true }
            }
            item {
                SettingsSection("Audio Language") {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        audioOptions.forEach { (code, label) ->
                            ChipButton(label, code == audioLanguage) { audioLanguage = code ?: "original" }
                        }
                    }
                }
            }
            item {
                SettingsSection("Subtitle Language") {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        subtitleOptions.forEach { (code, label) ->
                            ChipButton(label, code == subtitleLanguage) { subtitleLanguage = code }
                        }
                    }
                }
            }
            item {
                OptionTile("Prefer Dubbed", "Prefer dubbed audio over subtitles", preferDubbed, { preferDubbed = it })
            }
            item {
                SettingsSection("Subtitle Size") {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each press changes the size by exactly 1.
                        ChipButton("-", false) { subtitleSize -= 1 }
                        Text("$subtitleSize", color = Color.White, fontSize = 18.sp)
                        ChipButton("+", false) { subtitleSize += 1 }
                    }
                }
            }
            item {
                OptionTile("Live TV Preview", "Play a preview of the focused channel", liveTvPreview, { liveTvPreview = it })
            }
            item {
                OptionTile("Mini Preview", "Show a small preview while browsing", miniPreview, { miniPreview = it })
            }
            item {
                OptionTile("Hide Separators", "Hide separator entries in channel lists", hideSeparators, { hideSeparators = it })
            }
            item {
                OptionTile("24-Hour Clock", "Show times in 24-hour format", use24hTime, { use24hTime = it })
            }
            // Level 0 lifts the limit; 1 to 6 keep content above that level away.
            item { SettingsSection(stringResource(R.string.ui_profile_max_rating)) {} }
            // The rating items receive the state object itself, so a pick updates
            // maxContentRating.intValue directly and that feeds hasChanges.
            ageRatingItems(AgeRatings.ageLevels as List<Int>, noLimitLabel, maxContentRating)
            item {
                OptionTile(
                    stringResource(R.string.ui_profile_hide_unrated),
                    stringResource(R.string.ui_profile_hide_unrated_desc),
                    hideUnrated,
                    { hideUnrated = it }
                )
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    AppButton(
                        onClick = {
                            if (name.isBlank()) {
                                Toast.makeText(context, "Please enter a name", Toast.LENGTH_SHORT).show()
                            } else {
                                // audioLanguage is never null here, so a profile whose language
                                // was null is saved with "original". type is written as KID or
                                // ADULT from isKid alone.
                                onSave(
                                    profile.copy(
                                        name = name.trim(),
                                        avatarId = avatarId,
                                        type = if (isKid) ProfileType.KID else ProfileType.ADULT,
                                        preferredAudioLanguage = audioLanguage,
                                        preferredSubtitleLanguage = subtitleLanguage,
                                        preferDubbedOverSubbed = preferDubbed,
                                        filterAdultContent = filterAdult,
                                        subtitleSize = subtitleSize,
                                        liveTvPreview = liveTvPreview,
                                        miniPreviewEnabled = miniPreview,
                                        hideSeparators = hideSeparators,
                                        use24hTime = use24hTime,
                                        maxContentRating = maxContentRating.intValue,
                                        hideUnrated = hideUnrated
                                    ),
                                    requirePinForAdult,
                                    pin
                                )
                            }
                        },
                        modifier = Modifier.weight(1f),
                        style = ButtonVariant.Primary,
                        text = "Save"
                    )
                    // Delete calls onDelete directly, with no confirmation on this screen.
                    AppButton(
                        onClick = onDelete,
                        modifier = Modifier.weight(1f),
                        style = ButtonVariant.Secondary,
                        text = "Delete Profile"
                    )
                }
            }
        }
    }
}

/**
 * Puts a dim title above arbitrary content with an 8dp gap.
 */
@Composable
fun SettingsSection(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(title, color = Color(0xFFB89D9F), fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(8.dp))
        content()
    }
}

/**
 * Settings row that shows ON or OFF and flips the value on click. When disabled, it stays
 * focusable but ignores clicks, is drawn at 40% alpha, and uses a neutral focus colour and border.
 */
@Composable
fun OptionTile(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    val alpha = if (enabled) 1f else 0.4f
    Surface(
        onClick = { if (enabled) onCheckedChange(!checked) },
        modifier = Modifier.fillMaxWidth().graphicsLayer { this.alpha = alpha },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF1C0F0F),
            focusedContainerColor = Color(if (enabled) 0xFF2A1616 else 0xFF1C0F0F)
        ),
        scale = CardStyles.largeSurfaceScale(),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                BorderStroke(2.dp, if (enabled) PrimaryColor else Color(0xFF382929)),
                shape = RoundedCornerShape(12.dp)
            )
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Text(description, color = Color(0xFFB89D9F), fontSize = 13.sp)
            }
            Text(
                if (checked) "ON" else "OFF",
                color = if (checked) PrimaryColor else Color(0xFF8A7677),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Picks a content type for a category name using the first rule that matches, in order: explicit
 * prefixes, round-the-clock markers, movie words, show words, documentary words, then live words.
 * Matching is by substring, so order decides mixed names. "Netflix Films" is MOVIES because movie
 * words come first, "Apple TV+" is SHOWS because "apple tv" comes before the live word "tv", and
 * "Documentary Films" is MOVIES.
 */
fun detectContentType(categoryName: String): ContentType {
    // Locale.ROOT keeps lower-casing independent of the device language, so the keyword matches
    // behave the same everywhere.
    val lower = categoryName.lowercase(Locale.ROOT)
    if (lower.startsWith("vod:")) {
        return ContentType.MOVIES
    }
    if (lower.startsWith("series:")) {
        return ContentType.SHOWS
    }
    if (lower.startsWith("live:")) {
        return ContentType.LIVE_CHANNELS
    }
    // Checked before the movie words, so a name such as "24/7 Movies" counts as live channels.
    if (lower.contains("7/24") || lower.contains("24/7") || lower.contains("24 saat")) {
        return ContentType.LIVE_CHANNELS
    }
    val movieKeywords = listOf(
        "film", "movie", "cinema", "cine", "pel\u00edcula", "filme", "sinema", "bioscoop", "kino"
    )
    if (movieKeywords.any { lower.contains(it) }) {
        return ContentType.MOVIES
    }
    val showKeywords = listOf(
        "dizi", "series", "serie", "show", "s\u00e9rie", "programa", "diziler",
        "netflix", "amazon prime", "disney+", "hulu", "apple tv", "hbo", "max"
    )
    if (showKeywords.any { lower.contains(it) }) {
        return ContentType.SHOWS
    }
    // Names containing documentary words become OTHER, unless an earlier movie or show word
    // already matched.
    if (lower.contains("belgesel") || lower.contains("doc") || lower.contains("documentary")) {
        return ContentType.OTHER
    }
    val liveKeywords = listOf(
        "live", "canl\u0131", "directo", "ao vivo", "en direct", "tv", "kanal", "channel", "canal",
        "cha\u00eene", "haber", "news", "sport", "spor", "ulusal", "national", "genel", "general",
        "music", "m\u00fczik", "kids", "\u00e7ocuk", "entertainment", "radio"
    )
    // A live word and no match at all both give LIVE_CHANNELS, so every name that reaches this
    // point is treated as live.
    if (liveKeywords.any { lower.contains(it) }) {
        return ContentType.LIVE_CHANNELS
    }
    return ContentType.LIVE_CHANNELS
}
