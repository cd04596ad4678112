/*
 * Chooses how to render a label from an integer kind. Values 0, 1 and 2 delegate to other
 * composables, and every other value draws the text's initials centred in a full-size box. Only
 * kind 2 and the initials fallback use textSize.
 */
package app.epg.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.playback2.ChannelDetailContent
import app.playlist.ui.numberedItemLabel
import app.tools.TextHelpers
import app.ui.LabelText

@Composable
fun EpgTextLambda(kind: Int, text: String, textSize: Int) {
    when(kind) {
        0 -> LabelText(text)

        1 -> ChannelDetailContent(text)

        2 -> numberedItemLabel(textSize, text)

        else -> {
            // Initials centred in the box, sized relative to textSize.
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The initials use 40% of textSize, so a textSize of 50 gives 20 sp bold white
                // text.
                Text(
                    text = TextHelpers.initials(text),
                    color = Color.White,
                    fontSize = (textSize * 0.4f).sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
