/*
 * Renders the player's control overlay when it is invoked with a Composer and an int of change
 * flags. When the composer allows it and the SeekController is not browsing thumbnails, invoke
 * reads the position, duration and buffered values from the LongState fields. It remembers
 * callback objects and track labels in composer slots, keyed on the inputs each one uses, and
 * builds the aspect and speed texts. It hands all of these to ChannelComposables.StreamPlayerInfo.
 * The SettableValue fields are both read for labels and held by the remembered actions, so the
 * actions and this overlay see the same state.
 */
package app.playback2;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import readonlycollections.CollectionMapping;
import readonlycollections.CollectionUtils;
import readonlycollections.CollectionsKt;
import app.collections.IntIterator;
import app.functions.Action;
import app.functions.Function1;
import app.functions.Function2;
import app.home.DispatchLambda2;
import app.home.PlayerStateAction;
import app.lang.Unit;
import app.media.util.MediaHelpers;
import app.playback3.PlaybackSpeeds;
import app.playback3.StreamUrls;
import app.player.ui.ChannelComposables;
import app.player.ui.PlayPauseClickController;
import app.player.ui.SeekController;
import app.player.ui.SeekState;
import app.ranges.IntProgressionIterator;
import app.ranges.IntRange;
import app.rangeutil.IntRangeClamp;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.ComposerStateKey;
import app.slots.LongState;
import app.slots.SettableValue;
import app.viewmodel.ViewModelJob;

/**
 * Composable overlay for the player controls. It emits nothing while the SeekController is
 * browsing thumbnails.
 */
public final class PlayerOverlayContent implements Function2 {
    /**
     * Its string value fills the aspect text on every run, and it is one of the three keys of the
     * aspect action, which also holds it.
     */
    public final SettableValue aspectState;

    /**
     * Passed unchanged to StreamPlayerInfo; it takes no part in any key.
     */
    public final boolean showControls;

    /**
     * Passed unchanged to StreamPlayerInfo.
     */
    public final ViewModelJob trackState;

    /**
     * Held by the aspect action together with label and aspectState; a change to any of the three
     * rebuilds that action.
     */
    public final Action onSelect;
    public final int index;
    public final String label;
    public final String title;
    /**
     * Only its seek state is read, and that decides whether anything is emitted on a run.
     */
    public final SeekController controller;
    public final Channel channel;
    public final Playlist playlist;
    /**
     * Supplies the play/pause flag and the click count, and is the key for both
     * ControlsSheetAction objects (tags 1 and 2).
     */
    public final PlayPauseClickController sheet;
    /**
     * Read once per run and passed as the current time.
     */
    public final LongState positionState;

    public final Player player;

    public final LongState durationState;

    public final Action onBack;

    /**
     * Read three times per run: once as the buffered position and twice in the check that decides
     * whether a speed label is shown.
     */
    public final LongState bufferState;

    public final Function1 onKey;

    /**
     * Its float value formats the speed label, and the state object itself keys and is held by the
     * speed action.
     */
    public final SettableValue speedState;

    public final Context context;
    public final boolean isLive;
    /**
     * Read as a Boolean to key the text-track label, and held by the PlayerStateAction tagged 18.
     */
    public final SettableValue audioState;
    /**
     * Read as an int twice per run, once before each track label, because each label keys on it
     * separately.
     */
    public final SettableValue subtitleState;
    /**
     * Read as a Boolean to key the audio-track label, and held by the PlayerStateAction tagged 19.
     */
    public final SettableValue videoState;

    /**
     * Stores every argument in the same-named field; invoke reads them on each run.
     */
    public PlayerOverlayContent(SeekController controller, Channel channel, Playlist playlist, PlayPauseClickController sheet, boolean showControls, int index, String title, ViewModelJob trackState, Player Player, Action onBack, Function1 onKey, Action onSelect, String label, SettableValue aspectState, SettableValue speedState, Context context, boolean isLive, LongState positionState, LongState durationState, LongState bufferState, SettableValue audioState, SettableValue subtitleState, SettableValue videoState) {
        this.controller = controller;
        this.channel = channel;
        this.playlist = playlist;
        this.sheet = sheet;
        this.showControls = showControls;
        this.index = index;
        this.title = title;
        this.trackState = trackState;
        this.player = Player;
        this.onBack = onBack;
        this.onKey = onKey;
        this.onSelect = onSelect;
        this.label = label;
        this.aspectState = aspectState;
        this.speedState = speedState;
        this.context = context;
        this.isLive = isLive;
        this.positionState = positionState;
        this.durationState = durationState;
        this.bufferState = bufferState;
        this.audioState = audioState;
        this.subtitleState = subtitleState;
        this.videoState = videoState;
    }

