/*
 * Resumes a suspended PlaylistDao.addEpgUrlToAllPlaylists$suspendImpl call: invokeSuspend stores
 * the value it was resumed with in result, marks resultFlags, and calls back into that method with
 * itself, so the method reads its saved state from this object's fields.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.PlaylistDao;

import app.coroutines.ContinuationImpl;
import continuations.Continuation;

import java.util.Iterator;

public final class AddEpgUrlContinuation extends ContinuationImpl {
    public PlaylistDao playlistDao;
    public String url;
    public Iterator iterator;
    public int label;
    public Object result;
    public int resultFlags;

    /**
     * DAO that the resumed call runs against.
     */
    public final PlaylistDao dao;

    public AddEpgUrlContinuation(PlaylistDao playlistDao, Continuation completion) {
        super(completion);
        this.dao = playlistDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend implementation that this continuation is being resumed
        this.resultFlags |= Integer.MIN_VALUE;

        return PlaylistDao.addEpgUrlToAllPlaylists$suspendImpl(dao, null, this);
    }
}
