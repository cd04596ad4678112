/*
 * Runs one of several unrelated coroutine bodies behind a single `suspend (Any?) -> Any?` value.
 * Each secondary constructor fixes a `kind` and stores up to six arguments as `Any?`, and `invoke`
 * dispatches on `kind`, casting the receiver and the stored arguments back to the types that
 * constructor took. The receiver means something different per kind: a CoroutineScope for kinds 0
 * and 3, a FlowCollector for 4, a Channel for 9, and it is ignored otherwise. Passing a receiver
 * of another type throws ClassCastException. Stored references such as refs, maps and states are
 * the caller's own objects, so changes made here show up for the caller.
 */
package app.playback

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController

import com.evvatra.brariren.data.database.model.Channel

import io.github.anilbeesetti.nextlib.mediainfo.MediaInfoBuilder

import java.io.BufferedInputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.data.source.DataSource
import app.livetv.EpgTimeWindow
import app.livetv.LiveTvViewModel
import app.livetv.MinuteWidth
import app.playlist.m3u.M3UData
import app.playlist.m3u.M3uParserImpl
import app.playlist.m3u.PlaylistParserCoroutine
import app.navigation.ContentStateLoader
import app.navigation.Screen
import app.onboarding2.ContentType
import app.onboarding2.OnboardingViewModel
import app.onboarding2.PlaylistProbeCoroutine
import app.playlist.PlaylistRepository
import app.subscription.SubscriptionHolder

