/*
 * Runs one of two setup steps on a MainActivity once its context becomes available. The index
 * given at construction picks the step: index 0 injects the activity's dependencies, and any other
 * index sets up the compat delegate.
 */
package app.compose.screens;

import com.evvatra.brariren.tv.MainActivity;

import compat.ActivityDelegate;
import host.ActivityContext;
import listeners.ContextReadyListener;

public final class ActivityInjectListener implements ContextReadyListener {
    public final int index;
    public final MainActivity activity;

    public ActivityInjectListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextReady(ActivityContext context) {
        MainActivity activity = this.activity;
        switch (this.index) {
            case 0:
                activity.inject();
                break;
            default:
                ActivityDelegate delegate = activity.getDelegate();
                delegate.prepareFactory();
                // Takes the state saved under the key that HiltActivity registers its provider
                // with, and does so before create().
                activity.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");
                delegate.create();
                break;
        }
    }
}
