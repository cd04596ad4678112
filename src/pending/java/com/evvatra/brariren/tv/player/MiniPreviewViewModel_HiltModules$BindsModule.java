/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * PlayerViewModel and returns it as a plain ViewModel.
 */
package com.evvatra.brariren.tv.player;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.livetv.ui.PlayerViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class MiniPreviewViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private MiniPreviewViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(PlayerViewModel vm);
}
