/*
 * Collects the activity that Hilt supplies and, on build, creates the activity component over the
 * given singleton and retained components. activity must be called with a non-null value before
 * build. checkNotNull rejects null, and checkBuilderRequirement makes build throw
 * IllegalStateException if the activity was never set.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/** Builds one activity component over the singleton and retained components. */
public final class ActivityCBuilder implements ActivityComponentBuilder {
  private final SingletonCImpl singletonC;
  private final ActivityRetainedComponentImpl activityRetained;
  private Activity activity;

  public ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedComponentImpl activityRetained) {
    this.singletonC = singletonC;
    this.activityRetained = activityRetained;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponent2(singletonC, activityRetained);
  }
}
