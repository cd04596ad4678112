/*
 * Carries every argument of the playlist management content so that it can be drawn later as a
 * composable lambda. Each constructor value is stored and forwarded unchanged to PlaylistContent
 * when the lambda runs, and the call returns Unit.
 */
package app.playlist.ui;

import app.slots.ComposeHelpers;
import app.slots.Composer;
import base.Unit;
import functions.Action;
import functions.Function1;
import functions.Function2;
import models.PlaylistDetails;

public final class SectionsLambdaAction implements Function2 {
    public final PlaylistScreenState state;
    public final String name;
    public final boolean selected;
    public final String label;
    public final PlaylistDetails details;
    public final Action onDismiss;
    public final Function1 onNameChange;
    public final Function1 onLabelChange;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Action onConfirm;
    public final Action onCancel;
    public final Function2 onItemAction;
    public final Function1 onRemove;
    public final Function1 onRename;
    public final Function1 onMove;
    public final Function2 onReorder;
    public final Action onRefresh;
    public final Action onSave;

    public SectionsLambdaAction(PlaylistScreenState state, String name, boolean selected, String label, PlaylistDetails details, Action onDismiss, Function1 onNameChange, Function1 onLabelChange, Function1 onSelect, Function1 onToggle, Action onConfirm, Action onCancel, Function2 onItemAction, Function1 onRemove, Function1 onRename, Function1 onMove, Function2 onReorder, Action onRefresh, Action onSave, int defaults) {
        this.state = state;
        this.name = name;
        this.selected = selected;
        this.label = label;
        this.details = details;
        this.onDismiss = onDismiss;
        this.onNameChange = onNameChange;
        this.onLabelChange = onLabelChange;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onItemAction = onItemAction;
        this.onRemove = onRemove;
        this.onRename = onRename;
        this.onMove = onMove;
        this.onReorder = onReorder;
        this.onRefresh = onRefresh;
        this.onSave = onSave;
    }

    /**
     * The composer comes from the first argument. The second is cast to Integer, so a missing
     * value throws, but it does not feed the flags that are passed on.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags are recomputed from the fixed value 1 on every call, so the same flags reach
        // PlaylistContent each time.
        int changed = ComposeHelpers.updateChangedFlags(1);
        // Stored values go across in constructor order, with the composer and the flags last.
        PlaylistManagementScreens.PlaylistContent(this.state, this.name, this.selected, this.label, this.details, this.onDismiss, this.onNameChange, this.onLabelChange, this.onSelect, this.onToggle, this.onConfirm, this.onCancel, this.onItemAction, this.onRemove, this.onRename, this.onMove, this.onReorder, this.onRefresh, this.onSave, composer, changed);
        return Unit.INSTANCE;
    }
}
