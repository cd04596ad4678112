package app.ui.channels

import androidx.compose.ui.graphics.vector.ImageVector
import app.state.ValueSupplier

/**
 * Represents a single item in the DialList.
 */
data class DialItem(
    val id: String,
    val label: String,
    val icon: ImageVector?,
    val onClick: () -> Unit = ValueSupplier(25),
    val progress: Float? = null,
    val loading: Boolean = false
)
