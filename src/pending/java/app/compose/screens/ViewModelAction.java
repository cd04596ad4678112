/*
 * Single click-callback type shared by many screens: kind picks one of fourteen behaviours in
 * invoke, and four untyped slots, arg0 to arg3, carry the values each behaviour casts back. The
 * constructors differ only in which parameter lands in which slot, so a caller must use the
 * constructor whose mapping matches the casts in its kind's branch. The branches touch navigation,
 * playback, overlays, view-model coroutines and playlist selection, and kind 11 moves a work item
 * to the foreground. Every branch returns Unit except kind 11, which returns null.
 */
package app.compose.screens;

import android.content.Intent;
import android.os.PowerManager;

import androidx.media3.common.Player;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkSpec;

import app.channel2.ChannelRatingUpdater;
import app.channel2.NextEpisodeInfo;
import app.channel2.NextEpisodeViewModel;
import app.home.EpgUrlTask;
import app.home.HomeViewModel;
import app.home3.XtreamProviderGroup;
import app.livetv.LiveTvViewModel;
import app.livetv.SuspendBlock;
import app.model.PlaylistWithStats;
import app.pip.FullState;
import app.pip.PlayerTab;
import app.pip.ProfileLookup;
import app.pip.ShrinkEvent;
import app.pip.ShrinkingState;
import app.pip.StreamViewModel;
import app.pip.UiState;
import app.player.PlayerBridge;
import app.player2.ChannelActions;
import app.player2.MultiStateSuspendLambda;
import app.player2.PlayerScreenKt;
import app.profile.HomeScreenKt;
import app.profile.RetryWithBackoff;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Profile;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import borders.BorderCompanion;
import checks.Preconditions;
import collections.ListUtils;
import core.Unit;
import coroutinecontext.EmptyContext;
import coroutines.CoroutineScope;
import coroutines.Coroutines;
import flow.MutableStateFlow;
import flow.ReadonlyStateFlow;
import foreground.ForegroundDispatcher;
import functions.ClickAction;
import functions.Function1;
import functions.SuspendFunction3;
import nav.BackStackEntry;
import nav.BaseNavController;
import nav.Destination;
import nav.GraphDestination;
import nav.HostNavController;
import thumbnail.PlayPauseController;
import thumbnail.PlaybackSeekController;
import thumbnail.ThumbnailExtractor2;
import runtime.MetadataState;
import runtime.MutableState;
import runtime.PositionHolder;
import screenstate.BackNavigationState;
import sequences.IteratorSequence;
import sequences.Sequences;
import text.TextMatching;
import ui.Modifier;
import work.ForegroundDetails;
import work.WorkLogger;
import workimpl.WorkProcessor;
import workimpl.WorkWrapper;
import workmodel.GenerationalId;
import workutil.ForegroundUpdater;
import workutil.WakeLocks;

