/*
 * Holds one category with its row count from a grouped query.
 */
package app.data.query

data class CategoryCount(
    val category: String,
    val count: Int,
)