    @Override  // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        // The second argument is the change-flag word supplied by the composer.
        int i1 = (int)(((Integer)obj2));
        // Low two bits equal to 2 mean that no parameter changed. The composer may then skip the
        // whole group.
        boolean i2 = (i1 & 3) != 2;
        // Only bit 0 is kept and passed to shouldExecute together with the "something changed"
        // flag computed above.
        i1 &= 1;

        ComposerImpl c2 = (ComposerImpl)composer;
        // When the composer declines, skipping to the group end keeps its slot position consistent
        // for the next sibling group.
        if(!c2.shouldExecute(i1, i2)) {
            c2.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // During thumbnail browsing no slots are read and no control bar is emitted.
        if(this.controller.getSeekState() != SeekState.THUMBNAIL_BROWSE) {
            // The three playback values are read once, before any slot work, so StreamPlayerInfo
            // gets one consistent snapshot.
            long currentTime = this.positionState.get();
            long duration = this.durationState.get();
            long bufferedPos = this.bufferState.get();
            PlayPauseClickController sheet = this.sheet;
            // showPlay is the inverse of the controller state's own flag.
            boolean showPlay = !sheet.state.getShowPlay();
            // Menu mode covers click counts 1 and 2 only.
            boolean isMenu = (sheet.clickCount.get() == 1 || sheet.clickCount.get() == 2);

            // changedInstance compares against the stored key and also uses up a slot, so it must
            // be called before the matching rememberedValue every time.
            boolean sheetChanged = c2.changedInstance(sheet);
            // Every rememberedValue call reads the next slot in order. The remember blocks below
            // must therefore keep their order and number on every run.
            Object back = c2.rememberedValue();
            ComposerStateKey emptyKey = ComposerConstants.Empty;
            // The Empty marker means the slot was never filled, which is the case on the first
            // run, so the action is built then even with no key change.
            if(sheetChanged || back == emptyKey) {
                back = new ControlsSheetAction(sheet, 1);
                c2.updateRememberedValue(back);
            }

            boolean playerChanged = c2.changedInstance(this.player);
            Object isMenuApplied = c2.rememberedValue();
            if(playerChanged || isMenuApplied == emptyKey) {
                // Later cast to Function1 and passed as the menu-state handler argument.
                isMenuApplied = new PlayerViewBinder(2, this.player);
                c2.updateRememberedValue(isMenuApplied);
            }

            boolean sheetChanged2 = c2.changedInstance(sheet);
            Object audioLabel = c2.rememberedValue();
            if(sheetChanged2 || audioLabel == emptyKey) {
                audioLabel = new ControlsSheetAction(sheet, 2);
                c2.updateRememberedValue(audioLabel);
            }

            boolean onKeyChanged = c2.changed(this.onKey);
            Object speedLabelText = c2.rememberedValue();
            if(onKeyChanged || speedLabelText == emptyKey) {
                // Wraps onKey and is rebuilt only when onKey changes.
                speedLabelText = new androidx.room.v0_2(10, this.onKey);
                c2.updateRememberedValue(speedLabelText);
            }

            // Created once with no keys. It holds the state object rather than its value, so later
            // changes still reach it.
            Object audioText = c2.rememberedValue();
            if(audioText == emptyKey) {
                audioText = new PlayerStateAction(this.audioState, 18);
                c2.updateRememberedValue(audioText);
            }

            // For example, if the subtitle index moves from 0 to 1, indexChanged becomes true and
            // the label below is recomputed from the player's current tracks.
            int subtitleIndex = ((Number)this.subtitleState.getValue()).intValue();
            boolean audioShown = ((Boolean)this.audioState.getValue()).booleanValue();
            boolean indexChanged = c2.changed(subtitleIndex);
            // The non-short-circuit | makes both changed() calls run every time, because each one
            // consumes a composer slot.
            boolean textChanged = c2.changed(audioShown) | indexChanged;
            Object textLabel = c2.rememberedValue();
            if(textChanged || textLabel == emptyKey) {
                // Type 3 is C.TRACK_TYPE_TEXT. Formats of the selected tracks in every such group
                // are gathered, and the first one becomes the label. The label is null if nothing
                // is selected.
                Iterable groups = this.player.getCurrentTracks().getGroups();
                ArrayList list = new ArrayList<>();
                for (Object groupObj : groups) {
                    if (((Tracks.Group) groupObj).getType() == 3) {
                        list.add(groupObj);
                    }
                }
                ArrayList list1 = new ArrayList<>();
                for (Tracks.Group group : (ArrayList<Tracks.Group>) list) {
                    // The range covers 0 to length minus 1; a group with length 0 gives an empty
                    // range and adds nothing.
                    IntRange range = IntRangeClamp.until(0, group.length);
                    ArrayList list2 = new ArrayList<>();
                    Iterator iterator = range.iterator();
                    while (((IntProgressionIterator) iterator).hasNext) {
                        Object trackIndex = ((IntIterator) iterator).next();
                        if (group.isTrackSelected(((Number) trackIndex).intValue())) {
                            list2.add(trackIndex);
                        }
                    }
                    // The size of the selected-index list is passed as a capacity hint.
                    ArrayList list3 = new ArrayList<>(CollectionMapping.collectionSizeOrDefault(list2, 10));
                    for (Number number : (ArrayList<Number>) list2) {
                        list3.add(group.getTrackFormat(number.intValue()));
                    }
                    CollectionUtils.addAll(list1, list3);
                }
                // For example, with two text groups where the first has no selected track and the
                // second has tracks 0 and 2 selected, list1 holds those two formats and track 0's
                // format is used.
                Format format = (Format) CollectionsKt.firstOrNull(list1);
                if (format != null) {
                    textLabel = MediaHelpers.formatTrackLabel(format, true);
                } else {
                    textLabel = null;
                }
                c2.updateRememberedValue(textLabel);
            }
            // A null label is stored and passed on as null.
            String subtitleText = (String) textLabel;

            Object videoText = c2.rememberedValue();
            if(videoText == emptyKey) {
                videoText = new PlayerStateAction(this.videoState, 19);
                c2.updateRememberedValue(videoText);
            }

            // The state is read again because this second label keeps its own pair of keyed slots.
            int subtitleIndex2 = ((Number)this.subtitleState.getValue()).intValue();
            boolean videoShown = ((Boolean)this.videoState.getValue()).booleanValue();
            boolean indexChanged2 = c2.changed(subtitleIndex2);
            boolean audioChanged = c2.changed(videoShown) | indexChanged2;
            Object audioTrackLabel = c2.rememberedValue();
            // Recomputed only when a key changes or the slot is empty; otherwise the cached string
            // is reused even if the player's tracks changed.
            if(audioChanged || audioTrackLabel == emptyKey) {
                // Type 1 is C.TRACK_TYPE_AUDIO. The gathering is the same as above, but the label
                // is formatted with false as the second argument.
                Iterable groups = this.player.getCurrentTracks().getGroups();
                ArrayList list = new ArrayList<>();
                for (Object groupObj : groups) {
                    if (((Tracks.Group) groupObj).getType() == 1) {
                        list.add(groupObj);
                    }
                }
                ArrayList list1 = new ArrayList<>();
                for (Tracks.Group group : (ArrayList<Tracks.Group>) list) {
                    // As above, indices run over the whole group and only selected ones are kept.
                    IntRange range = IntRangeClamp.until(0, group.length);
                    ArrayList list2 = new ArrayList<>();
                    Iterator iterator = range.iterator();
                    while (((IntProgressionIterator) iterator).hasNext) {
                        Object trackIndex = ((IntIterator) iterator).next();
                        if (group.isTrackSelected(((Number) trackIndex).intValue())) {
                            list2.add(trackIndex);
                        }
                    }
                    ArrayList list3 = new ArrayList<>(CollectionMapping.collectionSizeOrDefault(list2, 10));
                    for (Number number : (ArrayList<Number>) list2) {
                        list3.add(group.getTrackFormat(number.intValue()));
                    }
                    CollectionUtils.addAll(list1, list3);
                }
                // With no selected audio track in any group the label becomes null.
                Format format = (Format) CollectionsKt.firstOrNull(list1);
                if (format != null) {
                    audioTrackLabel = MediaHelpers.formatTrackLabel(format, false);
                } else {
                    audioTrackLabel = null;
                }
                c2.updateRememberedValue(audioTrackLabel);
            }
            String audioTrackText = (String) audioTrackLabel;

            // Three changed() calls, each using up a slot, joined with | so that all of them run
            // on every pass.
            boolean aspectChanged = (c2.changed(this.onSelect)) | (c2.changed(this.label)) | (c2.changed(this.aspectState));
            Object aspectAction = c2.rememberedValue();
            if(aspectChanged || aspectAction == emptyKey) {
                aspectAction = new DispatchLambda2(6, this.onSelect, this.label, this.aspectState);
                c2.updateRememberedValue(aspectAction);
            }

            // Rebuilt on every run from the current aspect value.
            String aspectText = MediaHelpers.getStringWithArgs(R.string.ui_player_aspect, new Object[]{(String) this.aspectState.getValue()}, c2);
            long bufferValue = this.bufferState.get();
            String speedText;
            // -9223372036854775807L is the "time unset" marker
            if (bufferValue != -9223372036854775807L && this.bufferState.get() > 0L) {
                // The speed label stays null until the buffered position is known and above zero.
                // For example, a buffered position of 0 gives null.
                List speeds = PlaybackSpeeds.SPEEDS;
                // For example, a speed state of 1.5 is passed to formatSpeed as 1.5f.
                speedText = PlaybackSpeeds.formatSpeed(((Number) this.speedState.getValue()).floatValue());
            } else {
                speedText = null;
            }

            // Rebuilt when the speed state object or the player instance changes, since the action
            // holds both.
            boolean speedChanged = (c2.changed(this.speedState)) | (c2.changedInstance(this.player));
            Object speedAction = c2.rememberedValue();
            if(speedChanged || speedAction == emptyKey) {
                speedAction = new PlaybackSpeedAction(this.player, this.speedState, 1);
                c2.updateRememberedValue(speedAction);
            }

            // Stays null when the channel has no valid stream URL, which leaves out the license
            // action.
            Action licenseAction = null;
            Channel channel = this.channel;
            // A non-null result from validStreamUrl for the channel's URL and license type selects
            // the first branch.
            if(StreamUrls.validStreamUrl(channel.getUrl(), channel.getLicenseType()) != null) {
                // Each branch opens and closes its own group key. This keeps the remembered value
                // in one branch from lining up with the other branch's slots.
                c2.startReplaceableGroup(-1391825493);
                // The license action holds the player, context and channel, so a change to any of
                // them rebuilds it.
                boolean licenseChanged = (c2.changedInstance(this.player)) | (c2.changedInstance(this.context)) | (c2.changed(channel));
                Object licenseInfo = c2.rememberedValue();
                if(licenseChanged || licenseInfo == emptyKey) {
                    licenseInfo = new DispatchLambda2(7, this.player, this.context, channel);
                    c2.updateRememberedValue(licenseInfo);
                }
                // Only in this branch does licenseAction receive a value.
                licenseAction = (Action) licenseInfo;
                c2.endGroup(false);
            }
            else {
                // The empty group keeps the slot layout balanced when no license action is built.
                c2.startReplaceableGroup(-1390874755);
                c2.endGroup(false);
            }

            // The remembered objects are cast to Action or Function1 here to fit
            // StreamPlayerInfo's parameters, and the argument order must follow that method's
            // parameter list.
            ChannelComposables.StreamPlayerInfo(channel, this.playlist, currentTime, duration,
                    bufferedPos, showPlay, isMenu, this.showControls, this.index, this.title, null,
                    this.trackState, ((Action)back), ((Function1)isMenuApplied), ((Action)audioLabel),
                    this.onBack, ((Function1)speedLabelText), ((Action)audioText), subtitleText,
                    ((Action)videoText), audioTrackText, ((Action)aspectAction), aspectText, speedText,
                    ((Action)speedAction), licenseAction, this.isLive, c2, 0, 817889328, 1024);
        }

        // Unit is returned whether the overlay was emitted, skipped by the composer, or left out
        // during thumbnail browsing.
        return Unit.INSTANCE;
    }
}
