/*
 * Runs one of three static span helpers on ActivityLifecycleIntegration, passing the stored
 * integration and both spans unchanged.
 */
package io.sentry.android.core;

import io.sentry.ISpan;

public final class SpanRunnable implements Runnable {

  public final int kind;
  public final ActivityLifecycleIntegration integration;
  public final ISpan startSpan;
  public final ISpan endSpan;

  public SpanRunnable(
      ActivityLifecycleIntegration integration, ISpan startSpan, ISpan endSpan, int kind) {
    this.kind = kind;
    this.integration = integration;
    this.startSpan = startSpan;
    this.endSpan = endSpan;
  }

  @Override
  public void run() {
    // Kinds 0 and 1 each pick their own helper; any other value, such as 2, runs y.
    switch (kind) {
      case 0:
        ActivityLifecycleIntegration.l(integration, startSpan, endSpan);
        break;
      case 1:
        ActivityLifecycleIntegration.m(integration, startSpan, endSpan);
        break;
      default:
        ActivityLifecycleIntegration.y(integration, startSpan, endSpan);
        break;
    }
  }
}
