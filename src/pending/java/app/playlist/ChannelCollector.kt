/*
 * Turns each parsed M3U entry into a Channel record and sends it to a producer channel, or, for an
 * entry already known, only corrects its stored category. It is the last collector in the loading
 * pipeline and shares the channel count map and progress counter with its creator, reporting
 * snapshots through the batch callback. For each new entry it resolves the URL, normalises the
 * category and works out the item type from the URL or, failing that, from the category name.
 */
package app.playlist

import android.net.Uri
import android.util.Log
import app.content.ContentUtils
import app.content.TitleCleaner
import app.log.AppLogger
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref.IntRef

class ChannelCollector(
    private val categorize: Boolean,
    private val knownCategories: Set<String>,
    private val categoryNames: Map<String, String>,
    private val repository: PlaylistRepository,
    private val playlistUrl: String,
    private val channelCounts: MutableMap<String, Int>,
    private val progress: IntRef,
    private val onBatch: (PlaylistProgress) -> Unit,
    private val channelSink: ProducerScope<Channel>,
    private val defaultGroup: String
) : FlowCollector<M3uEntry> {

    override suspend fun emit(value: M3uEntry) { handleChannel(value)
     }

    private suspend fun handleChannel(entry: M3uEntry) {
        var defaultCat = defaultGroup
        // A known URL takes this branch only while categorizing; it is never counted or sent, only
        // re-categorized in the database when the cached name differs from the entry's group.
        if (categorize && entry.url in knownCategories) {
                        val cachedCat = categoryNames[entry.url]
            val entryCat = entry.group
            if (entryCat.isNotBlank()) defaultCat = entryCat
            if (cachedCat != null && cachedCat != defaultCat) {
                val reclassifyType = ContentUtils.classifyUrlType(entry.url)
                // The URL's own type wins; otherwise the category name decides, so 'Action Films'
                // gives MOVIE.
                val correctedType = when {
                    reclassifyType != "UNKNOWN" -> reclassifyType
                    ContentUtils.isSeriesTitle(defaultCat) -> "SERIES"
                    defaultCat.lowercase().let { it.contains("movie") || it.contains("film") } -> "MOVIE"
                    else -> reclassifyType
                }
                repository.channelDao.updateCategoryByUrl(entry.url, playlistUrl, defaultCat, correctedType)
                AppLogger.debug()
            }
                        return
        }

                        val rawGroup = entry.group
            val finalGroup = if (rawGroup.isBlank()) defaultCat else rawGroup

                        // Counts are keyed by the raw group or the default group, before the
                        // Undefined and semicolon rewrites that are applied to the stored
                        // category.
                        channelCounts[finalGroup] = (channelCounts[finalGroup] ?: 0) + 1
                        // Report progress every 5000 channels
                        if (++progress.element % 5000 == 0) {
                            // The counter is incremented before the test, so the 5000th, 10000th
                            // and later channels trigger a report; toMap copies the counts so
                            // later increments do not change a snapshot already reported.
                            onBatch(PlaylistProgress(progress.element, channelCounts.toMap()))
                        }

            val cleanEntryName = entry.name
            val cleanEntryUrl = entry.url
            val cleanDefaultCat = defaultCat

            val finalTvgId = entry.tvgId.ifEmpty { entry.fallbackId }
            // Local file entries are resolved relative to the playlist location
            val finalEntryUrl = if (cleanEntryUrl.startsWith("file:///")) {
                val filePath = cleanEntryUrl.substring(8)
                val pUri = Uri.parse(playlistUrl)
                pUri.buildUpon().path((pUri.pathSegments.dropLast(1) + filePath).joinToString("/")).build().toString()
            } else {
                cleanEntryUrl
            }

            // A blank group falls back to the default; 'Undefined' in any letter case becomes
            // 'Others', and 'A;B' becomes 'A & B'.
            val resolvedCategory = if (rawGroup.isNotBlank()) {
                when {
                    rawGroup.equals("Undefined", ignoreCase = true) -> "Others"
                    rawGroup.contains(";") -> rawGroup.replace(";", " & ")
                    else -> rawGroup
                }
            } else {
                cleanDefaultCat
            }

            val itemType = ContentUtils.classifyUrlType(finalEntryUrl).let { urlType ->
                if (urlType != "UNKNOWN") urlType
                else when {
                    ContentUtils.isSeriesTitle(resolvedCategory) -> "SERIES"
                    resolvedCategory.lowercase().let { it.contains("movie") || it.contains("film") || it.contains("cinema") || it.contains("sinema") } -> "MOVIE"
                    else -> urlType
                }
            }

            // Only series get a grouping key, built from the name and the tvgId or its fallback.
            val seriesKey = if (itemType == "SERIES") ContentUtils.buildCacheKey(cleanEntryName, finalTvgId) else null
            val titleAlpha = ContentUtils.normalizeWhitespace(cleanEntryName)
            val isPlaceholder = ContentUtils.isPlaceholderName(cleanEntryName)
            val cleanedTitle = TitleCleaner.cleanTitle(cleanEntryName)
            if (cleanedTitle != null && cleanedTitle != cleanEntryName) {
                 Log.d("TitleCleaner", "M3U CLEAN: '${cleanEntryName}' -> '${cleanedTitle}'")
            }

            val channel = Channel(
                url = finalEntryUrl,
                playlistUrl = playlistUrl,
                defaultCategory = resolvedCategory,
                name = entry.name,

                logoUrl = entry.logo,
                epgChannelId = entry.epgId,
                catchupType = entry.catchup,
                tvgId = finalTvgId,
                itemType = itemType,
                seriesGroupKey = seriesKey,
                titleAlpha = titleAlpha,
                isPlaceholder = isPlaceholder,
                cleanedName = cleanedTitle
            )

                        // send suspends while the channel buffer is full, so parsing keeps pace
                        // with the consumer.
                        channelSink.send(channel)
    }


}
