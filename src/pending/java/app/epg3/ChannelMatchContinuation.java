/*
 * Keeps matchChannels' state while it walks its items: the name, the current item, the iterator
 * and an index. Resuming re-enters the static matchChannels with the same owner and this object.
 */
package app.epg3;

import java.util.Iterator;

// Continuation
public final class ChannelMatchContinuation extends sf.c_2 {
    public String name;
    public ec.a0_2 channel;
    public Iterator iterator;
    public Object current;
    public int index;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public ChannelMatchContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes matchChannels continue from label.
        this.label |= Integer.MIN_VALUE;
        return EpgRepository.matchChannels(this.owner, null, null, null, this);
    }
}
