/*
 * Builds one of two notification actions for a SubscriptionWorker, picked by the kind fixed at
 * construction. Kind 0 gives a cancel button whose PendingIntent starts WorkManager's
 * SystemForegroundService with a cancel-work request for this worker's id. Any other kind gives a
 * retry button whose PendingIntent broadcasts to SubscriptionRetryReceiver with the worker's input
 * data. Each invoke call builds a new Action from the worker's context, string and drawable
 * resources, and id.
 */
package app.worker;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.foreground.SystemForegroundService;

import com.evvatra.brariren.data.worker.SubscriptionWorker;
import com.evvatra.brariren.tv.R;

public final class SubscriptionNotificationAction implements kotlin.jvm.functions.Function0<Notification.Action> {
    public final int kind;
    public final SubscriptionWorker worker;

    public SubscriptionNotificationAction(SubscriptionWorker subscriptionWorker, int kind) {
        this.kind = kind;
        this.worker = subscriptionWorker;
    }

    @Override
    public final Notification.Action invoke() {
        // Only 0 selects cancel; every other value, not just 1, falls to the retry branch.
        switch (this.kind) {
            case 0: {
                SubscriptionWorker subscriptionWorker = this.worker;
                Context context = subscriptionWorker.context;
                Icon icon = Icon.createWithResource(context, R.drawable.round_cancel_24);
                String title = context.getString(R.string.data_worker_subscription_action_cancel);
                String workId = subscriptionWorker.getId().toString();
                // The cast requires workManager to be a WorkManagerImpl instance, or a
                // ClassCastException is thrown. Its application context, not the worker's context,
                // addresses the service intent.
                Context appContext = ((WorkManagerImpl) subscriptionWorker.workManager).getApplicationContext();
                // asks the foreground service to cancel this work
                Intent cancelIntent = new Intent(appContext, SystemForegroundService.class);
                cancelIntent.setAction("ACTION_CANCEL_WORK");
                // The workspec data URI makes this intent differ by work id, so cancel
                // PendingIntents of different workers with request code 0 do not collapse into
                // one. The extra carries the same id.
                cancelIntent.setData(Uri.parse("workspec://" + workId));
                cancelIntent.putExtra("KEY_WORKSPEC_ID", workId);
                // FLAG_UPDATE_CURRENT lets a matching PendingIntent take the new extras. From API
                // 31 a mutability flag must be given, and this branch picks FLAG_MUTABLE.
                PendingIntent cancelPendingIntent = PendingIntent.getService(appContext, 0, cancelIntent,
                        Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                return new Notification.Action.Builder(icon, title, cancelPendingIntent).build();
            }
            default: {
                SubscriptionWorker subscriptionWorker = this.worker;
                Context context = subscriptionWorker.context;
                Icon icon = Icon.createWithResource(context, R.drawable.round_refresh_24);
                String title = context.getString(R.string.data_worker_subscription_action_retry);
                // The receiver queues the import again with this worker's input; the work id in the
                // data keeps the retries of different imports apart.
                Intent retryIntent = new Intent(context, SubscriptionRetryReceiver.class);
                retryIntent.setData(Uri.parse("retry://" + subscriptionWorker.getId()));
                retryIntent.putExtras(SubscriptionRetryReceiver.extrasOf(subscriptionWorker.getInputData()));
                // Request code 1234 is shared by every retry intent, so only the data URI
                // separates them. FLAG_UPDATE_CURRENT refreshes the extras when the same work id
                // is used again.
                PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, 1234, retryIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                return new Notification.Action.Builder(icon, title, retryPendingIntent).build();
            }
        }
    }
}
