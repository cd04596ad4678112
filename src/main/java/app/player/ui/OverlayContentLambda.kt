/*
 * Two composable wrappers for overlay content, usable only inside an AnimatedVisibility content
 * scope: OverlayContent renders the content unchanged, while BottomOverlayContent centres it in a
 * Column inset 56 dp on each side, 8 dp above and 32 dp below.
 */
package app.player.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.OverlayContent(
    content: @Composable () -> Unit,
) {
    content()
}

@Composable
internal fun AnimatedVisibilityScope.BottomOverlayContent(
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 56.dp)
            .padding(top = 8.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}
