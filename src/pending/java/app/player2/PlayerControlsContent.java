/*
 * Composable content lambda that builds the full player control overlay and hands it to
 * ChannelDetails. On each run it checks whether the group may be skipped. It composes nothing
 * while the seek controller is in THUMBNAIL_BROWSE. Otherwise it gathers values from the view
 * model flows, the playlist, the channel, the player, the play/pause controller and the shared
 * position, time, label and tracks states. It also builds or reuses remembered callbacks and
 * passes everything to ChannelDetails in one call. The remembered slots are read in a fixed order,
 * so the sequence of remember blocks must stay stable between compositions.
 */
package app.player2;

import app.db.queries.MultiActionLambda;

import androidx.media3.common.Format;
import androidx.media3.common.Player;

import app.compose.screens.ViewModelAction;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

import filters.CategoryFilters;

import function.ClickAction;
import function.Function1;
import function.SuspendFunction2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lang.Unit;

import app.channel2.NextEpisodeViewModel;

import thumbnail.ChannelComposablesKt;
import thumbnail.PlayPauseController;
import thumbnail.PlaybackSeekController;
import thumbnail.SeekState;

import app.player.ControlsActionRef;
import app.player.PlaybackUiKt;

import app.player.ui.PlayerViewFactory;

import reflect.ActionReference;

import runtime.ComposeSlotKey;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Empty;
import runtime.MetadataState;
import runtime.MutableState;
import runtime.PositionHolder;

import app.pip.AspectRatioAction;
import app.pip.StreamViewModel;

import ui.Modifier;

import util.CursorUtil;

public final class PlayerControlsContent implements SuspendFunction2 {
    public final PlaybackSeekController controller;
    public final NextEpisodeViewModel viewModel;
    public final Playlist playlist;
    public final Channel channel;
    public final Player player;
    public final PlayPauseController playerState;
    public final Modifier navigator;
    public final MetadataState isPlayingState;
    public final MetadataState controlsState;
    public final StreamViewModel streamViewModel;
    public final PositionHolder positionHolder;
    public final PositionHolder timeHolder;
    public final MutableState channelLabel;
    public final MetadataState tracksState;
    public final MutableState pendingState;
    public final MutableState resizeState;
    public final MutableState aspectState;

