/*
 * A resumption object for TmdbRepositoryImpl.resolveTmdbId: invokeSuspend records the incoming
 * result in input, sets the sign bit of state2 and calls that method again, passing itself and
 * returning whatever it returns.
 */
package tmdb;

import com.evvatra.brariren.data.database.model.Channel;

public final class ChannelCacheState extends sf.c_2 {
    public Object input;
    public int state;
    public Channel channel;

    public final TmdbRepositoryImpl owner;
    public int state2;


    public ChannelCacheState(TmdbRepositoryImpl owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object resolveTmdbId;
        input = result;
        // Integer.MIN_VALUE has only its top bit set, so the OR keeps the lower bits, turning 3
        // into 0x80000003.
        state2 |= Integer.MIN_VALUE;
        resolveTmdbId = TmdbRepositoryImpl.resolveTmdbId(owner, null, 0, this);


        return resolveTmdbId;
    }
}
