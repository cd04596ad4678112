/*
 * Draws the two parts of a navigation item: a full-width label built from the item's string
 * resource in a bodyMedium style, and a 20dp icon.
 */
package ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

@Composable
internal fun NavItemLabel(item: NavItem) {
    Text(
        kotlin.jvm.internal.l_2.A(stringResource(item.labelRes)),
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = w2.l_2.n)
    )
}

@Composable
internal fun NavItemIcon(item: NavItem) {
    // The icon has no content description, so it is decorative and the label names the item.
    Icon(
        item.icon,
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = 2.dp)
            .padding(start = 4.dp)
            .size(20.dp)
    )
}
