/*
 * Holds three captured objects and implements five callback interfaces. Each method forwards the
 * three objects, plus the callback's own argument, to a static helper. What first, second and
 * third must be depends on which interface the instance is called through, so the creator has to
 * supply the types that method casts to.
 */
package io.sentry.android.core;

import android.content.Context;
import android.net.Uri;
import android.widget.Button;

import io.sentry.ILogger;
import io.sentry.IScope;
import io.sentry.IScopes;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.TransactionFinishedCallback;

import java.lang.ref.WeakReference;

public final class ScopedCallback
    implements SentryFeedbackScreenshotPicker.OnScreenshotPicked, Scope.IWithTransaction,
        TransactionFinishedCallback, ANRWatchDog.ANRListener, Sentry.OptionsConfiguration {

  /**
   * Typed as Object because each method casts these fields differently: accept reads first as an
   * ActivityLifecycleIntegration, while onScreenshotPicked reads it as a SentryUserFeedbackForm.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public ScopedCallback(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public void accept(ITransaction t) {
    ActivityLifecycleIntegration.u(
        (ActivityLifecycleIntegration) first,
        (IScope) second,
        (ITransaction) third,
        t);
  }

  @Override
  public void configure(SentryOptions options) {
    // The incoming options go last and are cast to SentryAndroidOptions, so a plain SentryOptions
    // instance would throw here.
    SentryAndroid.c(
        (ILogger) first,
        (Context) second,
        (Sentry.OptionsConfiguration) third,
        (SentryAndroidOptions) options);
  }

  @Override
  public void execute(ITransaction transaction) {
    ActivityLifecycleIntegration.S(
        (ActivityLifecycleIntegration) first,
        (WeakReference) second,
        (String) third,
        transaction);
  }

  @Override
  public void onAppNotResponding(ApplicationNotResponding e) {
    AnrIntegration.l(
        (AnrIntegration) first,
        (IScopes) second,
        (SentryAndroidOptions) third,
        e);
  }

  @Override
  public void onScreenshotPicked(Uri uri) {
    SentryUserFeedbackForm.a(
        (SentryUserFeedbackForm) first,
        (SentryOptions) second,
        (Button) third,
        uri);
  }
}
