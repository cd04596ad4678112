/*
 * Shows a profile entry as a circular avatar image, optionally followed by the profile name. The
 * image call is given a lambda that composes the small InitialLetter badge from bgColor and name.
 * An empty name is replaced by a localised label. The name's colour switches between white and the
 * theme's unfocused colour as focusedState changes, which recomposes the text.
 */
package app.home2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.AvatarImage
import app.theme.unfocusedTextColor
import com.evvatra.brariren.tv.R

@Composable
fun ProfileAvatar(
    showName: Boolean,
    name: String,
    imageUrl: String,
    placeholderRes: Int,
    bgColor: Color,
    focusedState: State<Boolean>
) {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 36 dp box clips to a circle and centres the 30 dp content, leaving a thin margin
        // around the avatar.
        Box(
            modifier = Modifier.size(36.dp).clip(CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Falls back to the initial letter when the image is unavailable
            AvatarImage(imageUrl, Modifier.size(30.dp), "Profile avatar", placeholderRes) {
                // Kind 0 gives the 30 dp badge, which matches the image size, and with an empty
                // name it shows "P".
                InitialLetter(bgColor, name, 0)
            }
        }
        if (showName) {
            val displayedName = if (name.isEmpty()) {
                // Only an empty name is replaced, so a blank name such as spaces is shown as it
                // is.
                stringResource(R.string.ui_destination_profile)
            } else {
                name
            }
            Text(
                text = displayedName,
                modifier = Modifier.padding(start = 12.dp),
                color = if (focusedState.value) Color.White else unfocusedTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
