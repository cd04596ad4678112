/*
 * Settles the pending profile confirmation stored in ProfileViewModel.mutableProfile. Variant 0
 * takes the pending value and starts a save coroutine with it, unless mutableSaving already reads
 * true. Every other variant simply discards the pending value. After either path, mutableProfile
 * holds null.
 */
package app.playlist.ui;

import ag.Action;
import app.epg2.CoroutineTask;
import mf.Unit;
import pg.BuildersKt;
import profile.ProfileConfirm;
import profile.ProfileViewModel;
import sg.MutableFlow;

public final class DismissDialogAction implements Action {
    public final int variant;
    public final ProfileViewModel $viewModel;

    public DismissDialogAction(ProfileViewModel profileViewModel, int i) {
        this.variant = i;
        this.$viewModel = profileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ProfileViewModel profileViewModel = this.$viewModel;
                MutableFlow saving = profileViewModel.mutableSaving;
                MutableFlow pendingProfile = profileViewModel.mutableProfile;
                ProfileConfirm profileConfirm = (ProfileConfirm) pendingProfile.getValue();
                // When nothing is pending, variant 0 returns without touching either flow.
                if (profileConfirm != null) {
                    // The pending value is cleared before the saving check, so it is dropped even
                    // when a save is already running.
                    pendingProfile.set(null);
                    // Only start a save when none is already running.
                    if (!(Boolean) saving.getValue()) {
                        // Saving is set to TRUE before the coroutine is launched. A second
                        // invocation that arrives before the coroutine runs therefore sees true
                        // and launches nothing.
                        saving.updateState(null, Boolean.TRUE);
                        BuildersKt.launch$default(androidx.lifecycle.r0_2.h(profileViewModel), null, null, new CoroutineTask(profileViewModel, profileConfirm, null, 1), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                this.$viewModel.mutableProfile.set(null);
                return Unit.INSTANCE;
        }
    }
}
