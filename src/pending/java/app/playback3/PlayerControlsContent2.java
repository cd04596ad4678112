/*
 * Draws the stream player's control overlay by gathering playback numbers, state values and a set
 * of cached callbacks, then handing them all to ChannelComposables.StreamPlayerInfo. invoke reads
 * position and buffered time from the shared long states, duration from the Player, and retry and
 * pending values from the NextEpisodeViewModel flows. From these it derives the adult flag, the
 * track labels and the speed label. Each callback is built once and reused through the composer's
 * M/j0 pair until an i or g check on one of its inputs returns true. Nothing is drawn while the
 * seek controller is in thumbnail browsing.
 */
package app.playback3;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.common.Player;

import app.livetv.ui.PlayerViewModel;
import app.media.util.MediaHelpers;
import app.player.ui.ChannelComposables;
import app.player.ui.PlayPauseClickController;
import app.player.ui.SeekController;
import app.player.ui.SeekState;
import app.playback.NextEpisodeViewModel;
import app.playback2.MultiStepAction;
import app.playback2.PlayerViewBinder;
import app.home.ChannelActionLambda;
import app.home.DispatchLambda2;
import app.home.LambdaDispatcher;
import app.streams.AdultFilter;
import app.sync.ActionLambda;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayerControlsContent2 implements ag.n_2 {

    public final SeekController seekController;
    public final NextEpisodeViewModel nextEpisodeViewModel;
    public final Playlist playlist;
    public final Channel channel;
    public final Player player;
    public final PlayPauseClickController playPauseClickController;
    public final Context context;
    public final n1.r_2 viewModelJob;
    public final w0.k2_2 overlayState;
    public final w0.k2_2 panelState;
    public final SubtitleViewModel subtitleViewModel;
    public final PlayerViewModel playerViewModel;
    public final w0.y0_2 speedState;
    public final w0.e1_2 positionMs;
    public final w0.e1_2 bufferedMs;
    public final w0.y0_2 labelState;
    public final w0.k2_2 selectedTracks;
    public final w0.y0_2 menuState;
    public final w0.y0_2 optionState;
    public final w0.y0_2 secondaryState;
    public final w0.y0_2 extraState;

    public PlayerControlsContent2(SeekController seekController, NextEpisodeViewModel nextEpisodeViewModel, Playlist playlist, Channel channel, Player player, PlayPauseClickController playPauseClickController, Context context, n1.r_2 viewModelJob, w0.y0_2 overlayState, w0.y0_2 panelState, SubtitleViewModel subtitleViewModel, PlayerViewModel playerViewModel, w0.y0_2 speedState, w0.e1_2 positionMs, w0.e1_2 bufferedMs, w0.y0_2 labelState, w0.y0_2 selectedTracks, w0.y0_2 menuState, w0.y0_2 optionState, w0.y0_2 secondaryState, w0.y0_2 extraState) {
        this.seekController = seekController;
        this.nextEpisodeViewModel = nextEpisodeViewModel;
        this.playlist = playlist;
        this.channel = channel;
        this.player = player;
        this.playPauseClickController = playPauseClickController;
        this.context = context;
        this.viewModelJob = viewModelJob;
        this.overlayState = overlayState;
        this.panelState = panelState;
        this.subtitleViewModel = subtitleViewModel;
        this.playerViewModel = playerViewModel;
        this.speedState = speedState;
        this.positionMs = positionMs;
        this.bufferedMs = bufferedMs;
        this.labelState = labelState;
        this.selectedTracks = selectedTracks;
        this.menuState = menuState;
        this.optionState = optionState;
        this.secondaryState = secondaryState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        int changed = (Integer) obj2;
        // shouldRun is false only when the low two bits of changed equal 2: changed = 6 gives 6 &
        // 3 = 2, so false, while changed = 1 gives 1, so true. It goes to P together with bit 0,
        // and a false answer from P sends control to S at the end with nothing drawn.
        boolean shouldRun = (changed & 3) != 2;
        int changedBit = changed & 1;
        w0.o_2 composerImpl = (w0.o_2) composer;
        if (composerImpl.P(changedBit, shouldRun)) {
            // During THUMBNAIL_BROWSE the whole overlay is skipped rather than hidden, so no state
            // below is read and no callback is cached in that pass.
            if (this.seekController.getSeekState() != SeekState.THUMBNAIL_BROWSE) {
                NextEpisodeViewModel viewModel = this.nextEpisodeViewModel;
                // Both flows become states here and are read once below as retryCount and
                // pendingText.
                w0.k2_2 retryState = r0.k.f(viewModel.retryFlow, composerImpl);
                w0.k2_2 pendingState = r0.k.f(viewModel.pendingStateFlow, composerImpl);
                Playlist playlist = this.playlist;
                List<String> adultCategories = playlist.getAdultCategories();
                Channel channel = this.channel;

                boolean zContains;
                // The adult flag is true when the channel's category is in the playlist's adult
                // categories; only otherwise is the category checked with
                // AdultFilter.containsAdultKeyword.
                if (!adultCategories.contains(channel.getCategory())) {
                    Set set = AdultFilter.adultKeywords;
                    zContains = AdultFilter.containsAdultKeyword(channel.getCategory());
                } else {
                    zContains = true;
                }

                // Position and buffered time come from the shared long states, while duration is
                // asked of the Player on every pass.
                long position = this.positionMs.h();
                long buffered = this.bufferedMs.h();
                Player player = this.player;
                long duration = player.getDuration();

                PlayPauseClickController playPauseClickController = this.playPauseClickController;
                boolean hidePlay = !playPauseClickController.state.getShowPlay();
                w0.d1_2 clickCount = playPauseClickController.clickCount;
                // isClicking is true only for a click count of 1 or 2; a count of 0, or 3 and
                // above, gives false.
                boolean isClicking = clickCount.h() == 1 || clickCount.h() == 2;
                w0.k2_2 overlayState = this.overlayState;
                boolean overlayShown = (Boolean) overlayState.getValue();
                int retryCount = ((Number) retryState.getValue()).intValue();
                String pendingText = (String) pendingState.getValue();
                String label = (String) this.labelState.getValue();

                // Every callback below uses this cache pattern: a new object is made and passed to
                // j0 when an i or g check on its inputs returns true, or when M returns the w0.k.a
                // marker; otherwise the object M returned is reused. Here the key is the
                // controller alone, so a new controller gives a new showControls reference.
                boolean changedController = composerImpl.i(playPauseClickController);
                Object remembered = composerImpl.M();
                w0.s0_2 empty = w0.k.a;
                if (changedController || remembered == empty) {
                    // The object carries the controller plus the showControls name and JVM
                    // signature, and is later cast to ag.a_2 to serve as the show-controls
                    // callback. The togglePlayPause one below differs only in its name, its
                    // signature and the tag 23.
                    remembered = new androidx.room.k0_2(0, playPauseClickController, PlayPauseClickController.class, "showControls", "showControls()V", 0, 22);
                    composerImpl.j0(remembered);
                }
                hg.g_2 showControls = (hg.g_2) remembered;

                boolean changedController2 = composerImpl.i(playPauseClickController);
                Object remembered2 = composerImpl.M();
                if (changedController2 || remembered2 == empty) {
                    remembered2 = new androidx.room.k0_2(0, playPauseClickController, PlayPauseClickController.class, "togglePlayPause", "togglePlayPause()V", 0, 23);
                    composerImpl.j0(remembered2);
                }
                hg.g_2 togglePlayPause = (hg.g_2) remembered2;

                // Track types: 3 is text, 1 is audio
                w0.k2_2 tracks = this.selectedTracks;
                Format textFormat = (Format) ((Map) tracks.getValue()).get(3);
                // A missing text or audio format leaves that label null; the boolean argument is
                // true for text and false for audio.
                String strBuildTrackLabel = textFormat != null ? MediaHelpers.buildTrackLabel(textFormat, true) : null;
                Format audioFormat = (Format) ((Map) tracks.getValue()).get(1);
                String strBuildTrackLabel2 = audioFormat != null ? MediaHelpers.buildTrackLabel(audioFormat, false) : null;

                long currentDuration = player.getDuration();
                w0.k2_2 speedState = this.speedState;
                String strFormatSpeed;
                // -9223372036854775807L is C.TIME_UNSET
                if (currentDuration != -9223372036854775807L && player.getDuration() > 0L) {
                    strFormatSpeed = PlaybackSpeeds.formatSpeed(((Number) speedState.getValue()).floatValue());
                } else {
                    strFormatSpeed = null;
                }

                // A non-null result from validStreamUrl enables the open-stream callback, and a
                // null result leaves openStream null. Each branch opens with Y under its own key
                // and closes with p(false), so both paths keep Y and p paired.
                String strValidStreamUrl = PlaybackErrorUi.validStreamUrl(channel.getUrl(), channel.getLicenseType());
                Context context = this.context;
                w0.y0_2 menuState = this.menuState;
                ag.a_2 openStream;
                if (strValidStreamUrl != null) {
                    composerImpl.Y(-358142412);
                    // Keyed on the player, the context and the channel; menuState is captured as
                    // well.
                    boolean changedStream = composerImpl.i(player) | composerImpl.i(context) | composerImpl.g(channel);
                    Object rememberedStream = composerImpl.M();
                    if (changedStream || rememberedStream == empty) {
                        rememberedStream = new ActionLambda(player, context, channel, menuState, 12);
                        composerImpl.j0(rememberedStream);
                    }
                    openStream = (ag.a_2) rememberedStream;
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(-357463637);
                    composerImpl.p(false);
                    openStream = null;
                }

                ag.a_2 togglePlayPauseAction = (ag.a_2) togglePlayPause;
                boolean changedPlayer = composerImpl.i(player);
                Object rememberedPlayer = composerImpl.M();
                if (changedPlayer || rememberedPlayer == empty) {
                    // A one-argument function over the player, rebuilt only when the player
                    // instance changes.
                    rememberedPlayer = new PlayerViewBinder(3, player);
                    composerImpl.j0(rememberedPlayer);
                }
                ag.k playerAction = (ag.k) rememberedPlayer;

                ag.a_2 showControlsAction = (ag.a_2) showControls;
                // Rebuilt when the view model, the overlay state, the context or the channel
                // changes; variant 4 of ChannelActionLambda also receives menuState.
                boolean changedChannel = composerImpl.i(viewModel) | composerImpl.g(overlayState) | composerImpl.i(context) | composerImpl.g(channel);
                Object rememberedChannel = composerImpl.M();
                if (changedChannel || rememberedChannel == empty) {
                    rememberedChannel = new ChannelActionLambda(viewModel, context, channel, overlayState, menuState, 4);
                    composerImpl.j0(rememberedChannel);
                }
                ag.a_2 channelAction = (ag.a_2) rememberedChannel;

                boolean changedDispatch = composerImpl.i(viewModel) | composerImpl.i(context);
                Object rememberedDispatch = composerImpl.M();
                if (changedDispatch || rememberedDispatch == empty) {
                    rememberedDispatch = new LambdaDispatcher(21, viewModel, context, menuState);
                    composerImpl.j0(rememberedDispatch);
                }
                ag.k dispatchAction = (ag.k) rememberedDispatch;

                w0.k2_2 panelState = this.panelState;
                boolean changedPanel = composerImpl.g(panelState);
                SubtitleViewModel subtitleViewModel = this.subtitleViewModel;
                // The subtitle callback is keyed on the panel state, the subtitle view model and
                // the context, and it is also given optionState, menuState and secondaryState.
                boolean changedSubtitles = changedPanel | composerImpl.i(subtitleViewModel) | composerImpl.i(context);
                Object rememberedSubtitles = composerImpl.M();
                if (changedSubtitles || rememberedSubtitles == empty) {
                    rememberedSubtitles = new MultiStepAction(subtitleViewModel, context, panelState, this.optionState, menuState, this.secondaryState, 2);
                    composerImpl.j0(rememberedSubtitles);
                }
                ag.a_2 subtitlesAction = (ag.a_2) rememberedSubtitles;

                // The panel callback is keyed on the panel state and the context, and it also gets
                // menuState and extraState.
                boolean changedPanel2 = composerImpl.g(panelState) | composerImpl.i(context);
                Object rememberedPanel = composerImpl.M();
                if (changedPanel2 || rememberedPanel == empty) {
                    rememberedPanel = new ActionLambda(context, panelState, menuState, this.extraState);
                    composerImpl.j0(rememberedPanel);
                }
                ag.a_2 panelAction = (ag.a_2) rememberedPanel;

                PlayerViewModel playerViewModel = this.playerViewModel;
                boolean changedPlayerModel = composerImpl.i(playerViewModel) | composerImpl.i(context);
                Object rememberedPlayerModel = composerImpl.M();
                if (changedPlayerModel || rememberedPlayerModel == empty) {
                    rememberedPlayerModel = new DispatchLambda2(16, playerViewModel, context, menuState);
                    composerImpl.j0(rememberedPlayerModel);
                }
                ag.a_2 playerModelAction = (ag.a_2) rememberedPlayerModel;

                // The speed callback is keyed on speedState and the next-episode view model;
                // ActionRunner variant 0 receives both.
                boolean changedSpeed = composerImpl.g(speedState) | composerImpl.i(viewModel);
                Object rememberedSpeed = composerImpl.M();
                if (changedSpeed || rememberedSpeed == empty) {
                    rememberedSpeed = new ActionRunner(viewModel, speedState, 0);
                    composerImpl.j0(rememberedSpeed);
                }
                ag.a_2 speedAction = (ag.a_2) rememberedSpeed;

                // Arguments are positional: the text track label comes before panelAction, the
                // audio label comes after it, and the speed label sits after a null argument.
                // Swapping two values of the same type still compiles but mislabels the controls.
                // The three trailing ints are passed as given.
                ChannelComposables.StreamPlayerInfo(channel, playlist, position, buffered, duration, hidePlay, isClicking, overlayShown, retryCount, pendingText, label, this.viewModelJob, togglePlayPauseAction, playerAction, showControlsAction, channelAction, dispatchAction, subtitlesAction, strBuildTrackLabel, panelAction, strBuildTrackLabel2, playerModelAction, null, strFormatSpeed, speedAction, openStream, zContains, composerImpl, 0, 48, 4194304);
            }
        } else {
            // Reached when P returns false; S is called instead of drawing.
            composerImpl.S();
        }

        return mf.d0_2.a;
    }
}
