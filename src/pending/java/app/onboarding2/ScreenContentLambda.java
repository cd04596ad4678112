/*
 * Stores a progress value, two booleans, three strings and four actions for
 * OnboardingScreens.ImportStatusContent. Each time a Composer invokes it, the same call is made
 * again with those values.
 */
package app.onboarding2;

import app.common.Action;
import app.playlist3.PlaylistProgress;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final PlaylistProgress channelRepo;
    public final boolean isEnabled;
    public final String title;
    public final boolean isLoading;
    public final String subtitle;
    public final String description;
    public final Action onConfirm;
    public final Action onCancel;
    public final Action onSkip;
    public final Action onRetry;
    /**
     * The mask is sent through ComposeHelpers.changedFlags on each invoke, with bit 1 ORed in
     * first.
     */
    public final int flags;

    public ScreenContentLambda(PlaylistProgress playlistProgress, boolean z, String str, boolean z2, String str2, String str3, Action action, Action action2, Action action3, Action action4, int i) {
        this.channelRepo = playlistProgress;
        this.isEnabled = z;
        this.title = str;
        this.isLoading = z2;
        this.subtitle = str2;
        this.description = str3;
        this.onConfirm = action;
        this.onCancel = action2;
        this.onSkip = action3;
        this.onRetry = action4;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = ComposeHelpers.changedFlags(this.flags | 1);
        // The four Action arguments are positional and share one type. Swapping onConfirm,
        // onCancel, onSkip or onRetry compiles but fires the wrong handler.
        OnboardingScreens.ImportStatusContent(this.channelRepo, this.isEnabled, this.title, this.isLoading, this.subtitle, this.description, this.onConfirm, this.onCancel, this.onSkip, this.onRetry, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
