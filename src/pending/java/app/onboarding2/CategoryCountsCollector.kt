/*
 * Reads four distinct-category counts from the channel DAO one after another, suspending on each,
 * and returns them as a positional list.
 */
package app.onboarding2

class CategoryCountsCollector(private val viewModel: OnboardingViewModel) {

    suspend fun collect(): List<Int> {
        val totalCategories = viewModel.categoryRepository.channelDao.countDistinctCategories()
        val liveCategories = viewModel.categoryRepository.channelDao.countDistinctLiveCategories()
        val movieCategories = viewModel.categoryRepository.channelDao.countDistinctMovieCategories()
        val seriesCategories = viewModel.categoryRepository.channelDao.countDistinctSeriesCategories()

        // The order is fixed: index 0 is total, 1 is live, 2 is movie and 3 is series.
        return listOf(
            totalCategories,
            liveCategories,
            movieCategories,
            seriesCategories
        )
    }
}
