/*
 * Binds the series detail view model into Hilt's view-model map within the view-model component.
 */
package com.evvatra.brariren.tv.screens.series;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import series.TvSeriesDetailViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class TvSeriesDetailViewModel_HiltModules$BindsModule {
  private TvSeriesDetailViewModel_HiltModules$BindsModule() {
  }

  /**
   * The map annotation puts the bound instance into the map as a ViewModel, next to its key-set
   * entry.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(
      TvSeriesDetailViewModel vm);
}
