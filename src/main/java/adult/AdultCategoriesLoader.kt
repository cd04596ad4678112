/*
 * Builds the adult sections for a map of playlists and emits them once as a single
 * AdultContentState. For each playlist it keeps the category names that the playlist lists as
 * adult or that match an adult keyword. It then picks a content type and fetches channels for
 * those categories in batches. The view model's busy flag is raised at the start and lowered
 * before each emit.
 */
package adult

import android.util.Log
import app.streams.AdultFilter
import app.util.isSeries
import app.util.isVod
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

internal class AdultCategoriesLoader(
    private val viewModel: AdultViewModel,
    private val playlists: Map<Playlist, List<String>>
) {
    suspend fun load(collector: FlowCollector<AdultContentState>) {
        viewModel.busyMutable.value = true
        val startTime = System.currentTimeMillis()

        // With no playlists it emits an empty state at once and leaves loaded unset.
        if (playlists.isEmpty()) {
            viewModel.busyMutable.value = false
            collector.emit(AdultContentState())
            return
        }

        val categories = mutableListOf<AdultCategorySection>()

        for ((playlist, _) in playlists) {
            val playlistUrl = playlist.url
            val allCategoryNames = viewModel.playlistRepo.fetchCategoryNames(playlistUrl)
            val adultCategoryNames = allCategoryNames.filter { name ->
                name in playlist.adultCategories ||
                        AdultFilter.containsAdultKeyword(name)
            }

            if (adultCategoryNames.isEmpty()) continue

            // URL markers are checked before the playlist flags, and VOD before SERIES, so a URL
            // with xtream_type=vod yields VOD even for a playlist flagged as series.
            val contentType = when {
                playlistUrl.contains("xtream_type=vod") || playlist.isVod -> ContentType2.VOD
                playlistUrl.contains("xtream_type=series") || playlist.isSeries -> ContentType2.SERIES
                else -> ContentType2.LIVE
            }

            Log.d("AdultVM", "Playlist ${playlist.title}: ${adultCategoryNames.size} adult categories (type=$contentType)")

            val channelCounts = viewModel.channelRepo.fetchChannels(playlistUrl)

            // One repository call per batch of up to ten names, not one per category; 23 names
            // give batches of 10, 10 and 3.
            for (batch in adultCategoryNames.chunked(10)) {
                val batchResults = viewModel.channelRepo.getTopChannels(
                    playlistUrl, batch, 20, false
                )
                for (catName in batch) {
                    val channels = batchResults[catName] ?: emptyList()
                    // A category with no returned channels gets no section.
                    if (channels.isEmpty()) continue

                    // The id joins URL and category name with ::, so equal names in different
                    // playlists stay distinct. The count falls back to the fetched list size when
                    // the count lookup has no entry for the name.
                    categories.add(
                        AdultCategorySection(
                            id = "${playlistUrl}::${catName}",
                            playlistUrl = playlistUrl,
                            categoryName = catName,
                            displayName = catName,
                            channelCount = channelCounts[catName] ?: channels.size,
                            channels = channels,
                            contentType = contentType
                        )
                    )
                }
            }
        }

        Log.d("AdultVM", "DONE in ${System.currentTimeMillis() - startTime}ms | ${categories.size} adult categories")
        viewModel.loaded = true
        viewModel.busyMutable.value = false
        collector.emit(AdultContentState(categories))
    }
}
