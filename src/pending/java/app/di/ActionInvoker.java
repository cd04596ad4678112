/*
 * No-argument action that, when invoked, passes a new OnboardingCallback built from its view model
 * and navigator to the stored function, with the kind choosing the callback's variant.
 */
package app.di;

import core.Unit;
import functions.Action;
import functions.Function1;
import navigation.Navigator;
import app.onboarding.OnboardingViewModel;

public final class ActionInvoker implements Action {

    public final int kind;
    public final Function1 action;
    public final OnboardingViewModel context;
    public final Navigator navigator;

    public ActionInvoker(Function1 function1, OnboardingViewModel onboardingViewModel, Navigator navigator, int i) {
        this.kind = i;
        this.action = function1;
        this.context = onboardingViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Kinds map to callback variants as 0 to 1, 1 to 0, and any other kind to 2; the
        // function's own return value is discarded and Unit is returned.
        switch (kind) {
            case 0:
                this.action.invoke(new OnboardingCallback(this.context, this.navigator, 1));
                break;
            case 1:
                this.action.invoke(new OnboardingCallback(this.context, this.navigator, 0));
                break;
            default:
                this.action.invoke(new OnboardingCallback(this.context, this.navigator, 2));
                break;
        }
        return Unit.INSTANCE;
    }
}
