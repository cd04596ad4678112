/*
 * A resumption object for TmdbRepositoryImpl.searchTmdbId, with fields for a channel, title, year
 * and id. invokeSuspend records the result in input, sets the sign bit of state2 and calls
 * searchTmdbId again with itself as the last argument.
 */
package tmdb;

import com.evvatra.brariren.data.database.model.Channel;

public final class ChannelTitleState extends sf.c_2 {
    public Object input;
    public int state;
    public Channel channel;
    public String title;
    public String year;
    public Integer tmdbId;

    public final TmdbRepositoryImpl owner;
    public int state2;


    public ChannelTitleState(TmdbRepositoryImpl owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object searchTmdbId;
        input = result;
        // The OR sets only the top bit and leaves the lower bits of state2 unchanged.
        state2 |= Integer.MIN_VALUE;
        searchTmdbId = owner.searchTmdbId(null, 0, null, this);


        return searchTmdbId;
    }
}
