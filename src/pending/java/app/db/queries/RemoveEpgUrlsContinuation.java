/*
 * Holds the suspended state of PlaylistDao.removeEpgUrlForAllPlaylists between resumptions. The
 * fields keep the loop iterator, the current url, an index and the label marking where to resume.
 * When resumed, invokeSuspend stores the result, flags the label and calls the implementation
 * again with this object, which continues from the saved label.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.PlaylistDao;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveEpgUrlsContinuation extends ContinuationImpl {
    public Iterator iterator;
    public String url;
    public int index;
    public final PlaylistDao dao;
    public PlaylistDao playlistDao;
    public Object result;
    public int label;

    public RemoveEpgUrlsContinuation(PlaylistDao dao, Continuation completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as being resumed, so the implementation
        // reuses it instead of creating a fresh one.
        this.label |= Integer.MIN_VALUE;
        return PlaylistDao.removeEpgUrlForAllPlaylists$suspendImpl(this.dao, null, this);
    }
}
