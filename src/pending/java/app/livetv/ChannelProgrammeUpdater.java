/*
 * Two-argument callback bound to a LiveTvViewModel. Variant 0 takes a Channel and a Programme and
 * pushes them into the owner's channel and programme state holders. Any other variant stores two
 * numbers as the owner's scroll offset and last update time.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import core.Unit;
import functions.Function2;

public final class ChannelProgrammeUpdater implements Function2 {
    public final int variant;
    public final LiveTvViewModel owner;

    public ChannelProgrammeUpdater(LiveTvViewModel liveTvViewModel, int i) {
        super();
        this.variant = i;
        this.owner = liveTvViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Channel channel = (Channel) obj;
                Programme programme = (Programme) obj2;
                // getClass makes a null channel throw NullPointerException before any state
                // changes. The programme gets no such check.
                channel.getClass();
                this.owner.channelState.update(channel);
                this.owner.programmeState.update(programme);
                break;
            default:
                // Both arguments arrive boxed as Number, so either Integer or Long works. The
                // first is narrowed to int and the second widened to long.
                int intValue = ((Number) obj).intValue();
                long jLongValue = ((Number) obj2).longValue();
                this.owner.scrollOffset = intValue;
                this.owner.lastUpdateTime = jLongValue;
                break;
        }
        return Unit.INSTANCE;
    }
}
