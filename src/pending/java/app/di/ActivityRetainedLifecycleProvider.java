package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import app.inject.Provider2;

/**
 * Each get() asks the Hilt factory for the activity-retained lifecycle; nothing is cached here.
 */
public final class ActivityRetainedLifecycleProvider implements Provider2 {
    @Override // app.inject.Provider2
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
