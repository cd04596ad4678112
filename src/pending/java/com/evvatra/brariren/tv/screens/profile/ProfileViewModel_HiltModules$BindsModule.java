/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * ProfilesViewModel and returns it typed as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.playlist.ui.ProfilesViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class ProfileViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private ProfileViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(ProfilesViewModel vm);
}
