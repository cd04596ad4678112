/*
 * Holds the list of adult sections emitted to the screen, empty by default.
 */
package adult

data class AdultContentState(
    val categories: List<AdultCategorySection> = emptyList()
)
