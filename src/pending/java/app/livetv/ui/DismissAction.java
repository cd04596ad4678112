/*
 * Closes the playback dialog by setting its visibility value to false, then asks the view model
 * either to enter picture-in-picture or to release the player, chosen by the id given at
 * construction.
 */
package app.livetv.ui;

import app.slots.SettableValue;

import base.Unit;

import functions.Action;

public final class DismissAction implements Action {
    public final int classId;
    public final PlayerViewModel $viewModel;
    public final SettableValue $isPlaybackDialogVisible$delegate;

    public DismissAction(PlayerViewModel playerViewModel, SettableValue settableValue, int i) {
        this.classId = i;
        this.$viewModel = playerViewModel;
        this.$isPlaybackDialogVisible$delegate = settableValue;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Both branches hide the dialog before calling the view model.
                this.$isPlaybackDialogVisible$delegate.setValue(Boolean.FALSE);
                this.$viewModel.enterPip();
                break;
            // Every id other than 0 releases the player instead of entering picture-in-picture.
            default:
                this.$isPlaybackDialogVisible$delegate.setValue(Boolean.FALSE);
                this.$viewModel.release();
                break;
        }
        // Every branch returns Unit, so only the side effects carry meaning.
        return Unit.INSTANCE;
    }
}
