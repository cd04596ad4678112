/*
 * Adds the profile view model to the key set behind Hilt's view-model map in the activity-retained
 * component. The key-set annotation on the static method carries the entry, and its constant true
 * is the value stored with it.
 */
package com.evvatra.brariren.tv.screens.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class ProfileViewModel_HiltModules$KeyModule {
  private ProfileViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
