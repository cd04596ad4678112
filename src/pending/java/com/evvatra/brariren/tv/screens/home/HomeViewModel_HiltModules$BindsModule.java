/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * HomeViewModel and returns it as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import home.HomeViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class HomeViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private HomeViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
