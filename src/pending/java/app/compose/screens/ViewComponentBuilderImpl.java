package app.compose.screens;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

/**
 * Both builder interfaces share one view field, so either build sees a view set through either
 * setter. The view is checked in build, but ViewComponentImpl is created without it.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {

  public View view;

  @Override
  public ViewComponentBuilder view_2(View viewParam) {
    this.view = Objects.requireNonNull(viewParam);
    return this;
  }

  @Override
  public ViewWithFragmentComponentBuilder view(View viewParam) {
    this.view = Objects.requireNonNull(viewParam);
    return this;
  }

  @Override
  public ViewComponent build() {
    k5.q_2.p(view, View.class);
    return new ViewComponentImpl();
  }

  @Override
  public ViewWithFragmentComponent build_2() {
    k5.q_2.p(view, View.class);
    return new ViewComponentImpl();
  }
}
