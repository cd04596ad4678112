/*
 * Packs many unrelated callbacks into one function object: the caller stores two values and an
 * integer kind, and invoke casts captured and arg to the types that kind expects and runs only
 * that branch. Most branches update Compose state or launch coroutines in a view model's scope and
 * return Unit. A few return a computed value instead, such as package info, a regex match, a
 * serial descriptor or a name-to-index map. Nothing is shared between branches except the objects
 * they were given, and a kind paired with the wrong argument types fails with a ClassCastException
 * at the casts.
 */
package app.sync

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.server.netty.NettyApplicationCall
import io.ktor.server.netty.cio.NettyHttpResponsePipeline
import io.ktor.server.request.RequestCookies
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import app.analytics.AnalyticsEvent
import app.analytics.CoroutinesUtils
import app.analytics.EventTracker
import app.api.VersionInfo
import app.channels3.Holder
import app.channels3.ScreenState
import app.channels3.ScreenStateImpl
import app.config.AppFlags
import app.coordination.SyncCoordinator
import app.download.DownloadMonitorTask
import app.flow.SettingsViewModel
import app.flow.ViewModelSuspendLambda
import app.home3.HomeViewModel
import app.home3.MarkCompletedLambda
import app.home3.UpdateState
import app.livetv.LiveTvViewModel
import app.onboarding.OnboardingViewModel
import app.onboarding.SaveSelectionTask
import app.onboarding2.PlaylistInfo
import app.onboarding2.SwitchMappings
import app.playback.PlaybackItem
import app.playback.PlaybackRegistry
import app.player.ServiceLocator
import app.player2.PlayerManagerImpl
import app.playlist.detect.FullResult
import app.playlist.detect.PartialResult
import app.playlist.detect.PlaylistDetector
import app.replay.ComposeViewDetector
import app.seriesdetail.ContinueWatchingUpdater
import app.seriesdetail.SeriesDetailViewModel
import app.session.SessionController
import app.settings.DeveloperSettings
import app.setup.SetupParams
import app.tasks.HomeActionTask
import app.telemetry.ClientOptions
import app.ui.common.UiUtils

// Consolidated callbacks; kind selects which one runs.
class DispatchTask(val captured: Any?, val arg: Any?, val kind: Int) : () -> Any? {

    /**
     * Always produces kind 3, whatever the boolean is; the boolean only gives this constructor a
     * signature distinct from the primary one.
     */
    constructor(
        registry: PlaybackRegistry,
        item: PlaybackItem,
        @Suppress("UNUSED_PARAMETER") unused: Boolean,
    ) : this(registry, item, 3)

