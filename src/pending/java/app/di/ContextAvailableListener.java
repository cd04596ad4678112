package app.di;

import com.evvatra.brariren.tv.MainActivity;

/**
 * Runs injection or the app compat delegate setup once the activity context is available.
 */
public final class ContextAvailableListener implements f.b_2 {
    public final int variant;
    public final MainActivity activity;

    public ContextAvailableListener(MainActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * Variant 0 runs Hilt injection. Other variants set up the app compat delegate, reading the
     * "androidx:appcompat" saved-state key before calling h().
     */
    @Override
    public final void a(d.q_2 source) {
        switch (variant) {
            case 0:
                this.activity.inject();
                return;
            default:
                {
                    MainActivity activity = this.activity;
                    j.p_2 delegate = activity.getDelegate();
                    delegate.d();
                    activity.getSavedStateRegistry().a("androidx:appcompat");
                    delegate.h();
                    return;
                }
        }
    }
}
