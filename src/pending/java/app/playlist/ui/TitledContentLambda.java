/*
 * Wraps CachedFileRow as a function of composer and flags, capturing the title, modifier,
 * subtitle, count, content lambda and the caller's changed flags.
 */
package app.playlist.ui;

import functions.Function2;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import composable.ComposableLambda;
import lang.Unit;
import modifiers.Modifier;

public final class TitledContentLambda implements Function2 {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final Integer count;
    public final ComposableLambda content;
    public final int changed;

    public TitledContentLambda(String title, Modifier modifier, String subtitle, Integer count, ComposableLambda content, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.count = count;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {switch (kind) {
            case 0: {
                // The stored changed value is or-ed with 1 and passed through updateChangedFlags,
                // and the flags argument of invoke is not read. Both kinds make this same call,
                // with composerArg cast to Composer.
                AboutScreenKt.CachedFileRow(title, modifier, subtitle, count, content, (Composer) composerArg, ComposeHelpers.updateChangedFlags(changed | 1));
            } break;
            default: {
                AboutScreenKt.CachedFileRow(title, modifier, subtitle, count, content, (Composer) composerArg, ComposeHelpers.updateChangedFlags(changed | 1));
            } break;
        } return Unit.INSTANCE;
    }

}
