/*
 * Renders one season header, counting its episodes from whichever map matches the showAll mode.
 */
package app.player.ui

import androidx.compose.runtime.Composable

@Composable
fun CatalogSectionContent(
    index: Int,
    itemIds: List<Int>,
    showAll: Boolean,
    countsPrimary: Map<Int, List<*>>,
    countsSecondary: Map<Int, List<*>>,
    selectedId: Int,
    onClick: (Int) -> Unit
) {
    val seasonId = itemIds[index]
    // An id absent from the chosen map shows 0. For example, showAll true and countsPrimary[2]
    // holding 10 entries gives 10.
    val episodeCount = if (showAll) {
        countsPrimary[seasonId]?.size ?: 0
    } else {
        countsSecondary[seasonId]?.size ?: 0
    }
    val isSelected = seasonId == selectedId
    DetailComposables.SeasonHeader(
        seasonId,
        episodeCount,
        isSelected,
        {
            onClick.invoke(seasonId)
        }
    )
}
