/*
 * Implements one FlowCollector whose emit handles many unrelated flow pipelines, chosen by the
 * integer selector given at construction. The meanings of target and captured depend entirely on
 * that selector: usually target is the downstream collector or the object being updated, and
 * captured is a repository, view model, callback or shared Ref. Several cases keep state between
 * emissions in Ref holders or view-model fields, so one instance must stay with one collection for
 * its whole life. Whoever builds an instance must pass objects of the types its selector casts to,
 * or the first emit throws ClassCastException.
 */
package androidx.room

import account.AccountViewModel
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.compose.material.ripple.RippleNode
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import channelext.applySettings
import channelext.isMovie
import channelext.isSeries
import channelrepo.ChannelRepositoryImpl
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Favorite
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.service.DefaultStreamService
import com.evvatra.brariren.tv.R
import dialog.Confirmed
import dialog.DialogResult
import dialog.ShowChannels
import domain.ContentType
import app.media2.HomeSection
import app.media2.PlaylistSource
import domain.SectionType
import epg.ProgrammeRepositoryImpl
import favorites.MovieFavorites
import favorites.SeriesFavorites
import favorites.VodFavorites
import guide.GuidePreloader
import home.HomeViewModel
import io.sentry.android.core.SentryLogcatAdapter
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livelist.ChannelEntry
import livelist.ChannelListViewModel
import livetv.LiveTVViewModel
import app.onboarding.OnboardingViewModel
import options.IndexedOptions
import perf.PerfTrace
import player.PlayerViewModel
import player.SavedProgress
import playlistrepo.PlaylistRepositoryImpl
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import routes.Screen
import t.w1_2
import t0.g2_2
import xmltv.XmltvProgramme
import xtream.AccountInfo
import xtream.XtreamApiImpl
import app.xtream.XtreamUrls

/**
 * One instance is bound to a single case for its whole life; selector never changes, so target and
 * captured are read with the same casts on every emission.
 */
