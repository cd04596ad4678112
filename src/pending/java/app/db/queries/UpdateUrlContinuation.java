/*
 * Keeps the suspension state of PlaylistDao.updateUrl between resumes.
 */
package app.db.queries;

import app.coroutines.Continuation;
import com.evvatra.brariren.data.database.dao.PlaylistDao;
import continuations.ContinuationImpl;

public final class UpdateUrlContinuation extends ContinuationImpl {
    public PlaylistDao L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public int label;
    public final PlaylistDao this$0;

    public UpdateUrlContinuation(PlaylistDao playlistDao, Continuation continuation) {
        super(continuation);
        this.this$0 = playlistDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label and passing this object marks the call as a resume, so the
        // implementation continues from the saved state.
        this.label |= 0x80000000;
        return PlaylistDao.updateUrl$suspendImpl(this.this$0, null, null, this);
    }
}
