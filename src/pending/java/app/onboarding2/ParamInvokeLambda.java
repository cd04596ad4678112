/*
 * Captures the arguments of OnboardingScreenKt.paramInvokeSection, two maps, a one-argument
 * function and a click action, so the section can be invoked again with a new Composer. Both
 * switch arms make the same call, so variant only distinguishes instances.
 */
package app.onboarding2;

import core.Unit;
import functions.ClickAction;
import functions.Function1;
import functions.SuspendFunction2;
import java.util.Map;
import runtime.Composer;
import runtime.ComposeUpdater;

// ============================================================
// ParamInvokeLambda -- recomposition entry for the map-based section
// ============================================================
public final class ParamInvokeLambda implements SuspendFunction2 {
    public final int variant;
    public final int $$changed;
    public final Map $actionBar;
    public final Function1 $fileSelector;
    public final ClickAction $root;
    public final Map $topBar;

    /**
     * The changed mask comes before the variant in the parameter list, so the last int is the
     * variant and the one before it the mask.
     */
    public ParamInvokeLambda(Map map, Map map2, Function1 function1, ClickAction clickAction, int i, int i2) {
        this.variant = i2;
        this.$topBar = map;
        this.$actionBar = map2;
        this.$fileSelector = function1;
        this.$root = clickAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 and every other value reach identical code, each casting the Composer and
        // discarding the Number argument.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on the stored mask before conversion, so a captured mask of 4 is
                // passed on as 5.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
                OnboardingScreenKt.paramInvokeSection(this.$topBar, this.$actionBar, this.$fileSelector, this.$root, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
                OnboardingScreenKt.paramInvokeSection(this.$topBar, this.$actionBar, this.$fileSelector, this.$root, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
