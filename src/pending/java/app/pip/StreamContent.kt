/*
 * Renders one of three pieces of TV composable UI from a single holder whose four untyped fields
 * are cast to concrete types when it is invoked. The status path reads an exit-prompt flag, a
 * player controller, a playback error state and a countdown state, and stacks up to three
 * full-screen overlays. The source path draws a header row with a back button, a title, a type
 * badge and a check mark when the source is active. The label path draws an icon, text or both,
 * tinted by a selection flag. Callers must fill each field with the type its branch casts to, or
 * composition fails at the cast.
 */
package app.pip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.PlaybackException
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import components.ActionButton
import app.ui.ButtonStyle
import app.ui.CardStyles
import app.ui.TileSize
import controls.ControllerAction
import navicons.BackIcon
import sources.M3uSource
import sources.Source
import sources.SourceBadge
import sources.XtreamSource
import statusicons.CheckIcon
import theme.AccentColor
import theme.ActiveColor
import util.playlistTitle

/**
 * Shared composable content; [kind] selects the player status overlay (0),
 * the source header row (1) or an icon/text label (any other value).
 */
class StreamContent(
    val state: Any?,
    val primary: Any?,
    val text: Any?,
    val detail: Any?,
    val kind: Int
) {
    /**
     * Builds label content by mapping selected to state, icon to primary, label to text and
     * description to detail, with kind fixed at 2 so that invoke routes to renderLabel.
     */
    constructor(icon: ImageVector?, label: String, description: String?, selected: MutableState<Boolean>) :
        this(selected, icon, label, description, 2)

    /**
     * Dispatches on kind alone. Any value other than 0 or 1 draws a label, including the 2 set by
     * the secondary constructor.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> renderStatus()
            1 -> renderSource()
            else -> renderLabel()
        }
    }

    /**
     * The overlays are composed in the order exit prompt, error, countdown, so a later box draws
     * over an earlier one. The error and countdown boxes are also skipped while showExitPrompt is
     * true, so only the prompt shows then.
     */
    @Composable
    private fun renderStatus() {
        // The generic casts check only the outer type at runtime, so a field holding a state of
        // the wrong value type passes these lines and fails later, where the value is read.
        val showExitPrompt = state as MutableState<Boolean>
        val controller = primary as PlayerController
        val error = text as State<PlaybackException?>
        val countdown = detail as State<Int>
        if (isExitPromptVisible(showExitPrompt)) {
            // The requester is remembered so the same instance survives recomposition.
            // LaunchedEffect(Unit) runs once each time the prompt enters composition, moving focus
            // to the first Surface.
            val focusRequester = remember { FocusRequester() }
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)),
                contentAlignment = Alignment.Center
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // remember(controller) keeps one click action per controller and rebuilds it
                    // only when the controller changes. The trailing 0 here and 1 on the next
                    // Surface are the only difference between the two buttons' actions.
                    Surface(
                        modifier = Modifier.focusRequester(focusRequester),
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = Color.White.copy(alpha = 0.15f),
                            focusedContainerColor = Color.White.copy(alpha = 0.3f)
                        ),
                        border = CardStyles.border(RoundedCornerShape(6.dp)),
                        scale = CardStyles.scale(),
                        onClick = remember(controller) { ExitPromptAction(controller, showExitPrompt, 0) },
                        content = OverlayLabels.stay
                    )
                    // This red button gets no focus requester, so focus starts on the first button
                    // each time the prompt opens.
                    Surface(
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = Color(0xFFCC0000).copy(alpha = 0.6f),
                            focusedContainerColor = Color(0xFFCC0000).copy(alpha = 0.9f)
                        ),
                        border = CardStyles.border(RoundedCornerShape(6.dp)),
                        scale = CardStyles.scale(),
                        onClick = remember(controller) { ExitPromptAction(controller, showExitPrompt, 1) },
                        content = OverlayLabels.exit
                    )
                }
            }
        }
        // Shown whenever the error state holds a non-null exception. Its button passes the
        // controller and 3 to ControllerAction, remembered per controller.
        if (error.value != null && !showExitPrompt.value) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Stream Error", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Spacer(modifier = Modifier.height(8.dp))
                    Surface(
                        onClick = remember(controller) { ControllerAction(controller, 3) },
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(4.dp)),
                        scale = CardStyles.scale(),
                        content = OverlayLabels.retry
                    )
                }
            }
        }
        // Only positive values show. For example, 3 renders a centred "3" over a 60% black
        // backdrop, while 0 or a negative value hides the box.
        if (countdown.value > 0 && !showExitPrompt.value) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    countdown.value.toString(),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    private fun renderSource() {
        // detail is cast to a non-null String, so the caller must always supply an active URL
        // here, even when it matches nothing.
        val focusRequester = state as FocusRequester
        val onClick = primary as () -> Unit
        val source = text as Source
        val activeUrl = detail as String
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            ActionButton(onClick, Modifier.focusRequester(focusRequester), ButtonStyle.Secondary, TileSize.Small, BackIcon)
            // This when expression has no else branch, so it compiles only because Source is a
            // sealed type whose subtypes are the two covered here. Adding a subtype means updating
            // all three whens in this method.
            val title = when (source) {
                is XtreamSource -> source.account.name
                is M3uSource -> playlistTitle(source.entry.playlist)
            }
            Text(title, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            when (source) {
                is XtreamSource -> SourceBadge("XTREAM")
                is M3uSource -> SourceBadge("M3U")
            }
            // The source is active when one of its playlists is the one currently playing
            val isActive = when (source) {
                is XtreamSource -> source.account.entries.any { it.playlist.url == activeUrl }
                is M3uSource -> source.entry.playlist.url == activeUrl
            }
            // For an Xtream account whose entries have playlist URLs a and b, an activeUrl of b
            // makes any() true and shows the check. An M3u source needs an exact match on its
            // single playlist URL.
            if (isActive) {
                Icon(CheckIcon, "Active", Modifier.size(22.dp), tint = ActiveColor)
            }
        }
    }

    @Composable
    private fun renderLabel() {
        // The layout depends on which inputs are present. An icon with the label "Live" gives a
        // 20dp icon, a 6dp gap and SemiBold text. An icon with an empty label gives a single 22dp
        // icon. A null icon gives bold text alone, even when the label is empty.
        val icon = primary as ImageVector?
        val label = text as String
        val description = detail as String?
        val selected = state as MutableState<Boolean>
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (icon != null && label.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Every tint reads selected.value, so writing the MutableState recomposes this
                    // content and switches icon and text between AccentColor and white.
                    Icon(icon, description, Modifier.size(20.dp), tint = if (selected.value) AccentColor else Color.White)
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        label,
                        color = if (selected.value) AccentColor else Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            } else if (icon != null) {
                Icon(icon, description, Modifier.size(22.dp), tint = if (selected.value) AccentColor else Color.White)
            } else {
                Text(
                    label,
                    color = if (selected.value) AccentColor else Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
