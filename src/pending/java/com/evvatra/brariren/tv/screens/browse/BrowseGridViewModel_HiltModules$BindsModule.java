/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * BrowseViewModel and returns it typed as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.browse;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.channel.BrowseViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class BrowseGridViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private BrowseGridViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(BrowseViewModel vm);
}
