/*
 * Saves the state of the suspended PlaylistDao.updateEpgUrls implementation. When resumed,
 * invokeSuspend records the result, flags the label and calls the implementation again with this
 * object. It passes null for the other arguments, and the implementation continues from the saved
 * label and fields.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.PlaylistDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class UpdateEpgUrlsContinuation extends ContinuationImpl {
    /**
     * Kept across suspension so that the implementation can use the function it was given again
     * after resuming.
     */
    public Function1 callback;
    public final PlaylistDao dao;
    public PlaylistDao playlistDao;
    public Object result;
    public int label;

    public UpdateEpgUrlsContinuation(PlaylistDao dao, Continuation completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so the implementation continues from the saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return PlaylistDao.updateEpgUrls$suspendImpl(this.dao, null, null, this);
    }
}
