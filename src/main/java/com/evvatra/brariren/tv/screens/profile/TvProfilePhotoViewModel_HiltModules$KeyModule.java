/*
 * Holds one static method, marked as a Hilt ViewModel key-set entry, for the activity-retained
 * component.
 */
package com.evvatra.brariren.tv.screens.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class TvProfilePhotoViewModel_HiltModules$KeyModule {
  /**
   * Private constructor stops instances being made outside the class.
   */
  private TvProfilePhotoViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The same constant is returned on every call.
    return true;
  }
}
