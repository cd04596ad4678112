package app.xtream

import kotlinx.serialization.Serializable

/**
 * No field has a default, so with default Json settings each key must be present, even as null.
 */
@Serializable
data class XtreamCategory(
    val categoryId: Int?,
    val categoryName: String?,
    val parentId: Int?
)
