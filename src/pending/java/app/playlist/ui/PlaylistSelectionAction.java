/*
 * Callback that forwards a selection to ChannelHubViewModel, with the variant choosing the action.
 * Variant 0 selects the playlist named by the first string in a list, and variant 1 removes it.
 * Any other variant treats the argument as a number and launches a ChannelSyncCoroutine with that
 * integer.
 */
package app.playlist.ui;

import ag.Function1;
import app.epg2.ChannelHubViewModel;
import app.epg2.ChannelSyncCoroutine;
import java.util.List;
import mf.Unit;
import pg.BuildersKt;
import readonlycollections.CollectionsKt;

public final class PlaylistSelectionAction implements Function1 {
    public final int variant;
    public final ChannelHubViewModel $viewModel;

    public PlaylistSelectionAction(ChannelHubViewModel channelHubViewModel, int i) {
        this.variant = i;
        this.$viewModel = channelHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                // Variants 0 and 1 expect a List whose first element is a String path. getClass
                // throws NullPointerException for a null list, and a first element of another type
                // throws ClassCastException.
                List it = (List) obj;
                it.getClass();
                String path = (String) CollectionsKt.first(it);
                this.$viewModel.selectPlaylist(path);
                break;
            }
            case 1: {
                List it2 = (List) obj;
                it2.getClass();
                String path2 = (String) CollectionsKt.first(it2);
                this.$viewModel.removePlaylist(path2);
                break;
            }
            default: {
                // The default branch expects a Number. Its int value is handed to
                // ChannelSyncCoroutine, which runs in the scope obtained for the view model.
                int intValue = ((Number) obj).intValue();
                ChannelHubViewModel channelHubViewModel = this.$viewModel;
                BuildersKt.launch$default(androidx.lifecycle.r0_2.h(channelHubViewModel), null, null, new ChannelSyncCoroutine(channelHubViewModel, intValue, null, 0), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
