/*
 * Keeps loadChannelGroup's state between suspensions. The fields besides result and label hold
 * values the resumed call reads back.
 */
package app.epg3;

import java.util.List;

// Continuation
public final class ChannelGroupContinuation extends sf.c_2 {
    public List<?> channels;
    public String key;
    public yg.a_2 request;
    public int index;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public ChannelGroupContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadChannelGroup to continue from label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadChannelGroup(null, this);
    }
}
