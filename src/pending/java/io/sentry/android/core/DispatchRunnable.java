/*
 * Packs one of six static calls into a Runnable, choosing the call by kind and passing it the
 * stored target and argument.
 */
package io.sentry.android.core;

import android.app.Activity;

import io.sentry.ILogger;
import io.sentry.transport.ICurrentDateProvider;

public final class DispatchRunnable implements Runnable {

  public final int kind;
  public final Object target;
  public final Object arg;

  public DispatchRunnable(Object target, Object arg, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public void run() {
    // The target and argument are cast only when run is called, not at construction. An instance
    // built with objects that don't match its kind therefore fails there with a
    // ClassCastException. Kinds outside 0 to 4 reach the default branch.
    switch (kind) {
      case 0:
        ANRWatchDog.a((ANRWatchDog) target, (ICurrentDateProvider) arg);
        break;
      case 1:
        AppState.e((AppState) target, (ILogger) arg);
        break;
      case 2:
        AppState.l((AppState) target, (AppState.LifecycleObserver) arg);
        break;
      case 3:
        FeedbackShakeIntegration.m((FeedbackShakeIntegration) target, (Activity) arg);
        break;
      case 4:
        FeedbackShakeIntegration.q((FeedbackShakeIntegration) target, (SentryAndroidOptions) arg);
        break;
      default:
        SentryUserFeedbackForm.h((SentryUserFeedbackForm) target, (Activity) arg);
        break;
    }
  }
}
