/*
 * Holds the suspended state of PlaylistDao.updateUserAgent$suspendImpl and re-enters that function
 * when resumed, passing itself as the continuation.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.PlaylistDao;
import qf.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUserAgentContinuation extends ContinuationImpl {
    public final PlaylistDao $this_runCatching;
    public PlaylistDao L$0;
    public String L$1;
    public int label;
    public Object result;

    public UpdateUserAgentContinuation(PlaylistDao playlistDao, Continuation continuation) {
        super(continuation);
        this.$this_runCatching = playlistDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the value or failure the awaited call resumed with, before re-entry.
        this.result = result;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Both arguments are passed as null; the call relies on this continuation, whose label and
        // result were just set.
        return PlaylistDao.updateUserAgent$suspendImpl(this.$this_runCatching, null, null, this);
    }
}
