/*
 * Shows every accent color as a round swatch in one row, and previews the focused swatch live by
 * providing its color as LocalAppTheme to the picker's content. AccentColorPicker keeps the
 * preview in current, which starts from the stored id. Each swatch calls onFocused when it gains
 * focus, and that moves the preview. A click calls onSelect and then onDismiss. Back resets the
 * preview and dismisses without calling onSelect, and focus starts on the stored accent's swatch.
 */
package ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import theme.AccentColor
import theme.AccentColors
import app.theme2.LocalAppTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Icon
import com.evvatra.brariren.tv.R

@Composable
fun AccentColorSwatch(
    option: AccentColor,
    selected: Boolean,
    onFocused: () -> Unit,
    onClick: () -> Unit,
    focusRequester: FocusRequester,
) {
    // Remembers the last focus state so that onFocused runs only when the swatch goes from
    // unfocused to focused, not on every focus event.
    var focused by remember { mutableStateOf(false) }
    // Focused swatches always get this white ring, so a focused unselected swatch has the same
    // border as the selected one and only the check tells them apart.
    val focusedBorder = Border(BorderStroke(3.dp, Color.White), inset = 2.dp)

    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(56.dp)
            .focusRequester(focusRequester)
            .onFocusChanged {
                if (it.isFocused && !focused) onFocused()
                focused = it.isFocused
            },
        shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = option.color,
            focusedContainerColor = option.color
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        border = ClickableSurfaceDefaults.border(
            border = if (selected) Border(BorderStroke(3.dp, Color.White), inset = 2.dp) else Border.None,
            focusedBorder = focusedBorder
        )
    ) {
        // The check marks the stored accent, not the one being previewed.
        if (selected) AppearanceSelectedIcon()
    }
}

@Composable
fun AccentColorPicker(
    selectedId: Int,
    onSelect: (AccentColor) -> Unit,
    onDismiss: () -> Unit,
) {
    // Unknown ids fall back to the default accent.
    val initial = AccentColors.all.firstOrNull { it.id == selectedId } ?: AccentColors.default
    // This is the previewed accent; it follows focus and reaches storage only through onSelect.
    var current by remember { mutableStateOf(initial) }

    // Leaving drops the focused preview and restores the stored accent.
    BackHandler {
        current = initial
        // Back never calls onSelect, so nothing is stored.
        onDismiss()
    }

    // The focused swatch is previewed through the local accent color.
    CompositionLocalProvider(LocalAppTheme provides current.color) {
        // There is one FocusRequester per option, keyed by the option itself and remembered so the
        // same requesters survive recomposition.
        val focusRequesters = remember { AccentColors.all.associateWith { FocusRequester() } }
        // Runs once, on first composition. If initial is not in AccentColors.all, the lookup is
        // null and no swatch requests focus.
        LaunchedEffect(Unit) { focusRequesters[initial]?.requestFocus() }

        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            AccentColors.all.forEach { option ->
                AccentColorSwatch(
                    option = option,
                    selected = option.id == initial.id,
                    onFocused = { current = option },
                    onClick = {
                        onSelect(option)
                        onDismiss()
                    },
                    focusRequester = focusRequesters.getValue(option)
                )
            }
        }
    }
}

@Composable
internal fun AppearanceSelectedIcon() {
    Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.ui_appearance_selected_cd))
}
