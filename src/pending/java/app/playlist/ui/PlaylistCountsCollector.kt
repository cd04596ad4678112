/*
 * Aggregates channel counts from every non-EPG playlist into three maps and publishes them through
 * SettableValue slots. Each playlist's per-category counts are keyed "contentType:category" and
 * summed both globally and per account. An Xtream account is its base URL plus username; other
 * playlists are keyed by URL. Each account gets a display name, made unique with a numbered
 * suffix. The per-account map is rekeyed by that name, while a second map points names back to
 * account keys. loadingState is set to true last.
 */
package app.playlist.ui

import android.net.Uri
import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.media2.PlaylistSource
import app.playlist3.PlaylistRepository
import app.playlist3.PlaylistRepositoryCalls
import app.slots.SettableValue
import app.util.AppUtilsKt
import app.xtream.XtreamUrls

class PlaylistCountsCollector(
    private val database: PlaylistRepositoryCalls,
    private val repository: ChannelQueries,
    private val countsState: SettableValue<Map<String, Int>>,
    private val entriesState: SettableValue<Map<String, Map<String, Int>>>,
    private val groupsState: SettableValue<Map<String, String>>,
    private val loadingState: SettableValue<Boolean>
) {
    suspend fun collect() {
        val allPlaylists = (database as PlaylistRepository).playlistDao.getAll()
        val playlists = allPlaylists.filter { it.source != PlaylistSource.EPG }

        val countsMap = mutableMapOf<String, Int>()
        val perPlaylistMap = mutableMapOf<String, MutableMap<String, Int>>()
        val displayNames = mutableMapOf<String, String>()
        
        playlists.forEach { playlist ->
            val basicCounts = repository.fetchChannels(playlist.url)
            // Xtream playlists use one content type, taken from their URL, for all their
            // categories. An unparseable URL or unknown type leaves it null.
            val xtreamType = if (playlist.source == PlaylistSource.XTREAM) {
                val dataType = XtreamUrls.parse(playlist.url)?.type
                when (dataType) {
                    "live" -> "LIVE"
                    "vod" -> "VOD"
                    "series" -> "SERIES"
                    else -> null
                }
            } else null
            // Only M3U playlists get per-category types from the channel repository; other sources
            // fall back to LIVE below.
            val contentTypeMap = if (xtreamType == null && playlist.source == PlaylistSource.M3U) {
                (repository as ChannelRepository).getCategoryContentTypes(playlist.url)
            } else null
            // Xtream playlists with the same server and username merge into one account: two
            // entries for one login with different types both key to basicUrl|username. Without
            // parseable info, the URL is the key.
            val accountKey = if (playlist.source == PlaylistSource.XTREAM) {
                val info = XtreamUrls.parse(playlist.url)
                if (info != null) "${info.basicUrl}|${info.username}" else playlist.url
            } else playlist.url
            
            // Collect entries for this playlist/account
            val playlistEntries = perPlaylistMap.getOrPut(accountKey) { mutableMapOf() }
            
            // Determine best display name for this account
            // Use the first playlist in the group, but prefer one with displayName if available
            val currentName = displayNames[accountKey]
            // A later playlist with a displayName replaces the name already chosen, so the last
            // named playlist of an account wins; unnamed ones only fill an empty slot.
            if (currentName == null || playlist.displayName != null) {
                // Prefer displayName over URL-based name
                val displayName = playlist.displayName ?: try {
                    val baseUrl = if (playlist.source == PlaylistSource.XTREAM) {
                        XtreamUrls.parse(playlist.url)?.basicUrl ?: playlist.url
                    } else playlist.url
                    Uri.parse(baseUrl).host?.removePrefix("www.") ?: AppUtilsKt.displayNameOrTitle(playlist)
                } catch (_: Exception) {
                    AppUtilsKt.displayNameOrTitle(playlist)
                }
                displayNames[accountKey] = displayName
            }
            
            basicCounts.forEach { (cat, count) ->
                val ct = xtreamType ?: contentTypeMap?.get(cat) ?: "LIVE"
                val key = "$ct:$cat"
                countsMap[key] = (countsMap[key] ?: 0) + count
                playlistEntries[key] = (playlistEntries[key] ?: 0) + count
            }
        }
        
        // Accounts that end up with the same name get a numbered suffix so each keeps its own name.
        val usedNames = mutableSetOf<String>()
        val uniqueNames = displayNames.mapValues { (_, name) ->
            var candidate = name
            var n = 2
            // Accounts are visited in insertion order, so the first keeps the bare name: three
            // accounts named example.com become example.com, example.com (2) and example.com (3).
            // A suffix already taken as another account's name is skipped.
            while (!usedNames.add(candidate)) candidate = "$name (${n++})"
            candidate
        }
        
        // Create groups map: DisplayName -> AccountUrl (grouping)
        val groupsMap = uniqueNames.entries.associate { 
            it.value to it.key // DisplayName -> AccountUrl
        }
        
        // Create entries map with display names
        val entriesMap = perPlaylistMap.mapKeys { uniqueNames[it.key] ?: it.key }
        
        countsState.value = countsMap
        entriesState.value = entriesMap
        groupsState.value = groupsMap
        
        // Set only after all three maps have been assigned.
        loadingState.value = true
    }
}
