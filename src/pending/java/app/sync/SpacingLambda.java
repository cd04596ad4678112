/*
 * A composable callback that holds a ComposableLambda and a kind. Kind 0 hands the lambda to
 * AndroidUiHelpers.showSyncSection, and any other kind hands it to SpacingTokens.Spacer. In both
 * cases the first argument is cast to Composer and the second is unboxed without using its value.
 */
package app.sync;

import functions.Function2;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import app.ui.AndroidUiHelpers;

import composable.ComposableLambda;

import lang.Unit;

import material.SpacingTokens;

public final class SpacingLambda implements Function2 {
    public final int kind;
    public final ComposableLambda modifier;

    /**
     * Only i2 is kept as the kind; i is not stored.
     */
    public SpacingLambda(ComposableLambda composableLambda, int i, int i2) {
        this.kind = i2;
        switch (i2) {
            case 1:
                float f = SpacingTokens.VALUE;
                float f2 = SpacingTokens.VALUE;
                break;
        }
        this.modifier = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        // Despite its name, the modifier field holds the ComposableLambda, and both branches pass
        // it first.
        ComposableLambda composableLambda = this.modifier;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // showSyncSection gets updateChangedFlags(7), while the Spacer branch passes 439;
                // both constants are used as they stand.
                AndroidUiHelpers.showSyncSection(composableLambda, composer, ComposeHelpers.updateChangedFlags(7));
                break;
            default:
                float f = SpacingTokens.VALUE;
                float f2 = SpacingTokens.VALUE;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any kind other than 0, including a negative one, reaches Spacer.
                SpacingTokens.Spacer(composableLambda, composer2, ComposeHelpers.updateChangedFlags(439));
                break;
        }
        return unit;
    }
}
