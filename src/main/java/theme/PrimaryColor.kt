/*
 * Reads the accent colour from LocalAppTheme on each access, so it follows theme changes in
 * composition.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme2.LocalAppTheme

/** The accent the user picked, under the name the profile screens read it by. */
val PrimaryColor: Color
    @Composable @ReadOnlyComposable get() = LocalAppTheme.current
