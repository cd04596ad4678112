/*
 * Builds the channel player screen and its helpers as composer-driven functions that each take a
 * w0.l_2 and a packed changed flag word. ChannelPlayerScreen resolves a StreamViewModel, reads the
 * channel, playlist and player state from it, and calls PlaybackContent only once both a playlist
 * and a channel are present. PlaybackContent keeps its UI state in holders made through
 * cachedValue. It then splits into a live branch with channel zapping and previews, and a non-live
 * branch with controls, seek browsing, thumbnails and next-episode prompts. Both branches share
 * the toast and the error card. The accessors below read or write one holder's value, and
 * buildKeyHandler bundles the player, controls and browse actions into a single key modifier.
 */
package app.player2

import a0.a1_2
import a0.y_2
import actions.ActionLambdas
import actions.ComposableRestart
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.datasource.HttpDataSource
import androidx.tv.material3.IconKt
import channels.ChannelChangeEffect
import channels.CloseAction
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import common.ConstantLambdas
import common.DisposableLambdas
import connection.ConnectedState
import connection.ConnectionMonitor
import connection.ConnectionState
import connection.IdleState
import connection.PlayerLambdas
import controls.BrowseMode
import controls.ControlsState
import controls.PlayerControls
import controls.PromptDialog
import thumbnail.SeekState
import controls.ThumbnailManager
import controls.rememberControlsState
import controls.rememberSeekState
import dialogs.DialogActions
import epg.LoadTasks
import home.CatchupContent
import input.KeyLambdas
import jobs.SuspendTasks
import model.isEpisode
import model.isLiveStream
import app.model.AdjacentChannels
import overlay.BrowseActions
import overlay.ControlsSyncTask
import overlay.DismissActions
import overlay.SeekActions
import overlay.SeekBarContent
import overlay.ThumbnailDisposer
import p1.o0
import p1.s0_2
import playback.ThumbnailLoadTask
import playerui.PlayerKeyHandler
import playerui.TogglePlayPause
import playerui.buildTrackOptions
import playerui.formatLabel
import playerui.onDirectionalKeys
import s.i0_2
import s.n0
import s2.r0
import sessions.SessionTasks
import t0.z1_2
import tasks.CoroutineTasks
import tasks.RetryAction
import tasks.StateLambdas
import ui.ActionButton
import ui.ButtonSize
import app.ui.ButtonStyle
import ui.ChannelInfoContent
import ui.ChannelLoadingContent
import ui.ChannelPlayerRestart
import ui.FocusRequestTask
import ui.PlayerContentRestart
import ui.ToastMessage
import app.ui.TrackInfo
import ui.TrackInfoContent
import ui.TrackSelectionDialog
import app.channel2.NextEpisodeInfo
import app.channel2.PlayerState
import app.pip.StreamViewModel

// Returns the remembered slot value, replacing it when invalid or still empty.
private inline fun w0.o_2.cachedValue(invalid: Boolean, create: () -> Any?): Any? {
    // M() gives the value at the current position. Comparing it by identity with w0.k_2.a is how
    // an empty position is told apart from a stored null, which is why a null result from create
    // is still handed to j0.
    var value = M()
    if (invalid || value === w0.k_2.a) {
        // When invalid is true, create runs even though a value is already present. Callers pass
        // their change checks here so that a lambda capturing a changed argument is built again;
        // with false, create runs only while the position still holds w0.k_2.a.
        value = create()
        j0(value)
    }
    return value
}

/**
 * Resolves the view model, registers the connection monitor's dispose lambda and the
 * channel-change lambda, and delegates to PlaybackContent. changed carries the caller's flags: bit
 * 0, plus the onBack slot (0xe) and the connectionMonitor slot (0x70), feed the test below.
 */
