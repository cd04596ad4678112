/*
 * Holds the arguments for one of two text-field composables and repeats that call each time it is
 * invoked with a composer. The variant is fixed by which constructor was used. The String-value
 * constructor selects variant 0 and calls AboutScreenKt.apply. The Action constructor selects
 * variant 1 and calls PlaylistManagementScreensKt.SearchField. Both variants force the low bit of
 * $$changed before updateChangedFlags and forward $$default unchanged.
 */
package app.playlist.ui;

import ag.Action;
import ag.Function1;
import ag.Function2;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import i1.Modifier;
import mf.Unit;

public final class TextFieldContent implements Function2 {
    public final int variant;
    public final int $$changed;
    public final int $$default;
    /**
     * $action is typed Object because it holds a String in variant 0 and an Action in variant 1.
     * invoke casts it according to the variant.
     */
    public final Object $action;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final Function1 $onEdit;
    public final String $title;

    /**
     * The Action-taking constructor always sets variant 1.
     */
    public TextFieldContent(String str, Function1 function1, Action action, Modifier modifier, boolean z, int i, int i2) {
        this.variant = 1;
        this.$title = str;
        this.$onEdit = function1;
        this.$action = action;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // This cast is valid only because variant 0 is set solely by the String-taking
                // constructor.
                String value = (String) this.$action;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeHelpers.updateChangedFlags(this.$$changed | 1);
                AboutScreenKt.apply(this.$title, value, this.$enabled, this.$onEdit, this.$modifier, composer, updateChangedFlags, this.$$default);
                break;
            }
            default: {
                // In the default branch $action must be an Action, which the variant-1 constructor
                // guarantees.
                Action target = (Action) this.$action;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = ComposeHelpers.updateChangedFlags(this.$$changed | 1);
                PlaylistManagementScreensKt.SearchField(this.$title, this.$onEdit, target, this.$modifier, this.$enabled, composer2, updateChangedFlags2, this.$$default);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The String-taking constructor always sets variant 0. Its argument order differs from the
     * other constructor: value comes second, and the enabled flag comes before the callback.
     */
    public TextFieldContent(String str, String value, boolean z, Function1 function1, Modifier modifier, int i, int i2) {
        this.variant = 0;
        this.$title = str;
        this.$action = value;
        this.$enabled = z;
        this.$onEdit = function1;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }
}
