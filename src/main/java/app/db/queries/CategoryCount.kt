package app.db.queries

/**
 * Category with count information
 */
data class CategoryCount(
    val category: String,
    val count: Int
)
