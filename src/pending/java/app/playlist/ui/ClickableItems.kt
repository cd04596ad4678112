/*
 * Builds a horizontal colour picker of circular swatches, one for each palette entry. While a
 * swatch is focused, its colour is supplied as the accent and on-accent colours to everything
 * inside the picker, so the choice can be previewed before it is committed. Clicking a swatch
 * commits its id through onSelect. Back resets the preview to the starting colour and then calls
 * onBack. ClickableSurface draws a single swatch and reports only the moments it gains focus.
 */
package app.playlist.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.theme.ColorOption
import app.theme.ColorPalette
import app.theme.LocalAccentColor
import app.theme.LocalOnAccentColor
import app.theme.onColorFor
import app.ui.common.strokeOf

/**
 * Draws a 56dp circle filled with the option's colour that grows to 1.1× when focused. A white 3dp
 * ring shows when the swatch is selected or focused, and a selected swatch also gets a small
 * centre dot in a contrasting colour.
 */
@Composable
internal fun ClickableSurface(
    colorOption: ColorOption,
    isSelected: Boolean,
    onFocus: () -> Unit,
    onClick: () -> Unit,
    focusRequester: FocusRequester,
) {
    // Holds the previous focus state so onFocus fires only on a change from unfocused to focused,
    // not on every focus event that reports focus.
    val isFocused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(56.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { state ->
                if (state.isFocused && !isFocused.value) onFocus()
                // The stored state is updated after the check, so the comparison above always sees
                // the value from before this event.
                isFocused.value = state.isFocused
            },
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = colorOption.color,
            focusedContainerColor = colorOption.color,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        border = ClickableSurfaceDefaults.border(
            border = if (isSelected) Border(strokeOf(Color.White, 3.dp), inset = 2.dp) else Border.None,
            focusedBorder = Border(strokeOf(Color.White, 3.dp), inset = 2.dp),
        ),
    ) {
        if (isSelected) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(12.dp)
                    .background(onColorFor(colorOption.color), CircleShape),
            )
        }
    }
}

@Composable
internal fun ColorPicker(
    selectedColorId: Int,
    onSelect: (Int) -> Unit,
    onBack: () -> Unit,
) {
    // An id that is not in the palette falls back to the default colour, so the preview always has
    // a colour.
    val initial = ColorPalette.colors.firstOrNull { it.id == selectedColorId } ?: ColorPalette.defaultColor
    val current = remember { mutableStateOf(initial) }
    // The preview is reset to the starting colour before onBack runs, so nothing composed during
    // the exit shows a colour that was only focused and never chosen.
    BackHandler {
        current.value = initial
        onBack()
    }
    // The focused color previews as the accent color
    CompositionLocalProvider(
        LocalAccentColor provides current.value.color,
        LocalOnAccentColor provides onColorFor(current.value.color),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            for (option in ColorPalette.colors) {
                ClickableSurface(
                    colorOption = option,
                    isSelected = option.id == selectedColorId,
                    onFocus = { current.value = option },
                    onClick = { onSelect(option.id) },
                    focusRequester = remember { FocusRequester() },
                )
            }
        }
    }
}
