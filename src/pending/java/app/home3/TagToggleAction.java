/*
 * Click handler that toggles tag in the string set held by selection. A tag already present is
 * removed, and an absent tag is added. Both $t branches behave identically.
 */
package app.home3;

import collections.SetUtils;
import functions.ClickAction;
import lang.Unit;
import runtime.MutableState;

import java.util.Set;

public final class TagToggleAction implements ClickAction {
    public final int $t;

    /**
     * Must hold a Set of strings; a value of another type throws ClassCastException on click.
     */
    public final MutableState selection;

    public final String tag;

    public TagToggleAction(String tag, MutableState selection, int index) {
        this.$t = index;
        this.tag = tag;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                // Reads the state once to test membership and again to build the new set. {a} with
                // tag b becomes {a, b}, and a second click turns it back into {a}.
                selection.setValue(
                        ((Set) selection.getValue()).contains(tag)
                                ? SetUtils.minus((Set<? extends String>) selection.getValue(), tag)
                                : SetUtils.plus((Set<? extends String>) selection.getValue(), tag));
                return Unit.INSTANCE;
            default:
                selection.setValue(
                        ((Set) selection.getValue()).contains(tag)
                                ? SetUtils.minus((Set<? extends String>) selection.getValue(), tag)
                                : SetUtils.plus((Set<? extends String>) selection.getValue(), tag));
                return Unit.INSTANCE;
        }
    }
}
