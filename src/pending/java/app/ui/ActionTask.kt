/*
 * Packs many unrelated small actions into one function object. A constructor stores two untyped
 * operands and a kind code, and invoke casts the operands back to the types that kind expects,
 * then runs one branch. The branches touch UI state holders, view models, player objects, the
 * system download manager and serialization descriptors. Most return Unit; a few return a computed
 * value such as a regex match, a descriptor or a name-to-index map. Each kind must be paired with
 * operands of the matching types, because a mismatch only shows up as a ClassCastException when
 * invoke runs.
 */
package app.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.channels.ChannelGroup
import app.coroutine.MultiStepSuspendTask
import app.diagnostics.DebugLog
import app.home2.HomeViewModel
import app.home2.MarkCompletedContinuation
import app.home2.UpdateState
import app.home3.HomeItem
import app.livetv.LiveTvViewModel
import app.log.Logger
import app.model.HomeSection2
import app.navigation.support.OwnerHolder
import app.onboarding2.EnumSwitchMaps
import app.onboarding2.PlaylistConfig
import app.onboarding2.PlaylistType
import app.playback.PlayerManagerImpl
import app.player.PlayerBridge
import app.player.ui.PlayerPage
import app.store.ChannelItem
import app.store.ChannelStore
import api.VersionInfo
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.server.netty.NettyApplicationCall
import io.ktor.server.netty.cio.NettyHttpResponsePipeline
import io.ktor.server.request.RequestCookies
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

/** Bundles several small actions; [kind] selects which one [invoke] runs. */
class ActionTask : () -> Any? {
    /**
     * Read once per invoke to pick a branch; any value outside 0..22 falls through to the
     * JSON-names branch at the end.
     */
    val kind: Int
    /**
     * Which operand means what depends on kind, and several branches read second before first.
     */
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind at 5, the channel-removal branch; the Boolean parameter is never stored or read.
     */
    constructor(first: ChannelStore, second: ChannelItem, z: Boolean) {
        this.kind = 5
        this.first = first
        this.second = second
    }

