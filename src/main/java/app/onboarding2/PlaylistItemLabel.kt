/*
 * Draws one playlist item's label in white, bold only when the shared selected name equals this
 * item's name.
 */
package app.onboarding2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun PlaylistItemLabel(name: String, label: String, selectedName: State<String>) {
    // Reading the state value here makes the label recompose when the selection changes.
    val isSelected = selectedName.value == name
    Text(
        text = label,
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
    )
}
