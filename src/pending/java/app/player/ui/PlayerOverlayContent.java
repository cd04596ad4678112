/*
 * Composable body of the player overlay. It reads the playback numbers, builds callbacks and
 * labels, and passes everything to ChannelDetails. The body runs only when composerImpl.P returns
 * true; otherwise S() is called. No content is emitted while the seek controller is in
 * THUMBNAIL_BROWSE. Each callback and label is built only when a change check on its input returns
 * true or M() returns the sentinel w0.k_2.a; otherwise the object that M() returned is reused. The
 * subtitle and audio labels are derived from the player's current tracks and depend on
 * tracksVersion and on the flag of their dialog.
 */
package app.player.ui;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import app.ui.PinKeyAction;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

import app.player.PlaybackUiKt;

import he.Function0;
import he.Function1;
import he.Function2;

import java.util.ArrayList;
import java.util.Iterator;

import app.profile.StateResetAction;

import sd.Unit;

import thumbnail.ChannelComposablesKt;
import thumbnail.PlayPauseController;
import thumbnail.PlaybackSeekController;
import thumbnail.SeekState;

import w0.Composer;
import w0.ComposerImpl;
import w0.MutableState;
import w0.State;
import w0.f1_2;

public final class PlayerOverlayContent implements Function2 {
    public final PlaybackSeekController $state;
    public final Channel $stream;
    public final Playlist $profile;
    public final PlayPauseController $buttonState;
    public final boolean $showPreview;
    public final int $durationChan;
    public final String $title;
    public final n1.r_2 $trackSelector;
    public final Player $player;
    public final Function0 $onSwitchUrl;
    public final Function1 $onSeekUpdate;
    public final Function0 $onSwitchTabToTextTabs;
    public final boolean $enabled;
    public final f1_2 $duration;
    public final f1_2 $position;
    public final f1_2 $buffered;
    public final MutableState $subtitleDialogState;
    public final MutableState $tracksVersion;
    public final MutableState $audioDialogState;
    public final MutableState $aspectState;

