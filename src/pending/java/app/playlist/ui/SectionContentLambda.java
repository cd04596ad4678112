/*
 * Wraps subscriptionStatus as a function of composer and flags, capturing the text, the click
 * action and the caller's changed flags.
 */
package app.playlist.ui;

import functions.Action;
import functions.Function2;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import lang.Unit;

public final class SectionContentLambda implements Function2 {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final String text;
    public final Action onClick;
    public final int changed;

    public SectionContentLambda(String text, Action onClick, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                // The stored changed value is or-ed with 1 before updateChangedFlags, and the
                // flags argument of invoke is not consulted. Both kind branches make this same
                // call.
                AboutScreenKt.subscriptionStatus(text, onClick, composer, ComposeHelpers.updateChangedFlags(changed | 1));
            } break;
            default: {
                AboutScreenKt.subscriptionStatus(text, onClick, composer, ComposeHelpers.updateChangedFlags(changed | 1));
            } break;
        } return Unit.INSTANCE;
    }

}
