package app.db.queries

/**
 * Simple projection of an item's id and title
 */
data class IdTitle(
    val id: Int,
    val title: String
)
