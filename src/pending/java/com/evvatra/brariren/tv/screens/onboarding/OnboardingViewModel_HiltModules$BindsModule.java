/*
 * Binds the onboarding view model into Hilt's view-model map within the view-model component.
 */
package com.evvatra.brariren.tv.screens.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import onboarding.OnboardingViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class OnboardingViewModel_HiltModules$BindsModule {
  private OnboardingViewModel_HiltModules$BindsModule() {
  }

  /**
   * The map annotation puts the bound instance into the map as a ViewModel, next to its key-set
   * entry.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(
      OnboardingViewModel vm);
}
