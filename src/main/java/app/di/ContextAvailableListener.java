package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

import com.evvatra.brariren.tv.MainActivity;

/**
 * Runs injection or the app compat delegate setup once the activity context is available.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int variant;
    public final MainActivity activity;

    public ContextAvailableListener(MainActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * Variant 0 runs Hilt injection. Other variants set up the app compat delegate, reading the
     * "androidx:appcompat" saved-state key before the delegate's onCreate.
     */
    @Override
    public final void onContextAvailable(Context source) {
        switch (variant) {
            case 0:
                this.activity.inject();
                return;
            default:
                {
                    MainActivity activity = this.activity;
                    AppCompatDelegate delegate = activity.getDelegate();
                    delegate.installViewFactory();
                    delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                    return;
                }
        }
    }
}
