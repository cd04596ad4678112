/*
 * Two composable layouts render a profile card body: a compact horizontal one with a 60 dp avatar
 * beside the name, and a grid one with a 120 dp avatar above a centred name. Both pass the
 * profile's photo hash, name and avatar id to CachedFileRow, together with a fallback circle drawn
 * from the first letter of the name. Both decide on the kid label by comparing the name of the
 * profile's type with "KID". Neither keeps state: every value comes from the Profile and from the
 * colour the caller supplies.
 */
package app.playlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import theme.ThemeColors
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R

/**
 * Card content showing a profile's avatar, name and, for kid profiles, a label, laid out in a row.
 */
@Composable
internal fun ColumnScope.ProfileCardContent(
    profile: Profile,
    avatarColor: Color
) {
        // Fills the card width with 16 dp padding on every side, and vertical centring lines the
        // name column up with the middle of the avatar.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fallback circle is sized to 60 dp, the same as the modifier given here, so
            // either avatar fills the same square and the text column does not shift.
            CachedFileRow(
                    fileHash = profile.photoHash,
                    modifier = Modifier.size(60.dp),
                    avatarName = profile.name,
                    avatarUrl = profile.avatarId
                ) {
                    // Fallback avatar: first letter of the name on the avatar colour
                    Box(
                            modifier =
                                    Modifier.size(60.dp)
                                            .clip(CircleShape)
                                            .background(avatarColor),
                            contentAlignment = Alignment.Center
                    ) {
                        // Takes the first character and uppercases it, so a name "anna" shows "A".
                        // An empty name gives null from firstOrNull and falls back to an empty
                        // string, which leaves a plain coloured circle.
                        Text(
                                text =
                                        profile.name.firstOrNull()?.uppercaseChar()?.toString()
                                                ?: "",
                                color = Color.White,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold
                        )
                    }
                }

            Spacer(Modifier.width(16.dp))

            // This weight belongs to the enclosing Row, so the column takes whatever width remains
            // after the 60 dp avatar and the 16 dp spacer.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                        text = profile.name,
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                )

                // The check compares a name string, so renaming the KID type would silently drop
                // the label rather than fail to compile.
                if (profile.type.name == "KID") {
                    // The gap sits inside the condition, so non-kid cards end right after the
                    // name.
                    Spacer(Modifier.height(4.dp))
                    Text(
                            text = stringResource(R.string.ui_kids_profile),
                            color = ThemeColors.secondaryText,
                            fontSize = 14.sp
                    )
                }
            }
        }
}

/**
 * Card content showing a profile's large avatar, centred name and, for kid profiles, a badge.
 */
@Composable
internal fun ColumnScope.ProfileGridCardContent(
    profile: Profile,
    avatarColor: Color
) {
        // Fills the whole card and centres the group vertically, so a card without a badge still
        // keeps its avatar and name in the middle.
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CachedFileRow(
                    fileHash = profile.photoHash,
                    modifier = Modifier.size(120.dp),
                    avatarName = profile.name,
                    avatarUrl = profile.avatarId
                ) {
                    // Fallback avatar: first letter of the name on the avatar colour
                    Box(
                            modifier =
                                    Modifier.size(120.dp)
                                            .clip(CircleShape)
                                            .background(avatarColor),
                            contentAlignment = Alignment.Center
                    ) {
                        Text(
                                text =
                                        profile.name.firstOrNull()?.uppercaseChar()?.toString()
                                                ?: "",
                                color = Color.White,
                                fontSize = 48.sp,
                                fontWeight = FontWeight.Bold
                        )
                    }
                }

            Spacer(Modifier.height(16.dp))

            // Limits long names to two centred lines under the avatar.
            Text(
                    text = profile.name,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 2
            )

            // This spacer sits outside the kid check, so every card gets this 4 dp gap below the
            // name.
            Spacer(Modifier.height(4.dp))

            if (profile.type.name == "KID") {
                // Modifier order matters here. Clipping before the background gives the badge
                // rounded corners, and padding after the background keeps the padding inside the
                // coloured area.
                Box(
                        modifier =
                                Modifier.clip(RoundedCornerShape(4.dp))
                                        .background(Color(0xFF4A90E2))
                                        .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                ) {
                    Text(
                            text = stringResource(R.string.ui_kids_badge),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                    )
                }
            }
        }
}
