/*
 * Fixed screen insets: 48 dp at the sides and 27 dp at the top.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

/** The screens' insets, kept clear of a TV's overscan. */
object AppDimens {
    val ScreenHorizontalPadding = 48.dp
    val ScreenTopPadding = 27.dp
}
