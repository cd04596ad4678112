/*
 * Click handler that replaces the set held in selectionState with a new one. For $t 0 and 1 it
 * removes target when enabled is true and adds it otherwise. For any other $t it sets an empty set
 * when enabled is true, or a set built from target when it is false.
 */
package app.home3;

import collections.CollectionUtils;
import collections.EmptySet;
import collections.SetUtils;
import functions.ClickAction;
import lang.Unit;
import runtime.MutableState;

import java.util.Set;

public final class SettingToggleAction implements ClickAction {
    public final int $t;

    /**
     * An OnboardingContentLambda for $t 0 and 1, but a Set of strings for every other $t.
     */
    public final Object target;

    public final boolean enabled;

    public final MutableState selectionState;

    public SettingToggleAction(boolean enabled, Object target, MutableState selectionState, int index) {
        this.$t = index;
        this.enabled = enabled;
        this.target = target;
        this.selectionState = selectionState;
    }

    @Override
    public Object invoke() {
        switch (this.$t) {
            case 0:
                // Builds a new set instead of changing the old one. With enabled true, {a, b}
                // minus a gives {b}; with enabled false, {b} plus a gives {a, b}.
                selectionState.setValue(enabled
                        ? SetUtils.minus((Set<? extends OnboardingContentLambda>) selectionState.getValue(), (OnboardingContentLambda) target)
                        : SetUtils.plus((Set<? extends OnboardingContentLambda>) selectionState.getValue(), (OnboardingContentLambda) target));
                break;
            case 1:
                selectionState.setValue(enabled
                        ? SetUtils.minus((Set<? extends OnboardingContentLambda>) selectionState.getValue(), (OnboardingContentLambda) target)
                        : SetUtils.plus((Set<? extends OnboardingContentLambda>) selectionState.getValue(), (OnboardingContentLambda) target));
                break;
            default:
                // enabled true stores EmptySet, and false stores the result of
                // CollectionUtils.toSet over target.
                selectionState.setValue(
                        (Set<String>) (enabled
                                ? EmptySet.INSTANCE
                                : CollectionUtils.toSet((Set<? extends String>) target)));
        }
        return Unit.INSTANCE;
    }
}
