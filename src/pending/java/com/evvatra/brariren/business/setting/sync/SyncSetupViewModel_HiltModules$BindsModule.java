/*
 * Contributes a Hilt binding, installed in ViewModelComponent, that maps the string key
 * "app.flow.SettingsViewModel" to SettingsViewModel so it can be found by that key.
 */
package com.evvatra.brariren.business.setting.sync;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import app.flow.SettingsViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class SyncSetupViewModel_HiltModules$BindsModule {
  private SyncSetupViewModel_HiltModules$BindsModule() {}

  /**
   * Puts SettingsViewModel into Hilt's ViewModel map so the Hilt ViewModel factory can create it.
   */
  @Binds
  @IntoMap
  @StringKey("app.flow.SettingsViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(SettingsViewModel property);
}
