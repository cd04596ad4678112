/*
 * Composer callback that calls GroupTypes.SetupStep again with every value captured at
 * construction. These are the enabled flag, title, progress config, index, validation result,
 * header, item and footer renderers, five callbacks (four click actions and one input handler) and
 * a hint. invoke casts and null-checks its integer argument without using it, then forwards two
 * flag words after passing each through updateChangedFlags.
 */
package app.onboarding2;

import lang.Unit;
import app.playlist.PlaylistProgress;
import runtime.ComposeUpdater;
import runtime.Composer;

public final class ScreenComposable implements functions.SuspendFunction2 {
    public final PlaylistProgress config;
    public final functions.ClickAction onRetry;
    public final boolean enabled;
    public final String hint;
    public final functions.SuspendFunction3 footerRenderer;
    public final functions.ClickAction onConfirm;
    public final functions.ClickAction onDismiss;
    public final functions.ClickAction onCancel;
    public final functions.Function1 onInput;
    /**
     * First flag word; bit 0 is forced on before it is forwarded.
     */
    public final int flagsA;
    public final XtreamValidationResult profileInfo;
    public final functions.SuspendFunction2 header;
    public final String title;
    public final int index;
    public final functions.SuspendFunction3 itemRenderer;
    /**
     * Second flag word; it is forwarded without that bit change.
     */
    public final int flagsB;

    public ScreenComposable(final boolean enabled, final String title, final PlaylistProgress config, final int index, final XtreamValidationResult profileInfo, final functions.SuspendFunction2 header, final functions.SuspendFunction3 itemRenderer, final functions.SuspendFunction3 footerRenderer, final functions.ClickAction onRetry, final functions.ClickAction onCancel, final functions.ClickAction onConfirm, final functions.ClickAction onDismiss, final functions.Function1 onInput, final String hint, final int flagsA, final int flagsB) {
        this.enabled = enabled;
        this.title = title;
        this.config = config;
        this.index = index;
        this.profileInfo = profileInfo;
        this.header = header;
        this.itemRenderer = itemRenderer;
        this.footerRenderer = footerRenderer;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onInput = onInput;
        this.hint = hint;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // For example, flagsA 4 becomes 5 while flagsB 4 stays 4 before each goes through
        // updateChangedFlags. SetupStep takes the two results as its last two arguments, in that
        // order.
        final int changedFlags = ComposeUpdater.updateChangedFlags(this.flagsA | 0x1);
        final int changedFlags2 = ComposeUpdater.updateChangedFlags(this.flagsB);
        // The argument order must match SetupStep exactly, because several neighbouring parameters
        // share a type (three click actions in a row, two renderers of the same type) and a swap
        // would still compile.
        GroupTypes.SetupStep(this.enabled, this.title, this.config, this.index, this.profileInfo, this.header, this.itemRenderer, this.footerRenderer, this.onRetry, this.onCancel, this.onConfirm, this.onDismiss, this.onInput, this.hint, composer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