class l_2(
    @JvmField val target: Any?,
    @JvmField val captured: Any?,
    @JvmField val selector: Int,
) : FlowCollector<Any?> {

    /**
     * Puts the downstream collector in target and the started flag in captured, and fixes selector
     * 22 so emissions go through emitStartBoxed.
     */
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<*>) : this(downstream, started, 22)

    override suspend fun emit(value: Any?) {
        // Exactly one branch runs per value; selectors outside 0–27 fall into the final
        // Resource-mapping branch.
        when (selector) {
            0 -> {
                val downstream = target as FlowCollector<Any?>
                val changedTables = value as Set<String>
                // Keeps the captured spelling of each watched table whose name matches a changed
                // name ignoring case. Example: captured ["Channel", "Favorite"] and changed
                // {"channel"} gives {"Channel"}; the set also collapses repeated matches.
                val invalidated = buildSet {
                    for (tableName in captured as Array<String>) {
                        for (changed in changedTables) {
                            if (tableName.equals(changed, ignoreCase = true)) {
                                add(tableName)
                            }
                        }
                    }
                }.takeIf { it.isNotEmpty() }
                // When no watched table changed, nothing is emitted, so downstream only sees
                // emissions that concern its tables.
                if (invalidated != null) {
                    downstream.emit(invalidated)
                }
            }
            1 -> {
                val range = value as Pair<Int, Int>
                val firstIndex = range.first
                var lastIndex = range.second
                val items = (target as MutableState<List<Any?>>).value
                // A negative last index or an empty list skips the whole prefetch; a null callback
                // in captured also makes it do nothing.
                if (items.isNotEmpty() && lastIndex >= 0) {
                    // Look a few rows past the visible range
                    lastIndex += 12
                    val maxIndex = items.size - 1
                    // Worked example: range (10, 20) with 25 items gives lastIndex 32, clamped to
                    // 24, so indices 10..24 are scanned; if the first index is past the end, the
                    // loop runs zero times.
                    val end = if (lastIndex > maxIndex) maxIndex else lastIndex
                    val channels = ArrayList<Channel>()
                    for (index in firstIndex..end) {
                        // getOrNull makes out-of-range indices, such as a negative first index,
                        // count as missing, and rows that are not ChannelEntry are skipped.
                        val channel = (items.getOrNull(index) as? ChannelEntry)?.channel
                        if (channel != null) {
                            channels.add(channel)
                        }
                    }
                    if (channels.isNotEmpty()) {
                        (captured as MutableState<((List<Channel>) -> Any?)?>).value?.invoke(channels)
                    }
                }
            }
            2 -> {
                val downstream = target as FlowCollector<Any?>
                val index = (value as Number).toInt()
                // Maps an emitted position to the option stored at that position in the captured
                // IndexedOptions.
                downstream.emit((captured as IndexedOptions).options.get(index))
            }
            3 -> {
                val navController = target as i5.b0_2
                // Confirmed sets the captured flag to true before navController.e() runs;
                // ShowChannels instead goes to the channel route through i5.n_2.c.
                when (value as DialogResult) {
                    is Confirmed -> {
                        (captured as MutableState<Boolean>).value = true
                        navController.e()
                    }
                    is ShowChannels -> i5.n_2.c(navController, Screen.Channel.route)
                }
            }
            4 -> {
                val source = captured as VodFavorites
                val downstream = target as FlowCollector<Any?>
                // Only favorites whose contentType is exactly "MOVIE" or "SERIES" are kept before
                // any lookup, so other types cost no query.
                val favorites = (value as List<Favorite>).filter {
                    listOf("MOVIE", "SERIES").contains(it.contentType)
                }
                val channels = ArrayList<Channel>()
                // Each favorite triggers its own channelDao.get call on the collecting coroutine;
                // ids with no stored channel are dropped, so the result can be shorter than the
                // list.
                for (favorite in favorites) {
                    val channel = (source.channelRepository as ChannelRepositoryImpl).channelDao.get(favorite.contentId)
                    if (channel != null) {
                        channels.add(channel)
                    }
                }
                // The resolved channels are converted with buildItems, passing false, and the
                // built value is what downstream receives.
                downstream.emit(source.buildItems(channels, false))
            }
            5 -> {
                val downstream = target as FlowCollector<Any?>
                val channels = ArrayList<Channel>()
                // Unlike case 4, no filter runs before the lookup: every favorite is fetched, and
                // only afterwards isMovie keeps the movie channels.
                for (favorite in value as List<Favorite>) {
                    val repository = (captured as MovieFavorites).channelRepository
                    val channel = (repository as ChannelRepositoryImpl).channelDao.get(favorite.contentId)
                    if (channel != null) {
                        channels.add(channel)
                    }
                }
                downstream.emit(channels.filter { it.isMovie() })
            }
            6 -> {
                val downstream = target as FlowCollector<Any?>
                val channels = ArrayList<Channel>()
                // Same lookup as case 5, but the final filter keeps channels whose isSeries is
                // true.
                for (favorite in value as List<Favorite>) {
                    val repository = (captured as SeriesFavorites).channelRepository
                    val channel = (repository as ChannelRepositoryImpl).channelDao.get(favorite.contentId)
                    if (channel != null) {
                        channels.add(channel)
                    }
                }
                downstream.emit(channels.filter { it.isSeries() })
            }
            7 -> {
                val downstream = target as FlowCollector<Any?>
                val channels = value as List<Channel>
                // Programmes from now until six hours ahead, keyed by channel id
                val programmesByChannel = channels.associate { channel ->
                    val repository = (captured as GuidePreloader).programmeRepository
                    val programmes = (repository as ProgrammeRepositoryImpl).getProgrammes(
                        channel.id,
                        System.currentTimeMillis(),
                        System.currentTimeMillis() + 21600000,
                    )
                    channel.id to programmes
                }
                downstream.emit(programmesByChannel)
            }
            8 -> {
                val interaction = value as y.j_2
                val state = captured as i0.c1_2
                val interactions = target as q.d0_2<y.j_2>
                // The first group is passed to interactions.a, while each of the other four types
                // passes its field a to interactions.i.
                if (interaction is y.h_2 || interaction is y.d_2 || interaction is y.o_2) {
                    interactions.a(interaction)
                } else if (interaction is y.i_2) {
                    interactions.i(interaction.a)
                } else if (interaction is y.e_2) {
                    interactions.i(interaction.a)
                } else if (interaction is y.p_2) {
                    interactions.i(interaction.a)
                } else if (interaction is y.n_2) {
                    interactions.i(interaction.a)
                }
                val content = interactions.a
                val size = interactions.b
                // One bit per kind of active interaction
                var flags = 0
                // Walks the first b entries of content and ORs one bit per type: y.d_2 gives 1,
                // y.h_2 gives 2, y.o_2 gives 4. Example: entries [y.d_2, y.o_2] give flags 5.
                for (index in 0 until size) {
                    val current = content[index] as y.j_2
                    if (current is y.h_2) {
                        flags = flags or 2
                    } else if (current is y.d_2) {
                        flags = flags or 1
                    } else if (current is y.o_2) {
                        flags = flags or 4
                    }
                }
                // The combined bitmask is written through state.b.i once per emission, even when
                // it did not change.
                state.b.i(flags)
            }
            9 -> importWithXtreamFallback(value as List<WorkInfo>)
            10 -> {
                val downstream = target as FlowCollector<Any?>
                val playlist = value as Playlist?
                var accountInfo: AccountInfo? = null
                // A null playlist, a playlist from another source, or a URL that parseCredentials
                // rejects leaves accountInfo null, and null is still emitted, so downstream gets
                // one value per upstream value.
                if (playlist != null && playlist.source == PlaylistSource.XTREAM) {
                    val credentials = XtreamUrls.parseCredentials(playlist.url)
                    if (credentials != null) {
                        val api = (captured as AccountViewModel).xtreamApi
                        // The authenticate call runs on the collecting coroutine, so the next
                        // playlist emission waits until it returns.
                        accountInfo = (api as XtreamApiImpl).authenticate(credentials).accountInfo
                    }
                }
                downstream.emit(accountInfo)
            }
            11 -> {
                val channels = value as List<*>
                val vm = captured as ChannelListViewModel
                val previous = target as Ref.ObjectRef<Any?>
                // previous holds the list seen on the last emission; on the first emission it is
                // null, so paging state is only stored and never reset.
                val last = previous.element
                // A reset happens only when a later list differs by equals; an equal list leaves
                // paging untouched.
                if (last != null && last != channels) {
                    vm.currentPage = 0
                    vm.hasMorePages = true
                    vm.loadedChannelIds = LinkedHashSet()
                    // The old paging job is cancelled before page counters and loaded ids are
                    // replaced and a new job is launched, so only one job keeps loading pages.
                    vm.pagingJob?.cancel(null)
                    vm.pagingJob = vm.viewModelScope.launch(
                        block = b2.k0_2(vm, null, 2) as suspend CoroutineScope.() -> Unit,
                    )
                }
                previous.element = channels
            }
            12 -> {
                // Both the current value from animatable.d() and the new one store their data in
                // the long field a.
                val packed = (value as o1.b_2).a
                val animatable = target as t.c_2
                // Unspecified offsets are snapped instead of animated
                if (((animatable.d() as o1.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as o1.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((0xffffffffL and packed).toInt())
                ) {
                    (captured as CoroutineScope).launch(
                        block = b2.k0_2(animatable, packed, null, 3) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    animatable.e(o1.b_2(packed))
                }
            }
            13 -> {
                m5.z0_2.b(target as m5.z0_2, captured as m5.d0_2, value as m5.u_2)
            }
            14 -> {
                val pagingData = value as m5.j0_2
                // Log level 2 is Log.VERBOSE, so the collected value is only printed when verbose
                // logging is enabled for the "Paging" tag.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $pagingData", null)
                }
                val presenter = target as n5.a_2
                // withContext suspends collection until the block finishes on presenter.a, so the
                // next paging value is not handled before the current one.
                withContext(
                    presenter.a,
                    n_2(pagingData, presenter, captured as m5.i1_2, null, 26) as suspend CoroutineScope.() -> Any?,
                )
            }
            15 -> {
                val downstream = target as FlowCollector<Any?>
                // Picks the first work item whose id is not in the captured set and that has no
                // "epg" tag; when nothing matches, nothing is emitted.
                val match = (value as List<WorkInfo>).firstOrNull {
                    !((captured as Set<*>).contains(it.id) || it.tags.contains("epg"))
                }
                if (match != null) {
                    downstream.emit(match)
                }
            }
            16 -> {
                val vm = captured as HomeViewModel
                val context = vm.context
                val downstream = target as FlowCollector<Any?>
                val sections = value as List<HomeSection>
                // compareAndSet lets only the first emission per view model log the total load
                // time and mark the trace; every later emission only logs a re-emit line.
                if (vm.firstEmission.compareAndSet(false, true)) {
                    val elapsed = SystemClock.elapsedRealtime() - vm.startTime.get()
                    val sectionCount = sections.size
                    var channelCount = 0
                    for (section in sections) {
                        channelCount += section.channels.size
                    }
                    var continueWatchingCount = 0
                    for (section in sections) {
                        continueWatchingCount += section.continueWatching.size
                    }
                    SentryLogcatAdapter.w(
                        "PERF",
                        "HOME SCREEN TOTAL: " + elapsed + "ms for " + sectionCount + " sections (" + channelCount +
                            " channels, " + continueWatchingCount + " CW items)",
                    )
                    PerfTrace.mark("HOME SCREEN LOADED")
                } else {
                    Log.d("PERF", "HOME SECTIONS RE-EMIT: " + sections.size + " sections (upstream table changed)")
                }
                // The loaded flag is set on every emission, also for an empty list, before the
                // sections are reshaped.
                vm._hasLoadedSections.update { true }
                Log.d(
                    "HomeViewModel",
                    "Sections received: " + sections.size +
                        ", _hasLoadedSections set to TRUE, isLoading should be FALSE now",
                )
                val expanded = ArrayList<HomeSection>()
                for (section in sections) {
                    val type = section.type
                    val total = section.totalCount
                    val channels = section.channels
                    val ordinal = type.ordinal
                    val parts: List<HomeSection>
                    // Dispatch on the enum ordinal: 0 is split into parts, 3 and 6 are always
                    // deduplicated, 4 is deduplicated only if it holds series, and any other type
                    // passes through unchanged.
                    if (ordinal != 0) {
                        if (ordinal != 6 && ordinal != 3) {
                            if (ordinal != 4) {
                                parts = listOf(section)
                            } else {
                                // Category sections without any series channel skip dedupeSeries
                                // and are kept as they are.
                                val seriesCount = channels.count { it.isSeries() }
                                if (seriesCount > 0) {
                                    val deduped = HomeViewModel.dedupeSeries(channels, false)
                                    Log.d(
                                        "HomeViewModel",
                                        "CATEGORY '" + section.title + "': " + channels.size + " channels -> " +
                                            deduped.size + " (deduped series, total: " + total + ")",
                                    )
                                    parts = listOf(section.copy(channels = deduped))
                                } else {
                                    parts = listOf(section)
                                }
                            }
                        } else {
                            // The second argument of dedupeSeries is true only for
                            // RECENTLY_ADDED_SERIES; the other section type reaching this branch
                            // passes false.
                            val deduped = HomeViewModel.dedupeSeries(channels, type == SectionType.RECENTLY_ADDED_SERIES)
                            val size = channels.size
                            val dedupedSize = deduped.size
                            Log.d(
                                "HomeViewModel",
                                "" + type + ": " + size + " episodes -> " + dedupedSize + " series (total: " + total + ")",
                            )
                            parts = listOf(section.copy(channels = deduped))
                        }
                    } else {
                        // Continue watching is split into movies, shows and recent channels
                        val items = section.continueWatching
                        val movies = items.filter { it.contentType == ContentType.MOVIE }
                        val shows = items.filter { it.contentType == ContentType.SERIES }
                        val live = items.filter { it.contentType == ContentType.LIVE }
                        // Live items are capped at five. Example: 2 movies, 0 shows and 7 live
                        // items give two sections, "cw_movies" with 2 items and "cw_live" with 5;
                        // no shows section is added.
                        val recentChannels = live.take(5)
                        val split = ArrayList<HomeSection>()
                        if (movies.isNotEmpty()) {
                            val title = context.getString(R.string.ui_continue_watching_movies)
                            split.add(section.copy(id = "cw_movies", title = title, continueWatching = movies))
                        }
                        if (shows.isNotEmpty()) {
                            val title = context.getString(R.string.ui_continue_watching_shows)
                            split.add(section.copy(id = "cw_series", title = title, continueWatching = shows))
                        }
                        if (recentChannels.isNotEmpty()) {
                            val title = context.getString(R.string.ui_recent_channels)
                            split.add(section.copy(id = "cw_live", title = title, continueWatching = recentChannels))
                        }
                        // Split sections keep the original type, so the later emptiness filter
                        // still checks their continueWatching lists; if all three lists are empty,
                        // the section disappears.
                        parts = split
                    }
                    expanded.addAll(parts)
                }
                val seenKeys = HashSet<String>()
                // HashSet.add returns false for a key already seen, so only the first section per
                // type and id combination survives, in the original order.
                val unique = expanded.filter { section ->
                    seenKeys.add("" + section.type + "_" + section.id)
                }
                val nonEmpty = unique.filter { section ->
                    // Continue-watching sections keep their items in continueWatching
                    val hasItems = if (section.type.ordinal == 0) {
                        section.continueWatching.isNotEmpty()
                    } else {
                        section.channels.isNotEmpty()
                    }
                    if (!hasItems) {
                        Log.d("HomeViewModel", "Filtering out empty section: " + section.type + " - " + section.title)
                    }
                    hasItems
                }
                Log.d(
                    "HomeViewModel",
                    "Processed " + sections.size + " sections -> " + nonEmpty.size +
                        " non-empty sections, returning to UI",
                )
                downstream.emit(nonEmpty)
            }
            17 -> {
                (target as p6.g_2).d(captured as WorkSpec, value as p6.c_2)
            }
            18 -> emitBoolean(value as Boolean)
            19 -> handleInteraction(value)
            20 -> {
                val downstream = target as FlowCollector<Any?>
                val programme = value as XmltvProgramme
                val channelId = captured as String
                val startText = programme.start
                // A missing start or stop becomes 0L; text the DATE_FORMAT parser rejects throws
                // and ends the collection.
                val start = if (startText != null) {
                    ZonedDateTime.parse(startText, XmltvProgramme.DATE_FORMAT).toInstant().toEpochMilli()
                } else {
                    0L
                }
                val stopText = programme.stop
                val stop = if (stopText != null) {
                    ZonedDateTime.parse(stopText, XmltvProgramme.DATE_FORMAT).toInstant().toEpochMilli()
                } else {
                    0L
                }
                // Null title and description become empty strings, while id, icon and categories
                // are copied as given and the channel id comes from captured.
                val title = programme.title ?: ""
                val description = programme.description ?: ""
                downstream.emit(
                    Programme(
                        programme.id,
                        channelId,
                        start,
                        stop,
                        title,
                        description,
                        programme.icon,
                        programme.categories,
                    ),
                )
            }
            21 -> emitGuarded(value)
            22 -> emitStartBoxed(value)
            23 -> updateActiveCount(value)
            24 -> emitMappedChannel(value as Channel?)
            25 -> emitRenamedChannel(value as Channel?)
            26 -> emitRenamedPlaylist(value as Playlist?)
            27 -> updateTimestampBoxed(value)
            else -> {
                val downstream = target as FlowCollector<Any?>
                // Loading passes through, Success has its data mapped by the captured function,
                // and Failure is rebuilt around the same error, so only successful data changes.
                val mapped = when (val resource = value as Resource<Any?>) {
                    Loading -> Loading
                    is Success -> Success((captured as (Any?) -> Any?).invoke(resource.data))
                    is Failure -> Failure(resource.error)
                }
                downstream.emit(mapped)
            }
        }
    }

    /**
     * Handles each interaction for the RippleNode in target: y.q_2 values are sent to the node at
     * once, and the others update a state layer whose current top entry drives an alpha animation.
     */
    private suspend fun handleInteraction(value: Any?) {
        val interaction = value as y.j_2
        val node = target as RippleNode
        if (interaction is y.q_2) {
            // node.r decides whether the interaction is handled now through a0 or passed to
            // node.s_3.a.
            if (node.r) {
                node.a0(interaction)
            } else {
                node.s_3.a(interaction)
            }
        } else {
            val scope = captured as CoroutineScope
            var stateLayer = node.o
            // The state layer is created lazily on the first non-q_2 interaction, from node.f and
            // node.n with a starting value of 0.0f, and kept in node.o for later calls.
            if (stateLayer == null) {
                stateLayer = b2.x()
                stateLayer.a = node.f
                stateLayer.b = node.n
                stateLayer.c = t.d_2.a(0.0f)
                stateLayer.d = ArrayList<y.j_2>()
                h2.k.k(node)
                node.o = stateLayer
            }
            val interactions = stateLayer.d as ArrayList<y.j_2>
            val isHover = interaction is y.h_2
            // Start types (y.h_2, y.d_2, y.b_2) are appended, and each matching end type removes
            // the interaction it wraps in field a.
            if (isHover) {
                interactions.add(interaction)
            } else if (interaction is y.i_2) {
                interactions.remove(interaction.a)
            } else if (interaction is y.d_2) {
                interactions.add(interaction)
            } else if (interaction is y.e_2) {
                interactions.remove(interaction.a)
            } else if (interaction is y.b_2) {
                interactions.add(interaction)
            } else if (interaction is y.c_2) {
                interactions.remove(interaction.a)
            } else {
                // Any other type leaves the list as it is and returns before the state layer is
                // compared, so no animation starts.
                if (interaction !is y.a_2) {
                    return
                }
                interactions.remove(interaction.a)
            }
            // The most recently added entry still present decides the target; stateLayer.e
            // remembers the last one applied, so nothing is launched while the top entry stays the
            // same.
            val newInteraction = interactions.lastOrNull()
            if ((stateLayer.e as y.j_2?) != newInteraction) {
                if (newInteraction != null) {
                    (stateLayer.b as androidx.compose.material3.a_2).invoke()
                    // The alpha follows the incoming interaction: 0.08f for y.h_2, 0.1f for y.d_2,
                    // 0.16f for y.b_2, and 0.0f when an end type leaves another entry on top.
                    val targetAlpha = if (isHover) {
                        0.08f
                    } else if (interaction is y.d_2) {
                        0.1f
                    } else if (interaction is y.b_2) {
                        0.16f
                    } else {
                        0.0f
                    }
                    var spec: w1_2 = s0.d_2.a
                    // The spec stays s0.d_2.a unless the new top entry is y.d_2 or y.b_2, which
                    // use w1_2(45, t.w_2.b, 2).
                    if (newInteraction !is y.h_2) {
                        if (newInteraction is y.d_2) {
                            spec = w1_2(45, t.w_2.b, 2)
                        } else if (newInteraction is y.b_2) {
                            spec = w1_2(45, t.w_2.b, 2)
                        }
                    }
                    scope.launch(
                        block = j5.s_2(stateLayer, targetAlpha, spec, null) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    val previous = stateLayer.e as y.j_2?
                    var spec: w1_2 = s0.d_2.a
                    // On removing the last entry, only a previous top of y.b_2 switches the exit
                    // spec to w1_2(150, t.w_2.b, 2); every other case keeps s0.d_2.a.
                    if (previous !is y.h_2 && previous !is y.d_2 && previous is y.b_2) {
                        spec = w1_2(150, t.w_2.b, 2)
                    }
                    scope.launch(
                        block = rg.v_2(stateLayer, spec, null, 2) as suspend CoroutineScope.() -> Unit,
                    )
                }
                // Set after the launch so the next call compares against the entry just applied.
                stateLayer.e = newInteraction
            }
        }
    }

    private suspend fun emitStartBoxed(value: Any?) {
        emitStartIfPositive((value as Number).toInt())
    }

    /**
     * Sends SharingCommand.START once, the first time the count is positive. Example: counts 0, 1,
     * 2, 0, 3 emit one START on the 1; the flag is never cleared here, so a later drop to zero
     * sends nothing.
     */
    suspend fun emitStartIfPositive(count: Int) {
        if (count > 0) {
            val started = captured as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    private suspend fun updateTimestampBoxed(value: Any?) {
        updateTimestamp((value as Number).toLong())
    }

    suspend fun updateTimestamp(timestamp: Long) {
        val key = captured as String
        val vm = target as PlayerViewModel
        // wh.b_2.i() runs for every value, including the -1 that is skipped just below.
        wh.b_2.i()
        // A timestamp of -1 leaves the saved progress unchanged.
        if (timestamp == -1L) {
            return
        }
        val saved = vm.loadProgress(key)
        // Existing progress is copied with the new timestamp as its first argument; when nothing
        // is saved for the key, a new SavedProgress is created from the timestamp alone.
        val updated = if (saved != null) saved.copy(timestamp) else SavedProgress(timestamp)
        vm.saveProgress(key, updated)
    }

    private suspend fun emitGuarded(value: Any?) {
        try {
            (target as FlowCollector<Any?>).emit(value)
        } catch (e: Throwable) {
            (captured as Ref.ObjectRef<Throwable?>).element = e
            throw e
        }
    }

    private suspend fun updateActiveCount(value: Any?) {
        val counter = target as Ref.IntRef
        // y.o_2 adds one and y.p_2 or y.n_2 subtracts one. Example: y.o_2, y.o_2, y.p_2 leave 1,
        // so the state is active; the count can drop below zero, which also reads as inactive.
        when (value as y.j_2) {
            is y.o_2 -> counter.element++
            is y.p_2 -> counter.element--
            is y.n_2 -> counter.element--
            else -> {}
        }
        val active = counter.element > 0
        val state = captured as g2_2
        // h2.k.s(state).Q() is called only when the active flag actually flips, not on every
        // interaction.
        if (state.n != active) {
            state.n = active
            h2.k.s(state).Q()
        }
    }

    private suspend fun emitMappedChannel(channel: Channel?) {
        val flow = target as FlowCollector<Any?>
        // A null channel is passed through as null; otherwise the captured service's current
        // settings are applied to it before emitting.
        val mapped = channel?.let { ch ->
            val rule = (captured as DefaultStreamService).settings
            ch.applySettings(rule)
        }
        flow.emit(mapped)
    }

    private suspend fun emitRenamedChannel(channel: Channel?) {
        val flow = target as FlowCollector<Any?>
        var result: Channel? = channel
        if (channel != null) {
            val title = (captured as PlayerViewModel).titleOverride.value as String?
            if (title != null) {
                result = channel.copy(title)
            }
        }
        flow.emit(result)
    }

    private suspend fun emitRenamedPlaylist(playlist: Playlist?) {
        val flow = target as FlowCollector<Any?>
        val renamed = playlist?.let {
            // The captured channel's title is passed as the first argument of copy; a null
            // playlist is emitted as null.
            it.copy((captured as Channel).title)
        }
        flow.emit(renamed)
    }

    /**
     * Reacts to a finished import: when the worker failed with no channels imported, it retries
     * once through the Xtream login from the same import name, or otherwise shows the failure on
     * the main thread.
     */
    suspend fun importWithXtreamFallback(list: List<WorkInfo>) {
        val importName = captured as String
        val vm = target as OnboardingViewModel
        // Only the first WorkInfo is looked at, and only FAILED or CANCELLED states go on;
        // success, running and an empty list return at once.
        val workInfo = list.firstOrNull() ?: return
        val state = workInfo.state
        if (state != WorkInfo.State.FAILED && state != WorkInfo.State.CANCELLED) {
            return
        }
        val playlists = (vm.playlistRepository as PlaylistRepositoryImpl).playlistDao.getAll()
        val urls = playlists.map { it.url }
        // ignoredPlaylistUrls() is called again for each URL; channels are counted only across
        // playlists not in that set, and an empty set of URLs counts as 0 without a query.
        val pendingUrls = urls.filter { !vm.ignoredPlaylistUrls().contains(it) }
        val count = if (pendingUrls.isEmpty()) {
            0
        } else {
            (vm.channelRepository as ChannelRepositoryImpl).channelDao.countTotalChannelsByPlaylists(pendingUrls)
        }
        val errorCategory = workInfo.outputData.getString("error_category")
        // The fallback needs 0 channels, an error_category starting with "http_4", and credentials
        // that parseXtreamCredentials can read from the import name. Example: "http_403" with 0
        // channels qualifies, while "http_500" does not.
        val credentials = if (count == 0 && errorCategory != null && errorCategory.startsWith("http_4")) {
            OnboardingViewModel.parseXtreamCredentials(importName)
        } else {
            null
        }
        // Storing the name in xtreamFallbackUrl allows one Xtream attempt per import name; a
        // second failure for the same name skips to the checks below.
        if (credentials != null && vm.xtreamFallbackUrl != importName) {
            vm.xtreamFallbackUrl = importName
            Log.i(
                "OnboardingViewModel",
                "M3U refused ($errorCategory) → trying Xtream API with the same login",
            )
            val server = credentials.first
            val username = credentials.second
            val password = credentials.third
            withContext(
                Dispatchers.Main,
                i0.l0_2(vm, server, username, password, null, 1) as suspend CoroutineScope.() -> Any?,
            )
        } else {
            // If any channels were imported, the failure is not reported.
            if (count != 0) {
                return
            }
            SentryLogcatAdapter.w(
                "OnboardingViewModel",
                "Import worker " + workInfo.state + " with 0 channels — surfacing failure",
            )
            withContext(
                Dispatchers.Main,
                androidx.lifecycle.p_2(vm, workInfo, null, 6) as suspend CoroutineScope.() -> Any?,
            )
        }
    }

    suspend fun emitBoolean(value: Boolean) {
        // The store keeps the last value; the first emission only records it, and reload happens
        // only when a later value differs.
        val store = target as Ref.ObjectRef<Any?>
        val previous = store.element
        if (previous != null && previous != value) {
            Log.i("LiveTVViewModel", "hideSeparators changed to $value, invalidating cache")
            // The cache is cleared before reloadChannels, so the reload does not reuse entries
            // built with the old separator setting.
            LiveTVViewModel.clearCache()
            (captured as LiveTVViewModel).reloadChannels()
        }
        store.element = value
    }
}
