/*
 * Inputs combined for the id 2 case of categoriesTransform; playlists is read by string keys.
 */
package app.channels3

import com.evvatra.brariren.data.database.model.Profile

data class ForyouCategoriesInput(
    val playlists: Map<Any, Any>,
    val profile: Profile?,
    val selectedCategories: List<Any>,
    val sortPreference: Int,
    val trigger: Int
)
