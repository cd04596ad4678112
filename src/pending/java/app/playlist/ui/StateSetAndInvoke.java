/*
 * Applies a theme choice by storing the captured theme in the selected-theme state and then
 * running onSelected.
 */
package app.playlist.ui;

import functions.Action;
import app.slots.SettableValue;
import app.theme2.ThemeValue;
import lang.Unit;

public final class StateSetAndInvoke implements Action {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final ThemeValue theme;
    public final Action onSelected;
    public final SettableValue selectedTheme;

    public StateSetAndInvoke(ThemeValue theme, Action onSelected, SettableValue selectedTheme, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.onSelected = onSelected;
        this.selectedTheme = selectedTheme;
    }

    @Override
    public final Object invoke() {switch (kind) {
            case 0: {
                // The state is written before the callback runs, so onSelected can already read
                // the new theme from selectedTheme. Every kind runs the same two steps.
                this.selectedTheme.setValue(this.theme);
                this.onSelected.invoke();
            } break;
            default: {
                this.selectedTheme.setValue(this.theme);
                this.onSelected.invoke();
            } break;
        } return Unit.INSTANCE;
    }

}
