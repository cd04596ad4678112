/*
 * Click callback for onboarding buttons that changes the onboarding view model and then navigates
 * to the onboarding route. Kind 0 starts a QR scan first. Kind 1 and every other kind mark QR
 * authorisation pending and set progress to step 4 first. Each branch navigates through the stored
 * controller's impl.
 */
package app.compose.screens;

import app.async.NavOptionsLambda;
import app.onboarding2.OnboardingViewModel;
import core.Unit;
import functions.ClickAction;
import nav.BaseNavController;
import nav.HostNavController;
import navigation.Strings;

public final class OnboardingAction implements ClickAction {
    public final int kind;
    public final OnboardingViewModel viewModel;
    /**
     * Navigation controller that every branch uses; the route it is given is always
     * Strings.Onboarding.route().
     */
    public final HostNavController session;

    public OnboardingAction(OnboardingViewModel vm, HostNavController navController, int kind) {
        this.kind = kind;
        this.viewModel = vm;
        this.session = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.startQrScan();
                // All three branches navigate to this same route and differ only in the
                // NavOptionsLambda value passed along: 29, 28 or 27.
                String route = Strings.Onboarding.route();
                NavOptionsLambda options = new NavOptionsLambda(29);
                BaseNavController navController = this.session;
                navController.impl.navigate(route, options);
                break;
            case 1:
                // Marks QR authorisation pending and jumps progress straight to 4 before
                // navigating; the default branch repeats these steps through a local alias.
                viewModel.qrAuthPending.updateState(null, Boolean.TRUE);
                viewModel.progressPercent.updateState(null, 4);
                String route2 = Strings.Onboarding.route();
                NavOptionsLambda options2 = new NavOptionsLambda(28);
                BaseNavController navController2 = this.session;
                navController2.impl.navigate(route2, options2);
                break;
            default:
                OnboardingViewModel vm = this.viewModel;
                vm.qrAuthPending.updateState(null, Boolean.TRUE);
                vm.progressPercent.updateState(null, 4);
                String route3 = Strings.Onboarding.route();
                NavOptionsLambda options3 = new NavOptionsLambda(27);
                BaseNavController navController3 = this.session;
                navController3.impl.navigate(route3, options3);
                break;
        }
        return Unit.INSTANCE;
    }
}
