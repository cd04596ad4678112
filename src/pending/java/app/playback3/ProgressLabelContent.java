/*
 * Composable content with two modes over shared holder fields. Mode 0, built by the constructor
 * taking a PositionProvider, shows a zap preview for the channel in channelState. The preview
 * carries the current and next programmes, a toggle, the playback position, a "current / total"
 * label and a flag. Mode 1, built from a ChannelContentFactory, draws a primary TvButton labelled
 * from feat_onboarding_create_profile. Its action is a remembered PlaylistSubmitAction over all
 * the holders.
 */
package app.playback3;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;
import com.evvatra.brariren.tv.R;

import java.util.List;

import app.onboarding2.PlaylistSubmitAction;
import app.player.ui.ChannelComposables;
import app.slots.ComposerConstants;
import app.slots.CounterState;
import app.slots.IntValue;
import app.slots.PositionProvider;
import app.slots.ReadableValue;
import app.slots.RecomposeContext;
import app.slots.RecomposeContextImpl;
import app.slots.SettableValue;
import app.ui.channels.ButtonStyle;
import app.ui.channels.ChannelCardComponents;
import core.UnitValue;
import functions.Action;
import functions.ChannelContentFactory;
import functions.ComposableFunction;
import graphics.IconImage;
import icons.IconSet;
import modifiers.ModifierCompanion;
import resources.StringResources;

public final class ProgressLabelContent
        implements ComposableFunction {
    /**
     * Set by the constructor: 0 with a PositionProvider target, 1 with a ChannelContentFactory
     * target. Any value other than 0 runs mode 1.
     */
    public final int mode;
    /**
     * Holds a PositionProvider in mode 0 and a ChannelContentFactory in mode 1; invoke casts it by
     * mode.
     */
    public final Object target;
    public final SettableValue channelState;
    public final CounterState indexState;
    public final SettableValue currentProgrammeState;
    public final SettableValue nextProgrammeState;
    public final SettableValue toggleState;
    public final SettableValue itemsState;
    public final ReadableValue flagState;

    public ProgressLabelContent(ChannelContentFactory target, SettableValue channelState, CounterState indexState,
            SettableValue currentProgrammeState, SettableValue nextProgrammeState, SettableValue toggleState,
            SettableValue itemsState, SettableValue flagState) {
        this.mode = 1;
        this.target = target;
        this.channelState = channelState;
        this.indexState = indexState;
        this.currentProgrammeState = currentProgrammeState;
        this.nextProgrammeState = nextProgrammeState;
        this.toggleState = toggleState;
        this.itemsState = itemsState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                {
                    PositionProvider position = (PositionProvider) this.target;
                    RecomposeContext composer = (RecomposeContext) obj2;
                    // Mode 0 ignores the flags argument and never skips; a null channel draws
                    // nothing.
                    Channel channel = (Channel) this.channelState.getValue();
                    if (channel == null) {
                        RecomposeContextImpl composerImpl = (RecomposeContextImpl) composer;
                        // Each branch opens its own replace group with a distinct key, so the
                        // empty branch and the preview branch keep separate slot contents as the
                        // channel switches between null and non-null.
                        composerImpl.startReplaceGroup(285541727);
                        composerImpl.endGroup(false);
                    } else {
                        RecomposeContextImpl composerImpl = (RecomposeContextImpl) composer;
                        composerImpl.startReplaceGroup(285541728);
                        Programme current = (Programme) this.currentProgrammeState.getValue();
                        Programme next = (Programme) this.nextProgrammeState.getValue();
                        boolean toggle = (Boolean) this.toggleState.getValue();
                        // The position is sampled once per run and passed on as a plain value.
                        long positionValue = position.getPosition();
                        ReadableValue items = this.itemsState;
                        IntValue index;
                        String str;
                        // Shows "current / total" only when there is a list and a valid selection.
                        if (!((List) items.getValue()).isEmpty()
                                && (index = (IntValue) this.indexState).getIntValue() >= 0) {
                            // Integer addition happens before concatenation, so index 2 in a list
                            // of 10 gives "3 / 10", not "21 / 10". An index of -1 gives the empty
                            // label.
                            str = index.getIntValue() + 1 + " / " + ((List) items.getValue()).size();
                        } else {
                            str = "";
                        }
                        ChannelComposables.zapPreview(channel, current, next, toggle, positionValue, str,
                                (Boolean) this.flagState.getValue(), null, composerImpl, 0);
                        composerImpl.endGroup(false);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    ChannelContentFactory factory = (ChannelContentFactory) this.target;
                    SettableValue flag = (SettableValue) this.flagState;
                    RecomposeContext composer = (RecomposeContext) obj2;
                    int flags = (Integer) obj3;
                    // As with the overlay button, flags 16 allows a skip, while 0, 1 or 17 force a
                    // run.
                    boolean changed = (flags & 0x11) != 16;
                    int force = flags & 1;
                    RecomposeContextImpl composerImpl = (RecomposeContextImpl) composer;
                    if (composerImpl.shouldExecute(force, changed)) {
                        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                        String label = StringResources.resolve(modifier, 8, composerImpl,
                                R.string.feat_onboarding_create_profile, composerImpl);
                        IconImage icon = IconSet.primaryIcon();
                        // The submit action is rebuilt only when a different factory instance
                        // arrives; otherwise the one from the first run is reused with the holders
                        // it captured.
                        boolean factoryChanged = composerImpl.changedInstance(factory);
                        Object submitAction = composerImpl.rememberedValue();
                        if (factoryChanged || submitAction == ComposerConstants.EMPTY) {
                            submitAction = new PlaylistSubmitAction(factory, this.channelState, this.indexState,
                                    this.currentProgrammeState, this.nextProgrammeState, this.toggleState,
                                    this.itemsState, flag);
                            composerImpl.updateRememberedValue(submitAction);
                        }
                        ChannelCardComponents.TvButton((Action) submitAction, modifier, ButtonStyle.Primary, null,
                                icon, label, false, null, false, true, null, composerImpl, 805306800, 0, 1480);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }

    public ProgressLabelContent(SettableValue channelState, SettableValue currentProgrammeState,
            SettableValue nextProgrammeState, SettableValue toggleState, PositionProvider target,
            SettableValue itemsState, CounterState indexState, SettableValue flagState) {
        this.mode = 0;
        this.channelState = channelState;
        this.currentProgrammeState = currentProgrammeState;
        this.nextProgrammeState = nextProgrammeState;
        this.toggleState = toggleState;
        this.target = target;
        this.itemsState = itemsState;
        this.indexState = indexState;
        this.flagState = flagState;
    }
}
