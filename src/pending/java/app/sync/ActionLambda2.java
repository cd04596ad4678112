/*
 * A no-argument action whose branch is chosen by kind, each acting on a shared SettingsViewModel
 * and SettableValue. Kind 0 starts a collection keyed on the stored string when there is one. Kind
 * 1 clears the value and starts a flag collection with false. Any other kind launches a suspend
 * lambda in the view model's scope and then sets the value to true. Every branch returns Unit.
 */
package app.sync;

import functions.Action;

import app.flow.SettingsViewModel;
import app.flow.ViewModelFlagLambda;
import app.flow.ViewModelKeyLambda;
import app.flow.ViewModelSuspendLambda;

import app.slots.SettableValue;

import androidx.lifecycle.ViewModelKt;

import lang.Unit;

import coroutines.ActiveCheck;

public final class ActionLambda2 implements Action {
    public final int kind;
    public final SettingsViewModel model;
    public final SettableValue state;

    public ActionLambda2(SettingsViewModel settingsViewModel, SettableValue settableValue, int i) {
        this.kind = i;
        this.model = settingsViewModel;
        this.state = settableValue;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String str = (String) this.state.getValue();
                SettingsViewModel settingsViewModel = this.model;
                // A null string falls back to the flag lambda with true, so kind 0 starts a
                // collection either way.
                if (str != null) {
                    settingsViewModel.startCollecting(new ViewModelKeyLambda(settingsViewModel, str, true, null));
                    return unit;
                }
                settingsViewModel.startCollecting(new ViewModelFlagLambda(settingsViewModel, true, null, 1));
                return unit;
            case 1:
                // The value is cleared before the collection starts, so later readers see null.
                this.state.setValue(null);
                SettingsViewModel settingsViewModel2 = this.model;
                settingsViewModel2.startCollecting(new ViewModelFlagLambda(settingsViewModel2, false, null, 1));
                return unit;
            default:
                SettingsViewModel settingsViewModel3 = this.model;
                ActiveCheck.launch(ViewModelKt.getViewModelScope(settingsViewModel3), null, null, new ViewModelSuspendLambda(settingsViewModel3, null, 1), 3);
                // This branch stores a Boolean while kind 0 casts the same value to String, so
                // what the SettableValue holds depends on which kind uses it.
                this.state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
