/*
 * Handles the switch away from the splash screen. p moves the activity to the theme named by the
 * postSplashScreenTheme attribute. It then puts a SplashHierarchyListener on the window's decor
 * view, which reacts when a SplashScreenView is added.
 */
package app.media;

import a3.i_2;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evvatra.brariren.tv.MainActivity;
import com.evvatra.brariren.tv.R;

public final class SplashDelegate extends i_2 {
    public final SplashHierarchyListener hierarchyListener;

    public SplashDelegate(MainActivity activity) {
        // The activity goes to the i_2 base, and p reads it back from f.
        super(activity, 1);
        this.hierarchyListener = new SplashHierarchyListener(this, activity);
    }

    @Override
    public final void p() {
        MainActivity activity = (MainActivity) this.f;
        
        Resources.Theme theme = activity.getTheme();
        
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute, and a resourceId of 0
        // names no resource, so the current theme is kept in both cases.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, tv, true)) {
            int resId = tv.resourceId;
            if (resId != 0) {
                activity.setTheme(resId);
            }
        }
        
        Window window = activity.getWindow();
        View rootView = window.getDecorView();
        
        // The cast to ViewGroup is needed to reach setOnHierarchyChangeListener.
        ViewGroup decorView = (ViewGroup) rootView;
        decorView.setOnHierarchyChangeListener(this.hierarchyListener);
    }
}
