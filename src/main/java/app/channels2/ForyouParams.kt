package app.channels2

import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile

/** What a load of the shows tab starts from: the playlists, the profile and its chosen categories. */
data class ForyouParams(
    val playlists: Map<Playlist, Int>,
    val profile: Profile?,
    val selectedCategories: List<String>,
    val listOptions: Int,
    val refreshCount: Int,
)