/**
 * Coroutine bodies sharing one class; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 0; `invoke` must receive a CoroutineScope, which the file-creation loop checks for
     * cancellation.
     */
    constructor(manager: PlayerManagerImpl, url: String) :
        this(0, manager, url, null, null, null, null)

    /**
     * Kind 1; the receiver is ignored.
     */
    constructor(
        vm: LiveTvViewModel,
        listState: LazyListState,
        density: Density,
        scrollState: ScrollState,
        items: List<Channel?>,
        windowState: State<EpgTimeWindow>,
    ) : this(1, vm, listState, density, scrollState, items, windowState)

    /**
     * Kind 2; `m3uUrl` and `playlistName` are read only when the probe reports no Xtream support.
     */
    constructor(
        vm: OnboardingViewModel,
        server: String,
        username: String,
        password: String,
        m3uUrl: String,
        playlistName: String,
    ) : this(2, vm, server, username, password, m3uUrl, playlistName)

    /**
     * Kind 3; `invoke` must receive the CoroutineScope that the background validation is launched
     * in.
     */
    constructor(vm: OnboardingViewModel, server: String, username: String, password: String) :
        this(3, vm, server, username, password, null, null)

    /**
     * Kind 4; `invoke` must receive a FlowCollector<M3UData>.
     */
    constructor(stream: BufferedInputStream, parser: M3uParserImpl) :
        this(4, stream, parser, null, null, null, null)

    constructor(mutex: MutatorMutex, block: suspend () -> Any?) :
        this(5, mutex, block, null, null, null, null)

    constructor(
        repository: PlaylistRepository,
        dataSource: DataSource,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        extraState: MutableState<*>,
    ) : this(6, repository, dataSource, primaryState, secondaryState, tertiaryState, extraState)

    constructor(
        nav: NavHostController,
        focusRequesters: Map<Screen, FocusRequester>,
        fallback: FocusRequester,
        pendingScreen: MutableState<Screen?>,
        openCustomize: MutableState<Boolean>,
    ) : this(7, nav, focusRequesters, fallback, pendingScreen, openCustomize, null)

    constructor(
        scope: PointerInputScope,
        onPress: suspend PressGestureScope.(Offset) -> Unit,
        onDoubleTap: ((Offset) -> Unit)?,
        onLongPress: ((Offset) -> Unit)?,
        onTap: ((Offset) -> Unit)?,
    ) : this(8, scope, onPress, onDoubleTap, onLongPress, onTap, null)

    /**
     * Kind 9 is the `else` branch, so any kind outside 0–8 also lands here; `invoke` must receive
     * a Channel, and `channelTotal` is stored boxed.
     */
    constructor(
        processed: Ref.IntRef,
        groupCount: ConcurrentHashMap<String, Int>,
        holder: SubscriptionHolder,
        label: Ref.ObjectRef<String>,
        total: Ref.IntRef,
        channelTotal: Int,
    ) : this(9, processed, groupCount, holder, label, total, channelTotal)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> runPlayerPreview(receiver as CoroutineScope)
            1 -> runChannelFeed()
            2 -> runOnboardingProbe()
            3 -> runXtreamImport(receiver as CoroutineScope)
            4 -> runM3uParse(receiver as FlowCollector<M3UData>)
            5 -> runMutate()
            6 -> runLoadContent()
            7 -> runCustomizeFocus()
            8 -> runTapGestures()
            else -> runCategoryCount(receiver as Channel)
        }
    }

    /**
     * Returns the file URI of a JPEG thumbnail for `url`, or null when no frame could be
     * extracted.
     */
    private suspend fun runPlayerPreview(scope: CoroutineScope): Uri? {
        val mgr = firstArg as PlayerManagerImpl
        val url = secondArg as String
        val info = MediaInfoBuilder().from(mgr.context, Uri.parse(url)).build()
        val bitmap = info?.getFrame()
        // Released before the null check, so the media info is freed on both paths.
        info?.release()
        if (bitmap == null) {
            return null
        }
        val fileName = "${UUID.randomUUID()}.jpeg"
        val file = File(mgr.videoDir, fileName)
        // When a file with that name already exists, it is deleted and creation is retried,
        // checking for cancellation on each pass.
        while (!file.createNewFile()) {
            scope.ensureActive()
            file.delete()
        }
        // `use` closes the stream even if compression throws.
        file.outputStream().use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output)
        }
        val uri = Uri.fromFile(file)
        val existing = mgr.getPreview(url)
        // An existing entry keeps all its other fields and has only `thumbnailUri` replaced.
        val updated = existing?.copy(thumbnailUri = uri) ?: PreviewEntry(thumbnailUri = uri)
        mgr.savePreview(url, updated)
        return uri
    }

    private suspend fun runChannelFeed() {
        val vm = firstArg as LiveTvViewModel
        val listState = secondArg as LazyListState
        val density = thirdArg as Density
        val scrollState = fourthArg as ScrollState
        val items = fifthArg as List<*>
        val windowState = sixthArg as State<EpgTimeWindow>
        val progMap = vm.selectedProgram
        val chMap = vm.selectedChannel
        // Resets the grid navigation cursor before the list and timeline move, so the selection
        // starts at the first row and column.
        vm.navIndex = 0
        vm.navStartedAt = System.currentTimeMillis()
        vm.navRow = 0
        vm.navColumn = 0
        vm.navOffset = 0
        listState.scrollToItem(0, 0)
        // Scroll the timeline so that the current time is at the left edge.
        val minutes = (System.currentTimeMillis() - windowState.value.start) / 60000f
        // With 1.5 minutes the offset is 1.5 times one minute's width in pixels, truncated to an
        // Int.
        val offset = (with(density) { MinuteWidth.toPx() } * minutes).toInt()
        // `scrollBy` takes a delta, so the current position is subtracted to land on the absolute
        // offset.
        scrollState.scrollBy((offset - scrollState.value).toFloat())
        if (items.isEmpty()) {
            chMap.value = null
            progMap.value = null
        } else {
            // If the first item is null, the previous selection is left unchanged.
            val channel = items.firstOrNull() as Channel?
            if (channel != null) {
                chMap.value = channel
                progMap.value = null
                // Programs are loaded only for the newly selected channel.
                vm.loadPrograms(listOf(channel.id))
            }
        }
    }

    private suspend fun runOnboardingProbe() {
        val vm = firstArg as OnboardingViewModel
        val server = secondArg as String
        val username = thirdArg as String
        val password = fourthArg as String
        // The probe runs on the IO dispatcher, and its boolean picks between the two import paths.
        val supportsXtream: Boolean = withContext(
            Dispatchers.IO,
            PlaylistProbeCoroutine(vm, server, username, password),
        )
        if (supportsXtream) {
            Log.i("OnboardingViewModel", "Server supports Xtream API \u2192 switching from M3U")
            vm.playlistFormat.value = "Xtream API"
            // The Xtream path imports live, VOD and series content together.
            vm.importXtream(
                server,
                username,
                listOf(ContentType.LIVE, ContentType.VOD, ContentType.SERIES),
                password,
            )
        } else {
            Log.i("OnboardingViewModel", "Server does not support Xtream API \u2192 using M3U")
            vm.playlistFormat.value = "M3U"
            vm.importM3u(fifthArg as String, sixthArg as String)
        }
    }

    private suspend fun runXtreamImport(impScope: CoroutineScope) {
        val vm = firstArg as OnboardingViewModel
        val server = secondArg as String
        val user = thirdArg as String
        val pass = fourthArg as String
        val validation = vm.xtreamValidationMsg
        // The existing URLs are cached on the view model before the try block, so a failure here
        // propagates instead of being reported through `importError`.
        val playlists = vm.playlistRepository.getAll()
        vm.existingPlaylistUrls = playlists.map { it.url }.toSet()
        try {
            val normalized = vm.normalizeServerUrl(server)
            val name = vm.extractPlaylistName(normalized) ?: "IPTV"
            val current = validation.value
            // Validate the account in the background unless it was already validated.
            if (current == null || !current.activeConnections) {
                impScope.launch(Dispatchers.IO, block = PlaylistProbeCoroutine(normalized, user, pass, vm))
            }
            vm.addPlaylist(normalized, name, "XTREAM", user, pass)
            // Moves onboarding to step 6 before the import starts.
            vm.currentStep.value = 6
            vm.initiateImport()
        } catch (e: Exception) {
            Log.e("OnboardingViewModel", "Failed to enqueue Xtream import", e)
            vm.importError.value = e.localizedMessage ?: "Failed to start playlist import."
            vm.isImporting.value = false
        }
    }

    private suspend fun runM3uParse(collector: FlowCollector<M3UData>) {
        // Suspends until the parser finishes, forwarding each emitted item to the collector.
        PlaylistParserCoroutine(firstArg as BufferedInputStream, secondArg as M3uParserImpl).collect(collector)
    }

    /**
     * `mutate` cancels a running block of equal or lower priority, then returns this block's
     * result.
     */
    private suspend fun runMutate(): Any? {
        val mutex = firstArg as MutatorMutex
        val block = secondArg as suspend () -> Any?
        return mutex.mutate(MutatePriority.Default, block)
    }

    private suspend fun runLoadContent() {
        // Suspends until the loader finishes on the IO dispatcher.
        withContext(
            Dispatchers.IO,
            ContentStateLoader(
                firstArg as PlaylistRepository,
                secondArg as DataSource,
                thirdArg as MutableState<*>,
                fourthArg as MutableState<*>,
                fifthArg as MutableState<*>,
                sixthArg as MutableState<*>,
            ),
        )
    }

    private suspend fun runCustomizeFocus() {
        val nav = firstArg as NavHostController
        val focusRequesters = secondArg as Map<Screen, FocusRequester>
        val fallback = thirdArg as FocusRequester
        val pendingScreen = fourthArg as MutableState<Screen?>
        val box = fifthArg as MutableState<Boolean>
        // The focus target may not be attached yet, so retry after growing delays.
        for (delayMs in listOf(100L, 250L, 500L)) {
            delay(delayMs)
            // A pending screen means another navigation is queued, so focus is left to it.
            if (pendingScreen.value != null) {
                return
            }
            if (box.value) {
                // The flag is cleared before navigating, so later attempts take the fallback
                // branch. For example, if focus throws at 100 ms, the 350 ms attempt requests
                // `fallback`.
                box.value = false
                val currentRoute = nav.currentBackStackEntry?.destination?.route
                // Skips navigation when already on that route, so a duplicate destination is not
                // pushed.
                if (currentRoute != "CustomizeContent") {
                    nav.navigate(Screen.CustomizeContent.name) {
                        // `popUpTo` without `inclusive` keeps the current route and removes
                        // anything above it.
                        currentRoute?.let { popUpTo(it) }
                    }
                }
                try {
                    // If no requester is mapped for that screen, the safe call skips focus and the
                    // method still returns.
                    focusRequesters[Screen.CustomizeContent]?.requestFocus()
                    return
                } catch (e: Exception) {
                    // Not attached yet; try again after the next delay.
                }
            } else {
                try {
                    fallback.requestFocus()
                    return
                } catch (e: Exception) {
                    // Not attached yet; try again after the next delay.
                }
            }
        }
    }

    /**
     * `detectTapGestures` suspends, handling gestures until the pointer input coroutine is
     * cancelled; a null `onDoubleTap` lets taps fire without waiting for a second tap.
     */
    private suspend fun runTapGestures() {
        (firstArg as PointerInputScope).detectTapGestures(
            onDoubleTap = thirdArg as ((Offset) -> Unit)?,
            onLongPress = fourthArg as ((Offset) -> Unit)?,
            onPress = secondArg as suspend PressGestureScope.(Offset) -> Unit,
            onTap = fifthArg as ((Offset) -> Unit)?,
        )
    }

    private fun runCategoryCount(showMetadata: Channel) {
        val updateJob = firstArg as Ref.IntRef
        val groupCount = secondArg as ConcurrentHashMap<String, Int>
        // The counter is incremented first, so `processed` includes the current channel.
        updateJob.element++
        val category = if (showMetadata.category.isEmpty()) "Uncategorized" else showMetadata.category
        val contentType = groupCount[category] ?: 0
        groupCount[category] = contentType + 1
        val processed = updateJob.element
        // Refresh the progress notification every 5000 channels.
        if (processed % 5000 == 0) {
            val resolvedUri = thirdArg as SubscriptionHolder
            val idx = fourthArg as Ref.ObjectRef<String>
            val payload = fifthArg as Ref.IntRef
            // `toMap()` hands the holder a new map instead of the live one that keeps being
            // updated.
            resolvedUri.setProgress(processed, groupCount.toMap(), idx.element, payload.element, sixthArg as Int)
        }
    }
}
