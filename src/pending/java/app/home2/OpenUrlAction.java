/*
 * Opens a URL in an external app with an ACTION_VIEW intent, in three variants picked by kind that
 * differ mainly in error handling. Kind 0 and the default log a failure under their own tag. Kind
 * 1 first replaces a null URL with a fixed update page, then drops any exception without logging.
 */
package app.home2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import he.Function0;

import io.sentry.android.core.SentryLogcatAdapter;

import sd.Unit;

public final class OpenUrlAction implements Function0 {
    public final Context context;
    public final String url;
    public final int kind;

    public OpenUrlAction(Context context, int i, String str) {
        this.kind = i;
        this.url = str;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        String str = this.url;
        Context context = this.context;
        switch (i) {
            case 0:
                try {
                    Uri parse = Uri.parse(str);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // Context that is not an Activity, and context here may be any Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    SentryLogcatAdapter.e("TrialBanner", "Failed to open paywall URL", e);
                }
                return unit;
            case 1:
                try {
                    // Only kind 1 puts a fallback in place of a null url.
                    if (str == null) {
                        str = "https://updates.example/update/";
                    }
                    Uri parse2 = Uri.parse(str);
                    Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                } catch (Exception unused) {
                }
                return unit;
            default:
                try {
                    Uri parse3 = Uri.parse(str);
                    Intent intent3 = new Intent("android.intent.action.VIEW", parse3);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent3);
                } catch (Exception e2) {
                    SentryLogcatAdapter.e("ForceUpdateScreen", "No browser available", e2);
                }
                return unit;
        }
    }
}