public final class ViewModelAction implements ClickAction {
    /**
     * Selects the branch in invoke: values 0 to 12 have their own cases, and any other value runs
     * the playlist-selection default.
     */
    public final int kind;
    /**
     * The slots have no fixed meaning; each kind's branch decides what type it casts each one to,
     * and a mismatch fails with a ClassCastException at click time.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Fixed to kind 8; showNextOverlay goes to arg1 and currentEpisode to arg3, matching the casts
     * in that branch.
     */
    public ViewModelAction(NextEpisodeViewModel viewModel, CoroutineScope scope, MutableState currentEpisode, MutableState showNextOverlay) {
        this.kind = 8;
        this.arg0 = viewModel;
        this.arg2 = scope;
        this.arg3 = currentEpisode;
        this.arg1 = showNextOverlay;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Back handling: returns to a ChannelDetail screen if one lies underneath, shrinks
                // a full-state player, or otherwise pops the back stack.
                StreamViewModel vm = (StreamViewModel) this.arg0;
                BaseNavController nav = (HostNavController) this.arg1;
                CoroutineScope scope = (CoroutineScope) this.arg2;
                MutableState state = (MutableState) this.arg3;
                // The UI state is read once here; a null view model or flow leaves it null, which
                // rules out the full-state branch.
                UiState uiState;
                ReadonlyStateFlow uiStateFlow;
                if (vm != null && (uiStateFlow = vm.uiState) != null) {
                    uiState = (UiState) uiStateFlow.state.getValue();
                } else {
                    uiState = null;
                }
                // Skip the current entry and find the previous entry that is not a graph.
                Iterator it = ListUtils.reversed(nav.impl.backStack).iterator();
                if (it.hasNext()) {
                    it.next();
                }
                // The loop takes the first entry whose destination is not a graph, or null if only
                // graphs or nothing remain; for a stack of Home, a graph, ChannelDetail/5 and
                // Player, it yields ChannelDetail/5.
                Iterator entries = ((IteratorSequence) Sequences.asSequence(it)).iterator();
                Object obj;
                do {
                    if (!entries.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = entries.next();
                } while (((BackStackEntry) obj).destination instanceof GraphDestination);
                BackStackEntry entry = (BackStackEntry) obj;
                String str;
                Destination destination;
                if (entry != null && (destination = entry.destination) != null) {
                    str = (String) destination.info.route;
                } else {
                    str = null;
                }
                // A prefix match on the route is enough, so routes with arguments after
                // ChannelDetail still match; the back flag is set before popping, and the
                // follow-up coroutine is launched after.
                if (str != null && TextMatching.startsWith(str, "ChannelDetail", false)) {
                    BackNavigationState.setNavigatingBack(state, true);
                    nav.popBackStack();
                    Coroutines.launch(scope, null, null, new ChannelInsertAdapter(0, vm, null), 3);
                } else if (uiState instanceof FullState) {
                    boolean handled = false;
                    MutableStateFlow stateFlow = vm.state;
                    // The flow is read again instead of reusing the earlier value, so the shrink
                    // only happens if the state is still full at this point.
                    UiState current = (UiState) stateFlow.getValue();
                    if (current instanceof FullState) {
                        ChannelInsertAdapter profileIdTask = new ChannelInsertAdapter(5, vm, null);
                        EmptyContext coroutineContext = EmptyContext.INSTANCE;
                        // The profile id and the profile are both obtained synchronously through
                        // runBlocking before the shrink decision is made.
                        int profileId = ((Number) Coroutines.runBlocking(coroutineContext, profileIdTask)).intValue();
                        Profile profile = (Profile) Coroutines.runBlocking(coroutineContext, new ProfileLookup(profileId, vm, null));
                        // Only an existing profile with mini preview turned off resets the player;
                        // a null profile falls through to the shrink path.
                        if (profile != null ? !profile.getMiniPreviewEnabled() : false) {
                            vm.reset();
                        } else {
                            stateFlow.updateState(null, new ShrinkingState(((FullState) current).channelId));
                            MutableStateFlow selected = vm.selectedItem;
                            selected.updateState(null, PlayerTab.LIVE_TV);
                            vm.events.emit(ShrinkEvent.INSTANCE);
                            handled = true;
                        }
                    }
                    // When no shrink happened, the stack is popped normally; if popBackStack
                    // returns false, the state is set to false.
                    if (!handled) {
                        BackNavigationState.setNavigatingBack(state, true);
                        if (!nav.popBackStack()) {
                            state.setValue(Boolean.FALSE);
                        }
                    }
                } else {
                    BackNavigationState.setNavigatingBack(state, true);
                    if (!nav.popBackStack()) {
                        state.setValue(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineScope scope2 = (CoroutineScope) arg2;
                MutableState state2 = (MutableState) arg3;
                MutableState state3 = (MutableState) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                // Both flags are set before the retry coroutine is launched on scope2 with the
                // modifier.
                HomeScreenKt.markPending(state2, true);
                HomeScreenKt.markActive(state3, true);
                Coroutines.launch(scope2, null, null, new RetryWithBackoff(modifier, null, 0), 3);
                break;
            case 2:
                PlaybackSeekController seek = (PlaybackSeekController) arg0;
                Player p = (Player) arg1;
                ThumbnailExtractor2 ext = (ThumbnailExtractor2) arg2;
                PlayPauseController pp = (PlayPauseController) arg3;
                // The player and the thumbnail extractor are attached to the seek controller
                // before play/pause is toggled.
                seek.attach(p, ext);
                pp.toggle();
                break;
            case 3:
                MutableState state4 = (MutableState) arg3;
                LiveTvViewModel vm2 = (LiveTvViewModel) arg0;
                Function1 onSynced = (Function1) arg1;
                ClickAction onLogin = (ClickAction) arg2;
                // Both callbacks run after the state and the view model's syncing flag are set:
                // onSynced first, with true, then onLogin.
                state4.setValue(Boolean.TRUE);
                vm2.setSyncing(true);
                onSynced.invoke(Boolean.TRUE);
                onLogin.invoke();
                break;
            case 4:
                SuspendFunction3 fn4 = (SuspendFunction3) arg0;
                MetadataState fqdnState6 = (MetadataState) arg3;
                MetadataState userState6 = (MetadataState) arg1;
                MetadataState passState6 = (MetadataState) arg2;
                // The arguments are passed as arg3, arg1, arg2, not in slot order, so the
                // constructor must place the fqdn, user and pass states to match.
                fn4.invoke(fqdnState6.getValue(), userState6.getValue(), passState6.getValue());
                break;
            case 5:
                ClickAction b2 = (ClickAction) arg0;
                MutableState actionOrdinal5 = (MutableState) arg3;
                MutableState overlayVisible5 = (MutableState) arg1;
                MutableState showMenu5 = (MutableState) arg2;
                // A pending action ordinal is cleared and the press ends there; only when none is
                // pending are the overlay and menu hidden and b2 run.
                if (((Integer) actionOrdinal5.getValue()) != null) {
                    actionOrdinal5.setValue(null);
                } else {
                    overlayVisible5.setValue(Boolean.FALSE);
                    PlayerScreenKt.setVisible(showMenu5, false);
                    b2.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                NextEpisodeViewModel vm6 = (NextEpisodeViewModel) arg0;
                NextEpisodeInfo ep6 = (NextEpisodeInfo) arg1;
                MutableState isPlayingNext6 = (MutableState) arg3;
                MutableState actionOrdinal6 = (MutableState) arg2;
                // The next-episode coroutine is launched without waiting for it, and the ordinal
                // is cleared right after.
                isPlayingNext6.setValue(Boolean.FALSE);
                Coroutines.launch(androidx.lifecycle.s0_2.f(vm6), null, null, new SuspendBlock(vm6, ep6, null, 22), 3);
                actionOrdinal6.setValue(null);
                break;
            case 7:
                NextEpisodeViewModel vm7 = (NextEpisodeViewModel) arg0;
                MutableState actionOrdinal7 = (MutableState) arg3;
                MutableState overlayVisible7 = (MutableState) arg1;
                PositionHolder lastInteractionTime7 = (PositionHolder) arg2;
                // With a pending ordinal, a ChannelRatingUpdater coroutine is launched with it,
                // the ordinal is cleared, the overlay is shown and the time is stamped; otherwise
                // visibility toggles and the time is stamped only when the overlay becomes
                // visible.
                if (((Integer) actionOrdinal7.getValue()) != null) {
                    int ord = ((Integer) actionOrdinal7.getValue()).intValue();
                    Coroutines.launch(androidx.lifecycle.s0_2.f(vm7), null, null, new ChannelRatingUpdater(vm7, ord, null, 1), 3);
                    actionOrdinal7.setValue(null);
                    PlayerScreenKt.setVisible(overlayVisible7, true);
                    lastInteractionTime7.setLong(System.currentTimeMillis());
                } else {
                    overlayVisible7.setValue(Boolean.valueOf(!PlayerScreenKt.isVisible(overlayVisible7)));
                    if (((Boolean) overlayVisible7.getValue()).booleanValue()) {
                        lastInteractionTime7.setLong(System.currentTimeMillis());
                    }
                }
                return Unit.INSTANCE;
            case 8:
                NextEpisodeViewModel vm8 = (NextEpisodeViewModel) arg0;
                CoroutineScope scope8 = (CoroutineScope) arg2;
                MetadataState currentEpisode8 = (MetadataState) arg3;
                MutableState showNextOverlay8 = (MutableState) arg1;
                // The countdown is stopped in both paths; a known next episode shows the overlay
                // at once, otherwise a MultiStateSuspendLambda that receives both states is
                // launched on scope8.
                vm8.setCountdownActive(false);
                if (((NextEpisodeInfo) currentEpisode8.getValue()) != null) {
                    showNextOverlay8.setValue(Boolean.TRUE);
                } else {
                    Coroutines.launch(scope8, null, null, new MultiStateSuspendLambda(vm8, currentEpisode8, showNextOverlay8, null, 1), 3);
                }
                break;
            case 9:
                NextEpisodeViewModel vm9 = (NextEpisodeViewModel) this.arg0;
                Channel ch9 = (Channel) this.arg1;
                MetadataState isWatched9 = (MetadataState) this.arg2;
                MutableState showInfoOverlay9 = (MutableState) this.arg3;
                android.util.Log.d("ChannelScreen", "Watch List toggle clicked");
                Coroutines.launch(androidx.lifecycle.s0_2.f(vm9), null, null, new ChannelActions(8, vm9, null), 3);
                // The message is chosen from isWatched as read right after the ChannelActions
                // coroutine is launched: true gives the removed text and false the added text.
                String title = ((Boolean) isWatched9.getValue()) ? "' removed from Watchlist" : "' added to Watchlist";
                PlayerScreenKt.showMessage(showInfoOverlay9, android.support.v4.media.d_2.k("'", ch9.getTitle(), title));
                break;
            case 10:
                CoroutineScope scope10 = (CoroutineScope) arg2;
                MetadataState pState10 = (MetadataState) arg3;
                PlayerBridge ess10 = (PlayerBridge) arg0;
                Channel selectedChannel10 = (Channel) arg1;
                Player pl10 = (Player) pState10.getValue();
                // In Media3, playback state 3 is STATE_READY and 1 is STATE_IDLE: a ready but
                // paused player resumes, a missing or idle player triggers a SuspendBlock launch,
                // and a buffering, ended or already playing player is left alone.
                if (pl10 != null && pl10.getPlaybackState() == 3 && !pl10.isPlaying()) {
                    pl10.play();
                } else if (pl10 == null || pl10.getPlaybackState() == 1) {
                    Coroutines.launch(scope10, null, null, new SuspendBlock(ess10, selectedChannel10, null, 17), 3);
                }
                return Unit.INSTANCE;
            case 11:
                ForegroundUpdater workManagerImpl = (ForegroundUpdater) arg0;
                UUID id = (UUID) arg1;
                ForegroundDetails foregroundInfo = (ForegroundDetails) arg2;
                android.content.Context context = (android.content.Context) arg3;
                String idStr = id.toString();
                // The work spec is looked up by the UUID's string form; a missing or finished spec
                // is reported through Preconditions.illegalState, and the branch returns null.
                WorkSpec workSpec = workManagerImpl.workSpecDao.getWorkSpec(idStr);
                if (workSpec == null || workSpec.state.isFinished()) {
                    Preconditions.illegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    return null;
                }
                WorkProcessor processor = workManagerImpl.processor;
                // Under the processor lock, the worker moves from enqueuedWork to foregroundWork
                // and a foreground-service start intent is sent; the first such move creates and
                // acquires one wake lock, and later moves reuse it.
                synchronized (processor.lock) {
                    WorkLogger.get().debug(WorkProcessor.TAG, "Moving WorkSpec (" + idStr + ") to the foreground");
                    WorkWrapper remove = (WorkWrapper) processor.enqueuedWork.remove(idStr);
                    if (remove != null) {
                        if (processor.foregroundLock == null) {
                            PowerManager.WakeLock newWakeLock = WakeLocks.newWakeLock(processor.appContext, "ProcessorForegroundLck");
                            processor.foregroundLock = newWakeLock;
                            newWakeLock.acquire();
                        }
                        processor.foregroundWork.put(idStr, remove);
                        android.content.Context context2 = processor.appContext;
                        Intent intentB = ForegroundDispatcher.createStartForegroundIntent(context2, BorderCompanion.generationalId(remove.workSpec), foregroundInfo);
                        context2.startForegroundService(intentB);
                    }
                }
                // The notify intent is sent after the lock is released, whether or not a queued
                // worker was found, and carries the notification id, service type, notification,
                // spec id and generation.
                GenerationalId generationInfo = BorderCompanion.generationalId(workSpec);
                String action = ForegroundDispatcher.TAG;
                Intent intent2 = new Intent(context, SystemForegroundService.class);
                intent2.setAction("ACTION_NOTIFY");
                intent2.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                intent2.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.serviceType);
                intent2.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                intent2.putExtra("KEY_WORKSPEC_ID", generationInfo.workSpecId);
                intent2.putExtra("KEY_GENERATION", generationInfo.generation);
                context.startService(intent2);
                return null;
            case 12:
                XtreamProviderGroup group12 = (XtreamProviderGroup) this.arg0;
                HomeViewModel homeVm = (HomeViewModel) this.arg1;
                MutableState selectedGroup12 = (MutableState) this.arg3;
                MutableState pendingGroup12 = (MutableState) this.arg2;
                // One EPG task is launched for each playlist in the group, using that playlist's
                // URL; an empty group launches none, and both selections are cleared either way.
                Iterator it12 = group12.playlists.iterator();
                while (it12.hasNext()) {
                    String url = ((PlaylistWithStats) it12.next()).playlist.getUrl();
                    Coroutines.launch(androidx.lifecycle.s0_2.f(homeVm), null, null, new EpgUrlTask(3, homeVm, url, null), 3);
                }
                selectedGroup12.setValue(null);
                pendingGroup12.setValue(null);
                break;
            default:
                Function1 onPlaylistsSelected = (Function1) arg0;
                ClickAction onDismissRequest = (ClickAction) arg1;
                MutableState isAddingPlaylist = (MutableState) arg3;
                MutableState selectedXtreamPlaylists = (MutableState) arg2;
                // The adding flag is cleared before the selected list is handed to the callback,
                // and onDismissRequest runs last.
                isAddingPlaylist.setValue(Boolean.FALSE);
                onPlaylistsSelected.invoke((List) selectedXtreamPlaylists.getValue());
                onDismissRequest.invoke();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The parameter list takes arg3 before arg2, so callers pass the two states in that order.
     */
    public ViewModelAction(Object arg0, Object arg1, MutableState arg3, MutableState arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
    }

    /**
     * The parameter order is arg0, arg3, arg1, arg2, so the three states are placed by position,
     * not by slot number.
     */
    public ViewModelAction(Object arg0, MutableState arg3, MutableState arg1, MutableState arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Plain positional mapping of all four slots.
     */
    public ViewModelAction(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fixed to kind 3; it puts the state in arg3, the view model in arg0 and the two callbacks in
     * arg1 and arg2, as that branch reads them.
     */
    public ViewModelAction(MutableState state, LiveTvViewModel viewModel, Function1 onSynced, ClickAction onLogin) {
        this.kind = 3;
        this.arg3 = state;
        this.arg0 = viewModel;
        this.arg1 = onSynced;
        this.arg2 = onLogin;
    }

    /**
     * Puts the scope in arg2, the slot that kinds 0, 1, 8 and 10 read their scope from.
     */
    public ViewModelAction(CoroutineScope scope, MutableState state, Object arg0, Object arg1, int kind) {
        this.kind = kind;
        this.arg2 = scope;
        this.arg3 = state;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
