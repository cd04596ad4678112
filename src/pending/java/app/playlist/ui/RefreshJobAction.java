/*
 * Starts a ConnectivityCheck coroutine for one playlist index, in the scope obtained from the view
 * model, each time it is invoked. Kinds 0 and 1 replace the view model's tracked refresh job with
 * a mode 1 check, while any other kind launches a mode 0 check.
 */
package app.playlist.ui;

import base.Unit;
import coroutines.CoroutineBuilders;
import coroutines.Job;
import functions.Action;

public final class RefreshJobAction implements Action {
    public final int kind;
    public final PlaylistStatsViewModel viewModel;
    public final int index;

    public RefreshJobAction(int index, int kind, PlaylistStatsViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PlaylistStatsViewModel viewModel = this.viewModel;
                // Cancelling the previous job first keeps at most one tracked refresh alive. A
                // second tap cancels the first check and stores the new one.
                Job job = viewModel.refreshJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The new job is stored so that the next call can cancel it.
                viewModel.refreshJob = CoroutineBuilders.launch(androidx.lifecycle.r0_2.h(viewModel), null, null, new ConnectivityCheck(viewModel, this.index, null, 1), 3);
                break;
            }
            case 1: {
                PlaylistStatsViewModel viewModel = this.viewModel;
                Job job = viewModel.refreshJob;
                if (job != null) {
                    job.cancel(null);
                }
                // Kind 1 is the same as kind 0: cancel the old job, then launch and store a mode 1
                // check.
                viewModel.refreshJob = CoroutineBuilders.launch(androidx.lifecycle.r0_2.h(viewModel), null, null, new ConnectivityCheck(viewModel, this.index, null, 1), 3);
                break;
            }
            default: {
                PlaylistStatsViewModel viewModel = this.viewModel;
                viewModel.getClass();
                // Fire-and-forget: this job is not stored, so it is never cancelled here.
                CoroutineBuilders.launch(androidx.lifecycle.r0_2.h(viewModel), null, null, new ConnectivityCheck(viewModel, this.index, null, 0), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
