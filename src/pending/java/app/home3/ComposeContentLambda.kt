/*
 * Renders one of seven Compose UIs, chosen by an integer variant and fed by three captured values
 * whose expected types differ per variant. The UIs are a scrolling changelog, a channel options
 * panel, a channel info overlay, a playlist delete button, a colour option card, a save button for
 * home sections, and a profile stats section. The caller invokes the object with the content
 * argument, the current Composer and the changed-flags integer. Those are handed to the composable
 * body, which reads the variant on each composition and casts the captured values to the types
 * that branch needs.
 */
package app.home3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

import app.actions.StateAction
import app.channels.ChannelOptionsPanel
import app.channels.ChannelOptionsSaveAction
import app.colors.ColorOptionContent
import app.components.AppButton
import app.components.AppSurfaceDefaults
import app.ui.channels.ButtonStyle
import app.model.HomeSectionType
import app.overlay.ChannelInfoOverlay
import app.palette.paletteColor
import app.settings.PlaylistEntry
import app.settings.ProfileStatsSection
import app.settings.ProfileStatsViewModel
import app.settings.SaveSectionsAction
import app.settings.SettingsActionButton
import app.settings.SettingsStateAction
import app.settings.StandalonePlaylistEntry
import app.settings.XtreamPlaylistEntry
import app.theme.AppColors
import app.viewmodel.ChannelViewModel

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R

import kotlin.jvm.functions.Function3

/**
 * The captured values must match the types the chosen variant casts them to, or composition throws
 * ClassCastException. A variant of 0 through 5 picks its own branch, and any other number,
 * negative ones included, falls to the profile stats branch.
 */
class ComposeContentLambda(
    private val variant: Int,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?
) : Function3<
    /* p1 */ Any?,
    /* p2 */ Any?,
    /* p3 */ Any?,
    /* return */ Any?
