/*
 * Wraps a Window.Callback so touch events pass through a chain of interceptors before the wrapped
 * callback sees them, and one-shot content listeners run when the window content changes. Most
 * other callbacks go straight to the wrapped callback. The constructor sets delegate and
 * baseDelegate to the same callback, so, as written, it makes no difference which field a method
 * uses.
 */
package app.ui.events;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.media3.transformer.q_2;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import mf.k;

public final class WindowCallbackWrapper implements Window.Callback {
    public static final WeakHashMap cache = new WeakHashMap();
    public static final Object lock = new Object();
    public static final Object keyA = mf.a_2.c(k.NONE, TokenKeys.BASE);
    /**
     * Both fields receive the constructor argument; key and touch dispatch and the content and
     * focus hooks read this one, and the rest read delegate.
     */
    public final Window.Callback baseDelegate;
    /**
     * Its fields c, i, f and n are read as CopyOnWriteArrayLists by the touch, content-change, key
     * and focus paths respectively.
     */
    public final androidx.appcompat.view.f_2 interceptors;
    public final Window.Callback delegate;

    static {
        mf.a_2.c(k.NONE, TokenKeys.CHAIN);
    }

    public WindowCallbackWrapper(Window.Callback callback) {
        this.delegate = callback;
        this.baseDelegate = callback;
        this.interceptors = new androidx.appcompat.view.f_2(3);
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return this.delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Window.Callback callback = this.baseDelegate;
        // A null event skips every interceptor and goes straight to the wrapped callback.
        if (keyEvent == null) {
            return callback.dispatchKeyEvent(keyEvent);
        }
        Iterator it = ((CopyOnWriteArrayList) this.interceptors.f).iterator();
        if (it.hasNext()) {
            throw q_2.j(it);
        }
        // Uses the same af.c_2 result test as the touch path, here fed only by the wrapped
        // callback.
        return (callback.dispatchKeyEvent(keyEvent) ? af.c_2.b : af.e_2.a) instanceof af.c_2;
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return this.delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Window.Callback callback = this.baseDelegate;
        // A null event bypasses the chain and is handed to the wrapped callback unchanged.
        if (motionEvent == null) {
            return callback.dispatchTouchEvent(motionEvent);
        }
        Iterator it = ((CopyOnWriteArrayList) this.interceptors.c).iterator();
        // A fresh DispatchCallback is built per event around the live iterator; the first
        // interceptor gets it and continues the chain by calling it, or ends the chain by not
        // doing so.
        DispatchCallback dispatchCallback = new DispatchCallback(this, it, 0);
        boolean hasNext = it.hasNext();
        Object obj = af.e_2.a;
        // The event counts as handled only when the chain's final value is an af.c_2 instance, for
        // example af.c_2.b when the wrapped callback returns true.
        return (hasNext ? ((me.q_2) it.next()).a(motionEvent, dispatchCallback) : callback.dispatchTouchEvent(motionEvent) ? af.c_2.b : obj) instanceof af.c_2;
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public final void onActionModeFinished(ActionMode actionMode) {
        this.delegate.onActionModeFinished(actionMode);
    }

    @Override
    public final void onActionModeStarted(ActionMode actionMode) {
        this.delegate.onActionModeStarted(actionMode);
    }

    @Override
    public final void onAttachedToWindow() {
        this.delegate.onAttachedToWindow();
    }

    @Override
    public final void onContentChanged() {
        androidx.appcompat.view.f_2 interceptors = this.interceptors;
        // Each pending content listener fires once with the decor view and is then removed
        for (af.g_2 listener : (CopyOnWriteArrayList<af.g_2>) interceptors.i) {
            ((CopyOnWriteArrayList) listener.a.i).remove(listener);
            jf.a_2 callback = listener.c;
            Window window = listener.b;
            View peekDecorView = window.peekDecorView();
            // peekDecorView can return null, and the getClass call turns that into an immediate
            // NullPointerException rather than passing null on.
            peekDecorView.getClass();
            callback.invoke(peekDecorView);
        }
        // The wrapped callback hears of the change only after every pending listener has run.
        this.baseDelegate.onContentChanged();
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        return this.delegate.onCreatePanelMenu(i, menu);
    }

    @Override
    public final View onCreatePanelView(int i) {
        return this.delegate.onCreatePanelView(i);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return this.delegate.onMenuItemSelected(i, menuItem);
    }

    @Override
    public final boolean onMenuOpened(int i, Menu menu) {
        return this.delegate.onMenuOpened(i, menu);
    }

    @Override
    public final void onPanelClosed(int i, Menu menu) {
        this.delegate.onPanelClosed(i, menu);
    }

    @Override
    public final void onPointerCaptureChanged(boolean z) {
        this.delegate.onPointerCaptureChanged(z);
    }

    @Override
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        return this.delegate.onPreparePanel(i, view, menu);
    }

    @Override
    public final void onProvideKeyboardShortcuts(List list, Menu menu, int i) {
        this.delegate.onProvideKeyboardShortcuts(list, menu, i);
    }

    @Override
    public final boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.delegate.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        Iterator it = ((CopyOnWriteArrayList) this.interceptors.n).iterator();
        if (it.hasNext()) {
            throw q_2.j(it);
        }
        this.baseDelegate.onWindowFocusChanged(z);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return this.delegate.onSearchRequested(searchEvent);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        return this.delegate.onWindowStartingActionMode(callback, i);
    }
}
