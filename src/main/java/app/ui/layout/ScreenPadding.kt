package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A screen's content insets, kept clear of a TV's overscan. */
@Immutable
data class ScreenPadding(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp)

/** The insets of a full screen: 48 dp at the sides, 27 dp at top and bottom. */
@Composable
fun rememberScreenPadding(): ScreenPadding = ScreenPadding(48.dp, 27.dp, 48.dp, 27.dp)
