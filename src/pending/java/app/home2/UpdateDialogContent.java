/*
 * Captures every argument of the update screen and replays them into HomeScreensKt.UpdateScreen,
 * as a two-argument callback taking a composer and an int that is only null-checked. The four
 * click callbacks are matched by position: the first becomes onInstall, the second onOpenSettings,
 * the third onRetry and the fourth onDismiss. Reordering the constructor arguments therefore
 * changes which handler UpdateScreen receives in each slot.
 */
package app.home2;

import he.Function0;
import he.Function2;

import sd.Unit;

import w0.Composer;
import w0.v_2;

public final class UpdateDialogContent implements Function2 {
    public final Function0 onDismiss;

    public final Function0 onInstall;
    public final Function0 onOpenSettings;
    public final Function0 onRetry;
    public final String title;
    public final String message;
    public final String url;
    public final String versionName;
    public final String releaseNotes;
    public final String fileName;
    public final String checksum;
    public final int version;
    /**
     * The update state sent to UpdateScreen as its eighth argument, one of the five UpdateState
     * values.
     */
    public final UpdateState state;

    public UpdateDialogContent(
            String title,
            String message,
            String url,
            String versionName,
            String releaseNotes,
            String fileName,
            String checksum,
            UpdateState updateState,
            int version,
            Function0 clickAction,
            Function0 clickAction2,
            Function0 onRetry,
            Function0 clickAction4,
            int i
    ) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.versionName = versionName;
        this.releaseNotes = releaseNotes;
        this.fileName = fileName;
        this.checksum = checksum;
        this.state = updateState;
        this.version = version;
        this.onInstall = clickAction;
        this.onOpenSettings = clickAction2;
        this.onRetry = onRetry;
        this.onDismiss = clickAction4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The screen always gets v_2.G(1), whatever int the caller passes.
        int G = v_2.G(1);
        HomeScreensKt.UpdateScreen(
                this.title,
                this.message,
                this.url,
                this.versionName,
                this.releaseNotes,
                this.fileName,
                this.checksum,
                this.state,
                this.version,
                this.onInstall,
                this.onOpenSettings,
                this.onRetry,
                this.onDismiss,
                composer,
                G
        );
        return Unit.INSTANCE;
    }
}
