/*
 * Holds the latest movie and series channels plus category sections, with loaded and hasPlaylists
 * defaulting to true.
 */
package app.channels2

import com.evvatra.brariren.data.database.model.Channel

data class ForyouCategoriesState(
    val latestMovies: List<Channel>,
    val latestSeries: List<Channel>,
    val categories: List<CategorySection>,
    val loaded: Boolean = true,
    val hasPlaylists: Boolean = true,
) {
    companion object {
        /**
         * Unlike the constructor defaults, this starts with loaded and hasPlaylists both false.
         */
        val EMPTY = ForyouCategoriesState(emptyList(), emptyList(), emptyList(), false, false)
    }
}
