/*
 * Holds every argument of one ProfileScreensKt.HomeSectionCard call and repeats that call each
 * time it is invoked with a composer. The call takes the section's index and preference item, its
 * visible, focused and moved flags, and its toggle, move-up, move-down and remove actions. Only
 * the composer and the recomputed change flags come from the invocation; everything else is fixed
 * at construction.
 */
package app.playlist.ui;

import ag.Action;
import ag.Function2;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;
import i1.Modifier;
import mf.Unit;

public final class HomeSectionPreferenceContent implements Function2 {
    public final int $priorityIndex;
    public final ProfileHomeSectionPreference $priorityItem;
    public final boolean $priorityVisible;
    public final Action $onToggle;
    public final boolean $priorityFocused;
    public final boolean $priorityMoved;
    public final Action $onMoveUp;
    public final Action $onMoveDown;
    public final Action $onRemove;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The constructor parameters, the fields and the HomeSectionCard arguments are all in the same
     * order, so each position maps straight through.
     */
    public HomeSectionPreferenceContent(int i, ProfileHomeSectionPreference profileHomeSectionPreference, boolean z, Action action, boolean z2, boolean z3, Action action2, Action action3, Action action4, Modifier modifier, int i2) {
        this.$priorityIndex = i;
        this.$priorityItem = profileHomeSectionPreference;
        this.$priorityVisible = z;
        this.$onToggle = action;
        this.$priorityFocused = z2;
        this.$priorityMoved = z3;
        this.$onMoveUp = action2;
        this.$onMoveDown = action3;
        this.$onRemove = action4;
        this.$modifier = modifier;
        this.$$changed = i2;
    }

    /**
     * The incoming Number is unboxed and discarded. $$changed is ORed with 1 before
     * updateChangedFlags, so the forwarded mask always starts with its low bit set. A second
     * argument that is not a Number throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = ComposeHelpers.updateChangedFlags(this.$$changed | 1);
        ProfileScreensKt.HomeSectionCard(this.$priorityIndex, this.$priorityItem, this.$priorityVisible, this.$onToggle, this.$priorityFocused, this.$priorityMoved, this.$onMoveUp, this.$onMoveDown, this.$onRemove, this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
