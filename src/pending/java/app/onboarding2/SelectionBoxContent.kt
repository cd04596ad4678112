/*
 * Draws a toggle switch centered in its box: a rounded track filled with selectedColor when
 * selected, or with a faded inactive theme color otherwise, holding a white knob.
 * SelectionBoxContent is a composable BoxScope lambda that passes selected and selectedColor to
 * SelectionBoxContentImpl, and both branches on variant make that same call.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.ThemeColors

class SelectionBoxContent(
    private val selected: Boolean,
    private val selectedColor: Color,
    private val variant: Int
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        when (variant) {
            0 -> SelectionBoxContentImpl(selected, selectedColor)
            else -> SelectionBoxContentImpl(selected, selectedColor)
        }
    }
}

@Composable
private fun SelectionBoxContentImpl(selected: Boolean, selectedColor: Color) {
    // The outer box fills the available space and centers the fixed-size track in it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Switch track: the knob sits at the end when selected, at the start otherwise
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(28.dp)
                .background(
                    if (selected) selectedColor else ThemeColors.inactive.copy(alpha = 0.3f),
                    CircleShape
                ),
            contentAlignment = if (selected) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            // The knob is 20 dp plus 4 dp of padding on each side, 28 dp in all, exactly the track
            // height; across the 48 dp width it travels 20 dp between its start and end positions.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .size(20.dp)
                    .background(Color.White, CircleShape)
            )
        }
    }
}
