/*
 * Draws a full-width row that holds a 48 dp circular clickable surface followed by a bold "Edit
 * Profile" label. The surface is bound to the given FocusRequester so a caller can move focus onto
 * it. Clicks reach onClick only while enabled is true. The circle's inner content comes from
 * ProfileLambdas.surfaceContent.
 */
package app.home3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.components.SurfaceBorders
import app.theme.FocusedContainerColor
import app.ui.lambdas.ComposeScope

/**
 * The enabled flag only gates the callback. The surface itself stays enabled, so when enabled is
 * false it still takes focus and shows the focused colour, but clicks do nothing.
 */
class EditProfileButton(
    val focusRequester: FocusRequester,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val profileState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(
        scope: ComposeScope,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keying remember on enabled and onClick keeps the same lambda across recompositions
            // until one of them changes, so Surface is not handed a fresh click handler on every
            // pass.
            Surface(
                // Click handler is remembered per enabled flag and callback.
                onClick = remember(enabled, onClick) { { if (enabled) onClick() } },
                modifier = Modifier.size(48.dp).focusRequester(focusRequester),
                shape =
                    ClickableSurfaceDefaults.shape(
                        shape = CircleShape,
                    ),
                colors =
                    ClickableSurfaceDefaults.colors(
                        containerColor = Color(0xFF382929),
                        focusedContainerColor = FocusedContainerColor,
                    ),
                border = SurfaceBorders.focusBorder(CircleShape),
                content = ProfileLambdas.surfaceContent,
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = "Edit Profile",
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
