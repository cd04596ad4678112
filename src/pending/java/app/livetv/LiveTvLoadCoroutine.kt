/*
 * Loads the Live TV categories, channels per category and a short preview list for one profile,
 * and returns them together as a Trio. A first pass over the playlists skips VOD and series
 * playlists and filters each playlist's category names. It keeps the visible names with the
 * playlist URL and adds up their total, and it notes the titles of playlists that have channels
 * but no usable names. A second pass fetches channels ten categories at a time, merges categories
 * that share a name across playlists and reports progress to LoadProgress. Finally every loaded
 * channel goes into the shared LiveTVViewModel.channelCache, and the first vm.previewLimit
 * channels are sorted with ChannelOrder(1) as the preview.
 */
package app.livetv

import a9.PlaylistTypes
import android.util.Log
import cc.AdultFilter
import cc.CategorySelection
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import screen.loading.ContentSection
import screen.loading.LoadProgress
import app.diagnostics.DebugLog
import app.model.ProfileType
import sd.Trio
import td.CollectionOps
import td.EmptyList
import te.TextChecks
import app.repository.channel.ChannelRepositoryImpl
import we.Coroutines
import we.TaskScope
import app.playlist.PlaylistRepositoryImpl
import app.profile2.SelectionRepositoryImpl
import ze.Streams

class LiveTvLoadCoroutine(
    @JvmField val viewModel: LiveTVViewModel,
    @JvmField val profile: Profile,
) : suspend (TaskScope) -> Trio {

    override suspend fun invoke(scope: TaskScope): Trio {
        val vm = viewModel
        val channelRepository = vm.channelRepository
        val playlistRepository = vm.playlistRepository
        val section = ContentSection.LIVE_TV

        // Cancellation checkpoint; the same check is repeated before each playlist, each chunk and
        // the final cache pass.
        Coroutines.ensureActive(scope)
        val selectedCategories =
            (vm.selectionRepository as SelectionRepositoryImpl).dao.getSelectedCategories(profile.id)
        // One snapshot of the profile's selected categories is taken here and used for the whole
        // load.
        val selected = Streams.first(selectedCategories) as List<String>
        val hideSeparators = profile.hideSeparators
        val playlists = (playlistRepository as PlaylistRepositoryImpl).dao.getAll() as List<Playlist>

        val categories = ArrayList<String>()
        val uncategorizedPlaylists = ArrayList<String>()
        val channelsByCategory = LinkedHashMap<String, Collection<Channel>>()
        DebugLog.log("LIVE TV START loading")
        Log.i("LiveTVViewModel", "Loading Live TV categories and channels (chunked batch mode)...")
        val infos = ArrayList<PlaylistCategoryInfo>()
        var totalCategories = 0

        for (playlist in playlists) {
            Coroutines.ensureActive(scope)
            val playlistType = PlaylistTypes.typeOf(playlist)
            // VOD and series playlists are left out, so only live playlists add categories.
            if (playlistType == "vod" || playlistType == "series") {
                continue
            }
            val names = (playlistRepository as PlaylistRepositoryImpl)
                .categoryNames(playlist.url, "", hideSeparators) as List<String>
            // A list holding only blank names is treated like an empty one and drops to the
            // uncategorized-channel check below.
            if (!names.isEmpty() && names.any { !TextChecks.isBlank(it) }) {
                // Kid profiles filter adult categories even when filterAdultContent is off.
                val filterAdult = profile.type == ProfileType.KID || profile.filterAdultContent
                val adultCategories = playlist.adultCategories
                // A name survives only if it is not blank, passes the adult checks when filtering
                // applies (the playlist's own adult list and the name heuristic), and is selected
                // for the LIVE section.
                val visible = names.filterTo(ArrayList()) { name ->
                    !TextChecks.isBlank(name) &&
                        (!filterAdult || !adultCategories.contains(name) && !AdultFilter.looksAdult(name)) &&
                        CategorySelection.isSelected(name, CategorySelection.forSection("LIVE", selected))
                }
                if (!visible.isEmpty()) {
                    infos.add(PlaylistCategoryInfo(playlist.url, playlist.title, visible))
                    // This total is the denominator for progress; for example, playlists with 3
                    // and 12 visible names give 15.
                    totalCategories = visible.size + totalCategories
                }
                // A playlist whose names were all filtered out is skipped here, so it is never
                // listed as uncategorized.
                continue
            }
            // No usable category names: remember playlists that still carry channels
            val url = playlist.url
            val channels = (channelRepository as ChannelRepositoryImpl).dao
                .getChannelsByCategory(url, "", 1, hideSeparators) as List<*>
            if (!channels.isEmpty()) {
                Log.d("LiveTVViewModel", "Playlist '" + playlist.title + "' has uncategorized channels")
                if (!uncategorizedPlaylists.contains(playlist.title)) {
                    uncategorizedPlaylists.add(playlist.title)
                }
            }
        }

        LoadProgress.start(section)
        Log.i("LiveTVViewModel", "Total categories to load: $totalCategories (chunked batch, chunk=10)")
        val chunkSize = 10
        var loadedCategories = 0
        for (info in infos) {
            Coroutines.ensureActive(scope)
            // Twelve categories become chunks of 10 and 2, so the repository is called twice for
            // that playlist.
            for (chunk in CollectionOps.chunked(info.categories, chunkSize)) {
                chunk as List<String>
                Coroutines.ensureActive(scope)
                val loaded = (channelRepository as ChannelRepositoryImpl)
                    .channelsByCategories(info.playlistUrl, chunk, 200, hideSeparators) as Map<*, *>
                for (name in chunk) {
                    var channels: Collection<Channel> =
                        loaded[name] as List<Channel>? ?: EmptyList.INSTANCE as Collection<Channel>
                    loadedCategories++
                    if (!channels.isEmpty()) {
                        if (!categories.contains(name)) {
                            categories.add(name)
                        }
                        val existing = channelsByCategory[name] as List<Channel>?
                        if (existing != null) {
                            // When the same name appears in several playlists, the channels are
                            // merged, with the newly loaded ones placed first.
                            channels = CollectionOps.plus(channels, existing)
                        }
                        channelsByCategory.put(name, channels)
                    }
                }
                // With 15 categories in total, progress after the first chunk of 10 is 10 / 15 ≈
                // 0.67; a zero total reports 1.0 instead of dividing by zero.
                val progress = if (totalCategories > 0) loadedCategories.toFloat() / totalCategories else 1.0f
                LoadProgress.update(section, progress, loadedCategories)
            }
        }

        // Uncategorized playlist titles are appended after the real categories unless one matches
        // a category name; they get no entry in channelsByCategory.
        for (title in uncategorizedPlaylists) {
            if (!categories.contains(title)) {
                categories.add(title)
            }
        }
        Coroutines.ensureActive(scope)
        val previewChannels = ArrayList<Channel>()
        // The map keeps insertion order, so the preview is filled from the earliest loaded
        // categories.
        for (channels in channelsByCategory.values) {
            for (channel in channels as List<Channel>) {
                // Every channel is cached, including those past the preview limit.
                LiveTVViewModel.channelCache.put(channel.id, channel)
                if (previewChannels.size < vm.previewLimit) {
                    previewChannels.add(channel)
                }
            }
        }
        return Trio(
            CollectionOps.toList(categories),
            channelsByCategory,
            CollectionOps.sortedWith(previewChannels, ChannelOrder(1)),
        )
    }
}
