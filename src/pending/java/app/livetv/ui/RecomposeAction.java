/*
 * Restart block that re-runs PlayerScreenKt.PlayerScreen with the captured PlayerViewModel,
 * ViewModelJob and the composer it is given. All three classId branches make the same call with
 * flags from updateChangedFlags(57), so classId does not change behaviour, and the constructor's
 * third int is not stored.
 */
package app.livetv.ui;

import app.slots.ComposeHelpers;
import app.slots.Composer;

import base.Unit;

import functions.Function2;

import layout.ViewModelJob;

public final class RecomposeAction implements Function2 {
    public final int classId;
    public final PlayerViewModel $onClose;
    public final ViewModelJob $onPlaybackDialog;

    public RecomposeAction(PlayerViewModel playerViewModel, ViewModelJob viewModelJob, int i, int i2) {
        this.classId = i2;
        this.$onClose = playerViewModel;
        this.$onPlaybackDialog = viewModelJob;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int changed = ComposeHelpers.updateChangedFlags(57);
                // Flags are recomputed from 57 on each restart rather than taken from obj2.
                PlayerScreenKt.PlayerScreen(this.$onClose, this.$onPlaybackDialog, composer, changed);
                break;
            case 1:
                int changed2 = ComposeHelpers.updateChangedFlags(57);
                PlayerScreenKt.PlayerScreen(this.$onClose, this.$onPlaybackDialog, composer, changed2);
                break;
            default:
                int changed3 = ComposeHelpers.updateChangedFlags(57);
                PlayerScreenKt.PlayerScreen(this.$onClose, this.$onPlaybackDialog, composer, changed3);
                break;
        }
        return Unit.INSTANCE;
    }
}
