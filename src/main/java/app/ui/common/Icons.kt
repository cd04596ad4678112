package app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon beside when a playlist was added. */
val AddedTimeIcon: ImageVector get() = Icons.Outlined.Schedule
