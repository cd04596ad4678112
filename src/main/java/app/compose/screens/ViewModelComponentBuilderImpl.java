/*
 * Collects a SavedStateHandle and a ViewModelLifecycle for one view model, on top of the singleton
 * and activity-retained components fixed at construction, and turns them into the per-view-model
 * component. Callers call both fluent setters and then build. Each setter rejects null at once,
 * and build rejects a setter that was never called.
 */
package app.compose.screens;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

import app.di.ActivityRetainedComponentImpl;
import app.di.HiltViewModelFactories;
import app.di.SingletonCImpl;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final SingletonCImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(
      final SingletonCImpl singletonComponentParam,
      final ActivityRetainedComponentImpl activityRetainedComponentParam) {
    this.singletonComponent = singletonComponentParam;
    this.activityRetainedComponent = activityRetainedComponentParam;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(final SavedStateHandle handle) {
    // requireNonNull throws here, so a null handle fails at the setter; the check in build only
    // catches a setter that was never called.
    this.savedStateHandle = Objects.requireNonNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both values go through the check, but only savedStateHandle and the two parent components
    // reach HiltViewModelFactories. viewModelLifecycle is stored and checked only.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // The HiltViewModelFactories instance is returned as the ViewModelComponent, so it must be of
    // that type.
    return new HiltViewModelFactories(singletonComponent, activityRetainedComponent, savedStateHandle);
  }
}
