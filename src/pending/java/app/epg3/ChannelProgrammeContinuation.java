/*
 * Keeps loadChannelProgrammes' state, including the channel, name, timestamp, programme list and
 * index, across suspensions. invokeSuspend saves the resumed value and re-enters
 * loadChannelProgrammes with this object.
 */
package app.epg3;

import com.evvatra.brariren.data.database.model.Channel;
import java.util.List;

// Continuation
public final class ChannelProgrammeContinuation extends sf.c_2 {
    public int index;
    public long timestamp;
    public Channel channel;
    public String name;
    public List<?> programmes;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public ChannelProgrammeContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadChannelProgrammes(0, 0L, this);
    }
}
