/*
 * Holds the suspended state of ChannelDao.withPlaylistIds$suspendImpl and re-enters that function
 * when resumed, passing itself back as its continuation.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import com.evvatra.brariren.data.database.model.Channel;
import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class WithPlaylistIdsContinuation extends ContinuationImpl {
    public final ChannelDao $this_withTransaction;
    /**
     * Slots typed for values kept between suspension points: maps, collections, an iterator, a
     * Channel, a String and two ints. Nothing in this class reads them.
     */
    public ChannelDao L$0;
    public HashMap L$1;
    public Collection L$2;
    public Iterator L$3;
    public Channel L$4;
    public HashMap L$5;
    public String L$6;
    public Collection L$7;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;

    public WithPlaylistIdsContinuation(ChannelDao channelDao, Continuation continuation) {
        super(continuation);
        this.$this_withTransaction = channelDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value or failure where the implementation can read it.
        this.result = result;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // The argument is passed as null; the call relies on this continuation and its updated
        // label and result.
        return ChannelDao.withPlaylistIds$suspendImpl(this.$this_withTransaction, null, this);
    }
}