fun ChannelPlayerScreen(
    onBack: () -> Unit,
    connectionMonitor: ConnectionMonitor?,
    viewModel: StreamViewModel?,
    composer: w0.l_2,
    changed: Int
) {
    // currentViewModel is a var because the body may swap the argument for one created from the
    // ViewModelStoreOwner. The swapped value is the one the restart at the end of the function
    // receives.
    var currentViewModel = viewModel
    val impl = composer as w0.o_2
    impl.a0(724922945)
    // The caller's changed bits are OR'ed in unshifted. A caller that already set 4 or 32
    // therefore keeps that bit even when impl.i reports false for onBack or connectionMonitor.
    val dirty = (if (impl.i(onBack)) 4 else 2) or changed or (if (impl.i(connectionMonitor)) 32 else 16) or 0x80
    // The group counts as unchanged only when dirty masked with 0x93 is exactly 146, which is 2 |
    // 16 | 0x80. That means onBack reported 2, connectionMonitor reported 16, and bit 0 is clear.
    // The 4 and 32 "changed" values fall outside the mask, so they can only matter by clearing
    // those bits.
    if (impl.P(dirty and 1, (dirty and 0x93) != 146)) {
        impl.U()
        // When the caller's bit 0 is set and impl.A() is false, the passed viewModel is kept.
        // Otherwise it is replaced by one resolved from the ViewModelStoreOwner.
        if ((changed and 1) != 0 && !impl.A()) {
            impl.S()
        } else {
            impl.Z(1890788296)
            // The owner found here decides everything after it: it is passed to u3.k_2.s for the
            // factory, checked against androidx.lifecycle.i_2 for the extras, and passed again to
            // je.a_2.a0 together with the StreamViewModel class.
            val owner = b5.a_2.a(impl)
            // Without an owner there is no view model to build. The function returns here, so no
            // restart scope is registered below.
            if (owner == null) {
                q.f_2.q("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            // The factory and the extras chosen on the next lines both go, with
            // StreamViewModel::class.java and the owner, into je.a_2.a0, which produces the
            // instance used for the rest of this call.
            val factory = u3.k_2.s(owner, impl)
            impl.Z(1729797275)
            // Owners that are androidx.lifecycle.i_2 supply their own default creation extras. All
            // others use a5.a_2.b.
            val extras = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else a5.a_2.b
            val created = je.a_2.a0(StreamViewModel::class.java, owner, factory, extras, impl)
            impl.p(false)
            impl.p(false)
            // The result of je.a_2.a0 is cast to StreamViewModel, so an object of another type
            // would fail the cast here, before any playback content is composed.
            currentViewModel = created as StreamViewModel
        }
        // 0x380 is the viewModel slot. It is cleared so that only onBack and connectionMonitor
        // flags are forwarded.
        val dirtyWithoutViewModel = dirty and 0x380.inv()
        // On the kept path this cast takes the caller's viewModel as it is. The kept path
        // therefore requires a non-null argument, since the cast does not accept null.
        val resolvedViewModel = currentViewModel as StreamViewModel
        impl.q()
        // Three holders are read from the resolved view model: the current channel, the current
        // playlist and the player state. Their .value is read further down, never stored in a
        // local beforehand.
        val channelState = u6.p_2.g(resolvedViewModel.currentChannel, impl)
        val playlistState = u6.p_2.g(resolvedViewModel.currentPlaylist, impl)
        val playerStateState = u6.p_2.g(resolvedViewModel.playerState, impl)
        // The dispose lambda captures both the monitor and the view model, so it is rebuilt when
        // either reports a change through impl.i. It is registered with Unit as its key, so the
        // key itself never differs between passes.
        val disposeChanged = impl.i(connectionMonitor) or impl.i(resolvedViewModel)
        val disposeEffect = impl.cachedValue(disposeChanged) { DisposableLambdas(connectionMonitor, resolvedViewModel, 4) }
        w0.v_2.c(Unit, disposeEffect as (Any?) -> Any?, impl)
        // channelKey is the Channel read in this pass. It is passed as the key beside the
        // channel-change lambda, while the lambda itself captures the holder.
        val channelKey = channelState.value as Channel?
        val channelEffectChanged = impl.g(channelState) or impl.i(connectionMonitor)
        // The channel-change lambda captures the channelState holder, not a Channel. It is rebuilt
        // only when the holder or the monitor changes, not on each channel switch, and the switch
        // reaches w0.v_2.f through channelKey.
        val channelEffect = impl.cachedValue(channelEffectChanged) { ChannelChangeEffect(channelState, connectionMonitor, null) }
        w0.v_2.f(channelEffect as (Any?, Any?) -> Any?, channelKey, impl)
        // Both values are read fresh from their holders. While either is null, nothing is composed
        // for playback and only the restart is registered at the end.
        val playlist = playlistState.value as Playlist?
        val channel = channelState.value as Channel?
        if (playlist != null && channel != null) {
            // The caller's flags are moved into this callee's slot layout. onBack's bits (0xe)
            // shift by 9 into 0x1c00, and connectionMonitor's bits (0x70) shift by 12 into
            // 0x70000. 0x8000 is always set, which makes PlaybackContent check viewModel with
            // impl.i rather than impl.g.
            PlaybackContent(
                playlist, channel, playerStateState.value as PlayerState, onBack, resolvedViewModel, connectionMonitor, impl,
                ((dirtyWithoutViewModel shl 9) and 0x1c00) or 0x8000 or ((dirtyWithoutViewModel shl 12) and 0x70000)
            )
        }
        // Stored so the restart below gets the resolved view model rather than the original,
        // possibly null, argument.
        currentViewModel = resolvedViewModel
    } else {
        impl.S()
    }
    val scope = impl.u()
    if (scope != null) {
        scope.d = ChannelPlayerRestart(onBack, connectionMonitor, currentViewModel, changed)
    }
}

/**
 * Draws the player for one playlist and channel from a PlayerState snapshot. changed packs one
 * slot per parameter: 0x6 playlist, 0x30 channel, 0x180 playerState, 0xc00 onBack, 0xe000
 * viewModel and 0x70000 connectionMonitor. Any slot the caller left at zero is filled in below.
 */
fun PlaybackContent(
    playlist: Playlist,
    channel: Channel,
    playerState: PlayerState,
    onBack: () -> Unit,
    viewModel: StreamViewModel,
    connectionMonitor: ConnectionMonitor?,
    composer: w0.l_2,
    changed: Int
) {
    // The alignments are read once up front and reused by the live branch, the non-live branch and
    // the error card, so the three layouts share the same anchor points.
    val trackInfoAlignment = i1.d_2.i
    val contentHorizontalAlignment = i1.d_2.x
    val overlayAlignment = i1.d_2.o
    // cuesFlow is taken from the view model here but read separately inside each branch, so only
    // the branch being composed reads the current cues.
    val cuesFlow = viewModel.subtitleCues
    val bottomAlignment = i1.d_2.r
    // media3 track types: 3 = text, 1 = audio
    val textTrackType: Int? = 3
    val audioTrackType: Int? = 1
    // playbackError is taken from this PlayerState. It serves both as the key for the error
    // handler and as the source of the codes shown on the error card.
    val playbackError: PlaybackException? = playerState.error
    val impl = composer as w0.o_2
    impl.a0(1355783325)
    // Each slot is computed only when the caller left it at zero. Example: changed = 0x8000 leaves
    // the playlist slot at 0, so impl.g(playlist) decides between 4 and 2, while a caller-provided
    // value passes through unchanged.
    var dirty = if ((changed and 6) == 0) changed or (if (impl.g(playlist)) 4 else 2) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.g(channel)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.g(playerState)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.i(onBack)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // When the caller set 0x8000, the viewModel check uses impl.i, and otherwise impl.g.
        // Either way the slot gets 16384 or 8192, which viewModelChanged reads later.
        dirty = dirty or (if (if ((changed and 0x8000) == 0) impl.g(viewModel) else impl.i(viewModel)) 16384 else 8192)
    }
    // connectionMonitor always goes through impl.i. dirtyAll is the final flag word, and every
    // rebuild check below masks it rather than reading changed directly.
    val dirtyAll = if ((changed and 0x30000) == 0) dirty or (if (impl.i(connectionMonitor)) 131072 else 65536) else dirty
    // Same test across six parameter slots. 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the
    // "unchanged" value of every slot, so any slot reporting its higher value, or bit 0 being set,
    // breaks the equality.
    if (impl.P(dirtyAll and 1, (dirtyAll and 0x12493) != 74898)) {
        impl.U()
        // Unlike ChannelPlayerScreen, nothing is resolved on the other branch. The arguments are
        // used exactly as passed, and viewModel must already be non-null by its type.
        if ((changed and 1) != 0 && !impl.A()) {
            impl.S()
        }
        impl.q()
        // The Context from the composition locals is used only to find an Activity for the
        // keep-screen-on lambda. Thumbnails read their own Context further down.
        val context = impl.k(AndroidCompositionLocals_androidKt.c()) as Context
        // player may be null. Every control, key handler, overlay and subtitle below sits under
        // the player != null check, so a null player leaves only the toast and the error card.
        val player = playerState.player
        val nowPlayingState = u6.p_2.g(viewModel.nowPlaying, impl)
        // Every cachedValue(false) here creates its state only while the slot is empty, so these
        // holders live for the whole composition and keep their values across recompositions.
        val messageState = impl.cachedValue(false) { w0.v_2.x(null) } as w0.z0_2
        // The messageState holder created just above starts at null. It is shared by the error
        // handler, the message task, the track dialogs and both overlays, and currentMessage
        // passes its value to ToastMessage.
        val upcomingState = u6.p_2.g(viewModel.upcomingProgrammes, impl)
        val progressState = u6.p_2.g(viewModel.programmeProgress, impl)
        val timesState = u6.p_2.g(viewModel.programmeTimes, impl)
        val subtitleSizeState = u6.p_2.g(viewModel.subtitleSize, impl)
        val channelNumberState = u6.p_2.g(viewModel.channelNumber, impl)
        // A null monitor gives a null flow. The two branches below then take the connection value
        // from a holder created with IdleState instead of from the monitor.
        val connectionFlow = connectionMonitor?.state
        var connectionStatus: w0.z0_2?
        if (connectionFlow == null) {
            impl.Y(269958311)
            impl.s()
            connectionStatus = null
        } else {
            impl.Y(1532728986)
            connectionStatus = u6.p_2.g(connectionFlow, impl)
            impl.s()
        }
        // Reached with null only when there is no monitor. The holder created here keeps
        // IdleState, so connected starts false and the initial-load flag below starts true.
        if (connectionStatus == null) {
            impl.Y(269999697)
            connectionStatus = impl.cachedValue(false) { w0.v_2.x(IdleState) } as w0.z0_2
            impl.s()
        } else {
            impl.Y(1532728151)
            impl.s()
        }
        // connected is true only when the current value is a ConnectedState. Both a null value and
        // IdleState count as not connected.
        val connected = currentConnection(connectionStatus) is ConnectedState
        // Built only once, while the slot is still empty, from the connection at first
        // composition. Later connection changes do not reset it.
        val initialLoadState = impl.cachedValue(false) { w0.v_2.x(!connected) } as w0.z0_2
        // The playback state number is passed as the key with the initial-load lambda, so each
        // transition, such as buffering to ready, hands that lambda a new key.
        val playbackStateKey: Int? = playerState.playbackState
        val uiStateDirty = dirtyAll and 0x380
        // uiStateDirty is the playerState slot (0x380). 256 is its "changed" value, so this effect
        // lambda is rebuilt whenever a new PlayerState arrives.
        val initialLoadEffect = impl.cachedValue(uiStateDirty == 256) {
            // The lambda captures the PlayerState and the initialLoadState holder, so it can clear
            // the flag that separates the first load from later buffering.
            androidx.lifecycle.q_2(playerState, initialLoadState, null, 12)
        }
        w0.v_2.f(initialLoadEffect as (Any?, Any?) -> Any?, playbackStateKey, impl)
        // KeepScreenOnEffect gets null when the context is not an Activity.
        val activity = if (context is Activity) context else null
        // 2 = buffering, 3 = ready
        val keepScreenOn = playerState.playbackState == 3 || playerState.playbackState == 2
        // keepScreenOnKey carries the same boolean as keepScreenOn. Together with the rebuild
        // check on the next lines, the lambda sees a new key only when the flag flips.
        val keepScreenOnKey: Boolean? = keepScreenOn
        // The flag is true only while buffering or ready. The effect is rebuilt when that flag
        // flips or the activity changes, not on every playback state change.
        val keepScreenOnChanged = impl.h(keepScreenOn) or impl.i(activity)
        val keepScreenOnEffect = impl.cachedValue(keepScreenOnChanged) { KeepScreenOnEffect(keepScreenOn, activity, 0) }
        w0.v_2.c(keepScreenOnKey, keepScreenOnEffect as (Any?) -> Any?, impl)
        // retryCountState is created with w0.v_2.v(0) and cast to w0.y0_2, unlike the w0.v_2.x
        // holders around it. Both PlaybackErrorHandler and RetryAction receive this same holder.
        val retryCountState = impl.cachedValue(false) { w0.v_2.v(0) } as w0.y0_2
        // showErrorState starts false. The error card appears only once something writes true to
        // it, so a PlaybackException on its own does not show the card.
        val showErrorState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
        // Example: the caller always sets 0x8000, so with the viewModel slot at 8192, (0xa000) xor
        // 0x6000 = 0xc000 = 49152. That is above 16384, so impl.i(viewModel) decides. The slot
        // value 16384 on its own also counts as changed.
        val viewModelDirty = (0xe000 and dirtyAll) xor 0x6000
        // viewModelChanged is evaluated again at each call, so each rebuild check makes its own
        // impl.i call when needed. Example: without 0x8000 and with slot 8192, 0x2000 xor 0x6000 =
        // 0x4000, which is not above 16384, and the second test also fails, so the result is false
        // without impl.i being called.
        fun viewModelChanged(): Boolean =
            viewModelDirty > 16384 && impl.i(viewModel) || (dirtyAll and 0x6000) == 16384
        // The error handler shares retry, message and visibility state with the Retry button, so
        // both read the same counter.
        val errorHandler = impl.cachedValue(viewModelChanged() or (uiStateDirty == 256)) {
            // The handler captures retry, message and visibility holders. It is keyed on
            // playbackError, so a new exception object, or the error clearing to null, is handed
            // to the same captured holders.
            PlaybackErrorHandler(playerState, viewModel, retryCountState, messageState, showErrorState, null)
        }
        w0.v_2.f(errorHandler as (Any?, Any?) -> Any?, playbackError, impl)
        // messageTask is keyed on Unit, so its key never changes. Only the viewModel check decides
        // whether a new task object with a new viewModel is built.
        val messageTask = impl.cachedValue(viewModelChanged()) { CoroutineTasks(viewModel, messageState, null, 13) }
        w0.v_2.f(messageTask as (Any?, Any?) -> Any?, Unit, impl)
        val showSubtitleDialogState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
        val showAudioDialogState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
        // u6.p_2.e is given an empty map as its starting value, so tracksState and
        // selectedFormatsState start out holding a map. The lookups below can then cast to Map and
        // index into it directly.
        val tracksState = u6.p_2.e(viewModel.availableTracks, emptyMap<Any?, Any?>(), impl)
        val selectedFormatsState = u6.p_2.e(viewModel.selectedFormats, emptyMap<Any?, Any?>(), impl)
        val preferredLanguagesState = u6.p_2.g(viewModel.preferredLanguages, impl)
        // overlayVisibleState and controlsShownState both start false. The scrim, subtitle
        // padding, info panels and track info all test one or both of them.
        val overlayVisibleState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
        val controlsShownState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
        // lastInteractionState starts at the System.currentTimeMillis time of first composition.
        // Its value is the key for the overlay timeout on the next lines, so each new interaction
        // time hands the timeout a new key.
        val lastInteractionState = impl.cachedValue(false) { w0.v_2.w(System.currentTimeMillis()) } as w0.f1_2
        val lastInteractionKey: Long? = lastInteraction(lastInteractionState)
        // TimedFlagReset mode 0 receives only the overlay holder. Mode 1 further down receives the
        // next-episode hint flag instead, and is keyed on the hint time.
        val overlayTimeout = impl.cachedValue(false) { TimedFlagReset(overlayVisibleState, null, 0) }
        w0.v_2.f(overlayTimeout as (Any?, Any?) -> Any?, lastInteractionKey, impl)
        // The four preview holders start at null: the id chosen while zapping, the Channel loaded
        // for it, and its current and next programme.
        val previewChannelIdState = impl.cachedValue(false) { w0.v_2.x(null) } as w0.z0_2
        val previewChannelState = impl.cachedValue(false) { w0.v_2.x(null) } as w0.z0_2
        val previewProgrammeState = impl.cachedValue(false) { w0.v_2.x(null) } as w0.z0_2
        val previewNextProgrammeState = impl.cachedValue(false) { w0.v_2.x(null) } as w0.z0_2
        val emptyTracks = emptyList<Any?>()
        // channelListState starts with the shared emptyTracks list. channelIndexState starts at
        // -1, a value that cannot index the list before one is loaded.
        val channelListState = impl.cachedValue(false) { w0.v_2.x(emptyTracks) } as w0.z0_2
        val channelIndexState = impl.cachedValue(false) { w0.v_2.v(-1) } as w0.y0_2
        // navigatingNextState starts true. Both switch actions, the live key handler and the
        // preview card receive this holder.
        val navigatingNextState = impl.cachedValue(false) { w0.v_2.x(true) } as w0.z0_2
        // switchTimeState starts at 0L. Its value keys switchTask in the live branch, so writing a
        // new time hands that task a new key.
        val switchTimeState = impl.cachedValue(false) { w0.v_2.w(0L) } as w0.f1_2
        val baseModifier = i1.r_2.a
        // A null player skips both branches. Execution goes straight on to the toast and the error
        // card, which do not need a player.
        if (player != null) {
            impl.Y(277151831)
            // 0x1c00 is the onBack slot and 2048 its "changed" value. The back action is rebuilt
            // only when a different onBack lambda is passed in.
            val backAction = impl.cachedValue((dirtyAll and 0x1c00) == 2048) {
                // ActionLambdas mode 5 captures onBack together with the preview id,
                // controls-shown and overlay holders, so one back action can consult all three
                // before calling onBack.
                ActionLambdas(onBack, previewChannelIdState, controlsShownState, overlayVisibleState, 5)
            }
            // se.a_2.a gets false as its first argument here. The prompt and browse registrations
            // further down pass live flags in that position instead.
            se.a_2.a(false, backAction as () -> Unit, impl, 0, 1)
            val fillModifier = e_2.d(baseModifier)
            val playerKeysChanged = impl.i(player)
            // The root key handler is rebuilt only for a new player. KeyLambdas mode 2 captures
            // nothing but the player.
            val playerKeys = impl.cachedValue(playerKeysChanged) { KeyLambdas(player, 2) }
            // The root modifier fills the screen and carries the player key handler. Everything
            // drawn in either branch is placed inside the box built from it.
            val rootModifier = androidx.compose.ui.input.key.a_2.b(fillModifier, playerKeys as (Any?) -> Any?)
            val rootAlignment = i1.d_2.c
            val rootPolicy = a0.r_2.d(rootAlignment, false)
            // rootHash, the locals and the materialized modifier are all taken before the node is
            // created or reused, and applied after. The same sequence repeats for every box and
            // column below.
            val rootHash = w0.v_2.s(impl)
            val rootLocals = impl.y()
            val rootMaterialized = m6.q_2.T(rootModifier, impl)
            val rootFactory = id.l_2.i(h2.g_2.d, impl)
            if (impl.B()) {
                impl.l(rootFactory)
            } else {
                impl.m0()
            }
            val rootSetHash = id.l_2.h(impl, rootPolicy, impl, rootLocals)
            if (impl.B() || impl.M() != rootHash) {
                android.support.v4.media.d_2.x(rootHash, impl, rootHash, rootSetHash)
            }
            w0.v_2.D(h2.f_2.b(), rootMaterialized, impl)
            // Live channels get channel zapping with previews. Everything else gets seek controls,
            // thumbnails and the next-episode flow.
            val live = isLiveStream(channel)
            // boxScope places the overlays: each animated panel gets its alignment through
            // boxScope.a on the base modifier.
            val boxScope = androidx.compose.foundation.layout.b_2.a
            if (live) {
                impl.Y(1170450217)
                // Passes preview on/off, not the id itself, so the list task runs only when a
                // preview starts or ends, not on each step.
                val previewActive: Boolean? = (previewChannelIdState.value as Int?) != null
                // previewListTask captures the preview id, list and index holders with the
                // viewModel. It is rebuilt only by the viewModel check, since the holders
                // themselves never change.
                val previewListTask = impl.cachedValue(viewModelChanged()) {
                    androidx.room.t0_2(previewChannelIdState, channelListState, viewModel, channelIndexState, null, 19)
                }
                w0.v_2.f(previewListTask as (Any?, Any?) -> Any?, previewActive, impl)
                // previewId itself is the key for the load task. Unlike previewActive above, each
                // step to a different id hands the loader a new key.
                val previewId = previewChannelIdState.value as Int?
                val previewLoadTask = impl.cachedValue(viewModelChanged()) {
                    LoadTasks(previewChannelIdState, previewChannelState, previewProgrammeState, previewNextProgrammeState, viewModel, null, 10)
                }
                w0.v_2.f(previewLoadTask as (Any?, Any?) -> Any?, previewId, impl)
                // switchTimeKey is read through switchTime. A new time written by a channel switch
                // is the next key for switchTask, which captures the overlay and interaction
                // holders.
                val switchTimeKey: Long? = switchTime(switchTimeState)
                val switchTask = impl.cachedValue(viewModelChanged()) {
                    androidx.room.t0_2(viewModel, previewChannelIdState, overlayVisibleState, lastInteractionState, null, 22)
                }
                w0.v_2.f(switchTask as (Any?, Any?) -> Any?, switchTimeKey, impl)
                val liveFillModifier = e_2.d(baseModifier)
                // The two overlay actions are created once and differ only by mode 0 or 1. They
                // share the overlay and last-interaction holders, so both affect the same timeout.
                val revealOverlay = impl.cachedValue(false) { OverlayVisibilityAction(overlayVisibleState, lastInteractionState, 0) }
                val refreshOverlay = impl.cachedValue(false) { OverlayVisibilityAction(overlayVisibleState, lastInteractionState, 1) }
                // Next and previous differ only in their last argument, 0 or 1. They share every
                // holder, so each one sees the other's writes to the index, preview id and switch
                // time.
                val nextChannel = impl.cachedValue(viewModelChanged()) {
                    ChannelSwitchAction(
                        overlayVisibleState, lastInteractionState, viewModel, previewChannelIdState, navigatingNextState,
                        switchTimeState, channelListState, channelIndexState, 0
                    )
                }
                val previousChannel = impl.cachedValue(viewModelChanged()) {
                    ChannelSwitchAction(
                        overlayVisibleState, lastInteractionState, viewModel, previewChannelIdState, navigatingNextState,
                        switchTimeState, channelListState, channelIndexState, 1
                    )
                }
                // confirmChannel, ActionLambdas mode 7, captures the viewModel, the preview id and
                // the overlay holders. It is the fifth action given to onDirectionalKeys.
                val confirmChannel = impl.cachedValue(viewModelChanged()) {
                    ActionLambdas(viewModel, previewChannelIdState, overlayVisibleState, lastInteractionState, 7)
                }
                // onDirectionalKeys takes reveal, refresh, next, previous and confirm
                // positionally. Swapping two arguments swaps which action each parameter receives.
                val directionalModifier = onDirectionalKeys(
                    liveFillModifier, revealOverlay as () -> Unit, refreshOverlay as () -> Unit,
                    nextChannel as () -> Unit, previousChannel as () -> Unit, confirmChannel as () -> Unit
                )
                // LiveKeyHandler gets the same preview, list and timing holders as the switch
                // actions. It is layered on the directional modifier through a_2.b before a_2.f is
                // applied.
                val liveKeys = impl.cachedValue(viewModelChanged()) {
                    LiveKeyHandler(
                        viewModel, previewChannelIdState, navigatingNextState, overlayVisibleState, switchTimeState,
                        channelListState, channelIndexState
                    )
                }
                val liveModifier = androidx.compose.foundation.a_2.f(
                    androidx.compose.ui.input.key.a_2.b(directionalModifier, liveKeys as (Any?) -> Any?), null, 3
                )
                // The live box repeats the root sequence with its own policy, hash, locals and
                // modifier, and its factory comes from h2.f_2.a().
                val livePolicy = a0.r_2.d(rootAlignment, false)
                val liveHash = w0.v_2.s(impl)
                val liveLocals = impl.y()
                val liveMaterialized = m6.q_2.T(liveModifier, impl)
                val liveFactory = h2.f_2.a()
                impl.c0()
                if (impl.B()) {
                    impl.l(liveFactory)
                } else {
                    impl.m0()
                }
                val liveSetHash = id.l_2.h(impl, livePolicy, impl, liveLocals)
                if (impl.B() || impl.M() != liveHash) {
                    android.support.v4.media.d_2.x(liveHash, impl, liveHash, liveSetHash)
                }
                w0.v_2.D(h2.f_2.b(), liveMaterialized, impl)
                // The loading card covers state 1 (Player.STATE_IDLE) and buffering while
                // initialLoadState is true. The spinner below needs initialLoadState false, so for
                // a buffering state at most one of the two is requested.
                androidx.compose.animation.b_2.b(
                    playerState.playbackState == 1 || (playerState.playbackState == 2 && initialLoadState.value as Boolean), null,
                    n0.a, i0_2.d(t.d_2.m(150, 0, null, 6), 2), null,
                    e1.h_2.c(-1515718857, ChannelLoadingContent(channel, 3), impl), impl, 199680, 18
                )
                androidx.compose.animation.b_2.b(
                    playerState.playbackState == 2 && !(initialLoadState.value as Boolean), null,
                    i0_2.c(t.d_2.m(200, 0, null, 6), 2), i0_2.d(t.d_2.m(200, 0, null, 6), 2), null,
                    PlayerScreenComposables.liveBufferingContent, impl, 200064, 18
                )
                // The cue list is read here, inside the live branch. An empty list takes the else
                // path and adds no subtitle box at all.
                val cuesState = u6.p_2.g(cuesFlow, impl)
                if (!(cuesState.value as List<*>).isEmpty()) {
                    impl.Y(1511161855)
                    // Subtitles are raised to 220 while the live overlay is visible and drop to 80
                    // otherwise, so they stay clear of the info panel.
                    val paddingState = t.e_2.a(
                        if (isOverlayVisible(overlayVisibleState)) 220f else 80f, null, "liveSubtitlePadding", null, impl, 384, 10
                    )
                    // The bottom padding of the subtitle box comes from livePadding, which reads
                    // the animated value created just above for the 220f or 80f target.
                    val subtitleBoxModifier = d_2.n(
                        boxScope.a(e_2.f(baseModifier), bottomAlignment), 0.0f, 0.0f, 0.0f, livePadding(paddingState), 7
                    )
                    val subtitleBoxPolicy = a0.r_2.d(overlayAlignment, false)
                    val subtitleBoxHash = w0.v_2.s(impl)
                    val subtitleBoxLocals = impl.y()
                    val subtitleBoxMaterialized = m6.q_2.T(subtitleBoxModifier, impl)
                    val subtitleBoxFactory = h2.f_2.a()
                    impl.c0()
                    if (impl.B()) {
                        impl.l(subtitleBoxFactory)
                    } else {
                        impl.m0()
                    }
                    val subtitleBoxSetHash = id.l_2.h(impl, subtitleBoxPolicy, impl, subtitleBoxLocals)
                    if (impl.B() || impl.M() != subtitleBoxHash) {
                        android.support.v4.media.d_2.x(subtitleBoxHash, impl, subtitleBoxHash, subtitleBoxSetHash)
                    }
                    w0.v_2.D(h2.f_2.b(), subtitleBoxMaterialized, impl)
                    val subtitleColumnModifier = e_2.i(baseModifier, 0.0f, 160f, 1)
                    // Cue lines are stacked in a column that is centred by
                    // contentHorizontalAlignment, inside the box placed at bottomAlignment.
                    val subtitleColumnPolicy = y_2.a(a0.k_2.c, contentHorizontalAlignment, impl, 48)
                    val subtitleColumnHash = w0.v_2.s(impl)
                    val subtitleColumnLocals = impl.y()
                    val subtitleColumnMaterialized = m6.q_2.T(subtitleColumnModifier, impl)
                    val subtitleColumnFactory = h2.f_2.a()
                    impl.c0()
                    if (impl.B()) {
                        impl.l(subtitleColumnFactory)
                    } else {
                        impl.m0()
                    }
                    val subtitleColumnSetHash = id.l_2.f(impl, subtitleColumnPolicy, impl, subtitleColumnLocals)
                    if (impl.B() || impl.M() != subtitleColumnHash) {
                        android.support.v4.media.d_2.x(subtitleColumnHash, impl, subtitleColumnHash, subtitleColumnSetHash)
                    }
                    w0.v_2.D(h2.f_2.b(), subtitleColumnMaterialized, impl)
                    impl.Y(1441679987)
                    // Cues with null text produce no line. An empty cue list skips the whole
                    // subtitle box.
                    for (cue in cuesState.value as List<*>) {
                        val text = (cue as Cue).text
                        if (text != null) {
                            val line = text.toString()
                            val textColor = o0.q()
                            // The text size is read from subtitleSizeState for every cue. A
                            // changed size setting therefore applies to every line in the same
                            // pass.
                            val textSize = je.a_2.E((subtitleSizeState.value as Number).toInt())
                            val fontWeight = u6.p_2.F()
                            // The Long packs two floats. floatToRawIntBits(1.5f) is 0x3FC00000 in
                            // both the high and the low 32 bits, giving 0x3FC000003FC00000.
                            val style = r0(
                                0L, 0L, null, 0L,
                                s0_2(
                                    o0.o(),
                                    (java.lang.Float.floatToRawIntBits(1.5f).toLong() shl 32)
                                        or (java.lang.Float.floatToRawIntBits(1.5f).toLong() and 0xffffffffL), 6.0f
                                ), 0, 0L, 16769023
                            )
                            // Only the cue's text is read. Each line gets the same padding and
                            // style, and any position fields of the Cue are not used.
                            z1_2.b(
                                line, d_2.k(baseModifier, 16f, 4f), textColor, textSize, fontWeight, null, 0L,
                                d3.k_2.a(3), 0L, 2, false, 2, 0, style, impl, 1573296, 12607872, 109480
                            )
                        }
                    }
                    impl.s()
                    impl.r()
                    impl.r()
                    impl.s()
                } else {
                    impl.Y(1482788547)
                    impl.s()
                }
                // A track type missing from the map is treated as an empty list, so the labels and
                // dialogs never get null.
                var subtitleTracks = (tracksState.value as Map<Any?, Any?>)[textTrackType] as List<*>?
                if (subtitleTracks == null) {
                    // emptyTracks is the same list object used as the channel list start value and
                    // as the empty side of each dialog.
                    subtitleTracks = emptyTracks
                }
                var audioTracks = (tracksState.value as Map<Any?, Any?>)[audioTrackType] as List<*>?
                if (audioTracks == null) {
                    audioTracks = emptyTracks
                }
                // The labels stay null when nothing is selected for that track type.
                val subtitleFormat = selectedFormats(selectedFormatsState)[textTrackType] as Format?
                val subtitleLabel = if (subtitleFormat != null) formatLabel(subtitleFormat, true) else null
                // The audio label follows the same rule as the subtitle label, with false passed
                // to formatLabel instead of true.
                val audioFormat = selectedFormats(selectedFormatsState)[audioTrackType] as Format?
                val audioLabel = if (audioFormat != null) formatLabel(audioFormat, false) else null
                // The live info overlay and the track info are hidden while a channel preview is
                // active, so the two panels never show together.
                val showInfo = isOverlayVisible(overlayVisibleState) && (previewChannelIdState.value as Int?) == null
                val infoFadeIn = i0_2.c(null, 3)
                // The enter and exit slide lambdas are each created once from ConstantLambdas(27).
                // The preview card and the non-live channel info repeat the same pair pattern.
                val infoSlideIn = impl.cachedValue(false) { ConstantLambdas(27) }
                val infoEnter = infoFadeIn.a(i0_2.i(infoSlideIn as (Any?) -> Any?))
                val infoFadeOut = i0_2.d(null, 3)
                val infoSlideOut = impl.cachedValue(false) { ConstantLambdas(27) }
                val infoExit = infoFadeOut.a(i0_2.l(infoSlideOut as (Any?) -> Any?))
                // LiveOverlayContent receives the labels, both track lists and both dialog
                // holders, which are the same holders the live dialogs below read.
                androidx.compose.animation.b_2.b(
                    showInfo, boxScope.a(baseModifier, bottomAlignment), infoEnter, infoExit, null,
                    e1.h_2.c(
                        210500271,
                        LiveOverlayContent(
                            channel, viewModel, subtitleLabel, audioLabel, subtitleTracks, audioTracks, progressState,
                            timesState, nowPlayingState, channelNumberState, upcomingState, showSubtitleDialogState,
                            showAudioDialogState
                        ), impl
                    ), impl, 200064, 16
                )
                // The preview card needs both a preview id and its loaded Channel. Between setting
                // the id and loading it, nothing is shown.
                val showPreview = (previewChannelIdState.value as Int?) != null && previewChannel(previewChannelState) != null
                // The preview card uses its own enter and exit pair built the same way as the info
                // panel's, anchored at the same bottomAlignment.
                val previewFadeIn = i0_2.c(null, 3)
                val previewSlideIn = impl.cachedValue(false) { ConstantLambdas(27) }
                val previewEnter = previewFadeIn.a(i0_2.i(previewSlideIn as (Any?) -> Any?))
                val previewFadeOut = i0_2.d(null, 3)
                val previewSlideOut = impl.cachedValue(false) { ConstantLambdas(27) }
                val previewExit = previewFadeOut.a(i0_2.l(previewSlideOut as (Any?) -> Any?))
                androidx.compose.animation.b_2.b(
                    showPreview, boxScope.a(baseModifier, bottomAlignment), previewEnter, previewExit, null,
                    e1.h_2.c(
                        1254288240,
                        ChannelPreviewContent(
                            previewChannelState, previewProgrammeState, previewNextProgrammeState, navigatingNextState,
                            switchTimeState, channelListState, channelIndexState, channelNumberState
                        ), impl
                    ), impl, 200064, 16
                )
                // showTrackInfo is computed by the same rule as showInfo, so the track info and
                // the info panel show and hide together.
                val showTrackInfo = isOverlayVisible(overlayVisibleState) && (previewChannelIdState.value as Int?) == null
                val trackInfoEnter = i0_2.c(null, 3)
                val trackInfoExit = i0_2.d(null, 3)
                androidx.compose.animation.b_2.b(
                    showTrackInfo, boxScope.a(baseModifier, trackInfoAlignment), trackInfoEnter, trackInfoExit, null,
                    e1.h_2.c(-1996891087, TrackInfoContent(selectedFormatsState, player, 5), impl), impl, 200064, 16
                )
                // This is the live audio dialog. Its options come from buildTrackOptions with
                // false, using the preferred languages to build the list.
                if ((showAudioDialogState.value as Boolean) && live) {
                    impl.Y(1518591067)
                    val languages = preferredLanguagesState.value as List<*>
                    val options = buildTrackOptions(audioTracks, languages, false)
                    val selectedFormat = selectedFormats(selectedFormatsState)[audioTrackType] as Format?
                    val selectedOption = if (selectedFormat != null) {
                        // A null format id is compared as "", and when no option matches, the
                        // dialog gets no preselected entry.
                        options.firstOrNull { (it as TrackInfo).id == (selectedFormat.id ?: "") } as TrackInfo?
                    } else {
                        null
                    }
                    // The audio callback is rebuilt when tracksState or viewModel changes. It uses
                    // mode 1 and passes tracksState before messageState, while the subtitle
                    // callback passes them in the other order with mode 0.
                    val selectChanged = impl.g(tracksState) or viewModelChanged()
                    val selectAudio = impl.cachedValue(selectChanged) {
                        TrackSelectionCallback(viewModel, tracksState, messageState, showAudioDialogState, 1)
                    }
                    // The dialog takes both an audio and a subtitle callback. For audio, the
                    // subtitle side is an empty list with a constant lambda, and dismiss only
                    // touches the audio flag.
                    val ignoredSubtitleSelect = impl.cachedValue(false) { ConstantLambdas(29) }
                    val dismissAudio = impl.cachedValue(false) { StateLambdas(showAudioDialogState, 20) }
                    TrackSelectionDialog(
                        options, emptyTracks, selectedOption, null, selectAudio as (Any?) -> Any?,
                        ignoredSubtitleSelect as (Any?) -> Any?, dismissAudio as () -> Unit, null, impl, 1772592
                    )
                    impl.s()
                } else {
                    impl.Y(1482788547)
                    impl.s()
                }
                if ((showSubtitleDialogState.value as Boolean) && live) {
                    impl.Y(1520311722)
                    val languages = preferredLanguagesState.value as List<*>
                    // The subtitle options pass true to buildTrackOptions, matching the true that
                    // formatLabel gets for subtitle formats.
                    val options = buildTrackOptions(subtitleTracks, languages, true)
                    val selectedFormat = selectedFormats(selectedFormatsState)[textTrackType] as Format?
                    val selectedOption = if (selectedFormat != null) {
                        options.firstOrNull { (it as TrackInfo).id == (selectedFormat.id ?: "") } as TrackInfo?
                    } else {
                        null
                    }
                    // For the subtitle dialog the audio side is the one left empty, and it gets
                    // ConstantLambdas(23).
                    val ignoredAudioSelect = impl.cachedValue(false) { ConstantLambdas(23) }
                    val viewModelChangedNow = viewModelChanged()
                    val selectChanged = impl.g(tracksState) or viewModelChangedNow
                    val selectSubtitle = impl.cachedValue(selectChanged) {
                        TrackSelectionCallback(viewModel, messageState, tracksState, showSubtitleDialogState, 0)
                    }
                    val dismissSubtitles = impl.cachedValue(false) { StateLambdas(showSubtitleDialogState, 17) }
                    TrackSelectionDialog(
                        emptyTracks, options, null, selectedOption, ignoredAudioSelect as (Any?) -> Any?,
                        selectSubtitle as (Any?) -> Any?, dismissSubtitles as () -> Unit, null, impl, 1597830
                    )
                } else {
                    impl.Y(1482788547)
                }
                impl.s()
                impl.r()
                impl.s()
            } else {
                impl.Y(1191133851)
                // ControlsState is built from the player. Every task below that captures it passes
                // it to impl.i as its rebuild check.
                val controlsState = rememberControlsState(player, impl, 48, 0)
                val subtitleDialogKey = showSubtitleDialogState.value as Boolean
                val audioDialogKey = showAudioDialogState.value as Boolean
                // Rebuilt only when a different ControlsState is in use. The dialog flags are
                // passed as the two keys beside it.
                val dialogSync = impl.cachedValue(impl.i(controlsState)) {
                    SuspendTasks(controlsState, showSubtitleDialogState, showAudioDialogState, null, 29)
                }
                // Keyed on both dialog flags, so opening or closing either dialog hands the new
                // pair of keys to the same controlsState sync task.
                w0.v_2.g(subtitleDialogKey, audioDialogKey, dialogSync as (Any?, Any?) -> Any?, impl)
                val promptTextState = u6.p_2.g(viewModel.promptText, impl)
                // The next-episode holders are the hint flag, the hint time, the prompt flag and
                // the NextEpisodeInfo. They start false, 0L, false and null.
                val showNextHintState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
                val nextHintTimeState = impl.cachedValue(false) { w0.v_2.w(0L) } as w0.f1_2
                val promptVisibleState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
                val nextEpisodeState = impl.cachedValue(false) { w0.v_2.x(null) } as w0.z0_2
                // scope is created once with w0.v_2.o and handed to PlayerControlsContent.
                // thumbnailScope below is a separate one that is given to ThumbnailManager.
                val scope = impl.cachedValue(false) { w0.v_2.o(impl) } as we.c0_2
                val startedState = impl.cachedValue(false) { w0.v_2.x(false) } as w0.z0_2
                val url = channel.url
                // UrlChangeEffect holds only startedState and is created once. The channel URL
                // reaches it as the key, not as a captured value.
                val urlReset = impl.cachedValue(false) { UrlChangeEffect(startedState, null, 0) }
                w0.v_2.f(urlReset as (Any?, Any?) -> Any?, url, impl)
                // stateKey and channel together key the state lambda, so a channel switch and a
                // playback transition each hand it a new key pair.
                val stateKey: Int? = playerState.playbackState
                val channelDirty = dirtyAll and 0x70
                // channelDirty == 32 means the channel slot reported a change. Together with a new
                // player or PlayerState, that rebuilds the state effect so it never holds a stale
                // channel.
                val stateInputsChanged = (channelDirty == 32) or impl.i(player) or (uiStateDirty == 256)
                // This check combines the channel, player and PlayerState checks with
                // viewModelChanged. A rebuilt PlaybackStateEffect therefore never captures an old
                // channel or player.
                val stateEffectChanged = viewModelChanged() or stateInputsChanged
                val stateEffect = impl.cachedValue(stateEffectChanged) {
                    PlaybackStateEffect(
                        channel, player, playerState, viewModel, startedState, promptVisibleState, nextEpisodeState,
                        showNextHintState, null
                    )
                }
                w0.v_2.g(channel, stateKey, stateEffect as (Any?, Any?) -> Any?, impl)
                val sessionKey: Int? = playerState.playbackState
                // Uses the same inputs as the state lambda minus the player. The key is the
                // playback state alone.
                val sessionInputsChanged = (uiStateDirty == 256) or (channelDirty == 32)
                val sessionTask = impl.cachedValue(sessionInputsChanged or viewModelChanged()) {
                    SessionTasks(
                        playerState, channel, viewModel, startedState, nextEpisodeState, promptVisibleState,
                        showNextHintState, null
                    )
                }
                w0.v_2.f(sessionTask as (Any?, Any?) -> Any?, sessionKey, impl)
                // nextItemState starts at null. It is passed to the next-item lookup, the catch-up
                // hint and the overlay content.
                val nextItemState = impl.cachedValue(false) { w0.v_2.x(null) } as w0.z0_2
                val lookupUrl = channel.url
                // The lookup is keyed on the URL. A changed URL, or a channel or viewModel change
                // caught by the rebuild check, hands it fresh inputs.
                val nextLookup = impl.cachedValue((channelDirty == 32) or viewModelChanged()) {
                    SessionTasks(channel, viewModel, showNextHintState, nextHintTimeState, nextItemState, nextEpisodeState, null)
                }
                w0.v_2.f(nextLookup as (Any?, Any?) -> Any?, lookupUrl, impl)
                val hintTimeKey: Long? = nextHintTime(nextHintTimeState)
                // TimedFlagReset mode 1 receives the hint flag the way mode 0 received the overlay
                // flag. It is keyed on the hint time written by the hint loader's inputs.
                val hintTimeout = impl.cachedValue(false) { TimedFlagReset(showNextHintState, null, 1) }
                w0.v_2.f(hintTimeout as (Any?, Any?) -> Any?, hintTimeKey, impl)
                val controlsVisibleKey: Boolean? = controlsState.isVisible
                // ControlsSyncTask mode 1 is keyed on controlsState.isVisible. Mode 2 below is
                // keyed on controlsShownState, so each direction of the pair has its own key.
                val controlsSync = impl.cachedValue(impl.i(controlsState)) {
                    ControlsSyncTask(controlsState, controlsShownState, null, 1)
                }
                w0.v_2.f(controlsSync as (Any?, Any?) -> Any?, controlsVisibleKey, impl)
                val controlsShownKey = controlsShownState.value as Boolean
                val controlsShownSync = impl.cachedValue(impl.i(controlsState)) {
                    ControlsSyncTask(controlsState, controlsShownState, null, 2)
                }
                w0.v_2.f(controlsShownSync as (Any?, Any?) -> Any?, controlsShownKey, impl)
                val controlsVisibleHintKey: Boolean? = controlsState.isVisible
                // The hint loader is rebuilt for a new ControlsState or a changed channel. It is
                // keyed on controls visibility, and captures the overlay and hint holders.
                val hintLoader = impl.cachedValue(impl.i(controlsState) or (channelDirty == 32)) {
                    LoadTasks(controlsState, channel, overlayVisibleState, showNextHintState, nextHintTimeState, null, 9)
                }
                w0.v_2.f(hintLoader as (Any?, Any?) -> Any?, controlsVisibleHintKey, impl)
                // Position and duration start at 0L. The seek bar, the controls and the overlay
                // all read positionState, while only the overlay reads durationState.
                val positionState = impl.cachedValue(false) { w0.v_2.w(0L) } as w0.f1_2
                val durationState = impl.cachedValue(false) { w0.v_2.w(0L) } as w0.f1_2
                // The time updater is rebuilt only for a new player and is keyed on Unit, so its
                // key never changes across passes.
                val timeUpdater = impl.cachedValue(impl.i(player)) {
                    PlaybackTimeUpdater(player, positionState, durationState, null, 0)
                }
                w0.v_2.f(timeUpdater as (Any?, Any?) -> Any?, Unit, impl)
                val browseState = rememberSeekState(impl)
                val thumbnailScope = impl.cachedValue(false) { w0.v_2.o(impl) } as we.c0_2
                // ThumbnailManager is built once around thumbnailScope. Its visible flow is read
                // with false as the starting value.
                val thumbnails = impl.cachedValue(false) { ThumbnailManager(thumbnailScope) } as ThumbnailManager
                val thumbnailsVisibleState = u6.p_2.e(thumbnails.visible, false, impl)
                val thumbnailContext = impl.k(AndroidCompositionLocals_androidKt.c()) as Context
                val thumbnailUrl = channel.url
                val thumbnailKey: Int? = playerState.playbackState
                val thumbnailsChanged =
                    impl.i(player) or impl.i(thumbnails) or impl.i(thumbnailContext) or impl.g(thumbnailUrl)
                // ThumbnailLoadTask captures the player, manager, context and URL, and any one of
                // them reporting a change rebuilds it.
                val thumbnailLoad = impl.cachedValue(thumbnailsChanged) {
                    ThumbnailLoadTask(player, thumbnails, thumbnailContext, thumbnailUrl, null)
                }
                // Keyed on both the URL and the playback state, so thumbnails are reconsidered
                // when the stream changes and on every state transition.
                w0.v_2.g(thumbnailUrl, thumbnailKey, thumbnailLoad as (Any?, Any?) -> Any?, impl)
                // The disposer is registered with key Unit and rebuilt only for a new
                // ThumbnailManager.
                val thumbnailDisposal = impl.cachedValue(impl.i(thumbnails)) { ThumbnailDisposer(thumbnails, 1) }
                w0.v_2.c(Unit, thumbnailDisposal as (Any?) -> Any?, impl)
                // The focus requester is read from M(). When that is w0.k_2.a, a new one comes
                // from androidx.media3.transformer.q_2.o(impl); otherwise the value at that
                // position is used as it is.
                val screenFocusRequester = impl.M().let {
                    if (it === w0.k_2.a) androidx.media3.transformer.q_2.o(impl) else it
                } as n1.r_2
                val controlsFocusRequester = impl.M().let {
                    if (it === w0.k_2.a) androidx.media3.transformer.q_2.o(impl) else it
                } as n1.r_2
                // The focus task is rebuilt for a new player or ControlsState. It receives the
                // controls focus requester and the controls-shown holder, and is keyed on Unit.
                val focusTask = impl.cachedValue(impl.i(player) or impl.i(controlsState)) {
                    androidx.room.t0_2(player, controlsState, controlsFocusRequester, controlsShownState, null, 21)
                }
                w0.v_2.f(focusTask as (Any?, Any?) -> Any?, Unit, impl)
                val promptVisible = promptVisibleState.value as Boolean
                // The prompt dismiss action is created once. It is passed to se.a_2.a with
                // promptVisible as the first argument.
                val dismissPrompt = impl.cachedValue(false) { DialogActions(promptVisibleState, nextEpisodeState, 1) }
                se.a_2.a(promptVisible, dismissPrompt as () -> Unit, impl, 48, 0)
                // browsing is true only in THUMBNAIL_BROWSE mode. That flag goes to se.a_2.a
                // beside BrowseActions mode 2.
                val browsing = browseState.mode == BrowseMode.THUMBNAIL_BROWSE
                val exitBrowse = impl.cachedValue(impl.i(browseState)) { BrowseActions(browseState, 2) }
                se.a_2.a(browsing, exitBrowse as () -> Unit, impl, 0, 0)
                val screenModifier = e_2.d(baseModifier)
                thumbnailsVisibleState.value as Boolean
                // buildKeyHandler is called on every pass here rather than through cachedValue, so
                // its actions capture the current player, controlsState, browseState and
                // thumbnails. The screen focus requester is attached to the same modifier.
                val focusedModifier = androidx.compose.foundation.a_2.f(
                    androidx.compose.ui.focus.a_2.b(
                        screenModifier.then(buildKeyHandler(player, controlsState, browseState, thumbnails)),
                        screenFocusRequester
                    ), null, 3
                )
                // The screen box repeats the root sequence for the focused, key-handling modifier.
                val screenPolicy = a0.r_2.d(rootAlignment, false)
                val screenHash = w0.v_2.s(impl)
                val screenLocals = impl.y()
                val screenMaterialized = m6.q_2.T(focusedModifier, impl)
                val screenFactory = h2.f_2.a()
                impl.c0()
                if (impl.B()) {
                    impl.l(screenFactory)
                } else {
                    impl.m0()
                }
                val screenSetHash = id.l_2.h(impl, screenPolicy, impl, screenLocals)
                if (impl.B() || impl.M() != screenHash) {
                    android.support.v4.media.d_2.x(screenHash, impl, screenHash, screenSetHash)
                }
                w0.v_2.D(h2.f_2.b(), screenMaterialized, impl)
                // The scrim is drawn only while the controls are shown or the overlay is visible.
                if (!(controlsShownState.value as Boolean) && !isOverlayVisible(overlayVisibleState)) {
                    impl.Y(-2049849414)
                    impl.s()
                } else {
                    impl.Y(-2000711872)
                    // je.a_2.b0 gets 2.0f here, 3.0f for the controls and 1.0f for the non-live
                    // subtitle box, so each layer is given its own value.
                    val scrimModifier = je.a_2.b0(e_2.d(baseModifier), 2.0f)
                    // The gradient has three stops: two taken from o0.p() and a last one from
                    // o0.o() at 0.7f through p1.r_2.c.
                    a0.r_2.a(
                        androidx.compose.foundation.a_2.a(
                            scrimModifier,
                            a3.n_2.u(
                                k5.q_2.P(
                                    arrayOf(
                                        p1.r_2.a(o0.p()), p1.r_2.a(o0.p()),
                                        p1.r_2.a(p1.r_2.c(o0.o(), 0.7f))
                                    )
                                )
                            ), null, 6
                        ), impl, 6
                    )
                    impl.s()
                }
                val controlsModifier = je.a_2.b0(boxScope.a(baseModifier, bottomAlignment), 3.0f)
                val hidePlayButton = !controlsState.buttonState.showPlay
                val controlsVisible = controlsState.isVisible
                val toggleChanged = impl.i(controlsState)
                // The toggle is rebuilt only for a new ControlsState, then cast through oe.g_2 to
                // a plain () -> Unit for PlayerControls.
                val toggle = impl.cachedValue(toggleChanged) { TogglePlayPause(controlsState) }
                val togglePlayPause = (toggle as oe.g_2) as () -> Unit
                // PlayerControlsContent receives the browse state, player, onBack, channel,
                // viewModel, scope, controls, thumbnails and next-episode holders, so the controls
                // row can act on all of them.
                val controlsContent = e1.h_2.c(
                    100541871,
                    PlayerControlsContent(
                        browseState, player, onBack, channel, viewModel, scope, controlsState, thumbnails,
                        thumbnailsVisibleState, nextEpisodeState, promptVisibleState, positionState, selectedFormatsState
                    ), impl
                )
                // SeekBarContent mode 1 shares browseState, thumbnails and positionState with the
                // key handler and the overlay.
                val seekBar = e1.h_2.c(
                    -2033868880, SeekBarContent(browseState, thumbnails, player, controlsState, positionState, 1), impl
                )
                // PlayerOverlayContent receives the most inputs of any panel, including the
                // connection monitor, the dialog flags and the message holder.
                val overlayContent = e1.h_2.c(
                    -2007723086,
                    PlayerOverlayContent(
                        browseState, viewModel, playlist, channel, player, controlsState, controlsFocusRequester,
                        nowPlayingState, tracksState, connectionMonitor, positionState, durationState, nextItemState,
                        selectedFormatsState, messageState, showSubtitleDialogState, showAudioDialogState
                    ), impl
                )
                // The three e1.h_2.c contents and PlayerScreenComposables.controlsExtraContent are
                // passed positionally, so their order must match PlayerControls' parameters.
                PlayerControls(
                    hidePlayButton, controlsModifier, controlsVisible, false, controlsFocusRequester, togglePlayPause,
                    controlsContent, seekBar, PlayerScreenComposables.controlsExtraContent, overlayContent, impl,
                    920150016, 8
                )
                // The cues are read here for the non-live branch. As in the live branch, an empty
                // list skips the box entirely.
                val cuesState = u6.p_2.g(cuesFlow, impl)
                if (!(cuesState.value as List<*>).isEmpty()) {
                    impl.Y(-1983391645)
                    // In the non-live player, subtitles move up to 280 while the controls are
                    // shown and drop to 64 otherwise.
                    val paddingState = t.e_2.a(
                        if ((controlsShownState.value as Boolean)) 280f else 64f, null, "subtitlePadding", null, impl, 384, 10
                    )
                    // Unlike the live box, this subtitle box passes through je.a_2.b0 with 1.0f
                    // before alignment and padding are applied.
                    val subtitleBoxModifier = d_2.n(
                        boxScope.a(e_2.f(je.a_2.b0(baseModifier, 1.0f)), bottomAlignment), 0.0f, 0.0f, 0.0f,
                        subtitlePadding(paddingState), 7
                    )
                    val subtitleBoxPolicy = a0.r_2.d(overlayAlignment, false)
                    val subtitleBoxHash = w0.v_2.s(impl)
                    val subtitleBoxLocals = impl.y()
                    val subtitleBoxMaterialized = m6.q_2.T(subtitleBoxModifier, impl)
                    val subtitleBoxFactory = h2.f_2.a()
                    impl.c0()
                    if (impl.B()) {
                        impl.l(subtitleBoxFactory)
                    } else {
                        impl.m0()
                    }
                    val subtitleBoxSetHash = id.l_2.h(impl, subtitleBoxPolicy, impl, subtitleBoxLocals)
                    if (impl.B() || impl.M() != subtitleBoxHash) {
                        android.support.v4.media.d_2.x(subtitleBoxHash, impl, subtitleBoxHash, subtitleBoxSetHash)
                    }
                    w0.v_2.D(h2.f_2.b(), subtitleBoxMaterialized, impl)
                    val subtitleColumnModifier = e_2.i(baseModifier, 0.0f, 160f, 1)
                    val subtitleColumnPolicy = y_2.a(a0.k_2.c, contentHorizontalAlignment, impl, 48)
                    val subtitleColumnHash = w0.v_2.s(impl)
                    val subtitleColumnLocals = impl.y()
                    val subtitleColumnMaterialized = m6.q_2.T(subtitleColumnModifier, impl)
                    val subtitleColumnFactory = h2.f_2.a()
                    impl.c0()
                    if (impl.B()) {
                        impl.l(subtitleColumnFactory)
                    } else {
                        impl.m0()
                    }
                    val subtitleColumnSetHash = id.l_2.f(impl, subtitleColumnPolicy, impl, subtitleColumnLocals)
                    if (impl.B() || impl.M() != subtitleColumnHash) {
                        android.support.v4.media.d_2.x(subtitleColumnHash, impl, subtitleColumnHash, subtitleColumnSetHash)
                    }
                    w0.v_2.D(h2.f_2.b(), subtitleColumnMaterialized, impl)
                    impl.Y(-250384245)
                    // Each cue is wrapped in its own group, keyed separately for null and non-null
                    // text, so the group structure stays stable when a cue's text appears or goes
                    // away.
                    for (cue in cuesState.value as List<*>) {
                        // Only the text is read from the cue. Null-text cues still open and close
                        // their own group.
                        val text = (cue as Cue).text
                        if (text == null) {
                            impl.Y(325781555)
                            impl.s()
                        } else {
                            impl.Y(325781556)
                            val line = text.toString()
                            val textColor = o0.q()
                            val textSize = je.a_2.E((subtitleSizeState.value as Number).toInt())
                            val fontWeight = u6.p_2.F()
                            val style = r0(
                                0L, 0L, null, 0L,
                                s0_2(
                                    o0.o(),
                                    (java.lang.Float.floatToRawIntBits(1.5f).toLong() shl 32)
                                        or (java.lang.Float.floatToRawIntBits(1.5f).toLong() and 0xffffffffL), 6.0f
                                ), 0, 0L, 16769023
                            )
                            z1_2.b(
                                line, d_2.k(baseModifier, 16f, 4f), textColor, textSize, fontWeight, null, 0L,
                                d3.k_2.a(3), 0L, 2, false, 2, 0, style, impl, 1573296, 12607872, 109480
                            )
                            // Each non-null cue group is closed right after its text, before the
                            // next cue is handled.
                            impl.s()
                        }
                    }
                    impl.s()
                    impl.r()
                    impl.r()
                    impl.s()
                } else {
                    impl.Y(-2049849414)
                    impl.s()
                }
                val currentPlaybackState = playerState.playbackState
                val noBrowse = BrowseMode.NONE
                // Equivalent to (state == 1 || (state == 2 && initial load still pending)) &&
                // controls hidden && not browsing. The negation keeps the loading card off
                // whenever the controls or a browse mode own the screen.
                val showLoading = !(currentPlaybackState != 1
                    && (playerState.playbackState != 2 || !(initialLoadState.value as Boolean))
                    || controlsState.isVisible || browseState.mode != noBrowse)
                // Example: state 2 with initialLoadState true, controls hidden and browse mode
                // NONE gives true. The same state with the controls visible gives false.
                androidx.compose.animation.b_2.b(
                    showLoading, null, n0.a, i0_2.d(t.d_2.m(150, 0, null, 6), 2), null,
                    e1.h_2.c(-302548608, ChannelLoadingContent(channel, 2), impl), impl, 199680, 18
                )
                // Buffering after the initial load shows the spinner instead of the channel
                // loading card. It is suppressed under visible controls or while browsing, the
                // same as the loading card.
                androidx.compose.animation.b_2.b(
                    playerState.playbackState == 2 && !(initialLoadState.value as Boolean) && !controlsState.isVisible
                        && browseState.mode == noBrowse, null, i0_2.c(t.d_2.m(200, 0, null, 6), 2),
                    i0_2.d(t.d_2.m(200, 0, null, 6), 2), null, PlayerScreenComposables.bufferingContent, impl, 200064, 18
                )
                // Episodes never get the channel info panel. Their place is taken by the
                // next-episode hint below.
                val showChannelInfo = isOverlayVisible(overlayVisibleState) && !controlsState.isVisible && !isEpisode(channel)
                val infoFadeIn = i0_2.c(null, 3)
                val infoSlideIn = impl.cachedValue(false) { ConstantLambdas(27) }
                val infoEnter = infoFadeIn.a(i0_2.i(infoSlideIn as (Any?) -> Any?))
                val infoFadeOut = i0_2.d(null, 3)
                val infoSlideOut = impl.cachedValue(false) { ConstantLambdas(27) }
                val infoExit = infoFadeOut.a(i0_2.l(infoSlideOut as (Any?) -> Any?))
                // ChannelInfoContent mode 1 receives the same programme holders as the live
                // overlay: progress, times, now playing, number and upcoming.
                androidx.compose.animation.b_2.b(
                    showChannelInfo, boxScope.a(baseModifier, bottomAlignment), infoEnter, infoExit, null,
                    e1.h_2.c(
                        2054552312,
                        ChannelInfoContent(
                            channel, viewModel, progressState, timesState, nowPlayingState, channelNumberState,
                            upcomingState, 1
                        ), impl
                    ), impl, 200064, 16
                )
                // The hint is hidden while the controls are visible or the next-episode prompt is
                // up, so only one of them holds the bottom area.
                val showNextHint = (showNextHintState.value as Boolean) && isEpisode(channel) && !controlsState.isVisible
                    && !(promptVisibleState.value as Boolean)
                val hintEnter = i0_2.c(null, 3)
                val hintExit = i0_2.d(null, 3)
                // CatchupContent mode 2 receives promptTextState and nextItemState. Whether the
                // hint shows is decided entirely by showNextHint above.
                androidx.compose.animation.b_2.b(
                    showNextHint, boxScope.a(baseModifier, bottomAlignment), hintEnter, hintExit, null,
                    e1.h_2.c(-1014749191, CatchupContent(2, channel, promptTextState, nextItemState), impl), impl,
                    200064, 16
                )
                // Here only visible controls hide the track info. This branch has no preview id to
                // check.
                val showTrackInfo = isOverlayVisible(overlayVisibleState) && !controlsState.isVisible
                val trackInfoEnter = i0_2.c(null, 3)
                val trackInfoExit = i0_2.d(null, 3)
                androidx.compose.animation.b_2.b(
                    showTrackInfo, boxScope.a(baseModifier, trackInfoAlignment), trackInfoEnter, trackInfoExit, null,
                    e1.h_2.c(210916602, TrackInfoContent(selectedFormatsState, player, 4), impl), impl, 200064, 16
                )
                // The non-live subtitle dialog opens whenever showSubtitleDialogState is true,
                // drawing from the same tracks map as the live one.
                if (showSubtitleDialogState.value as Boolean) {
                    impl.Y(-1975571647)
                    // A track type missing from the map falls back to emptyTracks, the same rule
                    // the live branch applies to its lists.
                    val available = (tracksState.value as Map<Any?, Any?>)[textTrackType] as List<*>?
                    val tracks = available ?: emptyTracks
                    val languages = preferredLanguagesState.value as List<*>
                    val options = buildTrackOptions(tracks, languages, true)
                    val selectedFormat = selectedFormats(selectedFormatsState)[textTrackType] as Format?
                    val selectedOption = if (selectedFormat != null) {
                        options.firstOrNull { (it as TrackInfo).id == (selectedFormat.id ?: "") } as TrackInfo?
                    } else {
                        null
                    }
                    val ignoredAudioSelect = impl.cachedValue(false) { ConstantLambdas(24) }
                    // The callback is rebuilt for a tracks, viewModel or controls change, because
                    // VodTrackSelectCallback also captures controlsState.
                    val selectChanged = viewModelChanged() or impl.g(tracksState) or impl.i(controlsState)
                    val selectSubtitle = impl.cachedValue(selectChanged) {
                        VodTrackSelectCallback(viewModel, controlsState, messageState, tracksState, showSubtitleDialogState, 0)
                    }
                    // Unlike the live StateLambdas dismiss, this one captures controlsState and is
                    // rebuilt whenever a new ControlsState is in use.
                    val dismissSubtitles = impl.cachedValue(impl.i(controlsState)) {
                        DismissActions(controlsState, showSubtitleDialogState, 2)
                    }
                    TrackSelectionDialog(
                        emptyTracks, options, null, selectedOption, ignoredAudioSelect as (Any?) -> Any?,
                        selectSubtitle as (Any?) -> Any?, dismissSubtitles as () -> Unit, null, impl, 24966
                    )
                    impl.s()
                } else {
                    impl.Y(-2049849414)
                    impl.s()
                }
                if (showAudioDialogState.value as Boolean) {
                    impl.Y(-1973156685)
                    val available = (tracksState.value as Map<Any?, Any?>)[audioTrackType] as List<*>?
                    val tracks = available ?: emptyTracks
                    val languages = preferredLanguagesState.value as List<*>
                    val options = buildTrackOptions(tracks, languages, false)
                    val selectedFormat = selectedFormats(selectedFormatsState)[audioTrackType] as Format?
                    val selectedOption = if (selectedFormat != null) {
                        options.firstOrNull { (it as TrackInfo).id == (selectedFormat.id ?: "") } as TrackInfo?
                    } else {
                        null
                    }
                    // Same rebuild rule as the subtitle callback, but the checks run in a
                    // different order, impl.g first.
                    val selectChanged = impl.g(tracksState) or viewModelChanged() or impl.i(controlsState)
                    val selectAudio = impl.cachedValue(selectChanged) {
                        // Mode 1 for audio passes tracksState before messageState. The subtitle
                        // callback passes them in the other order with mode 0, as the live
                        // callbacks do.
                        VodTrackSelectCallback(viewModel, controlsState, tracksState, messageState, showAudioDialogState, 1)
                    }
                    val ignoredSubtitleSelect = impl.cachedValue(false) { ConstantLambdas(29) }
                    val dismissAudio = impl.cachedValue(impl.i(controlsState)) {
                        DismissActions(controlsState, showAudioDialogState, 3)
                    }
                    TrackSelectionDialog(
                        options, emptyTracks, selectedOption, null, selectAudio as (Any?) -> Any?,
                        ignoredSubtitleSelect as (Any?) -> Any?, dismissAudio as () -> Unit, null, impl, 199728
                    )
                } else {
                    impl.Y(-2049849414)
                }
                impl.s()
                impl.r()
                // currentNextEpisode decides which group key is used next, 1229043068 or
                // 1229043069, so the prompt's group changes when an episode appears or goes away.
                val nextEpisode = currentNextEpisode(nextEpisodeState)
                // The prompt exists only while a next episode is known. Accept and decline are
                // rebuilt when the viewModel or that episode changes.
                if (nextEpisode == null) {
                    impl.Y(1229043068)
                } else {
                    impl.Y(1229043069)
                    val promptShown = promptVisibleState.value as Boolean
                    val promptText = currentPromptText(promptTextState)
                    // accept captures the episode, so it is rebuilt when impl.i reports a
                    // different NextEpisodeInfo. decline does not capture the episode and depends
                    // only on the viewModel check.
                    val acceptChanged = viewModelChanged() or impl.i(nextEpisode)
                    val accept = impl.cachedValue(acceptChanged) {
                        ActionLambdas(viewModel, nextEpisode, promptVisibleState, nextEpisodeState, 6)
                    }
                    val decline = impl.cachedValue(viewModelChanged()) {
                        PlayerLambdas(viewModel, screenFocusRequester, promptVisibleState, 10)
                    }
                    // PromptDialog gets promptShown separately from nextEpisode, so an episode can
                    // be known while the prompt stays hidden.
                    PromptDialog(nextEpisode, promptShown, accept as () -> Unit, decline as () -> Unit, promptText, null, impl, 0)
                }
                impl.s()
                impl.s()
            }
            impl.r()
            impl.s()
        } else {
            impl.Y(257602053)
            impl.s()
        }
        // ToastMessage sits outside the player check, so messages are shown even when player is
        // null or the error card is up.
        ToastMessage(currentMessage(messageState), null, 0L, impl, 0, 6)
        // With showErrorState set but playbackError null, both codes are null and the "Unable to
        // Play" text is shown with no detail line.
        if (isErrorShown(showErrorState)) {
            impl.Y(337562926)
            // When playbackError is null, both errorCode and cause are null and the when below
            // falls through to its else case.
            val errorCode: Int? = playbackError?.errorCode
            val cause = playbackError?.cause
            // Only an InvalidResponseCodeException cause carries a response code. Any other cause
            // leaves responseCode null and falls through to the errorCode checks.
            val responseError = if (cause is HttpDataSource.InvalidResponseCodeException) cause else null
            // responseCode is null for any cause that is not an InvalidResponseCodeException, and
            // for a null cause.
            val responseCode: Int? = responseError?.responseCode
            // Order matters. HTTP response codes are matched before media3 error codes, so an HTTP
            // failure always gets the HTTP text. 502, 503 and 504 are checked before the general
            // >= 500 case, and >= 500 before >= 400. Example: 500 gives "Provider Server Error"
            // and 418 gives "Channel Unavailable" with "(HTTP 418)".
            val errorInfo: Triple<String, String, p1.r_2> = when {
                // 401 and 404 share one color value, 403 and 451 another, so two pairs of HTTP
                // cases look alike.
                responseCode == 401 -> Triple(
                    "Login Required",
                    "Your subscription may have expired or your credentials are invalid. Please check with your provider.",
                    p1.r_2.a(o0.e(4294940672L))
                )
                responseCode == 403 -> Triple(
                    "Access Denied",
                    "You don't have permission to watch this channel. Your provider may have geo-restrictions or your subscription doesn't include this content.",
                    p1.r_2.a(o0.e(4294929259L))
                )
                responseCode == 404 -> Triple(
                    "Channel Not Found",
                    "This channel is no longer available. It may have been removed by your provider.",
                    p1.r_2.a(o0.e(4294940672L))
                )
                responseCode == 451 -> Triple(
                    "Not Available in Your Region",
                    "This channel is blocked in your country due to legal restrictions.",
                    p1.r_2.a(o0.e(4294929259L))
                )
                // This case must stay above the >= 500 case, or these three codes would get the
                // general server text.
                responseCode == 502 || responseCode == 503 || responseCode == 504 -> Triple(
                    "Server Temporarily Unavailable",
                    "Your provider's server is overloaded or under maintenance. Try again in a few minutes.",
                    p1.r_2.a(o0.e(4294940672L))
                )
                responseCode != null && responseCode >= 500 -> Triple(
                    "Provider Server Error",
                    "Something went wrong on your provider's server. Try again later.",
                    p1.r_2.a(o0.e(4294940672L))
                )
                // Example: 418 reaches this case after every more specific case fails, and its
                // number is inserted into the message text.
                responseCode != null && responseCode >= 400 -> Triple(
                    "Channel Unavailable",
                    "This channel returned an error (HTTP " + responseCode + "). Please contact your provider.",
                    p1.r_2.a(o0.e(4294940672L))
                )
                // These are media3 PlaybackException codes: 2001 network connection failed and
                // 2002 connection timeout. They are reached only when responseCode is null or
                // below 400.
                errorCode == 2001 -> Triple(
                    "No Connection",
                    "Unable to reach the server. Please check your internet connection and try again.",
                    p1.r_2.a(o0.e(4284790262L))
                )
                errorCode == 2002 -> Triple(
                    "Connection Timed Out",
                    "The server took too long to respond. Your internet may be slow or the provider's server is busy.",
                    p1.r_2.a(o0.e(4284790262L))
                )
                // 4001 is decoder init failed and 4003 is decoding failed. Both map to the same
                // playback text.
                errorCode == 4003 || errorCode == 4001 -> Triple(
                    "Playback Error",
                    "This channel uses a video format that couldn't be played. Try a different channel.",
                    p1.r_2.a(o0.e(4294956800L))
                )
                // 3001 and 3002 are malformed container and manifest, and 3003 and 3004 below are
                // unsupported container and manifest.
                errorCode == 3001 || errorCode == 3002 -> Triple(
                    "Broken Stream",
                    "The channel stream is corrupted or in an unexpected format. Please contact your provider.",
                    p1.r_2.a(o0.e(4294956800L))
                )
                errorCode == 3003 || errorCode == 3004 -> Triple(
                    "Unsupported Format",
                    "This channel uses a stream format that isn't supported. Try a different channel.",
                    p1.r_2.a(o0.e(4294956800L))
                )
                // 2004 is bad HTTP status. It is reached only when no response code of 400 or
                // above was found on the cause.
                errorCode == 2004 -> Triple(
                    "Channel Unavailable",
                    "The server rejected the request. Your provider may be having issues.",
                    p1.r_2.a(o0.e(4294940672L))
                )
                errorCode == 2005 -> Triple(
                    "Stream Not Found",
                    "The stream URL is no longer valid. This channel may have been moved or removed.",
                    p1.r_2.a(o0.e(4294940672L))
                )
                // 1002 is behind live window. It is the one message that names the Retry button,
                // which restarts through RetryAction.
                errorCode == 1002 -> Triple(
                    "Live Stream Interrupted",
                    "Fell behind the live broadcast. Press Retry to rejoin.",
                    p1.r_2.a(o0.e(4284790262L))
                )
                else -> Triple(
                    "Unable to Play",
                    "This channel is currently unavailable. Please try again later or contact your provider.",
                    p1.r_2.a(o0.e(4294956800L))
                )
            }
            val title = errorInfo.component1()
            val message = errorInfo.component2()
            // The third element, after .k(), becomes the accent given to the icon. Title and
            // message use their own fixed color values.
            val accentColor = errorInfo.component3().k()
            val details = StringBuilder()
            // Example: response 404 with error code 2004 gives "HTTP 404 · E2004". With only an
            // error code it is "E2004", and with neither it is empty, so the detail line is
            // skipped.
            if (responseCode != null) {
                details.append("HTTP " + responseCode)
            }
            if (errorCode != null) {
                // The separator is added only when an HTTP part is already present.
                if (details.length > 0) {
                    details.append(" \u00b7 ")
                }
                // The error code always gets an E prefix. A response code alone gives "HTTP 404"
                // with no separator.
                details.append("E" + errorCode)
            }
            val detailText = details.toString()
            val errorFillModifier = e_2.d(baseModifier)
            // The backdrop fills the screen with o0.o() at 0.85f via p1.r_2.c. The card is placed
            // inside it at overlayAlignment.
            val errorModifier = androidx.compose.foundation.a_2.c(p1.r_2.c(o0.o(), 0.85f), errorFillModifier)
            val errorPolicy = a0.r_2.d(overlayAlignment, false)
            val errorHash = w0.v_2.s(impl)
            val errorLocals = impl.y()
            val errorMaterialized = m6.q_2.T(errorModifier, impl)
            val errorFactory = id.l_2.i(h2.g_2.d, impl)
            if (impl.B()) {
                impl.l(errorFactory)
            } else {
                impl.m0()
            }
            val errorSetHash = id.l_2.h(impl, errorPolicy, impl, errorLocals)
            if (impl.B() || impl.M() != errorHash) {
                android.support.v4.media.d_2.x(errorHash, impl, errorHash, errorSetHash)
            }
            w0.v_2.D(h2.f_2.b(), errorMaterialized, impl)
            val cardArrangement = a0.k_2.h(12f)
            val cardColor = o0.e(4279900698L)
            val spacing = 16f
            // spacing is 16f. It is passed both to h0.g_2.a for the card background and to
            // a0.k_2.h for the button row, so both use the same value.
            val cardModifier = d_2.k(androidx.compose.foundation.a_2.b(baseModifier, cardColor, h0.g_2.a(spacing)), 48f, 32f)
            val cardPolicy = y_2.a(cardArrangement, contentHorizontalAlignment, impl, 54)
            val cardHash = w0.v_2.s(impl)
            val cardLocals = impl.y()
            val cardMaterialized = m6.q_2.T(cardModifier, impl)
            val cardFactory = h2.f_2.a()
            impl.c0()
            if (impl.B()) {
                impl.l(cardFactory)
            } else {
                impl.m0()
            }
            val cardSetHash = id.l_2.f(impl, cardPolicy, impl, cardLocals)
            if (impl.B() || impl.M() != cardHash) {
                android.support.v4.media.d_2.x(cardHash, impl, cardHash, cardSetHash)
            }
            w0.v_2.D(h2.f_2.b(), cardMaterialized, impl)
            // The icon is the only element that uses the accent color chosen by the when above.
            IconKt.Icon_ww6aTOc_3(lg.d_2.z(), null, d_2.n(baseModifier, 0.0f, 0.0f, 0.0f, 4f, 7), accentColor, impl, 432, 0)
            val titleColor = o0.q()
            val titleSize = je.a_2.E(22)
            z1_2.b(
                title, null, titleColor, titleSize, u6.p_2.x(), null, 0L, d3.k_2.a(3), 0L, 0, false, 0, 0, null, impl,
                1597824, 0, 261034
            )
            z1_2.b(
                message, null, o0.e(4289769648L), je.a_2.E(14), null, null, 0L, d3.k_2.a(3), je.a_2.E(20), 0, false,
                0, 0, null, impl, 24960, 48, 259050
            )
            // The detail line is added only when details has text. An empty builder skips it, and
            // that choice is made under its own group key.
            if (detailText.length > 0) {
                impl.Y(-585823435)
                z1_2.b(
                    detailText, null, o0.e(4284900966L), je.a_2.E(11), null, null, 0L, d3.k_2.a(3), 0L, 0, false, 0, 0,
                    null, impl, 24960, 0, 261098
                )
            } else {
                impl.Y(-671790217)
            }
            impl.s()
            // An 8f spacer separates the texts from the button row.
            m6.q_2.f(e_2.g(baseModifier, 8f), impl)
            val retryFocusRequester = impl.M().let {
                if (it === w0.k_2.a) androidx.media3.transformer.q_2.o(impl) else it
            } as n1.r_2
            // The retry focus task is created once and keyed on Unit. Its requester is attached
            // only to the Retry button.
            val retryFocusTask = impl.cachedValue(false) { FocusRequestTask(retryFocusRequester, null, 7) }
            w0.v_2.f(retryFocusTask as (Any?, Any?) -> Any?, Unit, impl)
            val rowPolicy = a1_2.a(a0.k_2.h(spacing), i1.d_2.t, impl, 6)
            val rowHash = w0.v_2.s(impl)
            val rowLocals = impl.y()
            val rowMaterialized = m6.q_2.T(baseModifier, impl)
            val rowFactory = h2.f_2.a()
            impl.c0()
            if (impl.B()) {
                impl.l(rowFactory)
            } else {
                impl.m0()
            }
            val rowSetHash = id.l_2.g(impl, rowPolicy, impl, rowLocals)
            if (impl.B() || impl.M() != rowHash) {
                android.support.v4.media.d_2.x(rowHash, impl, rowHash, rowSetHash)
            }
            w0.v_2.D(h2.f_2.b(), rowMaterialized, impl)
            val retryModifier = androidx.compose.ui.focus.a_2.b(baseModifier, retryFocusRequester)
            // Retry gets the shared retry counter, which starts at 0 when the screen is first
            // composed.
            val retry = impl.cachedValue(viewModelChanged()) { RetryAction(viewModel, showErrorState, retryCountState, 1) }
            val primaryStyle = ButtonStyle.Primary
            val regularSize = ButtonSize.Regular
            // Retry comes first in the row with the Primary style. Close follows with the
            // Secondary style and the same Regular size.
            ActionButton(
                retry as () -> Unit, retryModifier, primaryStyle, regularSize, null, "Retry", false, null, false, false,
                impl, 200064, 976
            )
            // Like the back action, Close is rebuilt only when the onBack slot reports a change
            // (2048).
            val close = impl.cachedValue((dirtyAll and 0x1c00) == 2048) { CloseAction(onBack, showErrorState, 4) }
            ActionButton(
                close as () -> Unit, null, ButtonStyle.Secondary, regularSize, null, "Close", false, null, false, false,
                impl, 200064, 978
            )
            impl.r()
            impl.r()
            impl.r()
        } else {
            impl.Y(257602053)
        }
        impl.s()
    } else {
        impl.S()
    }
    // The restart receives the original changed, not dirtyAll, so the slots are worked out again
    // on the next call.
    val scope = impl.u()
    if (scope != null) {
        scope.e(PlayerContentRestart(playlist, channel, playerState, onBack, viewModel, connectionMonitor, changed))
    }
}

/**
 * Casts the holder's value to String?, so a null message passes through to ToastMessage as null.
 */
fun currentMessage(state: w0.z0_2): String? {
    return state.value as String?
}

/**
 * Returns null when the holder has no value. currentConnection's result is tested with is
 * ConnectedState, which is false for null.
 */
fun currentConnection(state: w0.z0_2): ConnectionState? {
    return state.value as ConnectionState?
}

/**
 * The holder returned by t.e_2.a has an e3.f_2 value. Its c field is the float this returns for
 * the live subtitle padding.
 */
fun livePadding(state: w0.l2_2): Float {
    return (state.value as e3.f_2).c
}

/**
 * Reads the prompt text holder built from viewModel.promptText. Its result may be null.
 */
fun currentPromptText(state: w0.z0_2): String? {
    return state.value as String?
}

/**
 * The returned time is the key for the hint timeout, read through g().
 */
fun nextHintTime(state: w0.f1_2): Long {
    return state.g()
}

/**
 * Writes a Boolean into the holder, replacing whatever value it held.
 */
fun setVisible(state: w0.z0_2, visible: Boolean) {
    state.value = visible
}

/**
 * Returns null until a next episode is known. PlaybackContent composes the prompt only for a
 * non-null result.
 */
fun currentNextEpisode(state: w0.z0_2): NextEpisodeInfo? {
    return state.value as NextEpisodeInfo?
}

/**
 * Same read as livePadding, used for the non-live subtitle box.
 */
fun subtitlePadding(state: w0.l2_2): Float {
    return (state.value as e3.f_2).c
}

/**
 * The cast is to a non-null Boolean. The holder it reads starts false, so a value is present from
 * the first pass.
 */
fun isErrorShown(state: w0.z0_2): Boolean {
    return state.value as Boolean
}

/**
 * The cast is unchecked, so the map's key and value types are not verified here. Callers look
 * formats up by track type.
 */
fun selectedFormats(state: w0.z0_2): Map<Any?, Any?> {
    return state.value as Map<Any?, Any?>
}

/**
 * Every overlay rule reads the overlay flag through this function, with no extra logic of its own.
 */
fun isOverlayVisible(state: w0.z0_2): Boolean {
    return state.value as Boolean
}

/**
 * Same write as setVisible, for the overlay holder.
 */
fun setOverlayVisible(state: w0.z0_2, visible: Boolean) {
    state.value = visible
}

/**
 * The returned time is the key for the overlay timeout.
 */
fun lastInteraction(state: w0.f1_2): Long {
    return state.g()
}

/**
 * Returns null until the preview loader has stored a Channel, which keeps the preview card hidden.
 */
fun previewChannel(state: w0.z0_2): Channel? {
    return state.value as Channel?
}

/**
 * The returned time is the key for the live switchTask.
 */
fun switchTime(state: w0.f1_2): Long {
    return state.g()
}

// Resets first so an identical message is still treated as a new value.
fun showMessage(state: w0.z0_2, message: String?) {
    // Clearing to null first means a repeated identical message still counts as a change.
    state.value = null
    // The two writes happen in sequence, so a reader that checks only between them would see null.
    state.value = message
}

/**
 * Draws a centred card for one channel. It shows an optional cover and gap, then the title, a 24f
 * gap and a 40f element from t0.f1_2.a in indicatorColor, all in a column inside a box.
 */
fun ChannelCard(channel: Channel, modifier: i1.u_2, composer: w0.l_2, changed: Int) {
    val impl = composer as w0.o_2
    impl.a0(-516560627)
    val dirty = (if (impl.g(channel)) 4 else 2) or changed or 0x30
    val appliedModifier: i1.u_2
    // The modifier slot is forced to 0x30, so bit 16 is always set. The test against 18 (2 | 16)
    // then hinges on the channel reporting 2 and bit 0 being clear.
    if (impl.P(dirty and 1, (dirty and 0x13) != 18)) {
        // The box modifier is built from e_2.c with p1.r_2.b and o0.a, not from the modifier
        // argument.
        val boxModifier = androidx.compose.foundation.a_2.b(e_2.c, p1.r_2.b, o0.a)
        val boxPolicy = a0.r_2.d(i1.d_2.o, false)
        // This block reads impl.P and impl.m() and applies the h2.f_2 values f, e, h and c in that
        // order for each node, instead of the id.l_2 helpers that PlaybackContent uses.
        val boxHash = impl.P
        val boxLocals = impl.m()
        val boxMaterialized = m6.q_2.T(boxModifier, impl)
        val nodeFactory = h2.f_2.b
        impl.c0()
        if (impl.O) {
            impl.l(nodeFactory)
        } else {
            impl.m0()
        }
        val setMeasurePolicy = h2.f_2.f
        w0.v_2.D(setMeasurePolicy, boxPolicy, impl)
        val setLocals = h2.f_2.e
        w0.v_2.D(setLocals, boxLocals, impl)
        val setHash = h2.f_2.h
        if (impl.O || impl.M() != boxHash) {
            android.support.v4.media.d_2.x(boxHash, impl, boxHash, setHash)
        }
        val setModifier = h2.f_2.c
        w0.v_2.D(setModifier, boxMaterialized, impl)
        val horizontalCenter = i1.d_2.x
        val verticalCenter = a0.k_2.d
        val companion = i1.r_2.a
        // The column gets 48f through d_2.j and centres its children both ways with the 54 flag.
        val columnModifier = d_2.j(companion, 48f)
        val columnPolicy = y_2.a(verticalCenter, horizontalCenter, impl, 54)
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnMaterialized = m6.q_2.T(columnModifier, impl)
        impl.c0()
        if (impl.O) {
            impl.l(nodeFactory)
        } else {
            impl.m0()
        }
        w0.v_2.D(setMeasurePolicy, columnPolicy, impl)
        w0.v_2.D(setLocals, columnLocals, impl)
        if (impl.O || impl.M() != columnHash) {
            android.support.v4.media.d_2.x(columnHash, impl, columnHash, setHash)
        }
        w0.v_2.D(setModifier, columnMaterialized, impl)
        val cover = channel.cover
        // The cover image and the spacer after it appear only for a non-null, non-empty cover, so
        // a card without one starts at the title.
        if (cover != null && cover.length != 0) {
            impl.Y(-1839562322)
            // The cover is drawn at 80f and shaped with h0.g_2.a(8f), followed by a 16f spacer.
            z6.j.b(channel.cover, null, j5.q0.t(e_2.n(companion, 80f), h0.g_2.a(8f)), null, impl, 48, 4088)
            m6.q_2.f(e_2.g(companion, 16f), impl)
        } else {
            impl.Y(-1848475783)
        }
        impl.p(false)
        val title = channel.title
        val titleSize = je.a_2.E(18)
        val titleWeight = w2.l_2.n
        val indicatorColor = p1.r_2.d
        // The title color is indicatorColor at 0.9f through p1.r_2.c, so it follows the
        // indicator's color.
        val titleColor = p1.r_2.c(indicatorColor, 0.9f)
        val titleAlign = d3.k_2(3)
        // The composed branch uses the companion modifier, and the restart below receives
        // whichever modifier this branch chose.
        appliedModifier = companion
        z1_2.b(
            title, null, titleColor, titleSize, titleWeight, null, 0L, titleAlign, 0L, 0, false, 2, 0, null, impl,
            1597824, 24576, 244650
        )
        m6.q_2.f(e_2.g(appliedModifier, 24f), impl)
        t0.f1_2.a(e_2.n(appliedModifier, 40f), indicatorColor, 3f, 0L, 0, 0.0f, impl, 438)
        impl.p(true)
        impl.p(true)
    } else {
        impl.S()
        appliedModifier = modifier
    }
    val scope = impl.u()
    if (scope != null) {
        // ComposableRestart receives changed, 4, the channel and appliedModifier in that order.
        scope.d = ComposableRestart(changed, 4, channel, appliedModifier)
    }
}

/**
 * Writes the flag into the holder, replacing whatever value it held.
 */
fun setEnabled(state: w0.z0_2, enabled: Boolean) {
    state.value = enabled
}

/**
 * Builds one key modifier from ten actions that share the same player, controlsState, browseState
 * and thumbnails. A new set of action objects is made on every call.
 */
fun buildKeyHandler(player: Player, controlsState: ControlsState, browseState: SeekState, thumbnails: ThumbnailManager): i1.u_2 {
    val centerPress = ControlsKeyAction(controlsState, browseState)
    // Rewind and fast forward are SeekAction modes 0 and 1 and take thumbnails. The step actions,
    // SeekActions modes 4 and 5, do not.
    val rewind = SeekAction(browseState, player, thumbnails, 0)
    val fastForward = SeekAction(browseState, player, thumbnails, 1)
    val stepBackward = SeekActions(browseState, player, 4)
    val stepForward = SeekActions(browseState, player, 5)
    val exitBrowse = BrowseActions(browseState, 3)
    // Up and down use ControlsKeyAction with browseState first and modes 1 and 2. The center press
    // uses the two-argument form with controlsState first.
    val upPress = ControlsKeyAction(browseState, controlsState, 1)
    val downPress = ControlsKeyAction(browseState, controlsState, 2)
    val backPress = PlayerLambdas(11, browseState, player, controlsState)
    // pendingKey is a new kotlin.jvm.internal.c0_2 on each call, shared only with the handler
    // built on the next line.
    val pendingKey = kotlin.jvm.internal.c0_2()
    // PlayerKeyHandler takes the actions positionally: center, pendingKey, exit, step back, step
    // forward, rewind, fast forward, up, down, back. Reordering them changes which parameter
    // receives which action.
    val handler = PlayerKeyHandler(
        centerPress, pendingKey, exitBrowse, stepBackward, stepForward, rewind, fastForward, upPress, downPress, backPress
    )
    // The handler is attached to i1.r_2.a, the bare modifier. PlaybackContent adds it to the
    // screen modifier with then().
    return androidx.compose.ui.input.key.a_2.b(i1.r_2.a, handler)
}
