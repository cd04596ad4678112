/*
 * Coroutine body that, while the observed shouldNavigate state holds true, sets a
 * pending-dashboard flag on the onboarding view model to false and then navigates to the dashboard
 * route. With kind 0 it clears pendingDashboardOpen and passes a DispatchFunction1 built with 5;
 * any other kind clears pendingDashboardReturn and uses 6. create copies the captured view model,
 * controller and state into a new instance bound to the given continuation, and invoke runs that
 * copy's invokeSuspend with Unit. The work finishes in one step without suspending.
 */
package app.compose.screens;

import app.onboarding2.OnboardingViewModel;
import flow.ValueFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nav.AppNavController;
import nav.ResultChecks;
import routes.Strings;
import state.MetadataState;

public final class DashboardStateLambda extends SuspendLambda implements Function2 {
    // Selects which dashboard flag is reset before navigating.
    public final int kind;
    public final OnboardingViewModel viewModel;
    public final AppNavController navController;
    public final MetadataState shouldNavigate;

    public DashboardStateLambda(OnboardingViewModel viewModel, AppNavController navController, MetadataState shouldNavigate, Continuation continuation, int kind) {
        // The arity 2 matches Function2's two arguments, the scope and the completion
        // continuation.
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
        this.shouldNavigate = shouldNavigate;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Kind 0 is kept as 0 and every other value maps to 1, so a kind of 7 produces a copy with
        // kind 1 that follows the same default branch.
        switch (this.kind) {
            case 0:
                MetadataState metadataState = this.shouldNavigate;
                return new DashboardStateLambda(this.viewModel, this.navController, metadataState, continuation, 0);
            default:
                MetadataState metadataState2 = this.shouldNavigate;
                return new DashboardStateLambda(this.viewModel, this.navController, metadataState2, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                // Each invocation runs on a fresh copy, so the receiver itself is never resumed.
                DashboardStateLambda dashboardStateLambda = (DashboardStateLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                dashboardStateLambda.invokeSuspend(unit);
                return unit;
            default:
                DashboardStateLambda dashboardStateLambda2 = (DashboardStateLambda) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                dashboardStateLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // A failed result is rethrown before any state is read or changed.
                ResultChecks.throwOnFailure(result);
                if (((Boolean) this.shouldNavigate.getValue()).booleanValue()) {
                    ValueFlow stateFlow = this.viewModel.pendingDashboardOpen;
                    Boolean bool = Boolean.FALSE;
                    stateFlow.getClass();
                    // The flag is already false when navigate is called; if shouldNavigate is
                    // false, nothing changes and only Unit is returned.
                    stateFlow.updateState(null, bool);
                    this.navController.delegate.navigate(Strings.Dashboard.route(), new DispatchFunction1(5));
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                ResultChecks.throwOnFailure(result);
                if (((Boolean) this.shouldNavigate.getValue()).booleanValue()) {
                    // Same sequence as kind 0, but the return flag is cleared and the
                    // DispatchFunction1 is built with 6.
                    ValueFlow stateFlow2 = this.viewModel.pendingDashboardReturn;
                    Boolean bool2 = Boolean.FALSE;
                    stateFlow2.getClass();
                    stateFlow2.updateState(null, bool2);
                    this.navController.delegate.navigate(Strings.Dashboard.route(), new DispatchFunction1(6));
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
