/*
 * Concrete activity-retained component that keeps the application-wide singleton component and a
 * lazily created retained lifecycle, and builds activity components that can reach both scopes.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ActivityRetainedComponentImpl self = this;

    public final Provider lifecycle;

    public final SingletonCImpl singletonComponent;

    public ActivityRetainedComponentImpl(SingletonCImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck makes the provider create the lifecycle on the first get() and return that
        // same instance on every later call.
        this.lifecycle = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        ActivityRetainedComponentImpl retainedComponent = self;
        SingletonCImpl appComponent = singletonComponent;
        // Each call returns a new builder bound to this retained component and its singleton
        // parent.
        return new ActivityCBuilder(appComponent, retainedComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycle.get();
    }
}