    /**
     * Function types and generic MutableState are erased at runtime, so a wrong type parameter
     * passes these casts and only fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Focus moves synchronously before the coroutine is launched, so the UI change does
            // not wait on the suspend work.
            0 -> {
                val screenState = captured as ScreenState
                val viewModel = arg as SettingsViewModel
                (screenState as ScreenStateImpl).moveFocus(6)
                viewModel.viewModelScope.launch(block = ViewModelSuspendLambda(viewModel, null, 1))
                return Unit
            }
            1 -> {
                val configFactory = captured as (SetupParams) -> Any?
                val setParams = arg as SetupParams
                configFactory.invoke(setParams)
                return Unit
            }
            2 -> {
                // Back handling for onboarding, tested in order. For example, step 6 saves the
                // selection and drops to step 5. At step 5 with syncScheduler true, that flag is
                // cleared and dataStore is set, and the step is left as it is.
                val viewModel = captured as OnboardingViewModel
                val onFinished = arg as () -> Any?
                val isSave = viewModel.settingsState
                val playlistState = viewModel.dataStore
                val list = viewModel.syncScheduler
                val stepOrdinal = viewModel.step
                // The step is read through Number, so any numeric boxed value works; a null value
                // would throw here.
                val currentStep = (stepOrdinal.value as Number).toInt()
                // Order matters: the syncScheduler check runs before the stepResult check, so at
                // step 5 a set flag is cleared instead of finishing onboarding.
                when {
                    currentStep == 8 || currentStep == 7 -> {
                        stepOrdinal.value = currentStep - 1
                    }
                    currentStep == 6 -> {
                        val step5 = viewModel.selectedItems()
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = SaveSelectionTask(viewModel, step5, null),
                        )
                        // The step moves to 5 at once, without waiting for the IO save to finish.
                        stepOrdinal.value = 5
                    }
                    list.value as Boolean && currentStep <= 5 -> {
                        list.value = false
                        playlistState.value = true
                    }
                    currentStep == 5 && viewModel.stepResult != null -> {
                        onFinished.invoke()
                    }
                    isSave.value as Boolean && currentStep <= 4 -> {
                        isSave.value = false
                        playlistState.value = true
                    }
                    // Example: step 5 with both flags false and no stepResult goes to step 4. Step
                    // 4 with settingsState false reaches the else branch and calls onFinished.
                    currentStep > 4 -> {
                        stepOrdinal.value = currentStep - 1
                    }
                    else -> {
                        onFinished.invoke()
                    }
                }
                return Unit
            }
            3 -> {
                val registry = captured as PlaybackRegistry
                val item = arg as PlaybackItem
                // Holding registry.lock makes the read, truncate and write one step for any other
                // code that locks the same object.
                synchronized(registry.lock) {
                    val currentList = registry.items.value
                    // Keep the entries that come before the first match.
                    val kept = ArrayList<PlaybackItem>()
                    // Truncates at the first equal entry: [A, B, C, B] with item B becomes [A]. If
                    // the item is absent, the whole list is copied unchanged.
                    for (entry in currentList) {
                        if (entry == item) {
                            break
                        }
                        kept.add(entry)
                    }
                    registry.items.value = kept
                }
                return Unit
            }
            // Kinds 4 to 7 pass both values to a helper and return its result unchanged.
            4 -> {
                val lines = captured as List<String>
                val colPrefix = arg as Url
                return Url.b(lines, colPrefix)
            }
            5 -> {
                val pipeline = captured as NettyHttpResponsePipeline
                val call = arg as NettyApplicationCall
                return NettyHttpResponsePipeline.d(pipeline, call)
            }
            6 -> {
                val name = captured as String
                val encoding = arg as CookieEncoding
                return RequestCookies.a(name, encoding)
            }
            7 -> {
                val factory = captured as WebSocketExtensionFactory<*, *>
                val configure = arg as Function1<Any?, Unit>
                return WebSocketExtensionsConfig.b(factory, configure)
            }
            8 -> {
                val coordinator = captured as SyncCoordinator
                val item = arg as PlaybackItem
                // Delegates removal to the coordinator, passing false as the second argument.
                coordinator.pop(item, false)
                return Unit
            }
            9 -> {
                val options = captured as ClientOptions
                val event = arg as AnalyticsEvent
                // Setup runs before the listener, so the listener sees the configured options.
                CoroutinesUtils.setup(options)
                // A failing listener is logged rather than rethrown, so this branch always returns
                // Unit.
                try {
                    event.sessionReplayHandler?.onSessionIdChanged()
                } catch (it: Throwable) {
                    options.logger.log("onSessionIdChanged listener failed: $it.")
                }
                return Unit
            }
            10 -> {
                val context = captured as Context
                val options = arg as ClientOptions
                return try {
                    // API 33 added the PackageInfoFlags overload; older devices use the int-flag
                    // form with 0. Any failure is logged and yields null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageManager.PackageInfoFlags.of(0),
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    }
                } catch (t: Throwable) {
                    options.logger.log("Error getting package info: $t.")
                    null
                }
            }
            11 -> {
                val serialName = captured as String
                val serializer = arg as lh.h_2
                return lg.a_2.j(serialName, nh.c_2.k, arrayOf<SerialDescriptor>(), lh.g_2(serializer, 0))
            }
            12 -> {
                val regex = captured as Regex
                val input = arg as CharSequence
                // Searches from the start of the input and returns null when nothing matches.
                return regex.find(input, 0)
            }
            13 -> {
                val locator = captured as ServiceLocator
                val onReady = arg as () -> Any?
                val player = (locator.playerManager() as PlayerManagerImpl).player.value as Player?
                player?.stop()
                // onReady runs whether or not a player existed to stop.
                onReady.invoke()
                return Unit
            }
            14 -> {
                val viewModel = captured as SeriesDetailViewModel
                val ready = arg as MutableState<Boolean>
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ContinueWatchingUpdater(viewModel, null, 2),
                )
                // ready becomes true as soon as the update is launched, not when it finishes.
                ready.value = true
                return Unit
            }
            15 -> {
                val present = captured as List<*>
                val notifyPresent = arg as MutableState<Boolean>
                // Works as a one-way latch: it only ever sets the flag to true once the list is
                // non-empty and never resets it.
                if (!present.isEmpty() && !notifyPresent.value) {
                    notifyPresent.value = true
                }
                return Unit
            }
            16 -> {
                val holder = captured as Holder
                val dismissed = arg as MutableState<Any?>
                // The state is cleared before focus is requested on the holder.
                dismissed.value = null
                UiUtils.requestFocus(holder)
                return Unit
            }
            17 -> {
                val self = captured as ComposeViewDetector
                val rootView = arg as View
                val keptRoots = self.scratch
                // The scratch object is reused across calls, so its slots, count and found flag
                // are reset before every detect. Without the reset, earlier results would leak
                // into this one. A failure is logged and returns null.
                return try {
                    val slots = keptRoots.slots as IntArray
                    Arrays.fill(slots, 0, slots.size, 0)
                    keptRoots.count = 0
                    keptRoots.found = false
                    self.detect(rootView, keptRoots)
                } catch (t: Throwable) {
                    self.options.logger.log("Session Replay Compose view detection failed: $t.")
                    null
                }
            }
            18 -> {
                val vm = captured as HomeViewModel
                val target = arg as MutableState<Boolean>
                val daysLeft = vm.pendingState.value as Int?
                val props = Collections.singletonMap<String, Any>("days_left", daysLeft ?: -1)
                if (AppFlags.analyticsEnabled) {
                    val eventName = "trial_reminder_clicked"
                    EventTracker.track(AnalyticsEvent.instance, eventName, null, props, null, null, null, 122)
                }
                // target is set whether or not analytics is enabled.
                target.value = true
                return Unit
            }
            19 -> {
                val vm = captured as HomeViewModel
                val code = arg as String
                vm.viewModelScope.launch(block = HomeActionTask(vm, code, null, 18))
                return Unit
            }
            20 -> {
                val vm = captured as HomeViewModel
                val summary = arg as ContinueWatchingSummary
                // Only the profile and stream ids are passed to the IO coroutine, not the whole
                // summary.
                val profileId = summary.profileId
                val streamId = summary.streamId
                vm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = MarkCompletedLambda(vm, profileId, streamId, null),
                )
                return Unit
            }
            21 -> {
                // Starts an update download and hands progress tracking to a coroutine. The URL is
                // built from the version name, and a leftover update.apk is removed first so the
                // new download writes a fresh file of that name.
                val version = captured as VersionInfo
                val vm = arg as HomeViewModel
                val apkUrl = "https://apk.streamapp.example/tv-${version.versionName}.apk"
                val updateState = vm.updateState
                Log.d("APK_UPDATE", "━━━ START APK DOWNLOAD ━━━")
                Log.d("APK_UPDATE", "URL: $apkUrl")
                val appContext = vm.appContext
                val downloadDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                Log.d("APK_UPDATE", "Download dir: ${downloadDir?.absolutePath}")
                val apkFileRef = File(downloadDir, "update.apk")
                if (apkFileRef.exists()) {
                    Log.d("APK_UPDATE", "Deleting old APK: ${apkFileRef.length()} bytes")
                    apkFileRef.delete()
                }
                val dm2 = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val request = DownloadManager.Request(Uri.parse(apkUrl))
                    .setTitle("StreamApp Update")
                    .setDescription("Downloading update...")
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalFilesDir(
                        appContext, Environment.DIRECTORY_DOWNLOADS, "update.apk")

                // If enqueue throws, the state becomes ERROR and the branch returns before
                // downloadId is assigned or any monitor starts.
                vm.downloadId = try {
                    dm2.enqueue(request).also {
                        Log.d("APK_UPDATE", "DownloadManager enqueued, ID: $it") }
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("APK_UPDATE",
                        "DownloadManager.enqueue FAILED", e)
                    updateState.value = UpdateState.ERROR
                    return Unit
                }
                // DOWNLOADING and zero progress are set only after a successful enqueue.
                updateState.value = UpdateState.DOWNLOADING
                vm.downloadProgress.value = 0

                // Any earlier monitor job is cancelled first, so only one coroutine polls the
                // download at a time.
                vm.progressJob?.cancel(null)
                vm.progressJob = vm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DownloadMonitorTask(vm, dm2, downloadDir, null, 3),
                )
                return Unit
            }
            22 -> {
                val vm = captured as LiveTvViewModel
                val onDismiss = arg as (Boolean) -> Any?
                vm.setVisible(false)
                onDismiss.invoke(false)
                return Unit
            }
            23 -> {
                val serializer = captured as EnumSerializer<*>
                val serialName = arg as String
                val values = serializer.values
                // Builds one descriptor element per enum constant, in declaration order and named
                // by the constant's name, with none optional.
                val output = EnumDescriptor(serialName, values.size)
                for (element in values) {
                    output.addElement(element.name, false)
                }
                return output
            }
            24 -> {
                val taken = captured as SerialDescriptor
                val json = arg as Json
                // Maps every alternative JSON name to its element index. Example: element 0
                // annotated with names a and b, and element 2 with c, gives {a=0, b=0, c=2}.
                // Insertion order is kept.
                val result: MutableMap<String, Int> = LinkedHashMap<String, Int>()
                rh.u_2.p(taken, json)
                val size = taken.elementsCount
                for (index in 0 until size) {
                    // Only the first JsonNames annotation on each element is read; elements
                    // without one are skipped.
                    val el = taken.getElementAnnotations(index).filterIsInstance<JsonNames>().firstOrNull()
                    if (el == null) continue
                    for (currentName in el.names) {
                        val annotationOrProperty =
                            if (taken.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name already present throws. This also applies when the same element
                        // lists a name twice, and the message then shows that element as both
                        // owners.
                        if (result.containsKey(currentName)) {
                            throw rh.r_2(
                                "The suggested name '$currentName' for " + annotationOrProperty + " " +
                                    "${taken.getElementName(index)} is already one of the names for $annotationOrProperty " +
                                    "${taken.getElementName(result.getValue(currentName))} in $taken",
                            )
                        }
                        result[currentName] = index
                    }
                }
                // An empty result returns the shared empty map instead of the unused
                // LinkedHashMap.
                return if (result.isEmpty()) {
                    emptyMap<String, Int>()
                } else {
                    result
                }
            }
            25 -> {
                val counter = captured as MutableIntState
                val rateApp = arg as MutableState<Boolean>
                // Counts taps. The seventh tap sets the developer setting to the opposite of
                // rateApp's value and resets the counter, so a further seven taps are needed to
                // act again.
                counter.intValue = counter.intValue + 1
                if (counter.intValue >= 7) {
                    val isChecked = rateApp.value
                    DeveloperSettings.setEnabled(!isChecked)
                    counter.intValue = 0
                }
                return Unit
            }
            26 -> {
                val onSelect = captured as (String, String) -> Any?
                val isPlaylist = arg as MutableState<PlaylistInfo?>
                val selectedPlaylist = isPlaylist.value
                val whenKey = selectedPlaylist?.type
                // A missing playlist or type gives -1, which matches no branch, so nothing is
                // selected.
                val result = if (whenKey == null) -1 else SwitchMappings.linkTypeCases[whenKey.ordinal]
                when (result) {
                    1, 3 -> {
                        // Cases 1 and 3 build an M3U request from the server, user and password,
                        // with missing fields as empty strings. Example: S, u, p gives
                        // S/get.php?username=u&password=p&type=m3u_plus.
                        val address = selectedPlaylist!!.server.orEmpty()
                        val user = selectedPlaylist.username.orEmpty()
                        val pass = selectedPlaylist.password.orEmpty()
                        onSelect.invoke(
                            "IPTV",
                            "$address/get.php?username=$user&password=$pass&type=m3u_plus",
                        )
                    }
                    2 -> {
                        val url = selectedPlaylist!!.url
                        // A playlist without a URL is ignored silently.
                        if (url != null) {
                            onSelect.invoke("Playlist", url)
                        }
                    }
                }
                return Unit
            }
            27 -> {
                val cb = captured as ClipboardManager
                val targetState = arg as MutableState<String>
                val clip = cb.primaryClip
                // Only the first clip item is read. Empty or blank text leaves the target state
                // unchanged.
                if (clip != null && clip.itemCount > 0) {
                    val text = clip.getItemAt(0).text?.toString().orEmpty()
                    if (!text.isBlank()) {
                        val detection = PlaylistDetector.detect("", text)
                        // A partial detection stores its value, and a full one stores the built
                        // URL. Anything else stores the trimmed raw text.
                        targetState.value = when (detection) {
                            is PartialResult -> detection.value
                            is FullResult -> detection.buildUrl()
                            else -> text.trim() // fallback
                        }
                    }
                }
                return Unit
            }
            28 -> {
                val navigateBack = captured as (() -> Any?)?
                val activity = arg as Activity?
                if (navigateBack != null) {
                    // The back callback takes precedence over finishing the activity; when both
                    // are null, nothing happens.
                    navigateBack.invoke()
                } else if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, including negative or out-of-range
                // values. onMissing runs only when the store has no current session.
                val controller = captured as SessionController
                val onMissing = arg as () -> Any?
                if (controller.store.current.value == null) {
                    onMissing.invoke()
                }
                return Unit
            }
        }
    }
}
