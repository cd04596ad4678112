/*
 * Static helpers that cast the receiver to ChannelRepository and forward with fixed extra
 * arguments: a page search with nf.u_2.c and null, a DAO category query with false, and a
 * per-category count with false.
 */
package app.channel2;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Entry points that supply the default arguments for ChannelRepository calls.
public interface ChannelQueries {
    /**
     * A receiver that is not a ChannelRepository fails at this cast with ClassCastException.
     */
    public static Object fetchChannelsPage$default(ChannelQueries thisObj, String str, int i, ContinuationImpl continuation) {
        nf.u_2 defaults = nf.u_2.c;
        return ((ChannelRepository) thisObj).searchChannels(str, i, defaults, null, continuation);
    }

    public static Object fetchChannelsByCategory$default(ChannelQueries thisObj, String str, String str2, int i, sf.i_2 continuation) {
        return ((ChannelRepository) thisObj).channelDao.getChannelsByCategory(str, str2, i, false, continuation);
    }

    public static Serializable fetchChannels$default(ChannelQueries thisObj, String str, ContinuationImpl continuation) {
        return ((ChannelRepository) thisObj).countChannelsPerCategory(str, false, continuation);
    }
}
