/*
 * Sections to show; empty by default, as emitted for no playlists.
 */
package app.adult

data class AdultContentState(
    val categories: List<AdultCategorySection> = emptyList()
)
