/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * SubtitleViewModel and returns it typed as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.player;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.playback3.SubtitleViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class SubtitleSearchViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class.
   */
  private SubtitleSearchViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(SubtitleViewModel vm);
}
