/*
 * Two LazyList extensions add one item per list entry. The first adds profile rows that report the
 * clicked profile; the second adds age rating cards that write the chosen rating into a shared
 * MutableIntState. Each click lambda is remembered, so it is not rebuilt on every recomposition.
 */
package app.playlist.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media2.AgeRatings
import com.evvatra.brariren.data.database.model.Profile

internal fun LazyListScope.profileListItems(
    profiles: List<Profile>,
    context: Context,
    onProfileClick: (Profile) -> Unit
) {
    items(profiles) { profile ->
                ProfileListItem(
                    profile = profile,
                    context = context,
                    onClick = remember(onProfileClick, profile) { { onProfileClick(profile) } },
                    modifier = Modifier.fillMaxWidth()
                )
            }
}

internal fun LazyListScope.ageRatingItems(
    ratings: List<Int>,
    customRatingLabel: String,
    selectedAge: MutableIntState
) {
    // The label comes only from the when below. A rating of 4 gives "PG-13 / TV-14", while any
    // value outside 1 to 6, such as 0 or 7, falls through to null and then to customRatingLabel.
    items(ratings) { rating ->
                // Simple age rating options
                val displayName = AgeRatings.ageLevels.let { _ ->
                    when (rating) {
                        1 -> "G / TV-Y"
                        2 -> "TV-Y7"
                        3 -> "PG / TV-PG"
                        4 -> "PG-13 / TV-14"
                        5 -> "R / TV-MA"
                        6 -> "NC-17"
                        else -> null
                    }
                }?: customRatingLabel

                // Selection is read from selectedAge, so setting it recomposes every card, and
                // duplicate ratings in the list would both show as selected.
                InfoCard(
                    title = displayName,
                    isSelected = selectedAge.intValue == rating,
                    onClick = remember(rating) {
                        { selectedAge.intValue = rating }
                    },
                )
            }
}
