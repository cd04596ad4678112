/*
 * Describes one category entry, mapping snake_case JSON keys onto camelCase properties.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both ids decode through FlexibleIntSerializer instead of the default Int serializer.
 */
@Serializable
data class XtreamCategory(
    @SerialName("category_id")
    @Serializable(with = FlexibleIntSerializer::class)
    val categoryId: Int?,
    @SerialName("category_name")
    val categoryName: String?,
    @SerialName("parent_id")
    @Serializable(with = FlexibleIntSerializer::class)
    val parentId: Int?
)
