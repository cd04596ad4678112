/*
 * Drag callback for SwipeDismissBehavior. It lets one pointer capture the view, keeps the drag
 * horizontal within one width of the start, fades the view with distance, and on release settles
 * it either off-screen or back at the start. onViewCaptured records originalLeft, which clamping,
 * fading and release all measure from, so capture must come first.
 */
package ui.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.a0_2;

import app.ui.BuiltinSerializers;
import app.view.ViewHelpers;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends BuiltinSerializers {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer currently holds the view.
     */
    public int activePointerId;
    public int originalLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final int clampViewPositionHorizontal(int left, View view) {
        int minLeft;
        int maxLeft;
        WeakHashMap viewMap = ViewHelpers.viewMap;
        boolean rtl = view.getLayoutDirection() == 1;
        int direction = this.behavior.d;
        // The behavior's d picks the allowed side. With 0 the view moves only toward the end side
        // (right in LTR), with 1 only toward the start side, and with anything else both. For
        // example, with width 300, originalLeft 0, d 0 and LTR, left is clamped to 0..300, so a
        // drag to -50 stays at 0.
        if (direction == 0) {
            int origin = this.originalLeft;
            if (rtl) {
                minLeft = (origin - view.getWidth());
                maxLeft = this.originalLeft;
            } else {
                minLeft = origin;
                maxLeft = (view.getWidth() + origin);
            }
        } else if (direction == 1) {
            int origin = this.originalLeft;
            if (rtl) {
                minLeft = origin;
                maxLeft = (view.getWidth() + origin);
            } else {
                minLeft = (origin - view.getWidth());
                maxLeft = this.originalLeft;
            }
        } else {
            minLeft = (this.originalLeft - view.getWidth());
            maxLeft = (view.getWidth() + this.originalLeft);
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(int top, View view) {
        // Returning the current top locks vertical movement.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(int pointerId, View view) {
        this.activePointerId = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behavior's c is true only while the parent is asked to stop intercepting
            // touches, and is reset straight after.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Alpha is 1 up to fadeStart, 0 from fadeEnd, and linear between them. With width 400, e
        // 0.1 and f 0.6, fadeStart is 40 and fadeEnd 240, so a 140 px drag gives 1 - 100/200 =
        // 0.5.
        float fadeStart = width * swipeDismissBehavior.e;
        float fadeEnd = view.getWidth() * swipeDismissBehavior.f;
        float distance = Math.abs(left - this.originalLeft);
        if (distance <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (distance >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        boolean dismiss;
        int targetLeft;
        // Clearing the pointer first lets a new touch capture the view even while it is still
        // settling.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // A fling is judged by its direction alone. With d 2 any non-zero velocity dismisses. With
        // d 0 only a fling toward the end side dismisses (positive in LTR, negative in RTL), and
        // with d 1 only one toward the start side. Any other d never dismisses.
        if (xVelocity != 0.0f) {
            WeakHashMap viewMap = ViewHelpers.viewMap;
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.d;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                dismiss = rtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (direction != 1) {
                dismiss = false;
            } else if (rtl) {
                dismiss = xVelocity > 0.0f;
            } else {
                dismiss = xVelocity < 0.0f;
            }
        } else {
            // Without velocity the view is dismissed once it has moved at least half its width;
            // width 301 needs 151 px, since Math.round(150.5f) is 151.
            if (Math.abs(view.getLeft() - this.originalLeft) >= Math.round(view.getWidth() * 0.5f)) {
                dismiss = true;
            } else {
                dismiss = false;
            }
        }
        if (!dismiss) {
            targetLeft = this.originalLeft;
        } else {
            // A dismissed view leaves on the side of the fling or drag. Negative velocity, or a
            // position left of the origin, sends it one width left; otherwise it goes one width
            // right.
            if (xVelocity < 0.0f || view.getLeft() < this.originalLeft) {
                targetLeft = this.originalLeft - width;
            } else {
                targetLeft = this.originalLeft + width;
            }
        }
        // Only when this call returns true is the follow-up posted for the next animation frame;
        // otherwise it runs at once.
        a0_2 settleRunnable = new a0_2(swipeDismissBehavior, view, dismiss);
        if (!swipeDismissBehavior.a.o(targetLeft, view.getTop())) {
            settleRunnable.run();
            return;
        }
        WeakHashMap viewMap2 = ViewHelpers.viewMap;
        view.postOnAnimation(settleRunnable);
    }

    @Override
    public final boolean tryCaptureView(int pointerId, View view) {
        int current = this.activePointerId;
        // A second pointer cannot take over while another holds the view, but the same pointer may
        // capture it again.
        if (current != -1 && current != pointerId) {
            return false;
        }
        return this.behavior.r(view);
    }
}
