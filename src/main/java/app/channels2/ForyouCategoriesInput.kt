/*
 * Bundles playlists keyed by string, an optional profile, selected category names, an integer sort
 * preference and an integer trigger.
 */
package app.channels2

import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile

data class ForyouCategoriesInput(
    val playlists: Map<String, Playlist>,
    val profile: Profile?,
    val selectedCategories: List<String>,
    val sortPreference: Int,
    val trigger: Int,
)
