/*
 * Holds the suspended state of PlaylistDao.updateUserAgent, with savedDao and userAgent kept
 * across suspension, result taking the resumed value and label marking the resume point.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.PlaylistDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUserAgentContinuation extends ContinuationImpl {
    public PlaylistDao savedDao;
    public String userAgent;
    public Object result;
    public int label;
    public final PlaylistDao dao;

    public UpdateUserAgentContinuation(PlaylistDao instance, Continuation completion) {
        super(completion);
        this.dao = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend implementation it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Passes this object as the continuation so the implementation resumes from its label and
        // fields.
        return PlaylistDao.updateUserAgent$suspendImpl(this.dao, null, null, this);
    }
}
