/*
 * Fixed list spacing: 16 dp above the content, 48 dp below it, 24 dp between sections.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Spacing of the dashboard's lists. */
object Dimens {
    val contentPadding = PaddingValues(top = 16.dp, bottom = 48.dp)
    val sectionSpacing = 24.dp
}
