/*
 * Recomposition callback that calls DonateScreen.ProfilesScreen with every captured argument, plus
 * the composer received as the first invoke argument. Cases 0 to 4 and the fall-through after the
 * switch all make the identical call, so $t does not change what happens. $changed is the caller's
 * change mask and is refreshed with bit 0 set, while $changed1 is passed through unchanged.
 */
package app.home3;

import functions.ClickAction;
import functions.Function1;
import functions.SuspendFunction2;
import app.home.HomeViewModel;
import lang.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;

public final class PlayerControlsAction implements SuspendFunction2 {
    /**
     * Set from the constructor's last argument; every value leads to the same ProfilesScreen call.
     */
    public final int $t;

    /**
     * Primary change mask; invoke passes $changed | 1 through updateChangedFlags.
     */
    public final int $changed;

    /**
     * Second mask, handed unchanged to ProfilesScreen as its last argument.
     */
    public final int $changed1;

    public final float initialVolume;

    public final ClickAction onDelete;

    public final ClickAction onEdit;

    public final boolean observeLifecycle;

    public final Function1 onLog;

    public final ClickAction onRefresh;

    public final boolean showOverlay;

    public final ClickAction onToggle;

    public final HomeViewModel epgViewModel;

    public final ProfileViewModel viewModel;

    /**
     * changed, changed1 and index come after the screen arguments, and index is stored as $t.
     */
    public PlayerControlsAction(float initialVolume, ClickAction onDelete, ClickAction onEdit, boolean observeLifecycle, Function1 onLog, ClickAction onRefresh, boolean showOverlay, ClickAction onToggle, HomeViewModel epgViewModel, ProfileViewModel viewModel, int changed, int changed1, int index) {
        this.$t = index;
        this.initialVolume = initialVolume;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.observeLifecycle = observeLifecycle;
        this.onLog = onLog;
        this.onRefresh = onRefresh;
        this.showOverlay = showOverlay;
        this.onToggle = onToggle;
        this.epgViewModel = epgViewModel;
        this.viewModel = viewModel;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object object,
                               Object obj) {
        switch (this.$t) {
            case 0: {
                Composer composer = (Composer) object;
                // The second argument is unboxed, so a null here throws NullPointerException.
                int value = ((Integer) obj).intValue();
                // Forces bit 0 on before refreshing, so a mask of 6 becomes 7.
                int changed = ComposeUpdater.updateChangedFlags($changed | 1);
                DonateScreen.ProfilesScreen(initialVolume, onDelete, onEdit, observeLifecycle, onLog, onRefresh, showOverlay, onToggle, epgViewModel, viewModel, composer, changed, $changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                int value = ((Integer) obj).intValue();
                int changed = ComposeUpdater.updateChangedFlags($changed | 1);
                DonateScreen.ProfilesScreen(initialVolume, onDelete, onEdit, observeLifecycle, onLog, onRefresh, showOverlay, onToggle, epgViewModel, viewModel, composer, changed, $changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                int value = ((Integer) obj).intValue();
                int changed = ComposeUpdater.updateChangedFlags($changed | 1);
                DonateScreen.ProfilesScreen(initialVolume, onDelete, onEdit, observeLifecycle, onLog, onRefresh, showOverlay, onToggle, epgViewModel, viewModel, composer, changed, $changed1);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                int value = ((Integer) obj).intValue();
                int changed = ComposeUpdater.updateChangedFlags($changed | 1);
                DonateScreen.ProfilesScreen(initialVolume, onDelete, onEdit, observeLifecycle, onLog, onRefresh, showOverlay, onToggle, epgViewModel, viewModel, composer, changed, $changed1);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) object;
                int value = ((Integer) obj).intValue();
                int changed = ComposeUpdater.updateChangedFlags($changed | 1);
                DonateScreen.ProfilesScreen(initialVolume, onDelete, onEdit, observeLifecycle, onLog, onRefresh, showOverlay, onToggle, epgViewModel, viewModel, composer, changed, $changed1);
                return Unit.INSTANCE;
            }
        }

        Composer composer = (Composer) object;
        int value = ((Integer) obj).intValue();
        int changed = ComposeUpdater.updateChangedFlags($changed | 1);
        // Handles every $t outside 0 to 4 with the same ProfilesScreen call.
        DonateScreen.ProfilesScreen(initialVolume, onDelete, onEdit, observeLifecycle, onLog, onRefresh, showOverlay, onToggle, epgViewModel, viewModel, composer, changed, $changed1);
        return Unit.INSTANCE;
    }
}
