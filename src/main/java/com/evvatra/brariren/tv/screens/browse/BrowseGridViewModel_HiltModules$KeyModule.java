/*
 * Holds one static provider under the HiltViewModelMap.KeySet qualifier, installed in
 * ActivityRetainedComponent, for the browse grid package.
 */
package com.evvatra.brariren.tv.screens.browse;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class BrowseGridViewModel_HiltModules$KeyModule {
  /**
   * Private constructor blocks instances because the only member is static.
   */
  private BrowseGridViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
