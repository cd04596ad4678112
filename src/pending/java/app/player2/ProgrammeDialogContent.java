/*
 * Composable content lambda with two variants, picked by constructor. Its Object and state fields
 * mean different things per kind. Kind 0 reads the now and next programmes and the live, catchup
 * and archive flags, then renders ChannelOverlay. Its click is a remembered VolumeLevelProvider on
 * the view model, and two FlagSetter callbacks act on pendingSelection and selectedState. Kind 0
 * never calls shouldExecute, so it composes on every invocation. Kind 1 honours the skip check and
 * draws an 8-unit spacer and a primary "Save Changes" button. That button's click is a
 * FilterApplier, built from the callback and every state field and rebuilt only when the callback
 * changes.
 */
package app.player2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import app.ui.ButtonStyle;
import app.ui.ComposablesKt;

import app.livetv.FlagSetter;

import function.ActionCallback;
import function.ClickAction;
import function.SuspendFunction3;

import helpers.ComposeHelpers;

import icons.ChannelIcons;

import java.util.List;

import lang.Unit;

import layout.ColumnScope;

import modifier.ModifierCompanion;

import app.channel2.NextEpisodeViewModel;

import thumbnail.ChannelComposablesKt;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Empty;
import runtime.MetadataState;
import runtime.MutableIntState;
import runtime.MutableState;

import app.home3.FilterApplier;

import transition.CollectContinuation;

import vector.ImageVector;

public final class ProgrammeDialogContent implements SuspendFunction3 {
    public final int kind;
    /**
     * These six Object fields hold a Channel, NextEpisodeViewModel, two Strings and two Lists for
     * kind 0, and an ActionCallback and states for kind 1; invoke casts them by kind.
     */
    public final Object channel;
    public final Object viewModel;
    public final Object title;
    public final Object summary;
    public final Object channels;
    public final Object categories;
    /**
     * Typed as MetadataState so that both kinds fit: kind 0 stores programme and flag states, and
     * kind 1 stores its own editor states here.
     */
    public final MetadataState programmeNow;
    public final MetadataState programmeNext;
    public final MetadataState isLive;
    public final MetadataState hasCatchup;
    public final MetadataState hasArchive;
    public final MutableState pendingSelection;
    public final MutableState selectedState;

    public ProgrammeDialogContent(Channel channel, NextEpisodeViewModel viewModel, String title, String summary, List channels, List categories, MutableState programmeNow, MutableState programmeNext, MutableState isLive, MutableState hasCatchup, MutableState hasArchive, MutableState pendingSelection, MutableState selectedState) {
        this.kind = 0;
        this.channel = channel;
        this.viewModel = viewModel;
        this.title = title;
        this.summary = summary;
        this.channels = channels;
        this.categories = categories;
        this.programmeNow = programmeNow;
        this.programmeNext = programmeNext;
        this.isLive = isLive;
        this.hasCatchup = hasCatchup;
        this.hasArchive = hasArchive;
        this.pendingSelection = pendingSelection;
        this.selectedState = selectedState;
    }

