package app.ui.channels

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The Shows screen's name for [StatusMessage]: the message, a hint under it and, with a label and a
 * handler, a button.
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
) = StatusMessage(
    state = state,
    title = message,
    modifier = modifier,
    subtitle = actionLabel,
    actionLabel = secondaryLabel.takeIf { onSecondary != null },
    actionIcon = secondaryIcon,
    onAction = onSecondary ?: {},
)
