/*
 * Collects the fragment and, on build, creates a fragment component over three parent components.
 * The parents sit in public fields that build passes along as they are, so they must be assigned
 * before build. fragment must first be set to a non-null value, or build throws
 * IllegalStateException.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds a fragment component with its three parents: the app, the retained scope and the activity. */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  public SingletonCImpl singletonC;
  public ActivityRetainedComponentImpl activityRetained;
  public ActivityComponent2 activityC;
  private Fragment fragment;

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(singletonC, activityRetained, activityC);
  }
}
