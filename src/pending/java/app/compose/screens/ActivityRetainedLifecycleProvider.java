/*
 * Supplies the activity-retained lifecycle on demand. Each get() delegates to the Hilt-generated
 * static provider method.
 */
package app.compose.screens;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import inject.InjectProvider;

public final class ActivityRetainedLifecycleProvider implements InjectProvider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }

}
