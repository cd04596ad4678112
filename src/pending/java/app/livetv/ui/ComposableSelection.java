/*
 * Restart block for two composables: classId 0, set by the (Function1, Action, int, int)
 * constructor, re-runs LiveTvComposables.LiveTvScreen, and classId 1, set by the (int, Function1,
 * Action, int) constructor, re-runs ClickableItem, each with the captured callbacks, the captured
 * int and the composer passed in.
 */
package app.livetv.ui;

import app.playlist.ui.ClickableItemsKt;

import app.slots.ComposeHelpers;
import app.slots.Composer;

import base.Unit;

import functions.Action;
import functions.Function1;
import functions.Function2;

public final class ComposableSelection implements Function2 {
    public final int classId;
    public final int $arrowOff;
    public final Function1 $onSelected;
    public final Action $onDismiss;

    /**
     * The third argument is not stored; $arrowOff takes the fourth, which LiveTvScreen supplies as
     * its defaultCount.
     */
    public ComposableSelection(Function1 function1, Action action, int i, int i2) {
        this.classId = 0;
        this.$onSelected = function1;
        this.$onDismiss = action;
        this.$arrowOff = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                LiveTvComposables.LiveTvScreen(ComposeHelpers.updateChangedFlags(1), this.$arrowOff, this.$onDismiss, this.$onSelected, composer);
                break;
            default:
                int changed = ComposeHelpers.updateChangedFlags(1);
                ClickableItemsKt.ClickableItem(this.$arrowOff, changed, this.$onDismiss, this.$onSelected, composer);
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposableSelection(int i, Function1 function1, Action action, int i2) {
        this.classId = 1;
        this.$arrowOff = i;
        this.$onSelected = function1;
        this.$onDismiss = action;
    }
}
