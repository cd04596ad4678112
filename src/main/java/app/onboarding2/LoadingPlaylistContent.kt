/*
 * Full-screen loading overlay: a nearly opaque theme background with a centred spinner above the
 * loading-playlist text, the spinner tinted by the caller.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.evvatra.brariren.tv.R
import theme.ThemeColors

@Composable
private fun LoadingPlaylistContent(spinnerColor: Color) {
    // Fills its parent and uses the theme background at 95% alpha, so the screen behind shows only
    // faintly while the content sits centred.
    Box(
        Modifier.fillMaxSize().background(ThemeColors.background.copy(alpha = 0.95f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Fixed 64 dp size and 5 dp stroke; with no progress value given, the indicator spins
            // indefinitely.
            CircularProgressIndicator(Modifier.size(64.dp), color = spinnerColor, strokeWidth = 5.dp)
            Spacer(Modifier.height(24.dp))
            Text(stringResource(R.string.feat_onboarding_loading_playlist), color = ThemeColors.text, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        }
    }
}
