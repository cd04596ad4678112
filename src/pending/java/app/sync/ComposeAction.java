package app.sync;

import functions.Action;
import functions.ChannelContentFactory;
import functions.ComposableFunction;
import functions.Function1;
import functions.Function2;

import app.flow.SettingsViewModel;

import app.onboarding2.OnboardingScreens;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import app.ui.AndroidUiHelpers;

import lang.FunctionBase;
import lang.Unit;

/**
 * A two-argument callback that calls one of three composables again with captured arguments; which
 * one is fixed by the constructor used. invoke casts the first argument to Composer and unboxes
 * the second without using its value. Kind 0 calls AndroidUiHelpers.SyncStatusContent, and the
 * other kinds call OnboardingScreens.ChannelContentScreen or SelectionContent. Each call runs one
 * int through ComposeHelpers.updateChangedFlags after setting its low bit.
 */
public final class ComposeAction implements Function2 {
    public final int kind;
    public final int flags;
    public final FunctionBase target;
    public final Object arg;
    public final int changed;

    /**
     * Kind 0 keeps the action in target and the view model in arg.
     */
    public ComposeAction(Action action, SettingsViewModel settingsViewModel, int i, int i2) {
        this.kind = 0;
        this.target = action;
        this.arg = settingsViewModel;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Kind 1 keeps the factory in arg and the action in target; i is passed first to
     * ChannelContentScreen.
     */
    public ComposeAction(int i, ChannelContentFactory channelContentFactory, Action action, int i2) {
        this.kind = 1;
        this.flags = i;
        this.arg = channelContentFactory;
        this.target = action;
        this.changed = i2;
    }

    /**
     * Kind 2 keeps function1 in target and the composable function in arg, the reverse of kind 1's
     * layout.
     */
    public ComposeAction(int i, Function1 function1, ComposableFunction composableFunction, int i2) {
        this.kind = 2;
        this.flags = i;
        this.target = function1;
        this.arg = composableFunction;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The second argument is unboxed only for its cast, so a non-Integer or null fails
                // here.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 0 sets the low bit on flags and passes changed as it is, for example flags
                // 6 becomes 7. Kinds 1 and 2 instead pass flags raw and adjust changed.
                AndroidUiHelpers.SyncStatusContent((Action) this.target, (SettingsViewModel) this.arg, composer, ComposeHelpers.updateChangedFlags(this.flags | 1), this.changed);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                OnboardingScreens.ChannelContentScreen(this.flags, (ChannelContentFactory) this.arg, (Action) this.target, composer2, ComposeHelpers.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                OnboardingScreens.SelectionContent(this.flags, (Function1) this.target, (ComposableFunction) this.arg, composer3, ComposeHelpers.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }
}
