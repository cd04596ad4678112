/*
 * Shows the uppercase initial of a title centred in its box, and derives a TransformOrigin from
 * where one rectangle overlaps another.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntRect
import androidx.tv.material3.MaterialTheme
import androidx.compose.material3.Text

@Composable
private fun InitialLetterHeader(titleState: State<String>) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Takes the first character uppercased; an empty title shows "?" instead.
        Text(
            text = titleState.value.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
            color = ThemeColors.text,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displaySmall,
        )
    }
}

// Stores the centre of the part of targetBounds that overlaps referenceBounds, as fractions of targetBounds' size.
private fun computeOverlapOffset(referenceBounds: IntRect, targetBounds: IntRect, transformOrigin: MutableState<TransformOrigin>) {
    // A target wholly right of the reference gives 0, one wholly left gives 1, otherwise the
    // overlap midpoint; e.g. reference 0..100 and target 50..150 overlap on 50..100, midpoint 75,
    // so (75-50)/100 = 0.25.
    val xOverlap = if (targetBounds.left < referenceBounds.right) {
        if (targetBounds.right <= referenceBounds.left) {
            1.0f
        } else if (targetBounds.width != 0) {
            // The midpoint is integer-divided before conversion to float, so an odd sum loses half
            // a pixel.
            val startX = maxOf(referenceBounds.left, targetBounds.left)
            val endX = minOf(referenceBounds.right, targetBounds.right)
            ((endX + startX) / 2 - targetBounds.left).toFloat() / targetBounds.width
        } else {
            // A zero-width target yields 0 rather than dividing by zero.
            0.0f
        }
    } else {
        0.0f
    }
    // Same rule on the vertical axis, using top and bottom.
    val yOverlap = if (targetBounds.top < referenceBounds.bottom) {
        if (targetBounds.bottom <= referenceBounds.top) {
            1.0f
        } else if (targetBounds.height != 0) {
            val startY = maxOf(referenceBounds.top, targetBounds.top)
            val endY = minOf(referenceBounds.bottom, targetBounds.bottom)
            ((endY + startY) / 2 - targetBounds.top).toFloat() / targetBounds.height
        } else {
            0.0f
        }
    } else {
        0.0f
    }
    // Writing the state lets anything reading transformOrigin pick up the new pivot.
    transformOrigin.value = TransformOrigin(xOverlap, yOverlap)
}
