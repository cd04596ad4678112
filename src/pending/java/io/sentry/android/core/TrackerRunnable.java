/*
 * Runnable that calls one of two static ActivityFramesTracker helpers with the stored tracker and
 * activity.
 */
package io.sentry.android.core;

import android.app.Activity;

public final class TrackerRunnable implements Runnable {

  public final int kind;
  public final ActivityFramesTracker tracker;
  public final Activity activity;

  public TrackerRunnable(ActivityFramesTracker tracker, Activity activity, int kind) {
    this.kind = kind;
    this.tracker = tracker;
    this.activity = activity;
  }

  @Override
  public void run() {
    // Only kind 0 selects b; every other value runs e.
    switch (kind) {
      case 0:
        ActivityFramesTracker.b(tracker, activity);
        break;
      default:
        ActivityFramesTracker.e(tracker, activity);
        break;
    }
  }
}
