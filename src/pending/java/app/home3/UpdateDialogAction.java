/*
 * Restart callback that redraws UpdateScreen with the same thirteen captured arguments whenever
 * the composer re-runs this scope. The composer arrives as the first argument, and the change
 * flags passed on are recomputed from 1 instead of being taken from the caller.
 */
package app.home3;

import app.slots.ComposeHelpers;
import app.slots.Composer;
import functions.Action;
import functions.Function2;
import runtime.Unit;

public final class UpdateDialogAction implements Function2 {
    public final String title;
    public final String message;
    public final String details;
    public final String currentVersion;
    public final String latestVersion;
    public final String releaseNotes;
    public final String errorMessage;
    /**
     * Passed through unchanged; UpdateScreen receives whichever of the five UpdateState values was
     * captured.
     */
    public final UpdateState state;
    /**
     * Captured as a plain int and forwarded as is, with no range check here.
     */
    public final int progress;
    public final Action onUpdate;
    public final Action onInstall;
    public final Action onRetry;
    /**
     * Each of the four actions is forwarded in the same position, so the order must match
     * UpdateScreen's parameters.
     */
    public final Action onDismiss;

    public UpdateDialogAction(String title, String message, String details, String currentVersion, String latestVersion, String releaseNotes, String errorMessage, UpdateState state, int progress, Action onUpdate, Action onInstall, Action onRetry, Action onDismiss, int changed) {
        this.title = title;
        this.message = message;
        this.details = details;
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
        this.releaseNotes = releaseNotes;
        this.errorMessage = errorMessage;
        this.state = state;
        this.progress = progress;
        this.onUpdate = onUpdate;
        this.onInstall = onInstall;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is the same low bit the other lambdas here pass to shouldExecute, so UpdateScreen
        // gets a flag value derived from 1 on every restart.
        int flags = ComposeHelpers.updateChangedFlags(1);
        HomeScreenKt.UpdateScreen(this.title, this.message, this.details, this.currentVersion, this.latestVersion, this.releaseNotes, this.errorMessage, this.state, this.progress, this.onUpdate, this.onInstall, this.onRetry, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
