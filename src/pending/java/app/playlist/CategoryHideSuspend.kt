/*
 * Hides a playlist category or toggles its pinning, through the DAO reached from the view model's
 * repository.
 */
package app.playlist

import app.data.playlist.PlaylistRepositoryCallsImpl

class CategoryHideSuspend(
    private val viewModel: PlaylistViewModel,
    private val playlistUrl: String,
    private val categoryId: String,
    private val categoryType: Int) {

    suspend fun hideCategory() {
        val playlistDao = (viewModel.playlistViewModelPlaylistRepositoryCalls as PlaylistRepositoryCallsImpl).playlistDao
        // Type 0 toggles the hidden state. Every other value, not only 1, goes to the pinned list.
        if(categoryType == 0)
            playlistDao.hideOrUnhideCategory(playlistUrl, categoryId)
        else
            // Toggles the category in the pinned list
            playlistDao.updatePinnedCategories(playlistUrl) { pinned ->
                if (categoryId in pinned) pinned - categoryId else pinned + categoryId
            }
    }
}
