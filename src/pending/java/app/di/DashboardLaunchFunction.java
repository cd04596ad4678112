/*
 * Implements a one-argument callback that wraps the given action in an ActionCoroutine tied to the
 * held target, then passes that coroutine to pg.f0_2.D with the held scope.
 */
package app.di;

/**
 * Launches the given action in a coroutine on the held scope.
 */
public final class DashboardLaunchFunction implements ag.k {
    public final int variant;
    public final pg.c0_2 scope;
    public final app.bear.ActionTarget target;

    public DashboardLaunchFunction(pg.c0_2 scope, app.bear.ActionTarget target, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        ag.a_2 action = (ag.a_2) o;
        // Variant 0 builds ActionCoroutine variant 0, and every other value builds variant 1.
        // Either way the call returns the same shared value.
        switch (variant) {
            case 0:
                {
                    ActionCoroutine coroutine = new ActionCoroutine(target, action, null, 0);
                    pg.f0_2.D(scope, null, null, coroutine, 3);
                    break;
                }
            default:
                {
                    ActionCoroutine coroutine = new ActionCoroutine(target, action, null, 1);
                    pg.f0_2.D(scope, null, null, coroutine, 3);
                    break;
                }
        }
        return mf.d0_2.a;
    }
}
