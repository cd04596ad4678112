/*
 * Opens a link in whatever app handles a VIEW intent, packaged as a no-argument callback that
 * returns Unit. The two constructors take the same arguments in opposite order, and that order
 * alone sets mode to 0 or 1. Mode 0 opens the given link and writes an error through Sentry's
 * logcat adapter if the launch throws. Mode 1 swaps a null link for a fixed update URL and ignores
 * any launch failure.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.sentry.android.core.SentryLogcatAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateLinkOpener implements Function0<Unit> {
    /**
     * Chooses the branch in invoke: 0 for the (Context, String) constructor, 1 for the (String,
     * Context) one.
     */
    public final int mode;
    public final Context context;
    public final String link;

    public UpdateLinkOpener(Context context, String link) {
        this.mode = 0;
        this.context = context;
        this.link = link;
    }

    public UpdateLinkOpener(String link, Context context) {
        this.mode = 1;
        this.link = link;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        Context context = this.context;
        String link = this.link;
        switch (this.mode) {
            case 0:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    // startActivity from a Context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK on Android, so the flag is added in both branches.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                } catch (Exception e) {
                    // Reached when launching throws, for example when no installed app can handle
                    // the URI, so the callback returns normally instead of crashing.
                    SentryLogcatAdapter.e("ForceUpdateScreen", "Nothing could handle the update link");
                    break;
                }
            // Handles mode 1 and any other mode value.
            default:
                // Only this branch replaces a null link; mode 0 passes the link to Uri.parse
                // unchanged.
                if (link == null) {
                    link = "https://app.example/update/";
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                } catch (Exception e) {
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
