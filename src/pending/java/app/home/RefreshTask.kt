/*
 * Runs one refresh step chosen by kind against the owning view model's state. Kind 0 clears the
 * refreshing flag and reports a connection, kind 1 starts the full EPG refresh in the view model
 * scope without waiting, and kind 2 turns a selected category's pending URL into a search query.
 * Any other kind gathers EPG URLs from the current profile and from live Xtream playlists, then
 * fetches each one concurrently.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class RefreshTask(
    private val kind: Int,
    private val owner: HomeViewModel
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                owner.isRefreshingState.value = false
                owner.playlistService.connect(Connected)
            }
            1 -> {
                owner.viewModelScope.launch {
                    // Launched rather than called, so kind 1 returns before any fetch starts.
                    RefreshTask(3, owner).run()
                }
            }
            2 -> {
                owner.selectedCategoryState.value?.pendingUrl?.let { url ->
                    owner.selectedCategoryState.value = null
                    owner.setSearchQuery(url)
                }
            }
            else -> {
                // A set, so a URL listed both in the profile and as a built XMLTV URL is fetched
                // once.
                val targetUrls = mutableSetOf<String>()
                owner.currentProfileState.value.forEach { playlist ->
                    targetUrls.add(playlist.url)
                }

                // Also build XMLTV URLs from live Xtream playlists
                owner.playlistsState.value
                    .filter { !it.isDeleted && it.source == app.model.SourceType.XTREAM }
                    .forEach { playlist ->
                        val xtream = xtream.XtreamUrls.parse(playlist.url)
                        if (xtream != null && xtream.type == "live") {
                            // toHttpUrl throws when the host is not a valid http or https URL, and
                            // nothing here catches it.
                            val base = xtream.host.toHttpUrl()
                            // Keeps only the scheme, host and port of the base, giving a URL of
                            // the form base:port/xmltv.php?username=…&password=….
                            val xmltvUrl = HttpUrl.Builder()
                                .scheme(base.scheme)
                                .host(base.host)
                                .port(base.port)
                                .addPathSegment("xmltv.php")
                                .addQueryParameter("username", xtream.username)
                                .addQueryParameter("password", xtream.password)
                            targetUrls.add(xmltvUrl.toString())
                        }
                    }

                if (targetUrls.isNotEmpty()) {
                    targetUrls.forEach { url ->
                        owner.viewModelScope.launch {
                            // Each URL runs in its own coroutine, so one slow source does not hold
                            // up the others.
                            owner.fetchEpgForUrl(url)
                        }
                    }
                    // Runs alongside the fetches rather than after them; with no URLs neither
                    // fetches nor this refresh are started.
                    owner.viewModelScope.launch {
                        owner.refreshCategories()
                    }
                }
            }
        }
    }
}
