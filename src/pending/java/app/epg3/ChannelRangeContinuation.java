/*
 * Keeps loadChannelRange's state, including the channel, name, start and end times, programme list
 * and index, across suspensions. invokeSuspend saves the resumed value and calls loadChannelRange
 * again with this object.
 */
package app.epg3;

import com.evvatra.brariren.data.database.model.Channel;
import java.util.List;

// Continuation
public final class ChannelRangeContinuation extends sf.c_2 {
    public int index;
    public long startTime;
    public long endTime;
    public Channel channel;
    public String name;
    public List<?> programmes;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public ChannelRangeContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadChannelRange(0, 0L, 0L, this);
    }
}
