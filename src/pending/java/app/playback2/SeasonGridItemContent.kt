/*
 * Draws one season grid cell. It reads the item value at index, which throws if index is out of
 * range. It counts that item's entries in seasonCounts or episodeCounts, depending on
 * useSeasonCounts, using 0 when the key is missing. The cell is selected when the item value
 * equals selectedIndex.
 */
package app.playback2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SeasonGridItemContent(
    val items: List<Int>,
    val useSeasonCounts: Boolean,
    val seasonCounts: Map<Int, List<Any>>,
    val episodeCounts: Map<Int, List<Any>>,
    val selectedIndex: Int,
    val onItemClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val episodeCount = if (useSeasonCounts) {
            seasonCounts[item]?.size ?: 0
        } else {
            episodeCounts[item]?.size ?: 0
        }
        val selected = item == selectedIndex
        // This click lambda is remembered per item and callback, so it keeps a stable identity
        // across recompositions.
        val renderSeason = remember(onItemClick, item) {
            { onItemClick(item) }
        }
        renderSeasonCount(item, episodeCount, selected, renderSeason, null)
    }
}
