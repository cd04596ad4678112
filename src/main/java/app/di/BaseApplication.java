/*
 * Gives the whole application one Hilt component and injects the application during startup, with
 * app-start timing recorded around that work. The component comes from an
 * ApplicationComponentManager, which is given a factory that wraps this application in an
 * ApplicationContextModule.
 */
package app.di;

import com.evvatra.brariren.tv.M3UApplication;
import com.evvatra.brariren.tv.M3UApplication_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class BaseApplication extends android.app.Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> new SingletonCImpl(new ApplicationContextModule(this)));
  /**
   * This is set before the injector runs, so any later call to hiltInternalInject does nothing.
   */
  private boolean injected = false;

  public BaseApplication() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((M3UApplication_GeneratedInjector) this.generatedComponent()).injectM3UApplication(UnsafeCasts.<M3UApplication>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Startup timing opens before injection and super.onCreate and closes after both, so the
    // measured span includes them.
    AppStartMetrics.onApplicationCreate(this);
    hiltInternalInject();
    super.onCreate();
    AppStartMetrics.onApplicationPostCreate(this);
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
