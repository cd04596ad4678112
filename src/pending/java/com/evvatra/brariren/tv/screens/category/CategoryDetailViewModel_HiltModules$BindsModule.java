/*
 * Declares, for Hilt's ViewModel component, one method marked HiltViewModelMap that accepts a
 * ChannelListViewModel and returns it typed as a plain ViewModel.
 */
package com.evvatra.brariren.tv.screens.category;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.channels4.ChannelListViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class CategoryDetailViewModel_HiltModules$BindsModule {
  /**
   * Private constructor blocks instantiation from outside the class, so only the abstract method
   * matters.
   */
  private CategoryDetailViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(ChannelListViewModel vm);
}
