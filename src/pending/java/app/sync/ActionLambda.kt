/*
 * Bundles many small UI and background actions into one no-argument callable. A constructor stores
 * a case number and up to four captured values. invoke() switches on that number, casts the
 * captures to the types that case expects and runs the action. The cases cover back navigation,
 * profile and source selection, display mode matching for video, menus and track dialogs, starting
 * and resuming playback, opening an external player and moving work to a foreground service. The
 * captures live only in the four fields, so each caller must fill the slots its case reads, or a
 * cast in invoke() fails.
 */
package app.sync

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Display
import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.r0_2
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.recyclerview.widget.p_2
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkSpec
import app.channels.ChannelStartTask
import app.channels.ChannelViewModel
import app.common.ChainedComparator
import app.common.ChannelHistoryTask
import app.detail.DetailExitTask
import app.forms.SubmitTask
import app.gate.PlaybackGate
import app.livetv.ChannelEvent
import app.livetv.ui.FullState
import app.livetv.LiveTvState
import app.livetv.LiveTvViewModel
import app.livetv.ui.ScreenMode
import app.livetv.ui.ShrinkingState
import app.main.setNavigatingBack
import app.overlay.OverlayController
import app.playback.PlaybackEntry
import app.playback4.PlaybackViewModel
import app.player2.PlayerManagerImpl
import app.player.menu.MenuTask
import app.player.menu.setMenuActive
import app.player.menu.setMenuVisible
import app.player.tracks.TrackDialogState
import app.player.tracks.TrackOption
import app.player.tracks.TrackSelector
import app.player.ui.isOverlayShown
import app.player.ui.openInExternalPlayer
import app.player.ui.setOverlayShown
import app.player.ui.setToastMessage
import app.playlist.PlaylistViewModel
import app.playlist.ScreenTask
import app.playlist.SourceUrlTask
import app.playlist.ui.ProfileSelectionEmpty
import app.playlist.ui.ProfileSelectionMissing
import app.playlist.ui.SelectedProfile
import app.playlist.ui.XtreamProviderGroup
import app.playlist.ui.selectProfile
import app.screen.ContentLoaded
import app.screen.ContentState
import app.settings.ToggleState
import app.sources.SourceItem
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.slots.e1_2

class ActionLambda : Function0<Any?> {
    /**
     * Selects the branch of invoke(). Values 0 to 18 each have their own branch. Any other value
     * runs the reset branch at the end, including 19, which the four-MutableState constructor
     * sets.
     */
    @JvmField
    val caseIndex: Int

    /**
     * The captures are untyped and have no fixed meaning. Each case reads them in its own order;
     * for example, case 7 passes fourthCapture as the first text and secondCapture as the second.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val fourthCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(first: Context?, third: State<*>?, fourth: MutableState<*>?, second: MutableState<*>?) {
        // Always builds case 13, which reads the Context from firstCapture, the tracks map from
        // thirdCapture, the message from fourthCapture and the audio dialog flag from
        // secondCapture.
        this.caseIndex = 13
        this.firstCapture = first
        this.thirdCapture = third
        this.fourthCapture = fourth
        this.secondCapture = second
    }

    /**
     * General form where the caller names the case. Only the last argument is typed, and it must
     * be a MutableState.
     */
    constructor(caseIndex: Int, first: Any?, second: Any?, third: Any?, fourth: MutableState<*>?) {
        this.caseIndex = caseIndex
        this.firstCapture = first
        this.secondCapture = second
        this.fourthCapture = fourth
        this.thirdCapture = third
    }

    /**
     * Plain positional form: arguments fill the first to fourth slots in order, and the case
     * number comes last.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstCapture = first
        this.secondCapture = second
        this.thirdCapture = third
        this.fourthCapture = fourth
    }

    /**
     * Positions differ from the slot names here: the second argument goes to fourthCapture and the
     * third to secondCapture. Callers must follow the parameter names, not the argument order.
     */
    constructor(first: Any?, fourth: MutableState<*>?, second: MutableState<*>?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstCapture = first
        this.fourthCapture = fourth
        this.secondCapture = second
        this.thirdCapture = third
    }

