/*
 * Captures every argument of one HomeComponents.UpdateCard call and repeats that call when invoked
 * with a composer.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition restart lambda for the update card.
 */
public final class UpdateCardRestartLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String currentVersion;
    public final String latestVersion;
    public final DownloadState status;
    public final int progress;
    public final Function0 onUpdate;
    public final Function0 onDismiss;
    public final i1.r_2 modifier;
    /**
     * changed is kept as given, and defaults is passed to UpdateCard untouched.
     */
    public final int changed;
    public final int defaults;

    public UpdateCardRestartLambda(String title, String subtitle, String currentVersion, String latestVersion, DownloadState status, int progress, Function0 onUpdate, Function0 onDismissArg, i1.r_2 modifier, int changed, int defaultsArg) {
        this.title = title;
        this.subtitle = subtitle;
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
        this.status = status;
        this.progress = progress;
        this.onUpdate = onUpdate;
        onDismiss = onDismissArg;
        this.modifier = modifier;
        this.changed = changed;
        defaults = defaultsArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of changed is set before H, so changed 8 becomes H(9); the incoming changedArg is
        // only cast.
        int flags = w0.b_2.H(changed | 1);
        // Every field is passed in constructor order, so the repeated call gets the same title,
        // versions, status, progress, callbacks and modifier the object was built with.
        HomeComponents.UpdateCard(this.title, subtitle, this.currentVersion, latestVersion, this.status, progress, onUpdate, onDismiss, modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
