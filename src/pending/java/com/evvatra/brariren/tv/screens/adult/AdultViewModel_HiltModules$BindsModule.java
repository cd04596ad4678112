/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts an
 * AdultViewModel and returns it as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.adult;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import adult.AdultViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class AdultViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private AdultViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(AdultViewModel vm);
}
