/*
 * Holds one static provider under the HiltViewModelMap.KeySet qualifier, installed in
 * ActivityRetainedComponent, which lasts across configuration changes.
 */
package com.evvatra.brariren.tv.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class MiniPreviewViewModel_HiltModules$KeyModule {
  /**
   * Private constructor blocks instances because the only member is static.
   */
  private MiniPreviewViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The constant true is the whole contribution, with no input.
    return true;
  }
}
