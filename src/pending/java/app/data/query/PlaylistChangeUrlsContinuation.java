/*
 * Carries the resume state for PlaylistDao.changeUrls$suspendImpl. invokeSuspend stores the
 * resumed value in result, sets the top bit of label, and calls that method again with dao, null
 * for both other arguments, and this object.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.PlaylistDao;

import java.util.Iterator;

// Suspension state of PlaylistDao.changeUrls.
public final class PlaylistChangeUrlsContinuation extends sf.c_2 {
    public PlaylistDao savedDao;
    public ag.o_2 savedBlock;
    public Iterator savedIterator;
    public String savedOldUrl;
    public String savedNewUrl;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;
    public final PlaylistDao dao;

    public PlaylistChangeUrlsContinuation(PlaylistDao dao, qf.c_2 continuation) {
        this.dao = dao;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit turns label 1 into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return PlaylistDao.changeUrls$suspendImpl(dao, null, null, this);
    }
}
