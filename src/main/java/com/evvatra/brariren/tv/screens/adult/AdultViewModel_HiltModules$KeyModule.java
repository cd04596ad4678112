/*
 * Holds one static provider under the HiltViewModelMap.KeySet qualifier, installed in
 * ActivityRetainedComponent, for the AdultViewModel package.
 */
package com.evvatra.brariren.tv.screens.adult;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class AdultViewModel_HiltModules$KeyModule {
  private AdultViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Constant result, independent of any input or state.
    return true;
  }
}
