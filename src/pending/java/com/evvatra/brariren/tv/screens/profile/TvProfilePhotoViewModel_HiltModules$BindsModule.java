/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * PlaylistStatsViewModel and returns it typed as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.playlist.ui.PlaylistStatsViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class TvProfilePhotoViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class, so only the abstract method
   * matters.
   */
  private TvProfilePhotoViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(PlaylistStatsViewModel vm);
}
