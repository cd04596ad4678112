/*
 * Holds five untyped arguments and an integer kind. When invoked, it casts them to the types that
 * kind expects and runs one UI action: recording a catalog click on a movies or series view model,
 * saving an account, handing an event builder to e0_2.z, opening scrub-seek on the player,
 * renaming one or more playlists, or handling a settings tab tap. The two secondary constructors
 * reorder their parameters into the slots their kinds read. Every branch returns sd.b0_2.a.
 */
package app.catalog

import accounts.AccountViewModel
import android.util.Log
import androidx.lifecycle.s0_2
import androidx.media3.common.Player
import androidx.room.t0_2
import callbacks.StringCallbacks
import catalog.CatalogItem
import catalog.MoviesViewModel
import catalog.SeriesViewModel
import com.evvatra.brariren.data.database.model.Playlist
import credentials.CredentialParser
import debug.DebugMode
import format.PlaylistFormatter
import he.a_2
import he.q_2
import j5.d0_2
import player.PlayerControls
import player.ScrubSeekState
import player.ThumbnailProvider
import playlistmodel.PlaylistListItem
import app.model.PlaylistSource
import playlists.PlaylistsViewModel
import playlists.SavePlaylistTask
import settings.SettingsSection
import td.n_2
import w0.e1_2
import w0.z0_2
import we.c0_2
import we.e0_2
import java.util.ArrayList

/**
 * The slots are untyped, so a mismatch between kind and the stored values shows up as a
 * ClassCastException when invoke runs, not at construction. Kinds 0 through 5 have their own
 * branches, and any other value falls through to the SeriesViewModel branch.
 */
class MultiActionTask(@JvmField val firstArg: Any?, @JvmField val secondArg: Any?, @JvmField val thirdArg: Any?, @JvmField val fourthArg: Any?, @JvmField val fifthArg: Any?, @JvmField val kind: Int) : a_2<Any?> {

    /**
     * The first two parameters are swapped, so initialTab lands in firstArg and nextTab in
     * secondArg, the order kind 5 reads them in.
     */
    constructor(nextTab: String, initialTab: SettingsSection, analytics: d0_2, showModal: z0_2<*>, aboutClickCount: z0_2<*>) : this(initialTab, nextTab, analytics, showModal, aboutClickCount, 5)