    /**
     * The four MutableState arguments are, in order, the subtitle dialog flag, the tracks version,
     * the audio dialog flag and the aspect value.
     */
    public PlayerOverlayContent(PlaybackSeekController playbackSeekController, Channel channel, Playlist playlist, PlayPauseController playPauseController, boolean showPreview, int i, String str, n1.r_2 trackSelector, Player player, Function0 onSwitchUrl, Function1 onSeekUpdate, Function0 onSwitchTabToTextTabs, boolean enabled, f1_2 duration, f1_2 position, f1_2 buffered, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        $state = playbackSeekController;
        $stream = channel;
        $profile = playlist;
        $buttonState = playPauseController;
        $showPreview = showPreview;
        $durationChan = i;
        $title = str;
        $trackSelector = trackSelector;
        $player = player;
        $onSwitchUrl = onSwitchUrl;
        $onSeekUpdate = onSeekUpdate;
        $onSwitchTabToTextTabs = onSwitchTabToTextTabs;
        $enabled = enabled;
        $duration = duration;
        $position = position;
        $buffered = buffered;
        $subtitleDialogState = mutableState;
        $tracksVersion = mutableState2;
        $audioDialogState = mutableState3;
        $aspectState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // z is false only when the low two bits of changed equal 2. For example, changed 6 gives 6
        // & 3 = 2, so z is false, while changed 0 gives z true. z and bit 0 are passed together to
        // P.
        boolean z = (changed & 3) != 2;
        int i = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.P(i, z)) {
            if ($state.getState() != SeekState.THUMBNAIL_BROWSE) {
                // These three values are passed to ChannelDetails as duration, position and
                // buffered, in that order.
                long jG = $duration.g();
                long jG2 = $position.g();
                long jG3 = $buffered.g();
                PlayPauseController playPauseController = $buttonState;
                // z1 is the negation of getShowPlay(). z2 is true when animationState holds 1 or
                // 2.
                boolean z1 = !playPauseController.buttonState.getShowPlay();
                w0.e1_2 animationState = playPauseController.animationState;
                boolean z2 = animationState.g() == 1 || animationState.g() == 2;
                // A new ControllerAction of kind 1, which calls buttonState.onClick, is built and
                // handed to j0 only if i(playPauseController) returns true or M() returned the
                // sentinel. Otherwise the earlier instance is reused.
                boolean changed1 = composerImpl.i(playPauseController);
                Object remembered = composerImpl.M();
                w0.t0_2 empty = w0.k_2.a;
                if (changed1 || remembered == empty) {
                    remembered = new ControllerAction(playPauseController, 1);
                    composerImpl.j0(remembered);
                }
                Function0 onPlayPauseClick = (Function0) remembered;
                Player player = $player;
                boolean changed2 = composerImpl.i(player);
                Object remembered2 = composerImpl.M();
                if (changed2 || remembered2 == empty) {
                    // Same pattern, keyed on the player instance.
                    remembered2 = new PlayerViewFactory(2, player);
                    composerImpl.j0(remembered2);
                }
                Function1 function1 = (Function1) remembered2;
                boolean changed3 = composerImpl.i(playPauseController);
                Object remembered3 = composerImpl.M();
                if (changed3 || remembered3 == empty) {
                    // Kind 2 falls into ControllerAction's default branch, so this callback calls
                    // requestPlayPause.
                    remembered3 = new ControllerAction(playPauseController, 2);
                    composerImpl.j0(remembered3);
                }
                Function0 onPlayPauseClick2 = (Function0) remembered3;
                Function1 onSeekUpdate = $onSeekUpdate;
                // This one is checked with g instead of i, keyed on the onSeekUpdate function.
                boolean changed4 = composerImpl.g(onSeekUpdate);
                Object remembered4 = composerImpl.M();
                if (changed4 || remembered4 == empty) {
                    remembered4 = new androidx.room.z0_2(10, onSeekUpdate);
                    composerImpl.j0(remembered4);
                }
                Function1 function12 = (Function1) remembered4;
                // This callback has no change key, so it is built only when M() returns the
                // sentinel and is reused after that.
                Object remembered5 = composerImpl.M();
                MutableState subtitleDialogState = $subtitleDialogState;
                if (remembered5 == empty) {
                    remembered5 = new PinKeyAction(subtitleDialogState, 23);
                    composerImpl.j0(remembered5);
                }
                Function0 onSubtitleClick = (Function0) remembered5;
                State tracksVersion = $tracksVersion;
                int version = ((Number) tracksVersion.getValue()).intValue();
                boolean showSubtitles = (Boolean) subtitleDialogState.getValue();
                // The subtitle label is keyed on both the tracks version and the subtitle dialog
                // flag. If either one changes, the track scan below runs again.
                boolean versionChanged = composerImpl.e(version);
                boolean zH = composerImpl.h(showSubtitles) | versionChanged;
                Object remembered6 = composerImpl.M();
                String noLabel = null;
                if (zH || remembered6 == empty) {
                    // Keeps only the groups whose type is 3. For each kept group, the track
                    // indices from j5.q0.a0(0, group.length) are filtered with isTrackSelected,
                    // mapped to their Formats, and appended to formats through td.r_2.q0.
                    Iterable groups = player.getCurrentTracks().getGroups();
                    ArrayList textGroups = new ArrayList<>();
                    for (Object group : groups) {
                        if (((Tracks.Group) group).getType() == 3) {
                            textGroups.add(group);
                        }
                    }
                    ArrayList formats = new ArrayList<>();
                    for (Tracks.Group group : (ArrayList<Tracks.Group>) textGroups) {
                        ne.d_2 range = j5.q0.a0(0, group.length);
                        ArrayList selected = new ArrayList<>();
                        Iterator iterator = range.iterator();
                        while (((ne.e_2) iterator).i) {
                            Object trackIndex = ((td.x) iterator).next();
                            if (group.isTrackSelected(((Number) trackIndex).intValue())) {
                                selected.add(trackIndex);
                            }
                        }
                        ArrayList groupFormats = new ArrayList<>(td.n_2.m0(selected, 10));
                        for (Number number : (ArrayList<Number>) selected) {
                            groupFormats.add(group.getTrackFormat(number.intValue()));
                        }
                        td.r_2.q0(groupFormats, formats);
                    }
                    // The Format chosen by td.m_2.I0 is turned into a label by trackLabel with
                    // true. A null Format gives a null label, which is still passed to j0.
                    Format format = (Format) td.m_2.I0(formats);
                    if (format != null) {
                        remembered6 = PlaybackUiKt.trackLabel(format, true);
                    } else {
                        remembered6 = null;
                    }
                    composerImpl.j0(remembered6);
                }
                String subtitleLabel = (String) remembered6;
                Object remembered7 = composerImpl.M();
                MutableState audioDialogState = $audioDialogState;
                if (remembered7 == empty) {
                    remembered7 = new PinKeyAction(audioDialogState, 24);
                    composerImpl.j0(remembered7);
                }
                Function0 onAudioClick = (Function0) remembered7;
                int version2 = ((Number) tracksVersion.getValue()).intValue();
                boolean showAudio = (Boolean) audioDialogState.getValue();
                // The audio label uses the same keys as the subtitle label: the tracks version
                // and, here, the audio dialog flag.
                boolean zE = composerImpl.e(version2) | composerImpl.h(showAudio);
                Object remembered8 = composerImpl.M();
                if (zE || remembered8 == empty) {
                    Iterable groups = player.getCurrentTracks().getGroups();
                    ArrayList audioGroups = new ArrayList<>();
                    for (Object group : groups) {
                        // This is the same scan as for subtitles, but it keeps groups of type 1
                        // and calls trackLabel with false instead of true.
                        if (((Tracks.Group) group).getType() == 1) {
                            audioGroups.add(group);
                        }
                    }
                    ArrayList formats = new ArrayList<>();
                    for (Tracks.Group group : (ArrayList<Tracks.Group>) audioGroups) {
                        ne.d_2 range = j5.q0.a0(0, group.length);
                        ArrayList selected = new ArrayList<>();
                        Iterator iterator = range.iterator();
                        while (((ne.e_2) iterator).i) {
                            Object trackIndex = ((td.x) iterator).next();
                            if (group.isTrackSelected(((Number) trackIndex).intValue())) {
                                selected.add(trackIndex);
                            }
                        }
                        ArrayList groupFormats = new ArrayList<>(td.n_2.m0(selected, 10));
                        for (Number number : (ArrayList<Number>) selected) {
                            groupFormats.add(group.getTrackFormat(number.intValue()));
                        }
                        td.r_2.q0(groupFormats, formats);
                    }
                    Format format = (Format) td.m_2.I0(formats);
                    String label = format != null ? PlaybackUiKt.trackLabel(format, false) : noLabel;
                    composerImpl.j0(label);
                    remembered8 = label;
                }
                String audioLabel = (String) remembered8;
                Function0 onSwitchTabToTextTabs = $onSwitchTabToTextTabs;
                boolean changed5 = composerImpl.g(onSwitchTabToTextTabs);
                Object remembered9 = composerImpl.M();
                MutableState aspectState = $aspectState;
                // The aspect callback is keyed only on onSwitchTabToTextTabs. aspectState is
                // captured without a key.
                if (changed5 || remembered9 == empty) {
                    remembered9 = new StateResetAction(onSwitchTabToTextTabs, aspectState, 1);
                    composerImpl.j0(remembered9);
                }
                Function0 onAspectClick = (Function0) remembered9;
                // Built on every composition from the current aspectState value, with no caching.
                String aspectLabel = android.support.v4.media.d_2.j("Aspect: ", (String) aspectState.getValue());
                // The order of the arguments must match the parameters of ChannelDetails. The
                // null, the composer and the three trailing ints are the same on every call.
                ChannelComposablesKt.ChannelDetails($stream, $profile, jG, jG2, jG3, z1, z2, $showPreview, $durationChan, $title, null, $trackSelector, onPlayPauseClick, function1, onPlayPauseClick2, $onSwitchUrl, function12, onSubtitleClick, subtitleLabel, onAudioClick, audioLabel, onAspectClick, aspectLabel, $enabled, composerImpl, 0, 817889328, 1024);
            }
        } else {
            // This branch runs when P returns false. No callbacks or labels are built and
            // ChannelDetails is not called.
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
