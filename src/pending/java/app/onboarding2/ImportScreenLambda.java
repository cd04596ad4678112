/*
 * Stores the arguments for OnboardingScreens.showOnboardingContent and repeats that call whenever
 * a Composer invokes it. Most fields are forwarded by value in declaration order. width and height
 * are not forwarded; they only become the two flag arguments at the end of the call.
 */
package app.onboarding2;

import app.common.Action;
import app.common.ComposableFunction;
import app.onboarding.XtreamValidationResult;
import app.playlist3.PlaylistProgress;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImportScreenLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final PlaylistProgress channelRepo;
    public final int pageCount;
    public final XtreamValidationResult playlistState;
    public final Function2 onSelect;
    public final ComposableFunction onPrimary;
    public final ComposableFunction onSecondary;
    public final Action onCancel;
    public final Action onClose;
    public final Action onBack;
    public final Action onNext;
    public final Function1 onDone;
    public final String message;
    public final Action onDismiss;
    /**
     * This field is used only as the first flags mask in invoke, with bit 1 ORed in.
     */
    public final int width;
    /**
     * This field is used only as the second flags mask, passed to changedFlags without the OR.
     */
    public final int height;

    public ImportScreenLambda(boolean z, String str, PlaylistProgress playlistProgress, int i, XtreamValidationResult xtreamValidationResult, Function2 function2, ComposableFunction composableFunction, ComposableFunction composableFunction2, Action action, Action action2, Action action3, Action action4, Function1 function1, String str2, Action action5, int i2, int i3) {
        this.enabled = z;
        this.label = str;
        this.channelRepo = playlistProgress;
        this.pageCount = i;
        this.playlistState = xtreamValidationResult;
        this.onSelect = function2;
        this.onPrimary = composableFunction;
        this.onSecondary = composableFunction2;
        this.onCancel = action;
        this.onClose = action2;
        this.onBack = action3;
        this.onNext = action4;
        this.onDone = function1;
        this.message = str2;
        this.onDismiss = action5;
        this.width = i2;
        this.height = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, width=4 becomes changedFlags(5), while height=4 goes to changedFlags(4)
        // unchanged.
        int changedFlags = ComposeHelpers.changedFlags(this.width | 1);
        int changedFlags2 = ComposeHelpers.changedFlags(this.height);
        // Parameters are positional, with several Action and ComposableFunction arguments in a
        // row. Reordering any of them compiles but misroutes callbacks.
        OnboardingScreens.showOnboardingContent(this.enabled, this.label, this.channelRepo, this.pageCount, this.playlistState, this.onSelect, this.onPrimary, this.onSecondary, this.onCancel, this.onClose, this.onBack, this.onNext, this.onDone, this.message, this.onDismiss, composer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
