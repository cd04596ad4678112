package app.components;

import android.view.View;

import app.di.ServiceViewComponentImpl;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the (memberless) view component for a view of the activity. */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
  private View view;

  @Override
  public ViewComponentBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ServiceViewComponentImpl();
  }
}
