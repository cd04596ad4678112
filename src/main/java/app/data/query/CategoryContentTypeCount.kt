package app.data.query

/** Lightweight result type for per-(category, contentType) counts. */
data class CategoryContentTypeCount(
    val category: String,
    val contentType: String,
    val count: Int,
)
