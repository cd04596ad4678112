/*
 * Lazy-list item content with two modes, fixed by which constructor builds it. (view model,
 * boolean) sets variant 0 and renders EpgSettingsSection; (boolean, view model) sets variant 1 and
 * renders a primary action button. Both modes call skipToGroupEnd when the composer reports
 * nothing to redo. Both cache their handler in the composer's remembered slot, so a new one is
 * built only when its inputs change. While updating, the button shows the updating label, has no
 * icon and is disabled.
 */
package app.playlist.ui;

import app.compose.lazy.ItemScope;
import app.epg2.ChannelHubViewModel;
import app.paywall.IconSet;
import app.preferences2.TimeoutOrUpdateTask;
import app.resources.StringResources;
import app.slots.ComposerConstants;
import app.slots.UiComposer;
import app.slots.UiComposerImpl;
import app.ui.channels.ButtonStyle;
import app.ui.channels.ChannelCardComponents;
import app.ui.modifier.ModifierCompanion;
import app.ui.text.VectorIcon;
import com.evvatra.brariren.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EpgUpdateButton implements Function3 {
    // 0 renders the EPG settings section, 1 renders the update button.
    public final int variant;
    public final ChannelHubViewModel playlist;
    public final boolean updating;

    /**
     * Argument order alone picks the mode: this order gives variant 0.
     */
    public EpgUpdateButton(ChannelHubViewModel channelHubViewModel, boolean z) {
        this.variant = 0;
        this.playlist = channelHubViewModel;
        this.updating = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                ItemScope itemScope = (ItemScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                itemScope.getClass();
                // Masking with 0x11 keeps bits 0 and 4, so z is false only when bit 4 is set and
                // bit 0 clear. For example, 16 gives false, while 17 or 0 give true. z and the low
                // bit decide between rendering and skipToGroupEnd.
                boolean z = (intValue & 0x11) != 16;
                int changedBit = intValue & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedBit, z)) {
                    ChannelHubViewModel viewModel = this.playlist;
                    boolean changed = composerImpl.changedInstance(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    // An EMPTY remembered slot means nothing has been stored yet, so the first
                    // composition always builds the EventSerializer. After that, only a different
                    // view model instance rebuilds it.
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new EventSerializer(viewModel, 0, (byte) 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    EpgScreenKt.EpgSettingsSection(0, (Function2) remembered, composerImpl, this.updating);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ItemScope itemScope = (ItemScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                itemScope.getClass();
                boolean z = (intValue & 0x11) != 16;
                int changedBit = intValue & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedBit, z)) {
                    boolean updating = this.updating;
                    int key;
                    int textRes;
                    // The key and the string resource are chosen together, so each label state
                    // loads through its own key.
                    if (updating) {
                        key = -1630138675;
                        textRes = R.string.ui_epg_updating;
                    } else {
                        key = -1630137205;
                        textRes = R.string.ui_epg_update;
                    }
                    String label = StringResources.load(composerImpl, key, textRes, composerImpl, false);
                    // The icon is dropped while updating, and enabled is the inverse of updating,
                    // so the button cannot be pressed during an update.
                    VectorIcon icon = updating ? null : IconSet.updateIcon();
                    boolean enabled = !updating;
                    boolean changed = composerImpl.changed(updating);
                    ChannelHubViewModel viewModel = this.playlist;
                    // The non-short-circuit | makes both changed checks run on every composition,
                    // so the composer records both values even when the first already differs.
                    boolean anyChanged = changed | composerImpl.changedInstance(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    if (anyChanged || remembered == ComposerConstants.EMPTY) {
                        // The task captures updating as well as the view model, which is why a
                        // change in either rebuilds it.
                        remembered = new TimeoutOrUpdateTask(updating, viewModel, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The remembered task is the button's click action, so presses go to the
                    // cached TimeoutOrUpdateTask.
                    ChannelCardComponents.actionButton((Function0) remembered, ModifierCompanion.INSTANCE, ButtonStyle.Primary, null, icon, label, enabled, null, false, true, null, composerImpl,
                            805306800, 0, 1416);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The swapped argument order gives variant 1, the update button.
     */
    public EpgUpdateButton(boolean z, ChannelHubViewModel channelHubViewModel) {
        this.variant = 1;
        this.updating = z;
        this.playlist = channelHubViewModel;
    }
}