    /**
     * Field names follow kind 0 and don't fit here. For example, title holds the save state and
     * programmeNow holds a MutableIntState sort state, which the default branch of invoke unpacks
     * under its own names.
     */
    public ProgrammeDialogContent(ActionCallback channel, MutableState pendingSelection, MutableIntState viewModel, MutableState selectedState, MutableState title, MutableState summary, MutableState channels, MutableState categories, MutableIntState programmeNow, MutableState programmeNext, MutableState isLive, MutableState hasCatchup, MutableState hasArchive) {
        this.kind = 1;
        this.channel = channel;
        this.pendingSelection = pendingSelection;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.title = title;
        this.summary = summary;
        this.channels = channels;
        this.categories = categories;
        this.programmeNow = programmeNow;
        this.programmeNext = programmeNext;
        this.isLive = isLive;
        this.hasCatchup = hasCatchup;
        this.hasArchive = hasArchive;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Channel channel = (Channel) this.channel;
                NextEpisodeViewModel viewModel = (NextEpisodeViewModel) this.viewModel;
                String title = (String) this.title;
                String summary = (String) this.summary;
                List channels = (List) this.channels;
                List categories = (List) this.categories;
                CollectContinuation scopeObj = (CollectContinuation) scope;
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                scopeObj.getClass();
                Programme now = (Programme) this.programmeNow.getValue();
                Programme next = (Programme) this.programmeNext.getValue();
                boolean live = (Boolean) this.isLive.getValue();
                boolean catchup = (Boolean) this.hasCatchup.getValue();
                boolean archive = (Boolean) this.hasArchive.getValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean need = composerImpl.changedInstance(viewModel);
                Object rem = composerImpl.rememberedValue();
                Empty empty = ComposerEmpty.EMPTY;
                if (need || rem == empty) {
                    // VolumeLevelProvider kind 0 launches a PlayerListenerRemover on the view
                    // model when clicked; it is rebuilt when the view model instance changes.
                    rem = new VolumeLevelProvider(viewModel, 0);
                    composerImpl.updateRememberedValue(rem);
                }
                ClickAction onClick = (ClickAction) rem;
                // Despite its name, isEmpty4 is true when channels has at least one entry, via
                // true XOR isEmpty; a one-item list gives true.
                boolean isEmpty4 = true ^ channels.isEmpty();
                // At least two categories are needed; a single category gives false.
                boolean hasMultiple = categories.size() > 1;
                Object rem2 = composerImpl.rememberedValue();
                // These two FlagSetters have no key, so each is built once for its slot and keeps
                // the first state instance it saw.
                if (rem2 == empty) {
                    rem2 = new FlagSetter(this.pendingSelection, 18);
                    composerImpl.updateRememberedValue(rem2);
                }
                ClickAction onDismiss = (ClickAction) rem2;
                Object rem3 = composerImpl.rememberedValue();
                if (rem3 == empty) {
                    rem3 = new FlagSetter(this.selectedState, 19);
                    composerImpl.updateRememberedValue(rem3);
                }
                ClickAction onAdd = (ClickAction) rem3;
                // now, next and the three flags come straight from the reads above, and onClick is
                // placed before title and summary. The trailing integers are fixed constants.
                ChannelComposablesKt.ChannelOverlay(channel, now, next, live, catchup, archive, onClick, title, summary, isEmpty4, hasMultiple, onDismiss, onAdd, null, composerImpl, 0, 432, 0x2000);
                return Unit.INSTANCE;
            }
            default: {
                ActionCallback callback = (ActionCallback) this.channel;
                MutableIntState editState = (MutableIntState) this.viewModel;
                MutableState saveState = (MutableState) this.title;
                MutableState nameState = (MutableState) this.summary;
                MutableState urlState = (MutableState) this.channels;
                MutableState categoryState = (MutableState) this.categories;
                MutableIntState sortState = (MutableIntState) this.programmeNow;
                MutableState pageState = (MutableState) this.programmeNext;
                MutableState regionState = (MutableState) this.isLive;
                MutableState provider = (MutableState) this.hasCatchup;
                MutableState query = (MutableState) this.hasArchive;
                ColumnScope column = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                column.getClass();
                // Same skip test as ProfileDialogContent: the bits under 0x11 equal to exactly 16
                // give false, and any other combination gives true.
                boolean changedFlags = (flags & 0x11) != 16;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changedFlags)) {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    ComposeHelpers.spacer(androidx.compose.foundation.layout.e_2.g(modifier, 8), composerImpl);
                    ImageVector saveIcon = ChannelIcons.getSave();
                    boolean needCallback = composerImpl.changed(callback);
                    Object rem = composerImpl.rememberedValue();
                    if (needCallback || rem == ComposerEmpty.EMPTY) {
                        // FilterApplier is stored before being assigned to rem, so the remembered
                        // slot and the button's click are the same instance.
                        FilterApplier applier = new FilterApplier(callback, this.pendingSelection, editState, this.selectedState, saveState, nameState, urlState, categoryState, sortState, pageState, regionState, provider, query);
                        composerImpl.updateRememberedValue(applier);
                        rem = applier;
                    }
                    ButtonStyle buttonStyle = ButtonStyle.Primary;
                    ComposablesKt.ActionButton((ClickAction) rem, modifier, buttonStyle, null, saveIcon, "Save Changes", false, null, false, true, composerImpl, 805503408, 456);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
