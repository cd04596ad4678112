/*
 * Hilt base for MainActivity. The activity component manager is created on first use, injection
 * runs when the activity context becomes available, and saved-state handle holders are set up in
 * onCreate and cleared in onDestroy. The default view model factory is replaced by the one from
 * DefaultViewModelFactories, and AppCompatActivity's own factory is passed to it as the delegate.
 */
package app.di;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evvatra.brariren.tv.MainActivity;
import com.evvatra.brariren.tv.MainActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * This field is volatile so that the unlocked null check in componentManager sees a fully built
   * manager published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private boolean savedStateHandleHoldersTaken;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * AppCompatActivity's constructor registers its saved-state provider and the delegate listener
   * ahead of the injection listener; keep this order when adding listeners.
   */
  public MainActivityBase() {
    // Because of this cast, the class only works as the base of MainActivity. Any other subclass
    // fails here with ClassCastException.
    MainActivity activity = (MainActivity) this;
    addOnContextAvailableListener(new ContextAvailableListener(activity, 0));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The check is repeated under the lock, so two threads that both pass the first check
        // still create only one manager.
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
    if (!injected) {
      // The flag is set before the injector runs, so a repeated context-available callback does
      // not inject a second time.
      injected = true;
      ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holders are taken only when the application exposes a generated component. Otherwise
    // the flag stays false, and onDestroy skips clearing them.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
      savedStateHandleHoldersTaken = true;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHoldersTaken) {
      componentManager().clearSavedStateHandleHolders();
    }
  }
}
