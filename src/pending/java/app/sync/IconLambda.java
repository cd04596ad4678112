package app.sync;

import functions.Function2;

import app.onboarding2.OnboardingScreens;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import app.ui.AndroidUiHelpers;
import app.ui.channels.ChannelCardComponents;
import app.player.ui.ChannelComposables;

import uimodifier.Modifier;

import lang.Unit;

/**
 * A composable callback that draws one of five pieces for a stored Modifier, chosen by kind.
 * invoke casts its first argument to Composer, unboxes the second without using it, and returns
 * Unit.
 */
public final class IconLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;

    /**
     * The middle int is not stored; only i2 selects the branch.
     */
    public IconLambda(Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Modifier modifier = this.modifier;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kinds 0 to 3 each pass updateChangedFlags(1) with the same modifier and
                // composer.
                AndroidUiHelpers.SyncScreen(modifier, composer, ComposeHelpers.updateChangedFlags(1));
                break;
            case 1:
                ChannelCardComponents.StatusSurface(modifier, composer, ComposeHelpers.updateChangedFlags(1));
                break;
            case 2:
                ChannelCardComponents.Indicator(modifier, composer, ComposeHelpers.updateChangedFlags(1));
                break;
            case 3:
                OnboardingScreens.BackgroundDecoration(modifier, composer, ComposeHelpers.updateChangedFlags(1));
                break;
            default:
                // Any kind outside 0 to 3, including a negative one, draws GradientBackground, and
                // only this branch passes 7 to updateChangedFlags.
                ChannelComposables.GradientBackground(modifier, composer, ComposeHelpers.updateChangedFlags(7));
                break;
        }
        return unit;
    }
}
