package app.data.stream

// Variant 0 hides or unhides a category of the playlist; any other variant updates the
// playlist's pinned categories with it.
class CategoryVisibilityAction(
  private val owner: PlaylistViewModel,
  private val url: String,
  private val category: String,
  private val variant: Int,
) {
  suspend fun run() {
    // Every variant other than 0, negatives included, takes the pinned path; both casts throw
    // ClassCastException otherwise.
    when (variant) {
      0 -> (owner.database as PlaylistRepository).playlistDao.hideOrUnhideCategory(url, category)
      else ->
        (owner.database as PlaylistRepository).playlistDao.updatePinnedCategories(
          url,
          PlaylistQuery(category, 25),
        )
    }
  }
}
