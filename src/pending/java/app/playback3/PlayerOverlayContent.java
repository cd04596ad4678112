/*
 * Composable content with two modes that share one set of fields. Mode 0, built by the constructor
 * taking a Channel, draws ChannelComposables.PlayerOverlay: it reads the current and next
 * programme, three toggles and the catch-up item from their holders, and wires remembered actions
 * for the view model, the player and two state holders. Mode 1, built by the constructor taking a
 * SubmitCallback, draws a primary TvButton labelled from ui_profile_save_changes. That button's
 * action is a remembered SubmitFormAction over all the holders.
 */
package app.playback3;

import androidx.media3.common.Player;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;
import com.evvatra.brariren.data.service.CatchUpItem;
import com.evvatra.brariren.tv.R;

import java.util.List;

import app.playback.PlayerAction;
import app.movies.list.StateUpdateAction;
import app.playback.NextEpisodeViewModel;
import app.playback.ViewModelAction;
import app.player.ui.ChannelComposables;
import app.playlist.ui.SubmitFormAction;
import app.slots.ComposerConstants;
import app.slots.CounterState;
import app.slots.EmptyMarker;
import app.slots.ReadableValue;
import app.slots.RecomposeContext;
import app.slots.RecomposeContextImpl;
import app.slots.SettableValue;
import app.ui.channels.ButtonStyle;
import app.ui.channels.ChannelCardComponents;
import core.UnitValue;
import functions.Action;
import functions.ComposableFunction;
import functions.SubmitCallback;
import graphics.IconImage;
import icons.IconSet;
import modifiers.ModifierCompanion;
import resources.StringResources;

public final class PlayerOverlayContent implements ComposableFunction {

    /**
     * Set by the constructor: the SubmitCallback one sets 1 and the Channel one sets 0. invoke
     * runs mode 1 for every value other than 0.
     */
    public final int mode;
    /**
     * The Object fields hold different types per mode and are named after mode 0. channel holds a
     * Channel or a SubmitCallback, and viewModel holds a NextEpisodeViewModel or a CounterState.
     * invoke casts them back by mode, so a field must only be read in the mode that set it.
     */
    public final Object channel;
    public final SettableValue firstHolder;
    public final Object viewModel;
    public final SettableValue secondHolder;
    public final Object player;
    public final Object firstLabel;
    public final Object secondLabel;
    public final Object items;
    public final Object channelList;
    /**
     * A read-only view for mode 0; mode 1 stores SettableValue instances here and casts them back.
     */
    public final ReadableValue currentProgramme;
    public final ReadableValue nextProgramme;
    public final ReadableValue primaryToggle;
    public final ReadableValue secondaryToggle;
    public final ReadableValue tertiaryToggle;
    public final ReadableValue catchUp;

