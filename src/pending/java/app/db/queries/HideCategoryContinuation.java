/*
 * Resumes a suspended PlaylistDao.hideOrUnhideCategory$suspendImpl call: invokeSuspend saves the
 * resumption value in result, flags label, and re-enters that method with this object, whose
 * fields carry the state it needs to continue.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.PlaylistDao;

import app.coroutines.ContinuationImpl;
import continuations.Continuation;

public final class HideCategoryContinuation extends ContinuationImpl {
    public PlaylistDao playlistDao;
    public String group;
    public Object result;
    public int label;

    /**
     * DAO that the resumed call is made on.
     */
    public final PlaylistDao dao;

    public HideCategoryContinuation(PlaylistDao playlistDao, Continuation completion) {
        super(completion);
        this.dao = playlistDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend implementation that this continuation is being resumed
        this.label |= Integer.MIN_VALUE;

        return PlaylistDao.hideOrUnhideCategory$suspendImpl(dao, null, null, this);
    }
}
