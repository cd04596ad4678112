/*
 * Composable-slot adapter that renders PlaylistManagementScreen with the captured view model,
 * delay, callbacks, enabled flag and key set, drawing into the composer it is called with. All
 * three variant branches make the same call, so variant does not change what is rendered. The
 * changed-flags argument always comes from ComposeHelpers.updateChangedFlags(3081), not from the
 * incoming second argument.
 */
package app.playlist.ui;

import app.epg2.ChannelHubViewModel;
import app.slots.ComposeHelpers;
import app.slots.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class DialogSection implements Function2 {
    public final int variant;
    public final ChannelHubViewModel playlist;
    public final long delay;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    public final boolean enabled;
    public final Set keys;

    public DialogSection(ChannelHubViewModel playlist, long delay, Function0 onDismiss, Function1 onConfirm, boolean enabled, Set keys, int flags, int variant) {
        this.variant = variant;
        this.playlist = playlist;
        this.delay = delay;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                // The captured fields are passed straight through in the order the screen function
                // expects, so reordering constructor arguments changes which value reaches which
                // parameter.
                PlaylistManagementScreens.PlaylistManagementScreen(this.playlist, this.delay, this.onDismiss, this.onConfirm, this.enabled, this.keys, composer, ComposeHelpers.updateChangedFlags(3081));
                break;
            }
            case 1: {
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                PlaylistManagementScreens.PlaylistManagementScreen(this.playlist, this.delay, this.onDismiss, this.onConfirm, this.enabled, this.keys, composer, ComposeHelpers.updateChangedFlags(3081));
                break;
            }
            default: {
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                PlaylistManagementScreens.PlaylistManagementScreen(this.playlist, this.delay, this.onDismiss, this.onConfirm, this.enabled, this.keys, composer, ComposeHelpers.updateChangedFlags(3081));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
