/*
 * Back callback that drives a SelectionLayoutController through a back gesture. onSwitch cancels
 * any existing controller and, while the callback is enabled, starts an active one. onEvent
 * forwards each back event into that controller's channel. onBackPressed finishes the gesture by
 * closing the channel; onCancel cancels it. Both reset the active flag and clear dragging. Set
 * scope and block before any controller is built, because both are passed into every new
 * controller.
 */
package app.navigation.support;

import coroutines.CoroutineScope;

import dispatch.BackCallback;
import dispatch.BackEvent;

import functions.SuspendFunction2;

public final class SelectionDragListener
        extends BackCallback {

    /**
     * Current controller. It stays null until onSwitch or onBackPressed builds one, and it is
     * replaced whenever a new one is built.
     */
    public SelectionLayoutController selection;
    public boolean dragging;
    public CoroutineScope scope;
    public SuspendFunction2 block;

    public SelectionDragListener(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void onCancel() {
        SelectionLayoutController current = this.selection;
        if (current != null) {
            current.cancelOnBack();
        }

        SelectionLayoutController next = this.selection;
        if (next != null) {
            next.reset();
        }

        this.dragging = false;
    }

    @Override
    public final void onBackPressed() {
        SelectionLayoutController controller = this.selection;
        // A leftover controller that is no longer active is cancelled and dropped, so this press
        // gets a fresh one.
        if (controller != null && !controller.isActive()) {
            controller.cancelOnBack();
            this.selection = null;
        }
        if (this.selection == null) {
            // Built with active set to false when no gesture is in progress, so even a plain press
            // has a channel to close.
            this.selection =
                    new SelectionLayoutController(this.scope, false, this.block, this);
        }
        SelectionLayoutController current = this.selection;
        if (current != null) {
            current.closeChannel();
        }
        SelectionLayoutController last = this.selection;
        if (last != null) {
            last.reset();
        }
        this.dragging = false;
    }


    @Override
    public final void onEvent(BackEvent event) {
        // Calling getClass makes a null event throw here rather than reach the channel.
        event.getClass();

        SelectionLayoutController controller = this.selection;
        if (controller != null) {
            // Events that arrive while no controller exists are dropped.
            controller.sendEvent(event);
        }
    }

    @Override
    public final void onSwitch(BackEvent event) {
        event.getClass();

        SelectionLayoutController sel = this.selection;
        if (sel != null) {
            sel.cancelOnBack();
        }
        // When the callback is disabled, the cancelled controller stays in the field and is not
        // replaced.
        if (enabled) {
            this.selection =
                    new SelectionLayoutController(this.scope, true, this.block, this);
        }
        this.dragging = true;
    }
}
