package app.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Generic data class for all dial items
 */
data class DialItem(
    val id: String,
    val label: String,
    val icon: ImageVector?,
    val onClick: () -> Unit = {},
    val progress: Float? = null
)
