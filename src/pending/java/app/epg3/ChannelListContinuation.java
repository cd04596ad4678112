/*
 * Keeps loadChannelList's state, a channel, key, programme list, start time and index, across
 * suspensions. invokeSuspend saves the resumed value and re-enters loadChannelList with this
 * object.
 */
package app.epg3;

import com.evvatra.brariren.data.database.model.Channel;
import java.util.List;

// Continuation
public final class ChannelListContinuation extends sf.c_2 {
    public int index;
    public Channel channel;
    public String key;
    public List<?> programmes;
    public long startTime;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public ChannelListContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadChannelList(0, this);
    }
}
