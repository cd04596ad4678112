/*
 * Wraps a call to the StreamOption composable as a two-argument function of a composer and a flags
 * value. The playlist counts, selection flag, five actions, toggle callback and modifier are
 * captured at construction and passed through unchanged on each recomposition.
 */
package app.playlist.ui;

import functions.Action;
import functions.Function1;
import functions.Function2;
import app.media2.PlaylistCounts;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import lang.Unit;
import modifiers.Modifier;

public final class ControlsLambda implements Function2 {

    public final PlaylistCounts counts;
    public final boolean selected;
    public final Action onSelect;
    public final Action onEdit;
    public final Action onRefresh;
    public final Action onDelete;
    public final Action onDismiss;
    public final Function1 onToggle;
    public final Modifier modifier;

    /**
     * Only the nine display values are kept. The composer arrives later, at invoke time.
     */
    public ControlsLambda(PlaylistCounts counts, boolean selected, Action onSelect, Action onEdit, Action onRefresh, Action onDelete, Action onDismiss, Function1 onToggle, Modifier modifier, int changed) {
        this.counts = counts;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onRefresh = onRefresh;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.onToggle = onToggle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The changed flags passed on come from a fixed constant run through updateChangedFlags,
        // not from flagsArg, so every call supplies the same value. composerArg must be a Composer
        // or the cast throws ClassCastException.
        PlaylistManagementScreens.StreamOption(counts, selected, onSelect, onEdit, onRefresh, onDelete, onDismiss, onToggle, modifier, (Composer) composerArg, ComposeHelpers.updateChangedFlags(805306753));
        return Unit.INSTANCE;
    }

}