    public PlayerControlsContent(PlaybackSeekController controller, NextEpisodeViewModel viewModel, Playlist playlist, Channel channel, Player player, PlayPauseController playerState, Modifier navigator, MutableState isPlaying, MutableState controls, StreamViewModel streamViewModel, PositionHolder positionHolder, PositionHolder timeHolder, MutableState channelLabel, MutableState tracks, MutableState pending, MutableState resize, MutableState aspect) {
        this.controller = controller;
        this.viewModel = viewModel;
        this.playlist = playlist;
        this.channel = channel;
        this.player = player;
        this.playerState = playerState;
        this.navigator = navigator;
        this.isPlayingState = isPlaying;
        this.controlsState = controls;
        this.streamViewModel = streamViewModel;
        this.positionHolder = positionHolder;
        this.timeHolder = timeHolder;
        this.channelLabel = channelLabel;
        this.tracksState = tracks;
        this.pendingState = pending;
        this.resizeState = resize;
        this.aspectState = aspect;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        // changedFlags is false only when the low two bits equal exactly 2. For example, flags 2
        // gives false, while 0, 1 or 3 give true. shouldExecute combines it with the low bit held
        // in force.
        boolean changedFlags = (flags & 3) != 2;
        int force = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(force, changedFlags)) {
            // In browse mode the whole overlay is left out, yet shouldExecute was true, so
            // skipToGroupEnd is not called and nothing is emitted.
            boolean condition = this.controller.getState() != SeekState.THUMBNAIL_BROWSE;
            if (condition) {
                NextEpisodeViewModel vm = this.viewModel;
                // Both flows are collected on every run; retries supplies the retry count and err
                // supplies the error text passed on below.
                MetadataState retries = CursorUtil.collectAsState(vm.retryCountFlow, composerImpl);
                MetadataState err = CursorUtil.collectAsState(vm.errorFlow, composerImpl);
                Playlist pl = this.playlist;
                List<String> adultCategories = pl.getAdultCategories();
                Channel chan = this.channel;
                boolean target;
                // The channel counts as adult when its category is in the playlist's adult list.
                // Only when it is not listed is CategoryFilters.isAdult consulted. A listed
                // category therefore gives true without the second check.
                if (!adultCategories.contains(chan.getCategory())) {
                    Set adultSet = CategoryFilters.categories;
                    target = CategoryFilters.isAdult(chan.getCategory());
                } else {
                    target = true;
                }
                // Both timestamps are read from their holders at composition time and passed as
                // plain longs, so the overlay only sees fresh values when this lambda runs again.
                long currentTime = this.positionHolder.currentMillis();
                long timeNow = this.timeHolder.currentMillis();
                Player pl2 = this.player;
                long dur = pl2.getDuration();
                PlayPauseController state = this.playerState;
                // isLive here is just the negation of getShowPlay on the controller's button
                // state.
                boolean isLive = !state.buttonState.getShowPlay();
                ComposeSlotKey animation = state.animationState;
                // endBuffering is true only when the animation state is 1 or 2; any other value,
                // such as 0, gives false.
                boolean endBuffering = animation.currentState() == 1 || animation.currentState() == 2;
                MetadataState playingState = this.isPlayingState;
                boolean isPlaying = (Boolean) playingState.getValue();
                int retryCount = ((Number) retries.getValue()).intValue();
                String error = (String) err.getValue();
                String batteryLabel = (String) this.channelLabel.getValue();
                // Each callback below uses the same remember pattern. The slot's stored value is
                // reused unless a key changed or the slot is EMPTY, in which case a new value is
                // built and stored. Slots are consumed in call order, so adding, removing or
                // reordering these blocks shifts which stored value each one reads.
                boolean need1 = composerImpl.changedInstance(state);
                Object rem = composerImpl.rememberedValue();
                Empty empty = ComposerEmpty.EMPTY;
                if (need1 || rem == empty) {
                    // A bound reference to PlayPauseController.showControls on the current
                    // controller; it is rebuilt when the controller instance changes.
                    rem = new ControlsActionRef(0, state, PlayPauseController.class, "showControls", "showControls()V", 0, 6);
                    composerImpl.updateRememberedValue(rem);
                }
                ActionReference showControlsCallback = (ActionReference) rem;
                boolean need2 = composerImpl.changedInstance(state);
                Object rem2 = composerImpl.rememberedValue();
                if (need2 || rem2 == empty) {
                    // Same pattern as above but bound to togglePlayPause; it is keyed on the same
                    // controller, so both references are replaced together.
                    rem2 = new ControlsActionRef(0, state, PlayPauseController.class, "togglePlayPause", "togglePlayPause()V", 0, 7);
                    composerImpl.updateRememberedValue(rem2);
                }
                ActionReference togglePlayPauseCallback = (ActionReference) rem2;
                MetadataState tracks = this.tracksState;
                // The tracks map is keyed by Integer; entries 3 and 1 become keys via trackKey,
                // with true for entry 3 and false for entry 1. A missing entry yields null rather
                // than a key.
                Format f3 = (Format) ((Map) tracks.getValue()).get(3);
                String key3 = f3 != null ? PlaybackUiKt.trackKey(f3, true) : null;
                Format f1 = (Format) ((Map) tracks.getValue()).get(1);
                String key1 = f1 != null ? PlaybackUiKt.trackKey(f1, false) : null;
                ClickAction togglePlayPause = (ClickAction) togglePlayPauseCallback;
                boolean need3 = composerImpl.changedInstance(pl2);
                Object rem3 = composerImpl.rememberedValue();
                if (need3 || rem3 == empty) {
                    // The PlayerViewFactory is keyed by the player instance, so swapping players
                    // yields a new factory.
                    rem3 = new PlayerViewFactory(3, pl2);
                    composerImpl.updateRememberedValue(rem3);
                }
                Function1 exoContent = (Function1) rem3;
                ClickAction showControls = (ClickAction) showControlsCallback;
                // Non-short-circuit | makes all three changed checks run on every composition;
                // each records its argument, so every one must run for later comparisons to line
                // up.
                boolean need5 = composerImpl.changedInstance(vm) | composerImpl.changed(playingState) | composerImpl.changed(chan);
                Object rem4 = composerImpl.rememberedValue();
                MutableState pendingState = this.pendingState;
                if (need5 || rem4 == empty) {
                    rem4 = new ViewModelAction(vm, chan, playingState, pendingState, 9);
                    composerImpl.updateRememberedValue(rem4);
                }
                ClickAction onAction = (ClickAction) rem4;
                boolean need6 = composerImpl.changedInstance(vm);
                Object rem5 = composerImpl.rememberedValue();
                if (need6 || rem5 == empty) {
                    rem5 = new MultiActionLambda(vm, pendingState, 5);
                    composerImpl.updateRememberedValue(rem5);
                }
                Function1 onAdultCheck = (Function1) rem5;
                MetadataState controls = this.controlsState;
                // Both DeviceInfoSerializer callbacks key only on controls, so a new resizeState
                // or aspectState instance alone does not rebuild them.
                boolean need7 = composerImpl.changed(controls);
                Object rem6 = composerImpl.rememberedValue();
                if (need7 || rem6 == empty) {
                    // Kind 0 is bound to resizeState and kind 1 below to aspectState; both share
                    // controls and pendingState.
                    rem6 = new DeviceInfoSerializer(controls, pendingState, this.resizeState, 0);
                    composerImpl.updateRememberedValue(rem6);
                }
                ClickAction onToggleResize = (ClickAction) rem6;
                boolean need8 = composerImpl.changed(controls);
                Object rem7 = composerImpl.rememberedValue();
                if (need8 || rem7 == empty) {
                    rem7 = new DeviceInfoSerializer(controls, pendingState, this.aspectState, 1);
                    composerImpl.updateRememberedValue(rem7);
                }
                ClickAction onToggleAspect = (ClickAction) rem7;
                StreamViewModel svm = this.streamViewModel;
                boolean need9 = composerImpl.changedInstance(svm);
                Object rem8 = composerImpl.rememberedValue();
                if (need9 || rem8 == empty) {
                    // Keyed on the stream view model; it shares pendingState with the other
                    // callbacks built above.
                    rem8 = new AspectRatioAction(svm, pendingState, 2);
                    composerImpl.updateRememberedValue(rem8);
                }
                ClickAction onCheckAspect = (ClickAction) rem8;
                // key3 sits just before onToggleAspect and key1 just before onCheckAspect in the
                // argument list. The trailing integer arguments are fixed constants.
                ChannelComposablesKt.ChannelDetails(chan, pl, currentTime, timeNow, dur, isLive, endBuffering, isPlaying, retryCount, error, batteryLabel, this.navigator, togglePlayPause, exoContent, showControls, onAction, onAdultCheck, onToggleResize, key3, onToggleAspect, key1, onCheckAspect, null, target, composerImpl, 0, 48, 0x400000);
            }
        } else {
            // When shouldExecute says the content may be skipped, skipToGroupEnd keeps the
            // previously composed output in place.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
