/*
 * Two clickable TV cards built on the tv-material Surface: a profile card whose body is drawn by
 * ProfileCardContent, and a selectable text choice. Both rest on SurfaceColor and take their
 * accent from LocalAppTheme, so they follow the active theme.
 */
package app.playlist.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.LocalAppTheme
import app.theme2.SurfaceColor
import com.evvatra.brariren.data.database.model.Profile

/** One profile of the settings list: its picture, name and kids label, as a card. */
@Composable
internal fun ProfileListItem(profile: Profile, context: Context, onClick: () -> Unit, modifier: Modifier) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(containerColor = SurfaceColor, focusedContainerColor = Color(0xFF4A3636)),
    ) {
        // ProfileCardContent receives the theme colour that is current when composed.
        Column { ProfileCardContent(profile, LocalAppTheme.current) }
    }
}

/** A choice among several, marked with the accent while [isSelected]. */
@Composable
internal fun InfoCard(title: String, isSelected: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) LocalAppTheme.current else SurfaceColor,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black,
        ),
    ) {
        // The padding sits on the text, which sizes the card around the title.
        Text(title, modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp), fontSize = 15.sp)
    }
}
