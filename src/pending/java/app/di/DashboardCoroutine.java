/*
 * Implements a coroutine body that, when a condition holds, resets one of two flags on the
 * onboarding state and hands the dashboard route to the navigation controller with an options
 * callback. Variant 0 works with pendingDashboardNavigation and variant 1 with
 * pendingDashboardReturn. create copies the captured values into a fresh instance for each run,
 * and invoke runs that copy straight away.
 */
package app.di;

import app.slots.k2_2;

/**
 * Coroutine that clears a pending flag and navigates to the dashboard, removing onboarding from the back stack.
 */
public final class DashboardCoroutine extends sf.i_2 implements ag.n_2 {
    public final int variant;
    public final app.onboarding.OnboardingState viewModel;
    public final i5.b0_2 navController;
    public final k2_2 condition;

    public DashboardCoroutine(app.onboarding.OnboardingState viewModel, i5.b0_2 navController, k2_2 condition,
            qf.c_2 completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.viewModel = viewModel;
        this.navController = navController;
        this.condition = condition;
    }

    @Override
    public final qf.c_2 create(Object o, qf.c_2 completion) {
        // Any variant other than 0 produces a copy with variant 1, so only two behaviours exist.
        switch (variant) {
            case 0:
                {
                    k2_2 condition = this.condition;
                    return new DashboardCoroutine(viewModel, navController, condition, completion, 0);
                }
            default:
                {
                    k2_2 condition = this.condition;
                    return new DashboardCoroutine(viewModel, navController, condition, completion, 1);
                }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        pg.c0_2 scope = (pg.c0_2) o;
        qf.c_2 completion = (qf.c_2) o1;
        switch (variant) {
            case 0:
                {
                    // invoke does not reuse this instance. It builds a copy bound to the new
                    // completion, runs invokeSuspend on that copy, and returns the shared value
                    // whatever invokeSuspend returns.
                    DashboardCoroutine coroutine = (DashboardCoroutine) create(scope, completion);
                    mf.d0_2 unit = mf.d0_2.a;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    DashboardCoroutine coroutine = (DashboardCoroutine) create(scope, completion);
                    mf.d0_2 unit = mf.d0_2.a;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (this.variant) {
            case 0:
                mf.a_2.f(o);
                // The condition is read once. When it is false, no flag is written and the
                // controller is not called.
                if ((Boolean) condition.getValue()) {
                    sg.t1_2 flag = viewModel.pendingDashboardNavigation;
                    Boolean b = Boolean.FALSE;
                    // The flag is written FALSE before the controller is called, so it already
                    // reads false by the time navigation is requested.
                    flag.l(null, b);
                    String route = id.Screen.Dashboard.route();
                    // Option callbacks 0 and 1 have identical bodies that both name the onboarding
                    // route, so the two variants differ only in which flag they reset.
                    SwitchCallbackFunction options = new SwitchCallbackFunction(0);
                    navController.b(route, options);
                }
                return mf.d0_2.a;
            default:
                mf.a_2.f(o);
                if ((Boolean) condition.getValue()) {
                    sg.t1_2 flag = viewModel.pendingDashboardReturn;
                    Boolean b = Boolean.FALSE;
                    flag.l(null, b);
                    String route = id.Screen.Dashboard.route();
                    SwitchCallbackFunction options = new SwitchCallbackFunction(1);
                    navController.b(route, options);
                }
                return mf.d0_2.a;
        }
    }
}
