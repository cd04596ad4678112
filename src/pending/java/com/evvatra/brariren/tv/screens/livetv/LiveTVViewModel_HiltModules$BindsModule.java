/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * LiveTvViewModel and returns it as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.livetv;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.livetv.LiveTvViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class LiveTVViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private LiveTVViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(LiveTvViewModel vm);
}
