/*
 * Adapts a LiveTvViewModel to a two-argument callback whose variant decides which view-model state
 * it writes. Variant 0 treats its arguments as a Channel and a Programme and hands them to
 * errorState.k and selectedChannelState.k. Any other variant treats them as numbers and stores
 * them in categoryCount and lastSyncMillis, and both branches return Unit.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import he.Function2;
import sd.Unit;

public final class ChannelProgrammeSink implements Function2 {
    // Selects which of the merged callback bodies runs.
    public final int variant;
    public final LiveTvViewModel viewModel;

    public ChannelProgrammeSink(LiveTvViewModel liveTvViewModel, int i) {
        this.variant = i;
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Channel channel = (Channel) obj;
                Programme programme = (Programme) obj2;
                // Calling getClass on a null channel throws NullPointerException, so a null
                // channel stops the branch before either state is touched.
                channel.getClass();
                LiveTvViewModel liveTvViewModel = this.viewModel;
                liveTvViewModel.errorState.k(channel);
                liveTvViewModel.selectedChannelState.k(programme);
                return Unit.INSTANCE;
            default:
                // Casting through Number accepts any boxed numeric type; for example, Integer 12
                // and Long 40 store 12 and 40L.
                int intValue = ((Number) obj).intValue();
                long longValue = ((Number) obj2).longValue();
                LiveTvViewModel liveTvViewModel2 = this.viewModel;
                liveTvViewModel2.categoryCount = intValue;
                liveTvViewModel2.lastSyncMillis = longValue;
                return Unit.INSTANCE;
        }
    }
}
