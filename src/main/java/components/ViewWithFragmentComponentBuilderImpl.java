package components;

import android.view.View;

import app.di.ServiceViewComponentImpl;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the (memberless) view component for a view inside a fragment. */
public final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
  private View view;

  @Override
  public ViewWithFragmentComponentBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewWithFragmentComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ServiceViewComponentImpl();
  }
}
