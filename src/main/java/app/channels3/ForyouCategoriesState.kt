/*
 * Bundles the latest movies, latest series and category lists emitted by categoriesTransform.
 */
package app.channels3

data class ForyouCategoriesState(
    val latestMovies: List<Any>,
    val latestSeries: List<Any>,
    val categories: List<Any>
)
