package app.ui.channels

import androidx.compose.foundation.layout.Arrangement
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
 * A screen's whole-area message: a spinner while [state] is loading, then the title (in the error
 * colour for an error), the subtitle and, when [actionLabel] is given, a button that runs [onAction].
 */
@Composable
fun StatusMessage(
    state: LoadState,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    actionLabel: String? = null,
    actionIcon: ImageVector? = null,
    onAction: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (state == LoadState.Loading) CircularProgressIndicator(color = LocalAppTheme.current)
        Text(title, color = if (state == LoadState.Error) AppColors.Error else AppColors.TextPrimary, fontSize = 20.sp)
        if (subtitle != null) Text(subtitle, color = AppColors.TextSecondary, fontSize = 14.sp)
        if (actionLabel != null) ActionButton(onClick = onAction, icon = actionIcon, text = actionLabel)
    }
}
