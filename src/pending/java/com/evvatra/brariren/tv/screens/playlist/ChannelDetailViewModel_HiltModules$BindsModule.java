/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * PlaybackViewModel and returns it typed as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.playlist;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.playback4.PlaybackViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class ChannelDetailViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private ChannelDetailViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(PlaybackViewModel vm);
}
