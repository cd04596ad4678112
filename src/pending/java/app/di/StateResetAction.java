/*
 * No-argument action acting on a navigator and one state holder, chosen by kind. Kinds 0 to 2 set
 * the state's flag and try to pop the back stack, clearing the flag again if nothing was popped;
 * any other kind resets the state to the home tab and navigates to the Foryou screen route.
 */
package app.di;

import core.Unit;
import functions.Action;
import home.HomeCallbacks;
import home.HomeTab;
import navigation.Navigator;
import app.profile.ProfileUtils;
import routes.Screen;
import app.slots.SettableValue;

public final class StateResetAction implements Action {

    public final int kind;
    /**
     * Despite the name, this holds the navigator used for popping and navigating.
     */
    public final Navigator preferences;
    public final SettableValue state;

    public StateResetAction(Navigator navigator, SettableValue settableValue, int i) {
        this.kind = i;
        this.preferences = navigator;
        this.state = settableValue;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 run identical steps.
        switch (kind) {
            case 0: {
                SettableValue pendingFavorites = state;
                Boolean bool = Boolean.FALSE;
                ProfileUtils.setFlag(pendingFavorites, true);
                // When popBackStack reports false, the flag set just before is cleared again, so
                // it stays true only after a successful pop.
                if (!preferences.popBackStack()) {
                    pendingFavorites.setValue(bool);
                }
                break;
            }
            case 1: {
                SettableValue pendingChannels2 = state;
                Boolean bool2 = Boolean.FALSE;
                ProfileUtils.setFlag(pendingChannels2, true);
                if (!preferences.popBackStack()) {
                    pendingChannels2.setValue(bool2);
                }
                break;
            }
            case 2: {
                SettableValue pendingChannels = state;
                Boolean bool3 = Boolean.FALSE;
                ProfileUtils.setFlag(pendingChannels, true);
                if (!preferences.popBackStack()) {
                    pendingChannels.setValue(bool3);
                }
                break;
            }
            default:
                // The tab is set to HOME before navigating, so the selection already matches when
                // the route changes.
                state.setValue(HomeTab.HOME);
                preferences.navigate(Screen.Foryou.route(), new HomeCallbacks(13));
        }
        return Unit.INSTANCE;
    }
}
