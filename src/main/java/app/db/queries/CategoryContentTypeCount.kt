/*
 * Room result row pairing a category and content type with its row count.
 */
package app.db.queries

import androidx.room.ColumnInfo

data class CategoryContentTypeCount(
    val category: String,
    @ColumnInfo(name = "content_type") val contentType: String,
    @ColumnInfo(name = "count") val count: Int
)
