/*
 * Three update actions on a HomeViewModel, picked by kind. Kind 0 cancels an update in progress
 * and resets the update flows. Kind 1 opens the system screen that allows installs from this app.
 * Any other kind installs the downloaded APK.
 */
package app.home2;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import he.Function0;

import sd.Unit;

import we.q1_2;

public final class UpdateActions implements Function0 {
    public final HomeViewModel viewModel;
    public final int kind;

    public UpdateActions(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i) {
            case 0:
                // lastSyncTime is used as the DownloadManager id, so the download is removed
                // before the field is cleared below; doing it in the reverse order would lose the
                // id.
                if (homeViewModel.lastSyncTime != null) {
                    Object systemService = homeViewModel.appContext.getSystemService("download");
                    systemService.getClass();
                    DownloadManager downloadManager = (DownloadManager) systemService;
                    Long l = homeViewModel.lastSyncTime;
                    l.getClass();
                    downloadManager.remove(l);
                }
                q1_2 activeJob = homeViewModel.updateJob;
                if (activeJob != null) {
                    activeJob.f(null);
                }
                // After cancelling, the state goes to IDLE and progress to 0, and installReadyFlow
                // is set to true.
                homeViewModel.lastSyncTime = null;
                homeViewModel.updateStateFlow.l(null, UpdateState.IDLE);
                Integer s = 0;
                homeViewModel.progressFlow.l(null, s);
                Boolean s2 = true;
                homeViewModel.installReadyFlow.l(null, s2);
                return unit;
            case 1:
                Context context = homeViewModel.appContext;
                try {
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return unit;
                } catch (ActivityNotFoundException unused) {
                    // When no activity handles the per-app unknown-sources screen, the general
                    // security settings screen is opened instead; an exception from this second
                    // start is not caught here.
                    Intent intent2 = new Intent("android.settings.SECURITY_SETTINGS");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    return unit;
                }
            default:
                homeViewModel.installDownloadedApk();
                return unit;
        }
    }
}
