/*
 * Two-argument function that shows the player overlay using the click actions, stream view model,
 * modifier and onboarding view model it was built with. Every kind makes the same call, treating
 * the first argument as the composer and ignoring the second.
 */
package app.compose.screens;

import app.onboarding2.OnboardingViewModel;
import app.pip.StreamViewModel;
import base.Unit;
import components.FlowBuilder;
import functions.ClickAction;
import functions.SuspendFunction2;
import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

public final class ScreenFunction implements SuspendFunction2 {

    /**
     * Stored but makes no difference to the result: kind 0, kind 1 and any other value all show
     * the overlay the same way.
     */
    public final int kind;
    public final ClickAction contentState;
    public final ClickAction scaleState;
    public final StreamViewModel viewModel;
    /**
     * navigator holds the Modifier given to the constructor and playerState holds the onboarding
     * view model; both reach PlayerOverlay unchanged.
     */
    public final Modifier navigator;
    public final OnboardingViewModel playerState;

    public ScreenFunction(ClickAction clickAction, ClickAction clickAction2, StreamViewModel streamViewModel, Modifier modifier, OnboardingViewModel onboardingViewModel, int unused, int kind) {
        this.kind = kind;
        this.contentState = clickAction;
        this.scaleState = clickAction2;
        this.viewModel = streamViewModel;
        this.navigator = modifier;
        this.playerState = onboardingViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The flags are recomputed from a fixed constant by updateChangedFlags on
                    // every call.
                    int flags = ComposeUpdater.updateChangedFlags(3585);
                    FlowBuilder.PlayerOverlay(contentState, this.scaleState, viewModel, this.navigator, playerState, composer, flags);
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposeUpdater.updateChangedFlags(3585);
                    FlowBuilder.PlayerOverlay(contentState, this.scaleState, viewModel, this.navigator, playerState, composer, flags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposeUpdater.updateChangedFlags(3585);
                    FlowBuilder.PlayerOverlay(contentState, this.scaleState, viewModel, this.navigator, playerState, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