> {

    /**
     * The lambda's own argument is ignored; every branch draws only from the captured values.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable (Any?) -> Unit = { _: Any? ->

        when (variant) {

            0 -> {

                // Here captured2 must be a non-null String, while captured3 may be null.
                val scrollState = captured1 as ScrollState
                val currentVersion = captured2 as String
                val changelog = captured3 as String?

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp)
                        .verticalScroll(scrollState)
                ) {

                    Text(
                        text = stringResource(R.string.ui_whats_new_version, currentVersion),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // A null changelog is treated like an empty one, so both show the no-changelog
                    // message instead of lines.
                    val text = changelog ?: ""

                    if (text.length > 0) {

                        // Each line is trimmed before matching, so "  ## 2.0" is still drawn as a
                        // heading, with the "## " prefix removed.
                        for (part in text.split("\n")) {

                            val line = part.trim()

                            when {

                                // Checking "## " first does not swallow third-level headings: in
                                // "### Fixes" the third character is '#', not a space, so it fails
                                // here and matches the next case.
                                line.startsWith("## ") -> {

                                    Spacer(modifier = Modifier.height(4.dp))

                                    Text(
                                        text = line.removePrefix("## "),
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }

                                line.startsWith("### ") -> {

                                    Spacer(modifier = Modifier.height(2.dp))

                                    Text(
                                        text = line.removePrefix("### "),
                                        color = Color(0xFFDDDDDD),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }

                                // Bullet lines keep their marker, so "- Faster start" is shown
                                // with the dash.
                                line.startsWith("• ") ||
                                        line.startsWith("- ") ||
                                        line.startsWith("* ") ->

                                    Text(
                                        text = line,
                                        color = Color(0xFFBBBBBB),
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp
                                    )

                                // The when has no else, so a line that is blank after trimming
                                // draws nothing and adds no gap.
                                line.length > 0 ->

                                    Text(
                                        text = line,
                                        color = Color(0xFF999999),
                                        fontSize = 14.sp,
                                        lineHeight = 18.sp
                                    )
                            }
                        }

                    } else {

                        Text(
                            text = stringResource(R.string.ui_update_no_changelog),
                            color = AppColors.TextMuted,
                            fontSize = 14.sp
                        )
                    }
                }
            }

            1 -> {

                val channelState = captured1 as State<Channel?>
                val viewModel = captured2 as ChannelViewModel
                val dialogState = captured3 as MutableState<Any?>

                // Reading the state value here makes the panel recompose when the selected channel
                // changes; while it is null, nothing is drawn.
                val selectedChannel = channelState.value

                if (selectedChannel != null) {

                    // The save action is rebuilt only when the view model changes; it and the
                    // dismiss action share the same dialog state.
                    val onSave = remember(viewModel) {
                        ChannelOptionsSaveAction(viewModel, dialogState)
                    }

                    // With no keys, the dismiss action keeps the dialog state captured on first
                    // composition for as long as this call stays in the composition.
                    val onDismiss = remember {
                        StateAction(dialogState, 27)
                    }

                    // The panel is a 400 dp wide, full-height column on black at 90 percent
                    // opacity.
                    ChannelOptionsPanel(
                        selectedChannel,
                        onSave,
                        onDismiss,
                        Modifier
                            .fillMaxHeight()
                            .width(400.dp)
                            .background(Color.Black.copy(alpha = 0.9f)),
                        null
                    )
                }
            }

            2 -> {

                val channel = captured1 as Channel
                val firstTextState = captured2 as State<String>
                val secondTextState = captured3 as MutableState<String>

                // Both text states are read on each composition, so the overlay recomposes when
                // either one changes.
                ChannelInfoOverlay(
                    channel,
                    firstTextState.value,
                    secondTextState.value,
                    null
                )
            }

            3 -> {

                val playlist = captured1 as PlaylistEntry
                val onDeleteXtream = captured2 as Function1<Any?, Unit>
                val onDeleteStandalone = captured3 as Function1<Any?, Unit>

                // An entry of neither subtype matches no branch and draws no button.
                when (playlist) {

                    /* ---------------- Xtream Playlist ---------------- */

                    is XtreamPlaylistEntry -> {

                        val text =
                            stringResource(R.string.feat_playlist_mgmt_delete_playlist)

                        // Keying on the callback and the entry makes the click lambda delete the
                        // entry currently shown, not one captured on an earlier composition.
                        val onClick = remember(onDeleteXtream, playlist) {
                            { onDeleteXtream(playlist) }
                        }

                        SettingsActionButton(
                            Icons.Filled.Delete,
                            text,
                            onClick,
                            Modifier.fillMaxWidth()
                        )
                    }

                    /* ---------------- Standalone Playlist ---------------- */

                    is StandalonePlaylistEntry -> {

                        val text =
                            stringResource(R.string.feat_playlist_mgmt_delete_playlist)

                        val onClick = remember(onDeleteStandalone, playlist) {
                            { onDeleteStandalone(playlist) }
                        }

                        SettingsActionButton(
                            Icons.Filled.Delete,
                            text,
                            onClick,
                            Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            4 -> {

                val colorIndex = captured1 as MutableIntState
                val pickerState = captured2 as MutableState<Any?>
                val selectionState = captured3 as MutableState<Any?>

                // The content colour is recomputed from the palette only when the index changes;
                // reading intValue also makes this branch recompose on each change.
                val iconContentColor = remember(colorIndex.intValue) {
                    Color(paletteColor(colorIndex.intValue))
                }

                // Shape, colours and border share 12 dp rounded corners, so the 2 dp white focus
                // border follows the card outline.
                val shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(
                    shape = RoundedCornerShape(12.dp)
                )

                val colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(
                    containerColor = AppColors.CardBackground,
                    focusedContainerColor = AppColors.CardFocused
                )

                val border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(2.dp, Color.White),
                        shape = RoundedCornerShape(12.dp)
                    )
                )

                val scale: ClickableSurfaceScale = AppSurfaceDefaults.focusScale()

                // The click action is remembered without keys, so it stays bound to the picker
                // state passed on first composition.
                Surface(

                    onClick = remember { SettingsStateAction(pickerState, 22) },

                    modifier = Modifier.fillMaxWidth(),

                    shape = shape,

                    colors = colors,

                    scale = scale,

                    border = border

                ) {
                    ColorOptionContent(
                        colorIndex,
                        iconContentColor,
                        selectionState
                    )
                }
            }

            5 -> {

                // onSave takes one argument and onDismiss takes none; both go to the save action
                // along with the sections state.
                val onSave = captured1 as Function1<Any?, Unit>
                val onDismiss = captured2 as () -> Unit
                val sectionsState = captured3 as MutableState<List<ProfileHomeSectionPreference>>

                Spacer(modifier = Modifier.height(16.dp))

                // Only visible CATEGORY sections are counted: with three categories of which two
                // are visible, the label is the plural form with 2; with none visible it falls
                // back to the plain save text.
                val visibleCategories = sectionsState.value.count { preference ->
                    preference.sectionType == HomeSectionType.CATEGORY && preference.isVisible
                }

                val label = if (visibleCategories > 0) {
                    stringResource(R.string.ui_save_categories_on_home, visibleCategories)
                } else {
                    stringResource(R.string.ui_save)
                }

                // The action is keyed on the two callbacks but not on the sections state, so it
                // keeps the state object captured when it was built.
                val onClick = remember(onSave, onDismiss) {
                    SaveSectionsAction(onSave, onDismiss, sectionsState, 1)
                }

                AppButton(
                    onClick = onClick,
                    modifier = Modifier,
                    style = ButtonStyle.Primary,
                    text = label,
                    fullWidth = true
                )
            }

            else -> {

                // Only the profile's id is passed on, so the stats section does not see the rest
                // of the profile.
                val profile = captured1 as Profile
                val viewModel = captured2 as ProfileStatsViewModel
                val focusRequester = captured3 as FocusRequester

                ProfileStatsSection(
                    profile.id,
                    viewModel,
                    focusRequester
                )
            }
        }
    }

    /**
     * p2 must be the Composer and p3 a boxed Int of changed flags, or the casts throw before
     * anything is drawn.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {

        // The composable body compiles to a function of (argument, Composer, changed flags).
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Unit>).invoke(p1, p2 as Composer, p3 as Int)

        // The result is always Unit, whatever the branch drew.
        return Unit
    }
}
