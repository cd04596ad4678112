package app.compose.screens;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Both builder interfaces share one view field, so either build sees a view set through either
 * setter. The view is checked in build, but ViewComponentImpl is created without it.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {

  public View view;

  // One setter and one build serve both interfaces: their return types are subtypes of both.
  @Override
  public ViewComponentBuilderImpl view(View viewParam) {
    this.view = Objects.requireNonNull(viewParam);
    return this;
  }

  @Override
  public ViewComponentImpl build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponentImpl();
  }
}
