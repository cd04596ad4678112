/*
 * Loads home rows for the playlist id held in idState. It stores the filters as that playlist's
 * preferences, then writes the ensured layout's rows to outputState.
 */
package app.playlist.ui

import app.home4.HomeRepository
import app.home4.HomeSectionRepository
import app.slots.SettableValue

class ItemListLoader(
    private val source: HomeRepository,
    private val filters: List<String>,
    private val idState: SettableValue<Int>,
    private val outputState: SettableValue<List<Any>>
) {
    suspend fun load() {
        val currentId = idState.value
        val playlistId = currentId.toLong()
        val homeRepo = source as HomeSectionRepository
        // Preferences are replaced first, so ensureHomeLayout runs only after this playlist's
        // filters are stored.
        homeRepo.replacePreferences(playlistId, filters)
        val rows = homeRepo.ensureHomeLayout(playlistId)
        outputState.value = rows
    }
}
