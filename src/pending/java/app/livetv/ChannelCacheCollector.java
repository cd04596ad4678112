/*
 * Flow collector that writes each received list of channels into LiveTvViewModel's static channel
 * cache. Two shared instances exist, told apart only by variant, and both branches of emit run the
 * same loop.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Channel;

import core.Unit;
import coroutines.Continuation;
import flow.FlowCollector;

import java.util.List;

/** Puts every emitted channel into the shared channel cache, keyed by id. */
public final class ChannelCacheCollector implements FlowCollector {
    /**
     * Both instances write to the same static map, so a channel from either one replaces any entry
     * with the same id.
     */
    public static final ChannelCacheCollector CHANNEL_SINK = new ChannelCacheCollector(0);

    public static final ChannelCacheCollector CHANNEL_SINK_ALT = new ChannelCacheCollector(1);
    public final int variant;

    public ChannelCacheCollector(int i) {
        super();
        this.variant = i;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // The emitted value must be a List of Channel. Within one list, a later channel
                // with a repeated id overwrites the earlier one. emit returns Unit at once and
                // does not suspend.
                for (Channel channel : (List<Channel>) obj) {
                    LiveTvViewModel.staticChannelCache.put(new Integer(channel.getId()), channel);
                }
                return Unit.INSTANCE;
            default:
                for (Channel channel : (List<Channel>) obj) {
                    LiveTvViewModel.staticChannelCache.put(new Integer(channel.getId()), channel);
                }
                return Unit.INSTANCE;
        }
    }
}