    /**
     * currentEvent goes into secondArg and events into thirdArg, which are the slots kind 2 casts
     * them from.
     */
    constructor(context: c0_2, events: he.l_2<*, *>, currentEvent: String, defaultPlayTimes: z0_2<*>, defaultCategories: z0_2<*>) : this(context, currentEvent, events, defaultPlayTimes, defaultCategories, 2)

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = firstArg as MoviesViewModel
                val item = secondArg as String
                val data = thirdArg as c0.d0_2
                val currentItem = fourthArg as q_2<Any?, Any?, Any?, Any?>
                val playList = fifthArg as CatalogItem
                // Remember the clicked row and scroll position before handing the click on
                vm.selectedRowKey = item
                vm.scrollIndex = (data.d.b as e1_2).g()
                vm.scrollOffset = (data.d.c as e1_2).g()
                // The callback receives the item's id, name and details in that order, after the
                // view model fields are set. This branch and the fallback branch differ only in
                // the view model type.
                currentItem.invoke(playList.id, playList.name, playList.details)
            }
            1 -> {
                val item = firstArg as AccountViewModel
                val pinCode = secondArg as String
                val name = thirdArg as String
                val appVersion = fourthArg as String
                // The set from fifthArg is passed third and appVersion from fourthArg last, so the
                // slot order differs from the parameter order of save.
                item.save(pinCode, name, fifthArg as Set<*>, appVersion)
            }
            2 -> {
                val context = firstArg as c0_2
                val events = thirdArg as he.l_2<*, *>
                val currentEvent = secondArg as String
                val defaultPlayTimes = fourthArg as z0_2<*>
                val defaultCategories = fifthArg as z0_2<*>
                // Builds t0_2 from events, currentEvent and the two state holders with tag 18,
                // then passes it to e0_2.z together with context and the constant 3.
                e0_2.z(context, null, null, t0_2(events, currentEvent, defaultPlayTimes, defaultCategories, null, 18), 3)
            }
            3 -> {
                val initialAction = firstArg as ThumbnailProvider
                val hoverState = secondArg as ScrubSeekState
                val focusRequester = thirdArg as Player
                val focusTarget = fourthArg as PlayerControls
                val hasThumbnails = fifthArg as z0_2<*>
                // This log reads hasThumbnails.value as a Boolean, so that state must hold one
                // whenever this kind runs.
                Log.d("ThumbnailDebug", "FastForward clicked: cacheSize=${initialAction.cache.size}, isAvailable=${hasThumbnails.value as Boolean}")
                hoverState.openScrubSeek(focusRequester, initialAction)
                // Logs the scrub state right after openScrubSeek, so it can be compared with the
                // line above for the same click.
                Log.d("ThumbnailDebug", "After openScrubSeek: hasThumbnails=${hoverState.hasThumbnails()}, browseIndex=${hoverState.browseIndex.g()}, targetPos=${hoverState.targetPosition.g()}")
                focusTarget.onUserAction()
            }
            4 -> {
                val playlist = firstArg as Playlist
                val mediaTitle = secondArg as z0_2<*>
                val movieTitle = thirdArg as z0_2<*>
                val mediaRepository = fourthArg as PlaylistsViewModel
                val loadedMovies = fifthArg as z0_2<Any?>
                val playlistSrc = PlaylistSource.XTREAM
                // Trimming comes first, so a name made only of spaces counts as empty: "  "
                // becomes "" and name2 ends up null.
                val name = (mediaTitle.value as String).trim()
                // An empty name or the current display name leaves the name unchanged
                val name2 = if (name.length == 0 || name == PlaylistFormatter.displayName(playlist)) null else name
                val urlsToRemove: List<String>
                // Playlists sharing the same server credentials are updated together
                if (playlist.source == playlistSrc) {
                    // If the URL does not parse into credentials, the branch falls back to the
                    // single playlist URL.
                    val currentSeries = CredentialParser.parse(playlist.url)
                    urlsToRemove = if (currentSeries != null) {
                        // Example: a playlist on server s with user u gives the key "s|u".
                        val seriesKey = currentSeries.server + "|" + currentSeries.username
                        // movieTitle holds the full list of PlaylistListItem entries, and only
                        // entries with the XTREAM source are kept before the key comparison.
                        val watchlist = movieTitle.value as List<*>
                        val episodesOfSeries = ArrayList<PlaylistListItem>()
                        val deletableMovies = watchlist.iterator()
                        while (true) {
                            if (!deletableMovies.hasNext()) {
                                break
                            } else {
                                val element = deletableMovies.next() as PlaylistListItem
                                if (element.playlist.source == playlistSrc) {
                                    episodesOfSeries.add(element)
                                }
                            }
                        }
                        val upcomingList = ArrayList<PlaylistListItem>()
                        val deletableMovies2 = episodesOfSeries.iterator()
                        while (true) {
                            if (!deletableMovies2.hasNext()) {
                                break
                            } else {
                                val element2 = deletableMovies2.next()
                                // Entries whose URL cannot be parsed are skipped, not matched.
                                val info = CredentialParser.parse(element2.playlist.url)
                                if (info != null) {
                                    val key = info.server + "|" + info.username
                                    if (key == seriesKey) {
                                        // Example: with items A (XTREAM, "s|u"), B (XTREAM, "s|v")
                                        // and C from another source, only A's URL is collected.
                                        upcomingList.add(element2)
                                    }
                                }
                            }
                        }
                        val seriesItems = ArrayList<String>(n_2.m0(upcomingList, 10))
                        val deletableMovies3 = upcomingList.iterator()
                        while (true) {
                            if (!deletableMovies3.hasNext()) {
                                break
                            } else {
                                val element3 = deletableMovies3.next()
                                seriesItems.add(element3.playlist.url)
                            }
                        }
                        // If no entry matched, for instance because the list lacked this playlist,
                        // the playlist's own URL is used, so at least one save is always issued.
                        if (seriesItems.isEmpty()) {
                            listOf(playlist.url)
                        } else {
                            seriesItems
                        }
                    } else {
                        listOf(playlist.url)
                    }
                } else {
                    urlsToRemove = listOf(playlist.url)
                }
                val urlsToRemove2 = urlsToRemove
                val deletableMovies4 = urlsToRemove2.iterator()
                while (true) {
                    if (!deletableMovies4.hasNext()) {
                        break
                    } else {
                        val url = deletableMovies4.next()
                        // Creates one SavePlaylistTask per URL, each with the same name2 and view
                        // model, and hands it to e0_2.z with s0_2.f of that view model. A null
                        // name2 is passed unchanged.
                        e0_2.z(s0_2.f(mediaRepository), null, null, SavePlaylistTask(name2, mediaRepository, url, null), 3)
                    }
                }
                // loadedMovies is cleared only after every task has been handed to e0_2.z.
                loadedMovies.value = null
            }
            5 -> {
                val initialTab = firstArg as SettingsSection
                val nextTab = secondArg as String
                val analytics = thirdArg as d0_2
                val showModal = fourthArg as z0_2<Any?>
                val aboutClickCount = fifthArg as z0_2<Any?>
                var result = 0
                // The analytics call happens only when nextTab differs from initialTab's name.
                if (nextTab != initialTab.name) {
                    analytics.b(initialTab.name, StringCallbacks(nextTab, 21))
                }
                // showModal is set to true on every call, whatever the tab.
                showModal.value = true
                // Seven taps on About toggle the debug mode
                if (initialTab == SettingsSection.About) {
                    // Example: a count of 6 becomes 7 and reaches the threshold, so the flag flips
                    // and the count returns to 0. Any tab other than About also resets the count,
                    // so only consecutive About taps add up.
                    aboutClickCount.value = Integer.valueOf((aboutClickCount.value as Number).toInt() + 1)
                    if ((aboutClickCount.value as Number).toInt() >= 7) {
                        DebugMode.setEnabled(!(DebugMode.state.enabled.value as Boolean))
                        aboutClickCount.value = Integer.valueOf(result)
                    }
                } else {
                    aboutClickCount.value = Integer.valueOf(result)
                }
                // Returns early with the same value that the shared return at the end gives.
                return sd.b0_2.a
            }
            else -> {
                // Any kind without its own branch lands here, not only 6, and expects a
                // SeriesViewModel in firstArg.
                val vm = firstArg as SeriesViewModel
                val item = secondArg as String
                val data = thirdArg as c0.d0_2
                val currentItem = fourthArg as q_2<Any?, Any?, Any?, Any?>
                val playList = fifthArg as CatalogItem
                // Remember the clicked row and scroll position before handing the click on
                vm.selectedRowKey = item
                vm.scrollIndex = (data.d.b as e1_2).g()
                vm.scrollOffset = (data.d.c as e1_2).g()
                currentItem.invoke(playList.id, playList.name, playList.details)
            }
        }
        return sd.b0_2.a
    }
}
