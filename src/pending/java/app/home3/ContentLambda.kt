/*
 * Renders one of three status rows, chosen by an integer kind, and reads its content from a
 * Compose State so the row recomposes when that state changes. Kinds 0 and 1 draw a full-width
 * rounded panel with a leading icon and one line of text, and differ only in colours, icon size
 * and text style. Any other kind passes the state's value to EpgRefreshResult.
 */
package app.home3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.icons.ChannelUtils
import app.vectors.NoticeIcons
import app.ui.lambdas.ComposeScope
import app.home.EpgRefreshState

/**
 * Pairs an untyped State with the kind that picks the layout, so the state's value type must match
 * the chosen kind.
 */
class ContentLambda(
    val text: State<*>,
    val kind: Int,
) {
    /**
     * Reads text.value during composition, so any change to that State recomposes this call with
     * the new content.
     */
    @Composable
    operator fun invoke(
        scope: ComposeScope,
    ) {
        // Every kind other than 0 and 1, including negative values, takes the else branch. That
        // branch expects text.value to be an EpgRefreshState, and any other type makes the cast
        // throw ClassCastException.
        when (kind) {
            // Kind 0 draws white medium-weight 13 sp text beside a 16 dp icon, inside 12 by 10 dp
            // padding and 8 dp rounded corners.
            0 -> {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                Color(0xFF1A2A1A),
                                RoundedCornerShape(8.dp),
                            ).padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                   Icon(imageVector = ChannelUtils.icon(), contentDescription = null,modifier = Modifier.size(16.dp),tint= IconTint)
                    Spacer(Modifier.width(8.dp))
                    // The value must be a String here, or the cast throws during composition.
                    Text(
                        text = text.value as String,
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // Kind 1 keeps kind 0's shape, padding and spacing but uses another background colour,
            // a 14 dp icon and smaller 12 sp grey text with default weight.
            1 -> {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                Color(0xFF1A1A2E),
                                RoundedCornerShape(8.dp),
                            ).padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(imageVector = NoticeIcons.icon(), contentDescription = null,modifier = Modifier.size(14.dp),tint= IconTint)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = text.value as String,
                        color = Color(0xFF9CA3AF),
                        fontSize = 12.sp,
                    )
                }
            }

            else -> EpgRefreshResult(text.value as EpgRefreshState)
        }
    }
}
