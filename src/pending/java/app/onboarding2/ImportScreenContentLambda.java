/*
 * Stores every argument that OnboardingScreens.OnboardingContent takes, apart from the Composer
 * and flags. It replays them unchanged each time a Composer invokes it, so the content can be
 * drawn again with identical inputs. Fields are declared, assigned and forwarded in the same order
 * as the call's parameters. Nothing is changed or checked on the way through.
 */
package app.onboarding2;

import app.common.Action;
import app.common.ComposableFunction;
import app.common.Modifier;
import app.onboarding.XtreamValidationResult;
import app.playlist3.PlaylistProgress;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import app.iptv.ChannelContentFactory;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImportScreenContentLambda implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final String title;
    public final PlaylistProgress channelRepo;
    public final String subtitle;
    public final int width;
    public final int height;
    public final XtreamValidationResult playlistState;
    public final Function2 onPlaylist;
    public final ComposableFunction onPrimary;
    public final ComposableFunction onSecondary;
    public final Action onCancel;
    public final Action onSkip;
    public final Action onRetry;
    public final ChannelContentFactory onSelect;
    public final Function1 onBack;
    public final Action onNext;
    public final Action onDone;
    public final Action onDismiss;
    /**
     * The raw List is passed on as is, and no element type is checked here.
     */
    public final List options;
    public final Function1 onOptionA;
    public final Function1 onOptionB;
    public final String labelA;
    public final String labelB;
    public final boolean showHint;
    public final String hint;
    public final Action onHint;
    public final Action onHintDismiss;
    public final String message;
    public final String detail;
    public final String footer;
    public final Action onFooter;
    public final boolean isBusy;
    public final Action onStart;
    public final Action onStop;
    public final Function1 onRefresh;
    public final ComposableFunction onChange;
    /**
     * The modifier is the last forwarded field, just before the composer and flags.
     */
    public final Modifier modifier;

    /**
     * Every argument is positional, and many share a type: several Action, String, Function1 and
     * ComposableFunction parameters sit next to each other. Swapping two of them still compiles
     * but wires the wrong callback or text.
     */
    public ImportScreenContentLambda(int i, boolean z, String str, PlaylistProgress playlistProgress, String str2, int i2, int i3, XtreamValidationResult xtreamValidationResult, Function2 function2, ComposableFunction composableFunction, ComposableFunction composableFunction2, Action action, Action action2, Action action3, ChannelContentFactory channelContentFactory, Function1 function1, Action action4, Action action5, Action action6, List list, Function1 function12, Function1 function13, String str3, String str4, boolean z2, String str5, Action action7, Action action8, String str6, String str7, String str8, Action action9, boolean z3, Action action10, Action action11, Function1 function14, ComposableFunction composableFunction3, Modifier modifier, int i4) {
        this.mode = i;
        this.enabled = z;
        this.title = str;
        this.channelRepo = playlistProgress;
        this.subtitle = str2;
        this.width = i2;
        this.height = i3;
        this.playlistState = xtreamValidationResult;
        this.onPlaylist = function2;
        this.onPrimary = composableFunction;
        this.onSecondary = composableFunction2;
        this.onCancel = action;
        this.onSkip = action2;
        this.onRetry = action3;
        this.onSelect = channelContentFactory;
        this.onBack = function1;
        this.onNext = action4;
        this.onDone = action5;
        this.onDismiss = action6;
        this.options = list;
        this.onOptionA = function12;
        this.onOptionB = function13;
        this.labelA = str3;
        this.labelB = str4;
        this.showHint = z2;
        this.hint = str5;
        this.onHint = action7;
        this.onHintDismiss = action8;
        this.message = str6;
        this.detail = str7;
        this.footer = str8;
        this.onFooter = action9;
        this.isBusy = z3;
        this.onStart = action10;
        this.onStop = action11;
        this.onRefresh = function14;
        this.onChange = composableFunction3;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // This closure passes the constant 1 to ComposeHelpers.changedFlags instead of a stored
        // mask, so every invoke sends the same flags.
        int changedFlags = ComposeHelpers.changedFlags(1);
        // Arguments go out in the same order they came in. Keep this list aligned with the field
        // list when the parameters of OnboardingContent change.
        OnboardingScreens.OnboardingContent(this.mode, this.enabled, this.title, this.channelRepo, this.subtitle, this.width, this.height, this.playlistState, this.onPlaylist, this.onPrimary, this.onSecondary, this.onCancel, this.onSkip, this.onRetry, this.onSelect, this.onBack, this.onNext, this.onDone, this.onDismiss, this.options, this.onOptionA, this.onOptionB, this.labelA, this.labelB, this.showHint, this.hint, this.onHint, this.onHintDismiss, this.message, this.detail, this.footer, this.onFooter, this.isBusy, this.onStart, this.onStop, this.onRefresh, this.onChange, this.modifier, composer, changedFlags);
        // Function2 requires an Object result, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
