/*
 * Holds the state of PlaylistDao.updateUrl$suspendImpl while it is suspended. L$0 to L$2 keep its
 * values between suspensions, label records where it resumes, and result receives the value passed
 * to invokeSuspend.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.PlaylistDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUrlContinuation extends ContinuationImpl {
    public PlaylistDao L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public int label;
    /**
     * The DAO the suspended call belongs to, passed back in on re-entry.
     */
    public final PlaylistDao this$0;

    public UpdateUrlContinuation(PlaylistDao playlistDao, Continuation $completion) {
        super($completion);
        this.this$0 = playlistDao;
    }

    // Flags the continuation as resumed and re-enters the suspending implementation.
    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object param) {
        this.result = param;
        this.label |= Integer.MIN_VALUE;
        return PlaylistDao.updateUrl$suspendImpl(this.this$0, null, null, this);
    }
}
