/*
 * Deferred composable call whose target is fixed by the constructor used. Variant 0 renders
 * TitleText, variant 1 renders ErrorMessage and variant 2 renders PaywallText, each with the text,
 * modifier and ints captured at construction.
 */
package app.ui.channels;

import ag.Function2;
import i1.Modifier;
import mf.Unit;
import app.paywall.PaywallComposables;
import app.slots.ComposeHelpers;
import app.slots.Composer;

public final class MultiActionLambda implements Function2 {
    public final int variant;
    public final String text;
    public final int style;
    public final Modifier modifier;
    public final int changed;

    /**
     * Variant 1: style is the value that gets the low bit and changedFlags conversion before
     * ErrorMessage, and changed is passed as-is.
     */
    public MultiActionLambda(String text, Modifier modifier, int style, int changed) {
        this.variant = 1;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Variant 0 converts a constant 1 rather than a captured mask, and passes changed
                // unconverted as the last argument.
                int flags = ComposeHelpers.changedFlags(1);
                ChannelCardComponents.TitleText(this.text, this.modifier, this.style, composer, flags, this.changed);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UiComponents.ErrorMessage(ComposeHelpers.changedFlags(this.style | 1), this.changed, this.modifier, this.text, composer);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = ComposeHelpers.changedFlags(this.changed | 1);
                PaywallComposables.PaywallText(this.style, flags, this.modifier, this.text, composer);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 2: style goes to PaywallText unchanged, and changed is the mask that gets the low
     * bit before conversion.
     */
    public MultiActionLambda(String text, int style, Modifier modifier, int changed) {
        this.variant = 2;
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    public MultiActionLambda(String text, Modifier modifier, int style, int defaults, int changed) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.changed = changed;
    }
}
