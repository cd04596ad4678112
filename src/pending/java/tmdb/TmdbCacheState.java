/*
 * A resumption object for the static TmdbRepositoryImpl.loadDetails, with fields for attempt
 * count, stage, channel, title and cache entry. Unlike its sibling objects, invokeSuspend stores
 * the incoming value in result rather than input, then sets the top bit of state and calls
 * loadDetails with itself as the last argument.
 */
package tmdb;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.TmdbCache;

public final class TmdbCacheState extends sf.c_2 {
    public int attempt;
    public int stage;
    public Channel channel;
    public Object input;
    public Object result;
    public String title;
    public TmdbCache cache;

    public final TmdbRepositoryImpl owner;
    public int state;


    public TmdbCacheState(TmdbRepositoryImpl owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object loadDetails;
        this.result = result;
        state |= Integer.MIN_VALUE;
        loadDetails = TmdbRepositoryImpl.loadDetails(owner, null, 0, null, this);


        return loadDetails;
    }
}