    public PlayerOverlayContent(SubmitCallback channel, SettableValue firstHolder, CounterState viewModel,
            SettableValue secondHolder, SettableValue player, SettableValue firstLabel, SettableValue secondLabel,
            SettableValue items, CounterState channelList, SettableValue currentProgramme,
            SettableValue nextProgramme, SettableValue primaryToggle, SettableValue secondaryToggle,
            CounterState tertiaryToggle, SettableValue catchUp) {
        this.mode = 1;
        this.channel = channel;
        this.firstHolder = firstHolder;
        this.viewModel = viewModel;
        this.secondHolder = secondHolder;
        this.player = player;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.items = items;
        this.channelList = channelList;
        this.currentProgramme = currentProgramme;
        this.nextProgramme = nextProgramme;
        this.primaryToggle = primaryToggle;
        this.secondaryToggle = secondaryToggle;
        this.tertiaryToggle = tertiaryToggle;
        this.catchUp = catchUp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                {
                    Channel channel = (Channel) this.channel;
                    NextEpisodeViewModel viewModel = (NextEpisodeViewModel) this.viewModel;
                    Player player = (Player) this.player;
                    String firstLabel = (String) this.firstLabel;
                    String secondLabel = (String) this.secondLabel;
                    List items = (List) this.items;
                    List channelList = (List) this.channelList;
                    // Mode 0 ignores the flags argument and never skips. Holder values are read on
                    // each run and passed on as plain values.
                    RecomposeContext composer = (RecomposeContext) obj2;
                    Programme current = (Programme) this.currentProgramme.getValue();
                    Programme next = (Programme) this.nextProgramme.getValue();
                    boolean primary = (Boolean) this.primaryToggle.getValue();
                    boolean secondary = (Boolean) this.secondaryToggle.getValue();
                    boolean tertiary = (Boolean) this.tertiaryToggle.getValue();
                    RecomposeContextImpl composerImpl = (RecomposeContextImpl) composer;
                    // The view-model action is rebuilt when changed() reports a different view
                    // model or the slot is still empty; otherwise the stored action is reused.
                    boolean viewModelChanged = composerImpl.changed(viewModel);
                    Object viewModelAction = composerImpl.rememberedValue();
                    EmptyMarker empty = ComposerConstants.EMPTY;
                    if (viewModelChanged || viewModelAction == empty) {
                        viewModelAction = new ViewModelAction(viewModel, 1);
                        composerImpl.updateRememberedValue(viewModelAction);
                    }
                    Action onViewModel = (Action) viewModelAction;
                    CatchUpItem catchUpItem = (CatchUpItem) this.catchUp.getValue();
                    // The player action follows the same keyed reuse, rebuilt only for a different
                    // player.
                    boolean playerChanged = composerImpl.changed(player);
                    Object playerAction = composerImpl.rememberedValue();
                    if (playerChanged || playerAction == empty) {
                        playerAction = new PlayerAction(player, 12);
                        composerImpl.updateRememberedValue(playerAction);
                    }
                    Action onPlayer = (Action) playerAction;
                    // hasSeveralChannels needs at least two entries, so a list of one gives false.
                    boolean hasItems = !items.isEmpty();
                    boolean hasSeveralChannels = channelList.size() > 1;
                    // These two actions are created on the first run and then reused without any
                    // key, which holds because the holders are final fields. As in Compose,
                    // remembered values are matched by call order, so these reads must happen in
                    // the same order on every run.
                    Object firstAction = composerImpl.rememberedValue();
                    if (firstAction == empty) {
                        firstAction = new StateUpdateAction(firstHolder, 15);
                        composerImpl.updateRememberedValue(firstAction);
                    }
                    Action onFirst = (Action) firstAction;
                    Object secondAction = composerImpl.rememberedValue();
                    if (secondAction == empty) {
                        secondAction = new StateUpdateAction(this.secondHolder, 16);
                        composerImpl.updateRememberedValue(secondAction);
                    }
                    ChannelComposables.PlayerOverlay(channel, current, next, primary, secondary, tertiary,
                            onViewModel, catchUpItem, onPlayer, firstLabel, secondLabel, hasItems,
                            hasSeveralChannels, onFirst, (Action) secondAction, null, composerImpl, 0, 27648, 32768);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    // Mode 1 reads the same fields as the form's holders and callback.
                    SubmitCallback onSubmit = (SubmitCallback) this.channel;
                    CounterState firstCounter = (CounterState) this.viewModel;
                    SettableValue playerState = (SettableValue) this.player;
                    SettableValue firstLabelState = (SettableValue) this.firstLabel;
                    SettableValue secondLabelState = (SettableValue) this.secondLabel;
                    SettableValue itemsState = (SettableValue) this.items;
                    CounterState channelCounter = (CounterState) this.channelList;
                    SettableValue currentState = (SettableValue) this.currentProgramme;
                    SettableValue nextState = (SettableValue) this.nextProgramme;
                    SettableValue primaryState = (SettableValue) this.primaryToggle;
                    SettableValue secondaryState = (SettableValue) this.secondaryToggle;
                    CounterState tertiaryCounter = (CounterState) this.tertiaryToggle;
                    SettableValue catchUpState = (SettableValue) this.catchUp;
                    RecomposeContext composer = (RecomposeContext) obj2;
                    int flags = (Integer) obj3;
                    // A skip is possible only when bit 0x10 is set and bit 0x01 is clear: flags 16
                    // gives changed false, while 0, 1 or 17 give true. The low bit is also passed
                    // as force.
                    boolean changed = (flags & 0x11) != 16;
                    int force = flags & 1;
                    RecomposeContextImpl composerImpl = (RecomposeContextImpl) composer;
                    // When shouldExecute says no, skipToGroupEnd keeps the earlier output of this
                    // group.
                    if (composerImpl.shouldExecute(force, changed)) {
                        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                        String label = StringResources.resolve(modifier, 8, composerImpl,
                                R.string.ui_profile_save_changes, composerImpl);
                        IconImage icon = IconSet.primaryIcon();
                        // The submit action is rebuilt only when a different onSubmit instance
                        // arrives; the holders it captures come from final fields.
                        boolean submitChanged = composerImpl.changedInstance(onSubmit);
                        Object submitAction = composerImpl.rememberedValue();
                        if (submitChanged || submitAction == ComposerConstants.EMPTY) {
                            SubmitFormAction submitFormAction = new SubmitFormAction(onSubmit, firstHolder,
                                    firstCounter, this.secondHolder, playerState, firstLabelState, secondLabelState,
                                    itemsState, channelCounter, currentState, nextState, primaryState,
                                    secondaryState, tertiaryCounter, catchUpState);
                            composerImpl.updateRememberedValue(submitFormAction);
                            submitAction = submitFormAction;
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

    public PlayerOverlayContent(Channel channel, NextEpisodeViewModel viewModel, Player player, String firstLabel,
            String secondLabel, List items, List channelList, SettableValue currentProgramme,
            SettableValue nextProgramme, SettableValue primaryToggle, SettableValue secondaryToggle,
            SettableValue tertiaryToggle, SettableValue catchUp, SettableValue firstHolder,
            SettableValue secondHolder) {
        this.mode = 0;
        this.channel = channel;
        this.viewModel = viewModel;
        this.player = player;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.items = items;
        this.channelList = channelList;
        this.currentProgramme = currentProgramme;
        this.nextProgramme = nextProgramme;
        this.primaryToggle = primaryToggle;
        this.secondaryToggle = secondaryToggle;
        this.tertiaryToggle = tertiaryToggle;
        this.catchUp = catchUp;
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
    }
}