    /**
     * Same as the first constructor with the function operand placed first; kind still comes from
     * the caller.
     */
    constructor(first: kotlin.jvm.functions.Function1<*, *>, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun invoke(): Any? {
        // o is a scratch slot: kind 14 keeps the playlist type in it and kind 21 uses it to record
        // that the launcher ran. z is only set by kind 20.
        var o: Any? = null
        var z = false
        when (kind) {
            0 -> {
                (first as kotlin.jvm.functions.Function1<ChannelGroup, Unit>).invoke(second as ChannelGroup)
                return Unit
            }
            1 -> return Url.b(first as java.util.List<*>, second as Url)
            2 -> return NettyHttpResponsePipeline.d(first as NettyHttpResponsePipeline, second as NettyApplicationCall)
            3 -> return RequestCookies.a(first as String, second as CookieEncoding)
            4 -> return WebSocketExtensionsConfig.b(second as WebSocketExtensionFactory, first as kotlin.jvm.functions.Function1<*, *>)
            5 -> {
                val store = first as ChannelStore
                val item = second as ChannelItem
                // The read-filter-write runs under the store's lock, so another update made
                // through the same lock cannot be lost between reading and assigning state.
                synchronized(store.lock) {
                    val b = store.state
                    val value = b.value as Iterable<ChannelItem>
                    val list = ArrayList<ChannelItem>()
                    // Drops every element equal to item, not just the first: [a, b, a] with item a
                    // becomes [b]. The state gets a new list rather than an edited old one.
                    for (entry in value) {
                        if (entry == item) {
                            continue
                        }
                        list.add(entry)
                    }
                    b.value = list
                }
                return Unit
            }
            6 -> {
                // stop is skipped when the player state holds null, but onStopped still runs
                // afterwards.
                val bridge = first as PlayerBridge
                val onStopped = second as () -> Any?
                val value = (bridge.getPlayerManager2() as PlayerManagerImpl).playerState.value as androidx.media3.common.Player?
                value?.stop()
                onStopped.invoke()
                return Unit
            }
            7 -> {
                val items = first as List<*>
                val shown = second as MutableState<Boolean>
                // Only turns shown on, and only when there is at least one item; it never turns it
                // off, so a later empty list leaves it true.
                if (items.isNotEmpty() && !(shown.value as Boolean)) {
                    shown.value = true
                }
                return Unit
            }
            8 -> {
                val player = first as androidx.media3.common.Player
                val page = second as MutableState<PlayerPage>
                // Playback is paused before the page switches to DETAILS.
                player.pause()
                page.value = PlayerPage.DETAILS
                return Unit
            }
            9 -> {
                val viewModel = first as HomeViewModel
                val summary = second as ContinueWatchingSummary
                val profileId = summary.profileId
                val streamId = summary.streamId
                val scope = viewModel.viewModelScope
                // The work runs on the IO dispatcher inside viewModelScope, so invoke returns at
                // once and the job is cancelled along with the view model.
                scope.launch(Dispatchers.IO, block = MarkCompletedContinuation(viewModel, profileId, streamId, null))
                return Unit
            }
            10 -> {
                val versionInfo = first as VersionInfo
                val viewModel = second as HomeViewModel
                val s = "https://downloads.example/tv-" + versionInfo.latestVersion + ".apk"
                val updateState = viewModel.updateState
                android.util.Log.d("APK_UPDATE", "━━━ START APK DOWNLOAD ━━━")
                android.util.Log.d("APK_UPDATE", "URL: ".plus(s))
                val context: Context = viewModel.appContext
                val externalFilesDir: java.io.File? = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)
                android.util.Log.d("APK_UPDATE", "Download dir: " + externalFilesDir?.absolutePath)
                // Any earlier file is deleted first because the download is written to the same
                // update.apk name in the same directory.
                val file = java.io.File(externalFilesDir, "update.apk")
                if (file.exists()) {
                    android.util.Log.d("APK_UPDATE", "Deleting old APK: " + file.length() + " bytes")
                    file.delete()
                }
                // The !! throws if no download service is returned; the cast then assumes it is a
                // DownloadManager.
                val systemService = context.getSystemService("download")!!
                val manager = systemService as android.app.DownloadManager
                val request = android.app.DownloadManager.Request(android.net.Uri.parse(s))
                    .setTitle("App Update").setDescription("Downloading update...")
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalFilesDir(context, android.os.Environment.DIRECTORY_DOWNLOADS, "update.apk")
                try {
                    // The enqueue id is kept in lastSyncTime. If enqueue throws, the state becomes
                    // ERROR and no follow-up job is started.
                    viewModel.lastSyncTime = manager.enqueue(request)
                    android.util.Log.d("APK_UPDATE", "DownloadManager enqueued, ID: " + viewModel.lastSyncTime)
                } catch (e: Exception) {
                    io.sentry.android.core.SentryLogcatAdapter.e("APK_UPDATE", "DownloadManager.enqueue FAILED", e)
                    val errorState = UpdateState.ERROR
                    updateState.value = errorState
                    return Unit
                }
                // Reached only after a successful enqueue: the state moves to DOWNLOADING and
                // progress resets to 0.
                val downloadingState = UpdateState.DOWNLOADING
                updateState.value = downloadingState
                val progress = viewModel.downloadProgress
                val initialProgress: Int? = 0
                progress.value = initialProgress
                // Cancelling the earlier job before launching the new one keeps at most one
                // updateJob running.
                val previousJob = viewModel.updateJob
                if (previousJob != null) {
                    previousJob.cancel()
                }
                val scope = viewModel.viewModelScope
                viewModel.updateJob = scope.launch(
                    Dispatchers.IO,
                    block = MultiStepSuspendTask(viewModel, manager, externalFilesDir, null, 16)
                )
                return Unit
            }
            11 -> {
                val liveTvViewModel = second as LiveTvViewModel
                val onChanged = first as kotlin.jvm.functions.Function1<Boolean, Unit>
                // Disables the static cache in the view model first, then reports false to the
                // caller.
                liveTvViewModel.setStaticCacheEnabled(false)
                onChanged.invoke(false)
                return Unit
            }
            12 -> {
                val onSubmit = first as (String, String, String) -> Unit
                val config = second as MutableState<PlaylistConfig?>
                val s = ""
                val value = config.value
                // Nothing is submitted without a config; a missing server, username or password is
                // passed as an empty string.
                if (value != null) {
                    val server = value.server ?: ""
                    val username = value.username ?: ""
                    val password = value.password
                    onSubmit.invoke(server, username, password ?: s)
                }
                return Unit
            }
            13 -> {
                val tapCount = first as MutableIntState
                val debugEnabled = second as MutableState<Boolean>
                // Each call counts one tap. Taps 1 to 6 do nothing; on tap 7 the debug log is set
                // to the opposite of debugEnabled and the count restarts at 0.
                tapCount.intValue = tapCount.intValue + 1
                if (tapCount.intValue >= 7) {
                    val prefs = DebugLog.prefs
                    DebugLog.setEnabled(!(debugEnabled.value as Boolean))
                    tapCount.intValue = 0
                }
                return Unit
            }
            14 -> {
                val onSource = first as (String, String) -> Unit
                val config = second as MutableState<PlaylistConfig?>
                val s = ""
                val value = config.value
                if (value != null) {
                    o = value.type
                }
                // typeBranch is -1 when there is no config, otherwise the mapped value for the
                // type's ordinal. Values 1 or 2 build an IPTV source from server and credentials;
                // 3 uses the stored url, skipped if it is null; anything else does nothing.
                val typeBranch: Int = if (o == null) -1 else EnumSwitchMaps.playlistTypeMap[(o as PlaylistType).ordinal]
                if (typeBranch != 1 && typeBranch != 2) {
                    if (typeBranch == 3) {
                        val url = value?.url
                        if (url != null) {
                            onSource.invoke("Playlist", url)
                        }
                    }
                } else {
                    // Example: server h, user u and password p give
                    // h/get.php?username=u&password=p&type=m3u_plus, labelled IPTV.
                    val server = value?.server ?: ""
                    val username = value?.username ?: ""
                    val password = value?.password
                    onSource.invoke(
                        "IPTV",
                        server + "/get.php?username=" + username + "&password=" + (password ?: s) + "&type=m3u_plus"
                    )
                }
                return Unit
            }
            15 -> {
                val regex = first as Regex
                val input = second as CharSequence
                // Searches from the start of input and returns the first match, or null when there
                // is none.
                return regex.find(input, 0)
            }
            16 -> {
                val serialName = first as String
                val serializer = second as tf.h_2<*>
                return td.h0_2.e(serialName, vf.c_2.d, arrayOf<SerialDescriptor>(), tf.g_2(serializer, 0))
            }
            17 -> {
                val clipboard = second as ClipboardManager
                val onPaste = first as (String) -> Unit
                val primaryClip = clipboard.primaryClip
                // Only the first clip item is read. Blank or whitespace-only text is ignored;
                // otherwise the text is trimmed before onPaste, so "  abc " becomes "abc".
                if (primaryClip != null && primaryClip.itemCount > 0) {
                    val text = primaryClip.getItemAt(0).text
                    val s: String = text?.toString() ?: ""
                    if (!s.isBlank()) {
                        onPaste.invoke(s.trim())
                    }
                }
                return Unit
            }
            18 -> {
                // The !! throws NullPointerException when the map has no entry for that key.
                val entry = (first as Map<*, *>)[td.m_2.G0(second as List<*>)]!!
                return entry as n1.r_2
            }
            19 -> {
                (first as (HomeItem) -> Unit).invoke(second as HomeItem)
                return Unit
            }
            20 -> {
                val preferences = first as ArrayList<ProfileHomeSectionPreference>
                val sections = second as MutableState<List<ProfileHomeSectionPreference>>
                run {
                    // z ends up true if any preference is visible, category or not; the loop stops
                    // at the first visible one.
                    if (preferences.isNotEmpty()) {
                        val iterator = preferences.iterator()
                        do {
                            if (!iterator.hasNext()) {
                                return@run
                            }
                        } while (!iterator.next().isVisible)
                        z = true
                    }
                }
                // This makes the action a toggle: if anything is visible, every non-category
                // section is hidden, otherwise all are shown. Visibility is judged from
                // preferences but applied to the sections state. Example: [A visible, B hidden]
                // makes both hidden.
                val visible = !z
                val value = sections.value
                val list = ArrayList<ProfileHomeSectionPreference>(value.size)
                for (original in value) {
                    var preference = original
                    // CATEGORY entries keep their own visibility flag and are copied over
                    // unchanged.
                    if (preference.sectionType != HomeSection2.CATEGORY) {
                        preference = preference.copy(isVisible = visible)
                    }
                    list.add(preference)
                }
                sections.value = list
                return Unit
            }
            21 -> {
                val holder = first as OwnerHolder
                val context = second as Context
                // Builds a free-form speech recognition intent with a localized prompt.
                val intent = android.content.Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                intent.putExtra("android.speech.extra.PROMPT", context.getString(R.string.feat_search_voice_prompt))
                try {
                    // If the owner has no launcher yet, o stays null and only a warning is logged.
                    // A launch exception is logged and swallowed, so invoke still returns Unit.
                    val launcher = holder.owner.launcher
                    if (launcher != null) {
                        launcher.launch(intent)
                        o = Unit
                    }
                    if (o == null) {
                        Logger.warn("Launcher has not been initialized")
                    }
                } catch (e: Exception) {
                    io.sentry.android.core.SentryLogcatAdapter.e("SearchScreen", "Voice search not available", e)
                }
                return Unit
            }
            22 -> {
                val enumSerializer = first as xf.z_2<*>
                val serialName = second as String
                // Adds one element per enum constant, in declaration order, named after the
                // constant.
                val values: Array<out Enum<*>> = enumSerializer.a
                val descriptor: xf.d1_2 = xf.y_2(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }
            else -> {
                val descriptor = first as SerialDescriptor
                val json = second as Json
                // Maps every alternative JSON name to the index of the element that declares it,
                // walking the elements in order.
                val map = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                zf.u_2.p(descriptor, json)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index)
                    val list = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            list.add(annotation)
                        }
                    }
                    val jsonNames = td.m_2.b1(list) as JsonNames?
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (s in names) {
                                val entity: String
                                // entity only changes the wording of the error message.
                                if (descriptor.kind == SerialKind.ENUM) {
                                    entity = "enum value"
                                } else {
                                    entity = "property"
                                }
                                // A name claimed twice throws, whether it appears on two elements
                                // or twice on one. The message names both elements, for example
                                // 'x' on index 2 after it was taken by index 0.
                                if (map.containsKey(s)) {
                                    throw tf.n_2(
                                        "The suggested name '" + s + "' for " + entity + " " + descriptor.getElementName(index)
                                            + " is already one of the names for " + entity + " "
                                            + descriptor.getElementName((td.y_2.d0(s, map) as Number).toInt()) + " in " + descriptor
                                    )
                                }
                                map.put(s, index)
                            }
                        }
                    }
                }
                // When no element declares alternative names, td.u_2.c is returned instead of the
                // empty map.
                return if (map.isEmpty()) td.u_2.c else map
            }
        }
    }
}
