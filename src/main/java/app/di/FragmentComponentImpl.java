/*
 * Fragment-level component that delegates view-model factory lookup to its parent activity
 * component and hands out a fresh view-with-fragment builder on each request.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.compose.screens.ViewComponentBuilderImpl;

public final class FragmentComponentImpl extends FragmentComponentBase {

    public final ActivityComponent2 parent;

    /**
     * Only the parent activity component is stored; the singleton and retained components passed
     * in are not kept.
     */
    public FragmentComponentImpl(SingletonCImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponent2 parent) {
        this.parent = parent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return parent.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
