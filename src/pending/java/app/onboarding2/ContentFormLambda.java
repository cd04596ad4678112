/*
 * Captures every argument of OnboardingScreenKt.contentFormSection so the section can be invoked
 * again later with a Composer and a flags integer. Invocation ignores the integer passed in,
 * recomputes both flag masks from the stored ones, and forwards the stored values in the same
 * order the constructor received them.
 */
package app.onboarding2;

import core.Unit;
import functions.ClickAction;
import functions.Function1;
import functions.SuspendFunction2;
import java.util.List;
import runtime.Composer;
import runtime.ComposeUpdater;

// ============================================================
// ContentFormLambda -- recomposition entry for the content form section
// ============================================================
public final class ContentFormLambda implements SuspendFunction2 {
    /**
     * Flag mask captured from the original call; the invoke path sets its lowest bit before
     * handing it on.
     */
    public final int $$changed;
    /**
     * Mask of parameters left at their defaults, forwarded through updateChangedFlags with no bit
     * added by this class.
     */
    public final int $$default;
    public final List $categories;
    public final boolean $categoriesLoading;
    public final ClickAction $onBack;
    public final ClickAction $onDismiss;
    public final ClickAction $onDone;
    public final Function1 $onSearchChange;
    public final Function1 $onSelect;
    public final String $searchQuery;
    public final String $subtitle;
    public final String $title;
    public final ClickAction $toast;

    public ContentFormLambda(List list, Function1 function1, Function1 function12, ClickAction clickAction, ClickAction clickAction2, String str, String str2, String str3, ClickAction clickAction3, boolean z, ClickAction clickAction4, int i, int i2) {
        this.$categories = list;
        this.$onSelect = function1;
        this.$onSearchChange = function12;
        this.$onDone = clickAction;
        this.$onDismiss = clickAction2;
        this.$title = str;
        this.$subtitle = str2;
        this.$searchQuery = str3;
        this.$onBack = clickAction3;
        this.$categoriesLoading = z;
        this.$toast = clickAction4;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, otherwise the cast throws ClassCastException; the
        // second is read as a Number and discarded.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR with 1 sets bit 0, so a captured mask of 0b0110 becomes 0b0111 before conversion; the
        // default mask on the next line gets no such bit.
        int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = ComposeUpdater.updateChangedFlags(this.$$default);
        ClickAction clickAction = this.$onBack;
        // Callbacks go in constructor order, and because several share a type, a swap such as
        // onDone with onDismiss would still compile while misrouting the action.
        OnboardingScreenKt.contentFormSection(this.$categories, this.$onSelect, this.$onSearchChange, this.$onDone, this.$onDismiss, this.$title, this.$subtitle, this.$searchQuery, clickAction, this.$categoriesLoading, this.$toast, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
