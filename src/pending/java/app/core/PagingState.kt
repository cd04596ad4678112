/*
 * Value snapshot of the loaded pages, anchor, config and leading placeholder count.
 */
package app.core

data class PagingState(
    val pages: List<Any?>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    val leadingPlaceholderCount: Int
) {
    // Plain sum of the field hashes.
    override fun hashCode(): Int {
        // A null anchor adds 0 to the sum.
        return pages.hashCode() + (anchorPosition?.hashCode() ?: 0) + config.hashCode() + leadingPlaceholderCount.hashCode()
    }
}
