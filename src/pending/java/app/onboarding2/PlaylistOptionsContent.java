/*
 * Deferred call to OnboardingScreens.CategorySelectionScreen with two maps, a next callback and a
 * previous action captured at construction. Invoking it with a composer runs that screen again.
 */
package app.onboarding2;

import app.slots.ComposeHelpers;
import app.slots.Composer;
import functions.Action;
import functions.Function1;
import functions.Function2;
import lang.Unit;

import java.util.Map;

public final class PlaylistOptionsContent implements Function2 {
    public final int caseIndex;
    public final Map stepsById;
    public final Map stepsByName;
    public final Function1 onNext;
    public final Action onPrevious;
    public final int flags;

    /**
     * The fifth argument is the flags word and the sixth is the case index, the reverse of the
     * field order.
     */
    public PlaylistOptionsContent(Map map, Map map2, Function1 function1, Action action, int i, int i2) {
        this.caseIndex = i2;
        this.stepsById = map;
        this.stepsByName = map2;
        this.onNext = function1;
        this.onPrevious = action;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call, so the case index does not change what is shown.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set in the stored flags, so a stored 0 becomes 1. The caller's changed
                // argument is ignored.
                int iUpdateChangedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
                OnboardingScreens.CategorySelectionScreen(this.stepsById, this.stepsByName, this.onNext, this.onPrevious, composer, iUpdateChangedFlags);
                break;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = ComposeHelpers.updateChangedFlags(this.flags | 1);
                OnboardingScreens.CategorySelectionScreen(this.stepsById, this.stepsByName, this.onNext, this.onPrevious, composer2, iUpdateChangedFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
