/*
 * Concrete activity-retained component built from the app-wide component. It gives out activity
 * component builders that carry both the singleton component and itself. It exposes the retained
 * lifecycle through a provider created once in the constructor.
 */
package app.compose.screens;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import inject.InjectProvider;
import inject.ScopedProvider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    /**
     * Read back in activityComponentBuilder, where it is handed on together with the singleton
     * component.
     */
    public final ActivityRetainedComponentImpl selfRef = this;
    public final AppComponent singletonComponent;
    public final InjectProvider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.singletonComponent = appComponent;
        // The provider is created once per component, and getActivityRetainedLifecycle reads it
        // through get().
        this.lifecycleProvider = ScopedProvider.wrap(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        ActivityRetainedComponentImpl selfRef = this.selfRef;
        AppComponent singletonComponent = this.singletonComponent;
        return new android.support.v4.media.session.s_2(singletonComponent, selfRef, 4);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
