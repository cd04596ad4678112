/*
 * Performs one of five home-screen actions on the view model, chosen by variant. The actions are:
 * dismissing the trial reminder, cancelling an update download, starting a download, opening the
 * install-permission settings, and hiding the install-permission prompt. Every variant above 3
 * takes the last branch, and every branch returns Unit.
 */
package app.home3;

import analytics.Analytics;
import analytics.AnalyticsEvents;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import config.AppConfig;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pg.q1_2;

import sg.t1_2;

/**
 * Home screen actions on the view model, selected by {@link #variant}.
 */
public final class HomeViewModelAction implements Function0 {
    public final int variant;
    public final HomeViewModel viewModel;

    public HomeViewModelAction(HomeViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    HomeViewModel viewModel = this.viewModel;
                    // The days-left value is read before trialDaysLeft is cleared below, so the
                    // event reports the value being dismissed; a null value becomes -1.
                    Integer value = (Integer) viewModel.trialDaysLeft.getValue();
                    Map map = Collections.singletonMap("days_left", value != null ? value.intValue() : -1);
                    map.getClass();
                    // With analytics off nothing is tracked, but the dismissal is still recorded.
                    if (AppConfig.analyticsEnabled) {
                        AnalyticsEvents.track(Analytics.INSTANCE, "trial_reminder_dismissed", null, map, null, null, null, 122);
                    }
                    viewModel.trialReminderDismissed = true;
                    viewModel.trialDaysLeft.k(null);
                    break;
                }
            case 1:
                {
                    // Cancel a running update download and reset its state.
                    HomeViewModel viewModel = this.viewModel;
                    // Without a download id the DownloadManager is never touched, yet the job, id,
                    // status, progress and prompt are still reset.
                    if (viewModel.downloadId != null) {
                        Object systemService = viewModel.context.getSystemService("download");
                        // getClass throws NullPointerException if no download service is returned,
                        // and then nothing is reset.
                        systemService.getClass();
                        DownloadManager manager = (DownloadManager) systemService;
                        Long downloadId = viewModel.downloadId;
                        downloadId.getClass();
                        manager.remove(downloadId);
                    }
                    q1_2 downloadJob = viewModel.downloadJob;
                    if (downloadJob != null) {
                        downloadJob.e(null);
                    }
                    // The id is cleared only after remove, which needs the stored id.
                    viewModel.downloadId = null;
                    t1_2 downloadStatus = viewModel.downloadStatus;
                    DownloadState idle = DownloadState.IDLE;
                    downloadStatus.getClass();
                    // IDLE, 0 and TRUE are passed to l on downloadStatus, downloadProgress and
                    // updatePromptVisible, in that order.
                    downloadStatus.l(null, idle);
                    t1_2 downloadProgress = viewModel.downloadProgress;
                    Integer integer = 0;
                    downloadProgress.getClass();
                    downloadProgress.l(null, integer);
                    t1_2 updatePromptVisible = viewModel.updatePromptVisible;
                    Boolean b = Boolean.TRUE;
                    updatePromptVisible.getClass();
                    updatePromptVisible.l(null, b);
                    break;
                }
            case 2:
                this.viewModel.startDownload();
                break;
            case 3:
                {
                    Context context = this.viewModel.context;
                    try {
                        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires for
                        // starting an activity from a Context that is not an Activity.
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every variant above 3 ends up here and passes FALSE to l on
                    // installPermissionPromptVisible.
                    t1_2 installPermissionPromptVisible = this.viewModel.installPermissionPromptVisible;
                    Boolean b = Boolean.FALSE;
                    installPermissionPromptVisible.getClass();
                    installPermissionPromptVisible.l(null, b);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
