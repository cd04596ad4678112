/*
 * Starts playback of the item that a category and a 1-based number point to, after first waiting a
 * bounded time for an earlier playback to finish. The category comes from `number`, falling back
 * to `channelId`, and the position comes from `cachedBufferEnd`. In series mode, the episode is
 * looked up per category and resolved to a database channel through the view model. Otherwise, the
 * channel is taken straight from the category's list.
 */
package app.playback2

import app.player.ServiceLocator
import app.seriesdetail.SeriesDetailViewModel
import app.slots.ObservableInt
import app.slots.SettableValue
import app.xtream.XtreamEpisode
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.CommonEpisode
import com.evvatra.brariren.data.service.SeriesEpisode
import kotlinx.coroutines.delay

// -------------------------------------------------------------------------------------------------
// ChannelZapCoroutine.kt – playback sync wait
// -------------------------------------------------------------------------------------------------

suspend fun zapChannel(
    channelId: Int,
    viewModel: SeriesDetailViewModel,
    serviceLocator: ServiceLocator,
    hasPlayedOnce: SettableValue<Boolean>,
    number: ObservableInt,
    cachedBufferEnd: ObservableInt,
    isSeriesMode: SettableValue<Boolean>,
    seriesByCategory: SettableValue<Map<Int, List<XtreamEpisode>>>,
    channelsByCategory: SettableValue<Map<Int, List<Pair<Channel, *>>>>
) {
    // Polls every 200 ms while `hasPlayedOnce` stays true, for at most 30 rounds (about 6 s), then
    // goes on either way.
    var j = 0
    while (hasPlayedOnce.value && j < 30) { delay(200); j++ }

    val catId = number.value ?: channelId
    // Position is 1-based and defaults to 1, so index = chNum - 1.
    val chNum = (cachedBufferEnd.value ?: 1)

    if (isSeriesMode.value) {
        // An unknown category falls back to the first stored series list, and returns only if the
        // map is empty.
        val series = seriesByCategory.value[catId]
            ?: seriesByCategory.value.values.firstOrNull() ?: return
        // Clamps the index: with 5 episodes, chNum 12 gives index 4 and chNum 0 gives index 0. An
        // empty list gives index 0, and getOrNull then returns null.
        val ep = series.getOrNull((chNum - 1).coerceIn(0, maxOf(series.size - 1, 0))) ?: return
        val dbChannelId = viewModel.findChannelId(ep.id) ?: return
        serviceLocator.startPlayback(SeriesEpisode(dbChannelId, toEpisodeItem(ep, catId)))
    } else {
        val channels = channelsByCategory.value[catId] ?: return
        // Only the lower bound is clamped, so a number past the list's end stops here without
        // playback.
        serviceLocator.startPlayback(CommonEpisode(channels.getOrNull((chNum - 1).coerceAtLeast(0))?.first?.id ?: return))
    }
}
