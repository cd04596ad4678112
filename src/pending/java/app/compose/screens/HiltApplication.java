/*
 * Base application that injects M3UApplication's dependencies from a component manager built at
 * construction. Its startup is wrapped in Sentry start-up timing calls.
 */
package app.compose.screens;

import android.app.Application;

import com.evvatra.brariren.tv.M3UApplication;
import com.evvatra.brariren.tv.M3UApplication_GeneratedInjector;

import app.media.TaggedHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class HiltApplication extends Application implements GeneratedComponentManagerHolder {

  private boolean injected = false;
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new TaggedHolder(this, 13));

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    // Guarded by a flag, so injection runs at most once even if this is called again.
    if (!injected) {
      injected = true;
      ((M3UApplication_GeneratedInjector) generatedComponent()).injectM3UApplication(
          (M3UApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // Injection runs after the start-timing call and before super.onCreate(), so injected members
    // are set before the base application's own creation. The post-create timing call comes last.
    AppStartMetrics.onApplicationCreate(this);
    hiltInternalInject();
    super.onCreate();
    AppStartMetrics.onApplicationPostCreate(this);
  }
}
