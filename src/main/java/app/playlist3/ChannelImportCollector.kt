package app.playlist3

import android.net.Uri
import app.errors.StreamUtils
import app.errors.TitleCleaner
import app.playlist.PlaylistRepository
import app.playlist.m3u.M3UData
import com.evvatra.brariren.data.database.model.Channel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Processes each parsed M3U item produced by [PlaylistStreamLoader]: classifies it, tallies the
 * category count, and (depending on [updateExisting]) either records a re-categorisation or queues a
 * new [Channel] onto [channelSender].
 */
class ChannelImportCollector(
    val updateExisting: Boolean,
    val existingUrls: Set<String>,
    val existingCategories: Map<String, String>,
    val database: PlaylistRepository,
    val playlistUrl: String,
    val categoryCounts: MutableMap<String, Int>,
    val importCounter: Ref.IntRef,
    val onProgress: (PlaylistProgress) -> Unit,
    val sourceUrl: String,
    val defaultCategory: String,
    val channelSender: ProducerScope<Channel>,
    val overrideFlag: Boolean,
) : FlowCollector<M3UData> {
    /**
     * Called once per item in flow order by the upstream FilteringCollector.
     */
    override suspend fun emit(value: M3UData) {
        processItem(value)
    }

    private suspend fun processItem(item: M3UData) {
        val category = defaultCategory
        // Known URLs always return early, so they are never counted, reported or sent again, even
        // when their category is unchanged.
        if (updateExisting && item.url in existingUrls) {
            val oldCategory = existingCategories[item.url]
            val newCategory = if (item.group.isNotBlank()) item.group else category
            // No update happens when no category is stored or it already matches. For example,
            // stored "News" with group "News" is skipped, and a blank group compares against
            // defaultCategory.
            if (oldCategory != null && oldCategory != newCategory) {
                val urlType = StreamUtils.classifyUrl(item.url)
                // The URL classification wins, then a series-like category, then "movie"/"film" or
                // a video-file URL. Otherwise the type stays "UNKNOWN". Unlike the new-item path,
                // "cinema" and "sinema" are not checked here.
                val resolvedType = when {
                    urlType != "UNKNOWN" -> urlType
                    StreamUtils.looksLikeSeries(newCategory) -> "SERIES"
                    else -> {
                        val nl = newCategory.lowercase()
                        if (nl.contains("movie") || nl.contains("film") || StreamUtils.isVideoFile(
                                item.url
                            )
                        ) "MOVIE"
                        else urlType
                    }
                }
                database.channelDao.updateCategoryByUrl(item.url, playlistUrl, newCategory, resolvedType)
            }
            return
        }

        // The tally keys on the raw group, so "Undefined" and "A;B" are counted under those names
        // rather than the normalised category stored below.
        val catKey = item.group.ifBlank { category }
        categoryCounts[catKey] = (categoryCounts[catKey] ?: 0) + 1
        importCounter.element++

        if (importCounter.element % 5000 == 0) {
            // Fires at 5000, 10000 and so on, with a copied map so later increments don't change
            // the snapshot.
            onProgress(
                PlaylistProgress(
                    importCounter.element,
                    categoryCounts.toMap(),
                )
            )
        }

        val logo = item.cover
        val name = item.title
        var url = item.url
        if (url.startsWith("file:///")) {
            val sourceUri = Uri.parse(sourceUrl)
            val segments = sourceUri.pathSegments
            val remainingPath = url.substring(8)
            val allSegments = segments.drop(1) + remainingPath
            url = sourceUri.buildUpon().path(allSegments.joinToString("/")).build().toString()
        }
        // Falls back to item.name only when id is empty, not merely blank. The value becomes
        // relationId and part of the series key.
        val epgId = item.id.ifEmpty { item.name }
        // "undefined" in any case becomes "Others", "Kids;Cartoons" becomes "Kids & Cartoons", and
        // a blank group uses defaultCategory.
        val itemCategory = if (item.group.isNotBlank()) {
            when {
                item.group.equals("Undefined", ignoreCase = true) -> "Others"
                item.group.contains(";") -> item.group.replace(";", " & ")
                else -> item.group
            }
        } else {
            category
        }
        // Same precedence as the update path, applied to the rewritten url and normalised
        // category, with "cinema" and "sinema" also counting as movies.
        val detectedType = run {
            val urlType = StreamUtils.classifyUrl(url)
            when {
                urlType != "UNKNOWN" -> urlType
                StreamUtils.looksLikeSeries(itemCategory) -> "SERIES"
                else -> {
                    val catLower = itemCategory.lowercase()
                    if (catLower.contains("movie") || catLower.contains("film") || catLower.contains(
                            "cinema"
                        ) ||
                        catLower.contains("sinema") || StreamUtils.isVideoFile(url)
                    ) {
                        "MOVIE"
                    } else urlType
                }
            }
        }
        // Only SERIES rows get a seriesKey; every other type stores null.
        val seriesKey = if (detectedType == "SERIES") StreamUtils.cacheKey(name, epgId) else null
        val normTitle = StreamUtils.normalizeSpaces(name)
        val isPlaceholder = StreamUtils.isPlaceholder(name)
        val cleanedTitle = TitleCleaner.cleanTitle(name)
        // Covers longer than 100000 characters are stored as an empty string.
        val safeLogo = if (logo.length <= 100000) logo else ""
        val channel = Channel(
            url = url,
            category = itemCategory,
            title = name,
            cover = safeLogo,
            playlistUrl = sourceUrl,
            licenseType = item.licenseType,
            licenseKey = item.licenseKey,
            relationId = epgId,
            contentType = detectedType,
            seriesKey = seriesKey,
            titleNorm = normTitle,
            isSeparator = isPlaceholder,
            cleanTitle = cleanedTitle,
        )
        // The streams table has no override column, so the flag leaves the row as it is.
        val finalChannel = channel
        // send suspends while the channel's buffer is full, so importing waits for the consumer.
        channelSender.send(finalChannel)
    }
}
