/*
 * Composer callback that calls GroupTypes.SelectionSection again with the captured selection
 * state, options, enabled and visible flags, style id, density, modifier and two click handlers.
 * invoke casts its first argument to a Composer, casts and null-checks the integer second argument
 * without using its value, and forwards a flag word derived from mode.
 */
package app.onboarding2;

import java.util.Map;
import lang.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

public final class ScreenBodyRenderer implements functions.SuspendFunction2 {
    public final float density;
    public final functions.ClickAction onPrimary;
    public final int styleId;
    public final Modifier theme;
    public final GroupType state;
    public final functions.ClickAction onSecondary;
    /**
     * Holds the flag word that is passed on after bit 0 is forced on.
     */
    public final int mode;
    public final Map options;
    public final boolean enabled;
    public final boolean visible;

    public ScreenBodyRenderer(final GroupType state, final Map options, final boolean enabled, final boolean visible, final int styleId, final float density, final Modifier theme, final functions.ClickAction onPrimary, final functions.ClickAction onSecondary, final int mode) {
        this.state = state;
        this.options = options;
        this.enabled = enabled;
        this.visible = visible;
        this.styleId = styleId;
        this.density = density;
        this.theme = theme;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Bit 0 is set before updateChangedFlags runs; for example, mode 6 becomes 7 and mode 7
        // stays 7. SelectionSection receives the result as its last argument.
        final int changedFlags = ComposeUpdater.updateChangedFlags(this.mode | 0x1);
        GroupTypes.SelectionSection(this.state, this.options, this.enabled, this.visible, this.styleId, this.density, this.theme, this.onPrimary, this.onSecondary, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
