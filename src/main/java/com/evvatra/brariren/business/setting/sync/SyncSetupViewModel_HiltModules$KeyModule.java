/*
 * Registers a Hilt view-model key-set entry in the activity-retained component; the static
 * provider holds no state and simply returns true.
 */
package com.evvatra.brariren.business.setting.sync;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SyncSetupViewModel_HiltModules$KeyModule {
  private SyncSetupViewModel_HiltModules$KeyModule() {}

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
