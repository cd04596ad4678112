package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.LocalAppTheme
import app.theme2.onColorFor

/**
 * The app's button: an icon, a text or both on a pill. Primary (and a selected button) is filled
 * with the accent colour, Secondary is a faint white; focus turns any of them white with dark
 * content, so the D-pad position is plain.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    size: TileSize = TileSize.Regular,
    icon: ImageVector? = null,
    text: String? = null,
    selected: Boolean = false,
    shape: Shape? = null,
    centered: Boolean = false,
    fullWidth: Boolean = false,
    enabled: Boolean = true,
) {
    val accent = LocalAppTheme.current.takeOrElse { MaterialTheme.colorScheme.primary }
    val filled = style == ButtonStyle.Primary || selected
    val small = size == TileSize.Small
    val padding = if (small) PaddingValues(10.dp) else PaddingValues(horizontal = 20.dp, vertical = 12.dp)
    Surface(
        onClick = onClick,
        modifier = if (fullWidth) modifier.fillMaxWidth() else modifier,
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(shape ?: RoundedCornerShape(50)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (filled) accent else Color.White.copy(alpha = 0.1f),
            contentColor = if (filled) onColorFor(accent) else Color.White,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
    ) {
        Row(
            Modifier.padding(padding),
            horizontalArrangement = if (centered || fullWidth) Arrangement.Center else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) Icon(icon, contentDescription = text, modifier = Modifier.size(if (small) 20.dp else 24.dp))
            if (icon != null && text != null) Spacer(Modifier.width(8.dp))
            if (text != null) {
                Text(text, fontSize = if (small) 14.sp else 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            }
        }
    }
}
