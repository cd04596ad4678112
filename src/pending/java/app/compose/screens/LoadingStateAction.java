/*
 * Click handler over a navigator and a mutable state, with behaviour chosen by kind. Kinds 0 to 2
 * raise a loading flag and try to go back, and lower the flag again when there is nothing to pop.
 * Any other kind switches the state to the home tab and navigates to the Foryou route.
 */
package app.compose.screens;

import base.Unit;
import components.FlowBuilder;
import functions.ClickAction;
import navigation.HostNavigator;
import routes.Strings;
import runtime.MutableState;
import tabs.HomeTab;
import tabs.NavOptionsAction;

public final class LoadingStateAction implements ClickAction {

    public final int kind;
    public final HostNavigator repository;
    /**
     * Holds a Boolean flag for kinds 0 to 2 but a HomeTab value for the default kind, so the state
     * passed in must match the kind.
     */
    public final MutableState loadingState;

    public LoadingStateAction(HostNavigator navigator, MutableState mutableState, int kind) {
        this.kind = kind;
        this.repository = navigator;
        this.loadingState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    MutableState mutableState = this.loadingState;
                    FlowBuilder.setFlag(mutableState, true);
                    // A false result from popBackStack means no entry was removed, so the flag is
                    // cleared to stop a loading indicator that would otherwise never end.
                    if (!this.repository.popBackStack()) {
                        mutableState.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState mutableState = this.loadingState;
                    FlowBuilder.setFlag(mutableState, true);
                    if (!this.repository.popBackStack()) {
                        mutableState.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MutableState mutableState = this.loadingState;
                    FlowBuilder.setFlag(mutableState, true);
                    if (!this.repository.popBackStack()) {
                        mutableState.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The home tab is selected first, and then the Foryou route is opened with
                    // options built by NavOptionsAction.
                    this.loadingState.setValue(HomeTab.HOME);
                    String route = Strings.Foryou.route();
                    NavOptionsAction options = new NavOptionsAction(18);
                    HostNavigator navigator = this.repository;
                    navigator.impl.navigate(route, options);
                    return Unit.INSTANCE;
                }
        }
    }
}
