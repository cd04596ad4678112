/*
 * Renders one of four small TV composables chosen by kind: a bold text label, an avatar, a toggle
 * row with a switch, or a group header with counts and an expand icon. The three-argument
 * constructor always builds kind 1 and supplies the name and avatar states. The four-argument
 * constructor takes its kind from its third argument and sets name and extra, leaving both states
 * null. Each branch reads extra as a different type, so the kind and the extra value must match.
 * The p1 argument is never read.
 */
package app.ui

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import androidx.tv.material3.Text
import app.profile.avatarResource
import app.theme.AppColors
import androidx.compose.material3.Text as Material3Text

class ComposeContent private constructor(
    val kind: Int,
    val checked: Boolean,
    val state: MutableState<String>?,
    val value: MutableState<Int>?
) : @Composable (Any?) -> Unit {
    /**
     * Stays "" and null unless the four-argument constructor sets them.
     */
    private var name: String = ""
    private var extra: Any? = null
    constructor(checked: Boolean, state: MutableState<String>, value: MutableState<Int>) : this(1, checked, state, value)
    /**
     * The Int argument becomes the kind. For example, ComposeContent("Movies", true, 2, "Shown on
     * home") renders a toggle row. Passing 1 here would reach the avatar branch with null states
     * and fail on !!.
     */
    constructor(name: String, checked: Boolean, value: Int, extra: Any?) : this(value, checked, null, null) {
        this.name = name
        this.extra = extra
    }

    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // Label coloured by selection and focus
                Material3Text(
                    text = name,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color =
                        if ((extra as MutableState<Boolean>).value) AppColors.Highlight
                        else if (checked) AppColors.TextPrimary
                        else AppColors.TextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            1 -> { // Avatar: initial letter or picture
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Checked chooses the letter form and reads only state. Unchecked reads only
                    // value.
                    if (checked) {
                        // Takes the first character and uppercases it, so "anna" shows "A". An
                        // empty string shows "?".
                        val char = state!!.value.firstOrNull()?.uppercaseChar()?.toString() ?: "?"
                        Material3Text(
                            text = char,
                            color = AppColors.TextPrimary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.displaySmall
                        )
                    } else {
                        Image(
                            painter = painterResource(avatarResource(value!!.value)),
                            contentDescription = "Avatar",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            2 -> { // Toggle row with title, subtitle and switch
                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // Weight 1 lets the text column take the leftover width, which keeps the
                    // switch at the far end.
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier.weight(1f)
                    ) {
                        Text(
                            text = name,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = androidx.compose.ui.Modifier.height(4.dp))
                        // Extra must be a String for this kind, or the cast throws.
                        Text(
                            text = extra as String,
                            color = Color(0xFFB89D9F),
                            fontSize = 12.sp
                        )
                    }
                    Switch(
                        checked = checked,
                        onCheckedChange = null,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = AppColors.Primary,
                            uncheckedThumbColor = Color(0xFF8A7677),
                            uncheckedTrackColor = Color(0xFF382929)
                        )
                        )
                }
            }
            else -> { // Expandable group header with category and item counts
                // Keys count as categories and the Int values are summed as items. For example,
                // two keys with values 3 and 5 give "2 categories • 8 items", and an empty map
                // gives zeros.
                val categories = extra as Map<*, Int>
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .background(AppColors.Primary.copy(alpha = 0.3f), RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = a.a_2.w(),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = AppColors.Primary
                            )
                        }
                        Column {
                            Text(
                                text = name,
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = "${categories.size} categories \u2022 ${categories.values.sum()} items",
                                color = Color(0xFFB89D9F),
                                fontSize = 12.sp
                            )
                        }
                    }
                    // Checked means the group is open, so it shows the collapse icon and
                    // description. Otherwise it shows the expand versions.
                    Icon(
                        imageVector = if (checked) a9.g_2.s() else a.a_2.v(),
                        contentDescription = if (checked) "Collapse" else "Expand",
                        modifier = Modifier.size(28.dp),
                        tint = Color.White.copy(alpha = 0.6f)
                    )
                }
            }
        }
    }
}
