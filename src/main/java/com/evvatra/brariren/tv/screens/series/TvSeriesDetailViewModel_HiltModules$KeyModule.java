/*
 * Adds the series detail view model to the key set behind Hilt's view-model map in the
 * activity-retained component. The key-set annotation on the static method carries the entry, and
 * its constant true is the value stored with it.
 */
package com.evvatra.brariren.tv.screens.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class TvSeriesDetailViewModel_HiltModules$KeyModule {
  private TvSeriesDetailViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
