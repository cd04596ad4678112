/*
 * Draws the placeholder shown while an image loads or after it fails. The integer kind alone picks
 * the output. Kinds 0 and 1 show a shimmer. Kinds 2, 4 and 6 show a focusable full-size box. Kinds
 * 3 and 5 show a full-size box on the theme's error background. Any other kind shows a faint black
 * box with a centred icon.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import app.ui.ThemeColors
import app.ui.withFocusable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Loading and error slots for an image, selected by [kind].
 */
internal class ComposableSlot(
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State) {
        // The scope and painter state are not read here, so a slot renders the same way whatever
        // the load state is.
        when (kind) {
            0 -> imageShimmer(null)
            1 -> imageShimmer(null)
            2 -> Box(
                Modifier.fillMaxSize().withFocusable(),
            )
            3 -> Box(
                Modifier.fillMaxSize().background(ThemeColors.errorBackground, RectangleShape),
            )
            4 -> Box(
                Modifier.fillMaxSize().withFocusable(),
            )
            5 -> Box(
                Modifier.fillMaxSize().background(ThemeColors.errorBackground, RectangleShape),
            )
            6 -> Box(
                Modifier.fillMaxSize().withFocusable(),
            )
            else -> Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.08f), RectangleShape),
                Alignment.Center,
            ) {
                // Any kind outside 0 to 6, such as 7 or -1, lands in this branch: a 48 dp icon
                // tinted 40% black, centred over an 8% black backdrop.
                Icon(
                    imageVector = kotlin.jvm.internal.l_2.p(),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = Color.Black.copy(alpha = 0.4f),
                )
            }
        }
    }
}
