package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import inject.Provider2;
import inject.Providers;

/**
 * Retained component that gives out activity component builders and one retained lifecycle per
 * instance.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ActivityRetainedComponentImpl self = this;

    public final Provider2 lifecycle;

    public final AppComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // A singleton provider, so repeated lifecycle requests on this component share one
        // lifecycle object.
        this.lifecycle = Providers.singleton(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        ActivityRetainedComponentImpl retainedComponent = self;
        AppComponentImpl appComponent = singletonComponent;
        // Each call returns a new builder bound to the app component and this retained component.
        return new android.support.v4.media.session.s_2(appComponent, retainedComponent, 10);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycle.get();
    }
}
