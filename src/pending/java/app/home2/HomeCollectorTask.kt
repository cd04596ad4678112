/*
 * Coroutine body that, by mode, collects either a flow built from the CONTENT_REFRESH preference
 * into a resetting mode 0 ContinueWatchingCollector, or the view model's sections into a mode 1
 * collector.
 */
package app.home2

import kotlinx.coroutines.CoroutineScope
import settings.PreferenceKey
import settings.intPreferenceFlow

class HomeCollectorTask(
    private val homeViewModel: HomeViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = homeViewModel
        when (mode) {
            // collect suspends here for as long as the flow keeps emitting.
            0 -> ze.q_2.o(intPreferenceFlow(viewModel.preferences, PreferenceKey.CONTENT_REFRESH))
                .collect(ContinueWatchingCollector(viewModel, 0))
            else -> viewModel.sections.collect(ContinueWatchingCollector(viewModel, 1))
        }
    }
}
