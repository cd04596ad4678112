package app.ui.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme2.LocalAppTheme
import app.ui.ActionButton
import theme.AppColors

/**
 * A panel over the whole area: a spinner while loading, the message, a hint under it and, with a
 * label and a handler, a button.
 */
@Composable
fun ChannelCardComponents.statusPanel(
    state: LoadState,
    message: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    secondaryLabel: String? = null,
    secondaryIcon: ImageVector? = null,
    onSecondary: (() -> Unit)? = null,
) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            if (state == LoadState.Loading) CircularProgressIndicator(color = LocalAppTheme.current)
            Text(message, color = if (state == LoadState.Error) AppColors.Error else AppColors.textPrimary, fontSize = 20.sp)
            if (actionLabel != null) Text(actionLabel, color = AppColors.textSecondary, fontSize = 16.sp)
            if (secondaryLabel != null && onSecondary != null) {
                ActionButton(onClick = onSecondary, icon = secondaryIcon, text = secondaryLabel)
            }
        }
    }
}
