/*
 * Draws a profile button's content: a round avatar and, optionally, the profile name beside it.
 * The avatar is chosen in one of three ways. When hasCustomImage is true, it shows the first
 * letter of fallbackText on backgroundColor. Otherwise it loads profileImageResId if that id is
 * positive, or logs an error and shows the same letter on the theme colour. Focus comes from the
 * caller's MutableState and only affects the colour of the name.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvatra.brariren.tv.R
import dd.LocalThemeColor
import io.sentry.android.core.SentryLogcatAdapter

@Composable
fun ProfileAvatarContent(
    useTextFallback: Boolean,
    fallbackText: String,
    hasCustomImage: Boolean,
    backgroundColor: Color,
    profileImageResId: Int,
    profileImageIndex: Int,
    focusState: MutableState<Boolean>
) {
    Row(modifier = Modifier.fillMaxHeight().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // RoundedCornerShape(50) means 50 percent corners, which gives a circle; the 36dp outer
        // circle leaves a 3dp margin around the 30dp avatar inside it.
        Box(modifier = Modifier.size(36.dp).clip(RoundedCornerShape(50)), contentAlignment = Alignment.Center) {
            if (hasCustomImage) {
                Box(modifier = Modifier.size(30.dp).clip(RoundedCornerShape(50)).background(
                    backgroundColor
                ), contentAlignment = Alignment.Center) {
                    // An empty fallbackText makes firstOrNull return null, so the letter falls
                    // back to "P"; "guest" would give "G".
                    Text(text = fallbackText.firstOrNull()?.toString()?.uppercase() ?: "P", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            } else {
                // Only positive ids are passed to painterResource; zero or negative ids take the
                // letter fallback instead.
                if (profileImageResId > 0) {
                    Image(painter = painterResource(id = profileImageResId), contentDescription = "Profile avatar", modifier = Modifier.size(30.dp).clip(RoundedCornerShape(50)), contentScale = ContentScale.Crop)
                } else {
                    // This logs on every composition that reaches this branch, and includes both
                    // the id and the index so the bad mapping can be traced.
                    SentryLogcatAdapter.e("ProfileAvatarButton", "Invalid avatar resource ID: $profileImageResId for avatarId: $profileImageIndex")
                    // The fallback uses the ambient theme colour at 70 percent alpha rather than
                    // backgroundColor.
                    Box(
                        modifier = Modifier.size(30.dp).clip(RoundedCornerShape(50)).background(LocalThemeColor.current.copy(alpha = 0.7f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The same null-safe first-letter rule as the custom-image branch.
                        Text(text = fallbackText.firstOrNull()?.toString()?.uppercase() ?: "P", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        if (useTextFallback) {
            // An empty name falls back to the localized profile label, so the text slot is never
            // blank.
            val displayText = fallbackText.ifEmpty { stringResource(R.string.ui_destination_profile) }
            // The name is white while focused and a muted tone otherwise.
            val textColor = if (focusState.value) Color.White else Color(0xFFB89D9F)
            Text(text = displayText, modifier = Modifier.padding(start = 12.dp), color = textColor, fontSize = 13.sp, fontWeight = FontWeight.Normal, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}
