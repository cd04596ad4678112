/*
 * Updates two captured state holders when invoked, with kind choosing one of ten fixed updates.
 * Most kinds set one or both holders to constants. Kind 3 toggles the first holder, kind 4
 * advances an onboarding import step, kind 8 copies a Profile from the first holder into the
 * second, and the default kind derives a PIN entry mode from a stored string. Every kind returns
 * Unit.INSTANCE.
 */
package app.di;

import com.evvatra.brariren.data.database.model.Profile;

import java.util.Collections;
import java.util.Map;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.config.AnalyticsConfig;
import app.core.Unit;
import app.functions.Action;
import app.onboarding2.ImportStep;
import app.onboarding2.OnboardingScreens;
import app.onboarding2.PlaylistInfo;
import app.slots.SettableValue;
import app.playlist.ui.PinEntryMode;

public final class StateToggleAction implements Action {
    public final int kind;
    public final SettableValue state;
    public final SettableValue secondState;

    public StateToggleAction(SettableValue state, SettableValue secondState, int kind) {
        this.kind = kind;
        this.state = state;
        this.secondState = secondState;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SettableValue state = this.state;
                SettableValue secondState = this.secondState;
                // Closes the first holder, then logs the dismissal event only if the second holder
                // is true and analytics is switched on.
                state.setValue(Boolean.FALSE);
                if ((Boolean) secondState.getValue()) {
                    Map map = Collections.singletonMap("mode", "web");
                    if (AnalyticsConfig.enabled) {
                        Analytics.logEvent(AnalyticsEvent.DEFAULT, "trial_end_offer_dismissed", null, map, null, null, null, 122);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                SettableValue state2 = this.state;
                SettableValue secondState2 = this.secondState;
                state2.setValue(Boolean.TRUE);
                secondState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                SettableValue state3 = this.state;
                SettableValue secondState3 = this.secondState;
                state3.setValue(Boolean.FALSE);
                // Kinds 2 and 6 make the same change: first false, second true.
                secondState3.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                SettableValue state4 = this.state;
                SettableValue secondState4 = this.secondState;
                // Flips the flag, and only a flip to true also sets the second holder: false
                // becomes true and sets it, while true becomes false and leaves it.
                state4.setValue(!(Boolean) state4.getValue());
                if ((Boolean) state4.getValue()) {
                    secondState4.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 4:
                SettableValue state5 = this.state;
                SettableValue secondState5 = this.secondState;
                ImportStep importStep = (ImportStep) state5.getValue();
                PlaylistInfo playlistInfo = (PlaylistInfo) secondState5.getValue();
                // A null PlaylistInfo passes a null type, and when nextStep returns null the
                // current step is kept.
                ImportStep nextStep = OnboardingScreens.nextStep(importStep, playlistInfo != null ? playlistInfo.type : null);
                if (nextStep != null) {
                    state5.setValue(nextStep);
                }
                return Unit.INSTANCE;
            case 5:
                SettableValue state6 = this.state;
                SettableValue secondState6 = this.secondState;
                state6.setValue(Boolean.FALSE);
                // Same as kind 7: first false, second cleared to null.
                secondState6.setValue(null);
                return Unit.INSTANCE;
            case 6:
                SettableValue state7 = this.state;
                SettableValue secondState7 = this.secondState;
                state7.setValue(Boolean.FALSE);
                secondState7.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                SettableValue state8 = this.state;
                SettableValue secondState8 = this.secondState;
                state8.setValue(Boolean.FALSE);
                secondState8.setValue(null);
                return Unit.INSTANCE;
            case 8:
                SettableValue state9 = this.state;
                // The cast throws ClassCastException if the first holder holds anything other than
                // a Profile; a null passes through.
                this.secondState.setValue((Profile) state9.getValue());
                return Unit.INSTANCE;
            default:
                SettableValue state10 = this.state;
                SettableValue secondState9 = this.secondState;
                String str = (String) state10.getValue();
                // A null or empty stored string gives CHOOSE and anything else gives
                // VERIFY_TO_CHANGE; for example, "" gives CHOOSE and "1234" gives
                // VERIFY_TO_CHANGE.
                secondState9.setValue((str == null || str.length() == 0) ? PinEntryMode.CHOOSE : PinEntryMode.VERIFY_TO_CHANGE);
                return Unit.INSTANCE;
        }
    }
}
