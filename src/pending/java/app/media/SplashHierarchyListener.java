/*
 * One hierarchy-change listener with two modes, set by which constructor runs. Mode 0 watches the
 * activity's decor view for a SplashScreenView, computes system window insets against it and then
 * removes itself; removals are ignored. Mode 1 forwards both callbacks to the CoordinatorLayout's
 * A listener when one is set, and calls p(2) on the layout before forwarding a removal.
 */
package app.media;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evvatra.brariren.tv.MainActivity;

public final class SplashHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final int mode;
    /**
     * Holds a MainActivity in mode 0 and a CoordinatorLayout in mode 1; both are typed as
     * KeyEvent.Callback, which activities and views both implement.
     */
    public final KeyEvent.Callback activity;

    private final void noopChildChange(View parent, View child) {
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        switch (mode) {
            // default covers mode 1, the only other value either constructor sets.
            default:
                CoordinatorLayout layout = (CoordinatorLayout) activity;
                ViewGroup.OnHierarchyChangeListener delegate = layout.A;
                if (delegate != null) {
                    delegate.onChildViewAdded(parent, child);
                    return;
                }
                return;
            case 0:
                if (child instanceof SplashScreenView) {
                    SplashScreenView splashView = (SplashScreenView) child;
                    // The inset computation starts from an empty WindowInsets built by
                    // MediaUtils.newWindowInsetsBuilder.
                    WindowInsets systemBarInsets = MediaUtils.newWindowInsetsBuilder()
                            .build();
                    Rect insetRect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
                    
                    if (systemBarInsets == splashView.getRootView().computeSystemWindowInsets(systemBarInsets, insetRect)) {
                        insetRect.isEmpty();
                    }
                    ViewGroup decorView = (ViewGroup) ((MainActivity) activity).getWindow().getDecorView();
                    // Clearing the listener after the first SplashScreenView means later child
                    // additions to the decor view are not seen.
                    decorView.setOnHierarchyChangeListener(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        switch (mode) {
            default:
                CoordinatorLayout layout = (CoordinatorLayout) activity;
                // p(2) runs on every removal, whether or not a delegate is set.
                layout.p(2);
                ViewGroup.OnHierarchyChangeListener delegate = layout.A;
                if (delegate != null) {
                    delegate.onChildViewRemoved(parent, child);
                    return;
                }
                return;
            case 0:
                return;
        }
    }

    public SplashHierarchyListener(SplashDelegate delegate, MainActivity activity) {
        this.mode = 0;
        this.activity = activity;
    }

    public SplashHierarchyListener(CoordinatorLayout layout) {
        this.mode = 1;
        this.activity = layout;
    }
}
