/*
 * Composer callback that draws one of two input widgets, chosen by the constructor that built it.
 * The four-argument constructor sets branch 0, which calls GroupTypes.LabeledInput with the flags
 * (bit 0 forced on), the action, the change handler and the label. The five-argument constructor
 * sets branch 1, which calls ProfileComposablesKt.AvatarPickerDialog and passes the raw flags as
 * its first argument.
 */
package app.onboarding2;

import app.home3.ProfileComposablesKt;
import lang.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;

public final class ScreenContentRenderer implements functions.SuspendFunction2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke treats any value other than 0 as branch 1.
     */
    public final int branch;
    public final functions.Function1 onChange;
    public final functions.ClickAction onAction;
    public final String label;
    /**
     * In branch 0 this is a flag word with bit 0 added, and in branch 1 it is the dialog's first
     * argument, passed unchanged.
     */
    public final int flags;

    public ScreenContentRenderer(final int flags, final functions.ClickAction onAction, final functions.Function1 onChange, final String label) {
        this.branch = 0;
        this.onChange = onChange;
        this.onAction = onAction;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.branch) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // LabeledInput takes the flag word first and the composer last, an order different
                // from the other calls here.
                GroupTypes.LabeledInput(ComposeUpdater.updateChangedFlags(this.flags | 0x1), this.onAction, this.onChange, this.label, composer);
                break;
            }
            default: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                // Branch 1 uses the fixed value 3457 for its change flags instead of any captured
                // field.
                final int changedFlags = ComposeUpdater.updateChangedFlags(3457);
                ProfileComposablesKt.AvatarPickerDialog(this.flags, this.label, this.onChange, this.onAction, composer2, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    // the last argument is not used
    public ScreenContentRenderer(final int flags, final String label, final functions.Function1 onChange, final functions.ClickAction onAction, final int unusedFlags) {
        this.branch = 1;
        this.flags = flags;
        this.label = label;
        this.onChange = onChange;
        this.onAction = onAction;
    }
}
