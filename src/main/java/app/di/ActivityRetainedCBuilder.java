/*
 * Collects the saved-state holder that Hilt supplies and, on build, creates a retained component
 * tied to the singleton component given at construction. savedStateHandleHolder must first be
 * called with a non-null holder, or build throws IllegalStateException. Each build returns a new
 * ActivityRetainedComponentImpl, so the builder itself holds no scoped instance.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/** Builds the activity-retained component under the singleton component, once per retained activity. */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  private final SingletonCImpl singletonC;
  private SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedCBuilder(SingletonCImpl singletonC) {
    this.singletonC = singletonC;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(singletonC);
  }
}
