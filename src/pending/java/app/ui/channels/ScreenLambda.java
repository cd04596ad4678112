/*
 * Deferred composable call with two uses that share one set of fields. The LoadState constructor
 * (variant 0) calls ChannelCardComponents.statusPanel with title, subtitle, action label, their
 * TextValue styles and an Action. The ScreenState constructor (variant 1) calls
 * ScreenComposables.Screen with two Function1 callbacks, a source, a target and composable
 * content. Fields are typed Object or FunctionBase so both argument sets fit, and invoke casts
 * them back according to variant.
 */
package app.ui.channels;

import ag.Action;
import ag.Function1;
import ag.Function2;
import e1.ComposableLambda;
import ui.compose.util.ScreenTarget;
import i1.Modifier;
import i1.ScreenSource;
import mf.FunctionBase;
import mf.Unit;
import app.ui.text.TextValue;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import y6.ScreenComposables;
import y6.ScreenState;

public final class ScreenLambda implements Function2 {
    public final int variant;
    public final Object state;
    public final String title;
    public final Modifier modifier;
    /**
     * Holds a String in variant 0 and the onStateChange Function1 in variant 1.
     */
    public final Object subtitle;
    /**
     * Holds a TextValue in variant 0 and a ScreenSource in variant 1.
     */
    public final Object subtitleStyle;
    /**
     * Holds a String in variant 0 and the onAction Function1 in variant 1.
     */
    public final Object actionLabel;
    /**
     * Holds a TextValue in variant 0 and a ScreenTarget in variant 1.
     */
    public final Object actionStyle;
    /**
     * Holds an Action in variant 0 and the ComposableLambda content in variant 1, hence the shared
     * FunctionBase type.
     */
    public final FunctionBase callback;
    public final int changed;
    public final int changed1;

    public ScreenLambda(LoadState state, String title, Modifier modifier, String subtitle, TextValue subtitleStyle, String actionLabel, TextValue actionStyle, Action onAction, int changed, int changed1) {
        this.variant = 0;
        this.state = state;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.subtitleStyle = subtitleStyle;
        this.actionLabel = actionLabel;
        this.actionStyle = actionStyle;
        this.callback = onAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                LoadState state = (LoadState) this.state;
                String subtitle = (String) this.subtitle;
                TextValue subtitleStyle = (TextValue) this.subtitleStyle;
                String actionLabel = (String) this.actionLabel;
                TextValue actionStyle = (TextValue) this.actionStyle;
                Action onAction = (Action) this.callback;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // statusPanel gets changed with the low bit set and changed1 unconverted, whereas
                // the Screen branch converts both masks.
                int flags = ComposeHelpers.changedFlags(this.changed | 1);
                ChannelCardComponents.statusPanel(state, this.title, this.modifier, subtitle, subtitleStyle, actionLabel, actionStyle, onAction, composer, flags, this.changed1);
                break;
            }
            default: {
                ScreenState state = (ScreenState) this.state;
                Function1 onStateChange = (Function1) this.subtitle;
                Function1 onAction = (Function1) this.actionLabel;
                ScreenSource source = (ScreenSource) this.subtitleStyle;
                ScreenTarget target = (ScreenTarget) this.actionStyle;
                ComposableLambda content = (ComposableLambda) this.callback;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = ComposeHelpers.changedFlags(this.changed | 1);
                int flags1 = ComposeHelpers.changedFlags(this.changed1);
                ScreenComposables.Screen(state, this.title, this.modifier, onStateChange, onAction, source, target, content, composer, flags, flags1);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ScreenLambda(ScreenState state, String title, Modifier modifier, Function1 onStateChange, Function1 onAction, ScreenSource source, ScreenTarget target, ComposableLambda content, int changed, int changed1) {
        this.variant = 1;
        this.state = state;
        this.title = title;
        this.modifier = modifier;
        // These assignments must mirror the casts in invoke's default branch. If two are swapped,
        // the error appears only as a ClassCastException during composition.
        this.subtitle = onStateChange;
        this.actionLabel = onAction;
        this.subtitleStyle = source;
        this.actionStyle = target;
        this.callback = content;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
