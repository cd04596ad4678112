/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * StartupViewModel and returns it typed as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.home2.StartupViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class DashboardViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private DashboardViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(StartupViewModel vm);
}