    /**
     * Always builds case 6, which sets the flag, enables the toggle and then calls both callbacks.
     */
    constructor(fourth: MutableState<*>?, first: ToggleState?, third: ((Boolean) -> Any?)?, second: (() -> Any?)?) {
        this.caseIndex = 6
        this.fourthCapture = fourth
        this.firstCapture = first
        this.thirdCapture = third
        this.secondCapture = second
    }

    /**
     * Sets 19, which has no branch of its own, so invoke() runs the reset branch and clears all
     * four states.
     */
    constructor(fourth: MutableState<*>?, first: MutableState<*>?, second: MutableState<*>?, third: MutableState<*>?) {
        this.caseIndex = 19
        this.fourthCapture = fourth
        this.firstCapture = first
        this.secondCapture = second
        this.thirdCapture = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every case returns Unit, either directly or by falling through to the last line, except
        // case 9, which returns null.
        when (this.caseIndex) {
            0 -> {
                // Back handling for a content screen. An open dialog takes the back press instead
                // of onBack.
                val overlay = this.firstCapture as OverlayController
                val onBack = this.secondCapture as () -> Any?
                val contentState = this.thirdCapture as State<ContentState?>
                val dialogOpen = this.fourthCapture as MutableState<Boolean>
                // The overlay is hidden only when content is loaded, whether or not the dialog is
                // open.
                if (contentState.value is ContentLoaded) {
                    overlay.hide()
                }
                if (dialogOpen.value) {
                    dialogOpen.value = false
                } else {
                    onBack()
                }
                return Unit
            }
            1 -> {
                // viewModel may be null. In that case state is null, so only the ChannelDetail
                // branch or the plain branch can run.
                val viewModel = this.firstCapture as LiveTvViewModel?
                val navController: i5.n_2 = this.secondCapture as i5.b0_2
                val scope = this.thirdCapture as CoroutineScope
                val navigatingBack = this.fourthCapture as MutableState<Boolean>
                val state: LiveTvState? = viewModel?.playerState?.value
                // Walk the back stack from the top, skipping the current entry and navigation graphs
                val entries = nf.n_2.L0(navController.b.f).iterator()
                if (entries.hasNext()) {
                    entries.next()
                }
                val candidates = (kg.n_2.X(entries) as kg.a_2).iterator()
                var previousEntry: i5.i_2? = null
                while (candidates.hasNext()) {
                    val candidate = candidates.next() as i5.i_2
                    if (candidate.f !is i5.y_2) {
                        previousEntry = candidate
                        break
                    }
                }
                val previousDestination: i5.w_2? = previousEntry?.f
                val previousRoute = if (previousDestination != null) previousDestination.f.e as String? else null
                // When the entry below the current one has a route that passes the u0 check
                // against "ChannelDetail", the flag is set before d() and DetailExitTask is
                // launched afterwards, whatever d() returns.
                if (previousRoute != null && mg.w_2.u0(previousRoute, "ChannelDetail", false)) {
                    setNavigatingBack(navigatingBack, true)
                    navController.d()
                    scope.launch(block = DetailExitTask(viewModel, null, 0))
                } else if (state is FullState) {
                    // The non-null assertion holds because state came from viewModel, so a
                    // FullState state means viewModel was not null.
                    val liveTvViewModel = viewModel!!
                    val mutablePlayerState = liveTvViewModel.mutablePlayerState
                    val currentState = mutablePlayerState.value
                    // The player state is read again from mutablePlayerState, and only a FullState
                    // value there is shrunk or closed.
                    if (currentState is FullState) {
                        // With the mini player enabled, the channel moves into a ShrinkingState,
                        // the screen mode becomes LIVE_TV and an event is sent. The method then
                        // returns without navigating, so the screen stays.
                        if (liveTvViewModel.miniPlayerEnabled.value) {
                            mutablePlayerState.value = ShrinkingState(currentState.channel)
                            liveTvViewModel.screenMode.value = ScreenMode.LIVE_TV
                            liveTvViewModel.events.a(ChannelEvent)
                            return Unit
                        }
                        liveTvViewModel.closePlayer()
                    }
                    // The flag is set before d() so it is already true while d() runs. When d()
                    // returns false, the flag is cleared again so it does not stay set.
                    setNavigatingBack(navigatingBack, true)
                    if (!navController.d()) {
                        navigatingBack.value = false
                    }
                } else {
                    setNavigatingBack(navigatingBack, true)
                    if (!navController.d()) {
                        navigatingBack.value = false
                    }
                }
                return Unit
            }
            2 -> {
                val viewModel = this.firstCapture as PlaylistViewModel
                val navController: i5.n_2 = this.secondCapture as i5.b0_2
                val profilesState = this.fourthCapture as State<List<*>>
                val indexState = this.thirdCapture as State<Number>
                // Only a SelectedProfile applies the profile and calls d(). An empty or missing
                // selection leaves the screen as it is.
                when (val selection = selectProfile(indexState.value.toInt(), profilesState.value)) {
                    is SelectedProfile -> {
                        viewModel.applyProfile(selection.profile)
                        navController.d()
                    }
                    ProfileSelectionEmpty, ProfileSelectionMissing -> {}
                }
                return Unit
            }
            3 -> {
                // Matches the display refresh rate to the frame rate of the selected video track.
                // lastFrameRate is shared between calls, so the same rate is handled only once.
                val player = this.firstCapture as Player
                val lastFrameRate = this.secondCapture as Ref.FloatRef
                val activity = this.thirdCapture as Activity
                val window = this.fourthCapture as Window
                val videoGroup = player.currentTracks.groups.firstOrNull {
                    it.type == C.TRACK_TYPE_VIDEO && it.isSelected
                }
                val frameRate: Float? = if (videoGroup != null) {
                    // The format comes from the first selected track in the first selected video
                    // group. No group, no selected track or no format leaves frameRate null, and
                    // nothing is done.
                    val trackIndex = (0 until videoGroup.length).firstOrNull { videoGroup.isTrackSelected(it) }
                    val trackFormat: Format? = if (trackIndex != null) {
                        videoGroup.getTrackFormat(trackIndex)
                    } else {
                        null
                    }
                    trackFormat?.frameRate
                } else {
                    null
                }
                if (frameRate != null) {
                    val rate: Float = frameRate
                    // Rates of zero or below are skipped. A new positive rate is stored before the
                    // display is checked, so a missing display does not cause a retry for the same
                    // rate.
                    if (!(rate <= 0.0f) && rate != -1.0f && rate != lastFrameRate.element) {
                        lastFrameRate.element = rate
                        // API 30 and later read the display from the activity; older versions use
                        // the window manager's default display.
                        val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                            activity.display
                        } else {
                            activity.windowManager.defaultDisplay
                        }
                        if (display != null) {
                            val currentMode = display.mode
                            val supportedModes = display.supportedModes
                            // Only modes with the current physical width and height are
                            // considered, so a mode switch changes the refresh rate but never the
                            // resolution.
                            val sameResolutionModes = ArrayList<Display.Mode>()
                            for (candidate in supportedModes) {
                                if (candidate.physicalWidth == currentMode.physicalWidth &&
                                    candidate.physicalHeight == currentMode.physicalHeight
                                ) {
                                    sameResolutionModes.add(candidate)
                                }
                            }
                            // Keep modes whose refresh rate is a whole multiple of the frame rate
                            val matchingModes = ArrayList<Triple<Display.Mode, Float, Int>>()
                            for (candidate in sameResolutionModes) {
                                // For example, at 23.976 fps a 24 Hz mode rounds to multiple 1
                                // with error 0.024/24 = 0.001 and is kept. A 60 Hz mode rounds
                                // 2.5025 to 3, gives 71.928 and error 0.199, and is dropped
                                // because the limit is 0.0015.
                                val multiple = (candidate.refreshRate / rate).roundToInt()
                                // A multiple of 0 happens when the refresh rate is under half the
                                // frame rate, and such modes are dropped.
                                val match = if (multiple >= 1) {
                                    val relativeError = abs(candidate.refreshRate - multiple * rate) / candidate.refreshRate
                                    if (!(relativeError > 0.0015f)) Triple(candidate, relativeError, multiple) else null
                                } else {
                                    null
                                }
                                if (match != null) {
                                    matchingModes.add(match)
                                }
                            }
                            // Each candidate is a triple of mode, relative error and multiple. E0
                            // picks one using the chained comparator, and only its mode is used.
                            val bestMatch = nf.n_2.E0(matchingModes, ChainedComparator(p_2(11), 2)) as Triple<Display.Mode, Float, Int>?
                            val mode = bestMatch?.first
                            // The mode id is written only when it differs. Reassigning
                            // window.attributes is what applies the change to the window.
                            if (mode != null && window.attributes.preferredDisplayModeId != mode.modeId) {
                                val attributes = window.attributes
                                attributes.preferredDisplayModeId = mode.modeId
                                window.attributes = attributes
                            }
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val scope = this.firstCapture as CoroutineScope
                val menuVisible = this.fourthCapture as MutableState<Boolean>
                val menuActive = this.secondCapture as MutableState<Boolean>
                val menuTarget = this.thirdCapture as n1.r_2
                // Both menu flags are set before MenuTask is launched, so the menu is already
                // marked visible and active when the task starts.
                setMenuVisible(menuVisible, true)
                setMenuActive(menuActive, true)
                scope.launch(block = MenuTask(menuTarget, null, 0))
            }
            5 -> {
                val trackSelector = this.firstCapture as TrackSelector
                val player = this.secondCapture as Player
                val option = this.thirdCapture as TrackOption
                val dialogState = this.fourthCapture as TrackDialogState
                // The track is applied to the player before the dialog closes.
                trackSelector.select(player, option)
                dialogState.close()
            }
            6 -> {
                val enabledState = this.fourthCapture as MutableState<Boolean>
                val toggle = this.firstCapture as ToggleState
                val onChanged = this.thirdCapture as (Boolean) -> Any?
                val onDone = this.secondCapture as () -> Any?
                enabledState.value = true
                toggle.setEnabled(true)
                onChanged(true)
                onDone()
            }
            7 -> {
                val onSubmit = this.firstCapture as (String?, String?, String?) -> Any?
                val firstText = this.fourthCapture as State<String?>
                val secondText = this.secondCapture as State<String?>
                val thirdText = this.thirdCapture as State<String?>
                // Argument order is fourthCapture, secondCapture, thirdCapture. Null texts are
                // passed through unchanged.
                onSubmit(firstText.value, secondText.value, thirdText.value)
            }
            8 -> {
                val scope = this.firstCapture as CoroutineScope
                val onResult = this.secondCapture as (Any?) -> Any?
                val firstState = this.fourthCapture as MutableState<*>
                val secondState = this.thirdCapture as MutableState<*>
                // All work happens in SubmitTask. This case only launches it in the captured
                // scope.
                scope.launch(block = SubmitTask(onResult, firstState, secondState, null))
            }
            9 -> {
                val updater = this.firstCapture as u6.p_2
                val workId = this.secondCapture as UUID
                val foregroundInfo = this.thirdCapture as k6.p_2
                val context = this.fourthCapture as Context
                // The work id is used as a string key both to look up the WorkSpec and to key the
                // processor maps.
                val workSpecId = workId.toString()
                val workSpec: WorkSpec? = updater.c.getWorkSpec(workSpecId)
                // The foreground step runs only for an existing WorkSpec whose state.a() is false.
                // Otherwise the message is passed to h6.m_2.r and nothing is started.
                if (workSpec != null && !workSpec.state.a()) {
                    val processor = updater.b
                    // The move between maps, the lock setup and the service start all run under
                    // processor.k, so they happen as one step with respect to other holders of
                    // that lock.
                    synchronized(processor.k) {
                        k6.x.c()
                        // The entry removed from g is put into f under the same id. When g has no
                        // entry for the id, none of this runs, but the notify intent below is
                        // still sent.
                        val worker = processor.g.remove(workSpecId) as l6.a0_2?
                        if (worker != null) {
                            // A lock is created and acquired only when processor.a is null, so
                            // repeated calls reuse one held lock.
                            if (processor.a == null) {
                                val wakeLock = u6.m_2.a(processor.b, "ProcessorForegroundLck")
                                processor.a = wakeLock
                                wakeLock.acquire()
                            }
                            processor.f.put(workSpecId, worker)
                            val startIntent = s6.a_2.a(processor.b, r0.a_2.o(worker.a), foregroundInfo)
                            processor.b.startForegroundService(startIntent)
                        }
                    }
                    // The notify intent carries the notification id, service type and notification
                    // from foregroundInfo, plus the id and generation taken from the WorkSpec.
                    val generationalId = r0.a_2.o(workSpec)
                    val intent = Intent(context, SystemForegroundService::class.java)
                    intent.setAction("ACTION_NOTIFY")
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                    intent.putExtra("KEY_GENERATION", generationalId.b)
                    context.startService(intent)
                } else {
                    h6.m_2.r("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                return null
            }
            10 -> {
                val viewModel = this.firstCapture as PlaybackViewModel
                val entry = this.secondCapture as PlaybackEntry
                val dialogVisible = this.fourthCapture as MutableState<Boolean>
                val pendingEntry = this.thirdCapture as MutableState<PlaybackEntry?>
                // The dialog is hidden first, then the launch is made with viewModel and entry,
                // and pendingEntry is cleared right after the launch call.
                dialogVisible.value = false
                r0_2.h(viewModel).launch(block = androidx.lifecycle.h0_2(viewModel, entry, null, 5))
                pendingEntry.value = null
            }
            11 -> {
                val viewModel = this.firstCapture as PlaybackViewModel
                val pendingNumber = this.fourthCapture as MutableState<Int?>
                val overlayShown = this.secondCapture as MutableState<Boolean>
                val lastInteraction = this.thirdCapture as e1_2
                // A typed channel number takes priority. It is tuned, cleared and the overlay is
                // forced on.
                if (pendingNumber.value != null) {
                    val number = pendingNumber.value!!
                    viewModel.tuneToNumber(number)
                    pendingNumber.value = null
                    setOverlayShown(overlayShown, true)
                    lastInteraction.i(System.currentTimeMillis())
                } else {
                    // With no pending number, the overlay is toggled. The time is recorded only
                    // when the overlay ends up shown.
                    overlayShown.value = !isOverlayShown(overlayShown)
                    if (overlayShown.value) {
                        lastInteraction.i(System.currentTimeMillis())
                    }
                }
                return Unit
            }
            12 -> {
                val player = this.firstCapture as Player
                val context = this.secondCapture as Context
                val channel = this.thirdCapture as Channel
                val messageState = this.fourthCapture as MutableState<String?>
                // Playback is paused before the chooser opens. It stays paused even when no
                // external player is found and only the toast is shown.
                player.pause()
                val chooserTitle = context.getString(R.string.ui_player_open_external)
                if (!openInExternalPlayer(context, channel, chooserTitle)) {
                    val message = context.getString(R.string.ui_player_no_external_player)
                    setToastMessage(messageState, message)
                }
                return Unit
            }
            13 -> {
                val context = this.firstCapture as Context
                val tracksByType = this.thirdCapture as State<Map<Int, List<*>?>>
                val messageState = this.fourthCapture as MutableState<String?>
                val audioDialogVisible = this.secondCapture as MutableState<Boolean>
                // Key 1 holds the audio tracks
                val audioTracks = tracksByType.value[1]
                // A missing or empty list both lead to the no-audio toast instead of the dialog.
                if (audioTracks != null && !audioTracks.isEmpty()) {
                    audioDialogVisible.value = true
                } else {
                    val message = context.getString(R.string.ui_player_no_audio)
                    setToastMessage(messageState, message)
                }
                return Unit
            }
            14 -> {
                val viewModel = this.firstCapture as PlaybackViewModel
                val scope = this.secondCapture as CoroutineScope
                val pendingEntry = this.fourthCapture as State<PlaybackEntry?>
                val confirmVisible = this.thirdCapture as MutableState<Boolean>
                (viewModel.playerManager as PlayerManagerImpl).setPlayWhenReady(false)
                if (pendingEntry.value != null) {
                    confirmVisible.value = true
                } else {
                    scope.launch(block = ScreenTask(viewModel, pendingEntry, confirmVisible, null, 25))
                }
                return Unit
            }
            15 -> {
                val gate = this.firstCapture as PlaybackGate
                val scope = this.secondCapture as CoroutineScope
                val playerState = this.fourthCapture as State<Player?>
                val channel = this.thirdCapture as Channel
                // Nothing happens until the gate reports ready.
                if (gate.status().isReady()) {
                    val player = playerState.value
                    // A ready but paused player is resumed. A missing or idle player is started
                    // again through ChannelStartTask. A buffering, ended or already playing player
                    // is left alone.
                    if (player != null && player.playbackState == Player.STATE_READY && !player.isPlaying) {
                        player.play()
                    } else if (player == null || player.playbackState == Player.STATE_IDLE) {
                        scope.launch(block = ChannelStartTask(gate, channel, null, 0))
                    }
                }
                return Unit
            }
            16 -> {
                val gate = this.firstCapture as PlaybackGate
                val channelViewModel = this.secondCapture as ChannelViewModel
                val scope = this.thirdCapture as CoroutineScope
                val channel = this.fourthCapture as Channel
                if (gate.status().isReady()) {
                    // Positions are reset before the new start, so the previous channel's progress
                    // is not carried over.
                    channelViewModel.position.value = 0L
                    channelViewModel.bufferedPosition.value = 0L
                    val currentChannel = channelViewModel.channel.value
                    if (currentChannel != null) {
                        // History is recorded only when a channel is set and the session id is not
                        // zero.
                        val sessionId = channelViewModel.sessionId.value.toInt()
                        if (sessionId != 0) {
                            r0_2.h(channelViewModel).launch(
                                wg.d_2.c,
                                block = ChannelHistoryTask(sessionId, 6, channelViewModel, currentChannel, null)
                            )
                        }
                    }
                    // Starts the new channel with final argument 1, where case 15 passes 0.
                    scope.launch(block = ChannelStartTask(gate, channel, null, 1))
                }
                return Unit
            }
            17 -> {
                val group = this.firstCapture as XtreamProviderGroup
                val viewModel = this.secondCapture as PlaylistViewModel
                val selectionState = this.fourthCapture as MutableState<Any?>
                val dialogState = this.thirdCapture as MutableState<Any?>
                // One SourceUrlTask is launched per item, and each item must be a SourceItem. An
                // empty group launches nothing.
                for (item in group.items) {
                    val url = (item as SourceItem).source.url
                    r0_2.h(viewModel).launch(block = SourceUrlTask(2, url, viewModel, null))
                }
                // Both states are cleared as soon as the launches are made.
                selectionState.value = null
                dialogState.value = null
            }
            18 -> {
                val onSelected = this.firstCapture as (List<*>?) -> Any?
                val onDismiss = this.secondCapture as () -> Any?
                val dialogVisible = this.fourthCapture as MutableState<Boolean>
                val selection = this.thirdCapture as State<List<*>?>
                // The dialog is hidden before onSelected gets the current selection, and onDismiss
                // runs last.
                dialogVisible.value = false
                onSelected(selection.value)
                onDismiss()
            }
            else -> {
                // Resets the form: the selection is cleared, the text is emptied and both flags
                // are set to false.
                val selectionState = this.fourthCapture as MutableState<Any?>
                val textState = this.firstCapture as MutableState<String>
                val busyState = this.secondCapture as MutableState<Boolean>
                val doneState = this.thirdCapture as MutableState<Boolean>
                selectionState.value = null
                textState.value = ""
                busyState.value = false
                doneState.value = false
            }
        }
        return Unit
    }
}
