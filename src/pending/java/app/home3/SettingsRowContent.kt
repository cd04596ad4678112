/*
 * Draws one of several fixed settings-screen fragments, chosen by the integer passed at
 * construction. These are centered 24 dp Back or Save icons, vertical spacers, an accent "Adult
 * Content" heading, a full-width Change PIN row and a warning banner. Any other value draws a
 * force-update label taken from string resources. The instance itself is the composable lambda, so
 * callers pass it where an (Any) -> Unit slot is expected, and the argument is never read. Nothing
 * is remembered between calls, so each recomposition draws from the constructor value alone.
 */
package app.home3

import actions.AdminDashboardActivityIcons
import alerts.RetrofitFactories
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import icons.ChangePinIcons
import symbols.ChannelUtils
import theme.ThemeColors

// Composable pieces of the settings screen; [kind] selects which one is drawn.
class SettingsRowContent(
    private val kind: Int
) : @Composable (Any) -> Unit {

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The Box fills whatever space the caller gives it and centers the 24 dp icon
                // there, so the slot's size comes from the caller, not from this code.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = ChangePinIcons.value,
                        contentDescription = "Back",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }
            }
            1 -> {
                // Kinds 1, 4 and 10 emit only a spacer of 32, 8 and 40 dp. It adds height, which
                // separates items only when the parent stacks its children vertically.
                Spacer(modifier = Modifier.height(32.dp))
            }
            // Kinds 0, 2 and 5 draw the same Back icon, and kinds 3 and 6 the same Save icon.
            // Editing one branch leaves its twins unchanged.
            2 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = ChangePinIcons.value,
                        contentDescription = "Back",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }
            }
            3 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = AdminDashboardActivityIcons.save(),
                        contentDescription = "Save",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }
            }
            4 -> {
                Spacer(modifier = Modifier.height(8.dp))
            }
            5 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = ChangePinIcons.value,
                        contentDescription = "Back",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }
            }
            6 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = AdminDashboardActivityIcons.save(),
                        contentDescription = "Save",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }
            }
            7 -> {
                // One value drives both the spacer height above the heading and the gap between
                // icon and label. With 8f, both come out as 8 dp.
                val gap = 8f
                Spacer(modifier = Modifier.height(gap.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gap.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The null content description makes accessibility services skip the icon and
                    // read the label beside it instead.
                    Icon(
                        imageVector = ChannelUtils.adultIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ThemeColors.accent
                    )
                    Text(
                        text = "Adult Content",
                        color = ThemeColors.accent,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            8 -> {
                // SpaceBetween at full width pushes the title column to the start and the chevron
                // to the far end. The 16 dp padding sits inside that width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = "Change PIN",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The subtitle and the chevron below share one color value, so they stay
                        // matched if it changes.
                        Text(
                            text = "Set a new 4-digit PIN",
                            color = Color(4290289055L),
                            fontSize = 13.sp
                        )
                    }
                    Icon(
                        imageVector = ChannelUtils.chevronIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(4290289055L)
                    )
                }
            }
            9 -> {
                // Here the same 8 dp is both the banner's corner radius and the spacing between
                // icon and text.
                val gap = 8f
                // The background modifier comes before padding, so the 12 dp inner space lies
                // inside the rounded colored area. Swapping the two would shrink the colored shape
                // by 12 dp on every side.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(
                            color = Color(4282196000L),
                            shape = RoundedCornerShape(gap.dp)
                        )
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(gap.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and the text share one tint value, so the warning reads as a single
                    // colored unit.
                    Icon(
                        imageVector = RetrofitFactories.warningIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(4294940672L)
                    )
                    Text(
                        text = "Adult content is not PIN protected",
                        color = Color(4294940672L),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            10 -> {
                Spacer(modifier = Modifier.height(40.dp))
            }
            else -> {
                // Any kind outside 0 to 10, including negative values, lands here. This branch
                // uses material3 Text rather than the TV Text used elsewhere, and it resolves its
                // label from string resources during composition.
                MaterialText(
                    text = stringResource(id = R.string.ui_force_update_now),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
