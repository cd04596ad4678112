/*
 * Recomposition callback that calls ProfileComposablesKt.ContentTypeCard with the captured
 * arguments and the composer passed as the first invoke argument.
 */
package app.home3;

import functions.ClickAction;
import functions.SuspendFunction2;
import lang.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import java.util.Map;

public final class SettingsDialogAction implements SuspendFunction2 {

    /**
     * A boolean flag passed as ContentTypeCard's fourth argument.
     */
    public final boolean onDismiss;

    /**
     * Passed unchanged as ContentTypeCard's last argument.
     */
    public final int kind;

    public final float ratio;

    public final Modifier modifier;

    public final ClickAction number;

    public final ClickAction rootStyle;

    public final Map create;

    public final boolean init;

    public final int onCreate;

    /**
     * Used as the caller's change mask: invoke ORs it with 1 before updateChangedFlags.
     */
    public final int target;

    public final OnboardingContentLambda modifiers;

    public SettingsDialogAction(OnboardingContentLambda modifiers, Map create, boolean init, boolean onDismiss, int onCreate, float ratio, Modifier modifier, ClickAction number, ClickAction rootStyle, int target, int kind) {
        this.modifiers = modifiers;
        this.create = create;
        this.init = init;
        this.onDismiss = onDismiss;
        this.onCreate = onCreate;
        this.ratio = ratio;
        this.modifier = modifier;
        this.number = number;
        this.rootStyle = rootStyle;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object,
                               Object obj) {
        Composer composer = (Composer) object;
        int value = ((Integer) obj).intValue();
        // Sets bit 0 of the mask, so a target of 2 becomes 3.
        int changed = ComposeUpdater.updateChangedFlags(target | 1);
        ProfileComposablesKt.ContentTypeCard(modifiers, create, init, onDismiss, onCreate, ratio, modifier, number, rootStyle, composer, changed, kind);
        return Unit.INSTANCE;
    }
}
