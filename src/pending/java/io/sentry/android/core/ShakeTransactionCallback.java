/*
 * Forwards either a scope-transaction callback or a shake event to a static helper, casting the
 * two stored objects to what that path needs.
 */
package io.sentry.android.core;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;

import java.lang.ref.WeakReference;

public final class ShakeTransactionCallback
    implements Scope.IWithTransaction, SentryShakeDetector.Listener {

  public final Object first;
  public final Object second;

  public ShakeTransactionCallback(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public void accept(ITransaction t) {
    // The argument order is swapped relative to the fields: second is passed first as the scope,
    // and first follows as the transaction.
    ActivityLifecycleIntegration.b0(
        (IScope) second,
        (ITransaction) first,
        t);
  }

  @Override
  public void onShake() {
    SentryUserFeedbackForm.d(
        (SentryUserFeedbackForm) first,
        (WeakReference) second);
  }
}
