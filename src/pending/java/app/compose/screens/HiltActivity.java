/*
 * Base activity that wires dependency injection into MainActivity. The constructor registers a
 * state saver and two context-ready listeners, so delegate setup and injection happen as soon as a
 * context exists. The component manager is created lazily, once. It backs injection, the
 * view-model factory and the saved-state holder, which onCreate fills and onDestroy clears.
 */
package app.compose.screens;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evvatra.brariren.tv.MainActivity;
import com.evvatra.brariren.tv.MainActivity_GeneratedInjector;

import compat.DelegateStateSaver;
import compat.DelegatingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivity extends DelegatingActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the double-checked creation in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public HiltActivity() {
    // The cast assumes the concrete subclass is MainActivity; any other subclass throws
    // ClassCastException here.
    MainActivity activity = (MainActivity) this;
    getSavedStateRegistry().registerProvider("androidx:appcompat", new DelegateStateSaver(activity));
    // The delegate-setup listener (index 1) is added before the injection listener (index 0).
    addOnContextAvailableListener(new ActivityInjectListener(activity, 1));
    addOnContextAvailableListener(new ActivityInjectListener(activity, 0));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes repeat calls, from the listener or elsewhere, do nothing, so members are
    // injected once.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(
          (MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Application application = getApplication();
    // The holder is fetched only when the application provides a generated component; otherwise it
    // stays null and onDestroy skips clearing it.
    boolean hasGeneratedComponent = application instanceof GeneratedComponentManager;
    if (hasGeneratedComponent) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
