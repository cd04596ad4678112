/*
 * Runs one of four view-model actions chosen by variant. Variant 0 launches a ViewModelTask and 1
 * launches a PlaylistRefreshJob through TaskLauncher, both with the scope taken from the view
 * model. Variant 2 posts null to overlayRequest, and any other value posts null to dialogRequest.
 */
package app.playlist.ui;

import app.coroutines.TaskLauncher;
import app.epg2.ChannelHubViewModel;
import app.epg2.PlaylistRefreshJob;
import app.tasks.ViewModelTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheActionRunner implements Function0 {
    public final int variant;
    public final ChannelHubViewModel cache;

    public CacheActionRunner(ChannelHubViewModel cache, int variant) {
        this.variant = variant;
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ChannelHubViewModel channelHubViewModel = this.cache;
                // Null check: a null view model throws here before anything is launched.
                channelHubViewModel.getClass();
                TaskLauncher.launch(androidx.lifecycle.r0_2.h(channelHubViewModel), null, null, new ViewModelTask(channelHubViewModel, null, 10), 3);
                break;
            }
            case 1: {
                ChannelHubViewModel channelHubViewModel = this.cache;
                channelHubViewModel.getClass();
                TaskLauncher.launch(androidx.lifecycle.r0_2.h(channelHubViewModel), null, null, new PlaylistRefreshJob(channelHubViewModel, null, 2), 3);
                break;
            }
            case 2:
                this.cache.overlayRequest.post(null);
                break;
            // Catches every variant other than 0 to 2, negatives included.
            default:
                this.cache.dialogRequest.post(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
