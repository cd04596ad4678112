/*
 * Bundles six unrelated callback interfaces into one class, so a single instance can be passed
 * wherever any of them is expected. Each method forwards to a static helper in another class of
 * this package. Only evaluate reads the selector, so its value makes no difference to the other
 * methods.
 */
package io.sentry.android.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import io.sentry.ITransaction;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.util.AndroidLazyEvaluator;
import io.sentry.transport.ICurrentDateProvider;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

public final class ConfigEvaluatorCallbacks
    implements ICurrentDateProvider,
        FeedbackShakeIntegration.DialogFactory,
        SentryRootCaSslSocketFactory.SystemTrustedIssuersProvider,
        TransactionFinishedCallback,
        AndroidLazyEvaluator.AndroidEvaluator,
        Sentry.OptionsConfiguration {

  public final int selector;

  public ConfigEvaluatorCallbacks(int selector) {
    this.selector = selector;
  }

  @Override
  public void configure(SentryOptions options) {
    SentryAndroid.a((SentryAndroidOptions) options);
  }

  @Override
  public Dialog create(Activity activity) {
    return FeedbackShakeIntegration.e(activity);
  }

  @Override
  public Object evaluate(Context context) {
    // Selectors 4 through 7 each pick their own helper. Every other value falls to the default,
    // including 0 to 3 and negatives. For example, selector 6 calls ContextUtils.a while selector
    // 2 calls ContextUtils.e.
    switch (selector) {
      case 4:
        return ContextUtils.d(context);
      case 5:
        return ContextUtils.b(context);
      case 6:
        return ContextUtils.a(context);
      case 7:
        return ContextUtils.c(context);
      default:
        return ContextUtils.e(context);
    }
  }

  @Override
  public void execute(ITransaction transaction) {
    ActivityLifecycleIntegration.r(transaction);
  }

  @Override
  public long getCurrentTimeMillis() {
    return ANRWatchDog.b();
  }

  @Override
  public X509Certificate[] getSystemTrustedIssuers() throws GeneralSecurityException {
    return SentryRootCaSslSocketFactory.a();
  }
}
