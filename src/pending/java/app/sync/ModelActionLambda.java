package app.sync;

import functions.Action;

import app.flow.SettingsViewModel;
import app.flow.ViewModelFlagLambda;

import lang.Unit;

/**
 * An action that starts a ViewModelFlagLambda collection on the stored SettingsViewModel, with
 * true for kind 0 and false for every other kind.
 */
public final class ModelActionLambda implements Action {
    public final int kind;
    public final SettingsViewModel model;

    public ModelActionLambda(SettingsViewModel settingsViewModel, int i) {
        this.kind = i;
        this.model = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The trailing argument here is 0, while ActionLambda2 passes 1 to the same lambda
                // type.
                this.model.startCollecting(new ViewModelFlagLambda(this.model, true, null, 0));
                break;
            default:
                this.model.startCollecting(new ViewModelFlagLambda(this.model, false, null, 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
