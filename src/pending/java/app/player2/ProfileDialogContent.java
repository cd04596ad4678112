/*
 * Composable content lambda with two variants, selected by which constructor was used. The first
 * constructor (kind 0) takes a PositionHolder clock. When a channel is set, it renders
 * showZapPreview with the now and next programmes, the playing flag, the current time, a one-based
 * track counter and the show-counter flag. The second constructor (kind 1) takes a ProfileCallback
 * and draws an 8-unit spacer and a primary "Create Profile" button. That button's click handler, a
 * ContinueWatchingClick holding every state, is remembered and rebuilt only when the callback
 * changes. The owner field holds a different type per kind, so it is cast according to kind.
 */
package app.player2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import app.ui.ButtonStyle;
import app.ui.ComposablesKt;

import function.ClickAction;
import function.ProfileCallback;
import function.SuspendFunction3;

import helpers.ComposeHelpers;

import icons.ChannelIcons;

import java.util.List;

import lang.Unit;

import layout.ColumnScope;

import modifier.ModifierCompanion;

import thumbnail.ChannelComposablesKt;

import runtime.ComposeSlotKey;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MetadataState;
import runtime.MutableIntState;
import runtime.MutableState;
import runtime.PositionHolder;

import vector.ImageVector;

import app.home2.ContinueWatchingClick;

public final class ProfileDialogContent implements SuspendFunction3 {
    public final int kind;
    /**
     * A PositionHolder for kind 0 and a ProfileCallback for kind 1; casting it against the wrong
     * kind throws ClassCastException.
     */
    public final Object owner;
    public final MutableState channelState;
    public final MutableIntState indexState;
    public final MutableState programmeNowState;
    public final MutableState programmeNextState;
    public final MutableState isPlayingState;
    public final MutableState trackList;
    public final MetadataState showCounter;

    public ProfileDialogContent(MutableState channelState, MutableState programmeNowState, MutableState programmeNextState, MutableState isPlaying, PositionHolder owner, MutableState trackList, MutableIntState indexState, MutableState showCounter) {
        this.kind = 0;
        this.channelState = channelState;
        this.programmeNowState = programmeNowState;
        this.programmeNextState = programmeNextState;
        this.isPlayingState = isPlaying;
        this.owner = owner;
        this.trackList = trackList;
        this.indexState = indexState;
        this.showCounter = showCounter;
    }

    public ProfileDialogContent(ProfileCallback owner, MutableState channelState, MutableIntState indexState, MutableState programmeNowState, MutableState programmeNextState, MutableState isPlaying, MutableState trackList, MutableState showCounter) {
        this.kind = 1;
        this.owner = owner;
        this.channelState = channelState;
        this.indexState = indexState;
        this.programmeNowState = programmeNowState;
        this.programmeNextState = programmeNextState;
        this.isPlayingState = isPlaying;
        this.trackList = trackList;
        this.showCounter = showCounter;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            default: {
                ProfileCallback callback = (ProfileCallback) this.owner;
                MutableState extraState = (MutableState) this.showCounter;
                ColumnScope column = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                column.getClass();
                // changedFlags is false only when the bits under 0x11 equal exactly 16. For
                // example, flags 16 gives false, while 17 or 0 gives true.
                boolean changedFlags = (flags & 0x11) != 16;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changedFlags)) {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    ComposeHelpers.spacer(androidx.compose.foundation.layout.e_2.g(modifier, 8), composerImpl);
                    ImageVector saveIcon = ChannelIcons.getSave();
                    boolean need = composerImpl.changed(callback);
                    Object rem = composerImpl.rememberedValue();
                    if (need || rem == ComposerEmpty.EMPTY) {
                        // All states are captured when the click is built. Because only the
                        // callback is a key, later different state instances are not picked up
                        // until the callback changes.
                        rem = new ContinueWatchingClick(callback, this.channelState, this.indexState, this.programmeNowState, this.programmeNextState, this.isPlayingState, this.trackList, extraState, 1);
                        composerImpl.updateRememberedValue(rem);
                    }
                    ButtonStyle buttonStyle = ButtonStyle.Primary;
                    ComposablesKt.ActionButton((ClickAction) rem, modifier, buttonStyle, null, saveIcon, "Create Profile", false, null, false, true, composerImpl, 805503408, 456);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                PositionHolder clock = (PositionHolder) this.owner;
                Channel channel = (Channel) this.channelState.getValue();
                // Without a channel, an empty replace group is still opened and closed, with a key
                // distinct from the channel branch's key. This lets the composer tell the two
                // shapes apart.
                if (channel == null) {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    composer.startReplaceGroup(285541727);
                    composer.endReplaceGroup(false);
                    return Unit.INSTANCE;
                }
                ComposerImpl composer = (ComposerImpl) composerArg;
                composer.startReplaceGroup(285541728);
                Programme programme = (Programme) this.programmeNowState.getValue();
                Programme programme2 = (Programme) this.programmeNextState.getValue();
                boolean isPlaying = (Boolean) this.isPlayingState.getValue();
                // The time is read once per composition from the clock, so the preview shows the
                // moment this lambda last ran.
                long currentTime = clock.currentMillis();
                String trackInfo = "";
                // The counter is one-based and appears only for a non-empty track list and a
                // non-negative index. For example, index 2 of 5 tracks gives "3 / 5", while index
                // -1 leaves trackInfo blank.
                if (!((List) this.trackList.getValue()).isEmpty()) {
                    // indexState is declared as MutableIntState but read through
                    // ComposeSlotKey.currentState, so the instance passed in must also be a
                    // ComposeSlotKey.
                    ComposeSlotKey index = (ComposeSlotKey) this.indexState;
                    int pos = index.currentState();
                    if (pos >= 0) {
                        trackInfo = (pos + 1) + " / " + ((List) this.trackList.getValue()).size();
                    }
                }
                Boolean showCounter = (Boolean) this.showCounter.getValue();
                ChannelComposablesKt.showZapPreview(channel, programme, programme2, isPlaying, currentTime, trackInfo, showCounter, null, composer, 0);
                // Closes the group opened with key 285541728 above; returning early without this
                // would leave the group unbalanced.
                composer.endReplaceGroup(false);
                return Unit.INSTANCE;
            }
        }
    }
}
