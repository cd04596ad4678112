package com.evvatra.brariren.business.setting.sync;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.flow.SettingsViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class SyncSetupViewModel_HiltModules$BindsModule {
  private SyncSetupViewModel_HiltModules$BindsModule() {}

  /**
   * Puts SettingsViewModel into Hilt's ViewModel map so the Hilt ViewModel factory can create it.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(SettingsViewModel property);
}
