package app.ui.channels

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One button of a detail page's action row, known by [id] ("play", "startover", "episodes",
 * "mylist"); [progress] draws how far it was watched, [isLoading] shows it waiting.
 */
data class DetailAction(
    val id: String,
    val label: String,
    val icon: ImageVector? = null,
    val progress: Float? = null,
    val isLoading: Boolean = false,
    val onClick: () -> Unit = {},
)
