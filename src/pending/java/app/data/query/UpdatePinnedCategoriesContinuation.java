/*
 * Holds the resume state for a suspending PlaylistDao.updatePinnedCategories call. Each resumption
 * stores the result, flags the label and re-enters the implementation with null in the two value
 * arguments.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.PlaylistDao;

public final class UpdatePinnedCategoriesContinuation extends sf.c_2 {
    public final PlaylistDao playlistDao;
    public PlaylistDao dao;
    public ag.k block;
    public Object result;
    public int label;

    public UpdatePinnedCategoriesContinuation(
            PlaylistDao playlistDao,
            qf.c_2 continuation) {
        this.playlistDao = playlistDao;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the implementation continues from the label saved in
        // this object.
        this.label |= Integer.MIN_VALUE;
        return PlaylistDao.updatePinnedCategories$suspendImpl(this.playlistDao, null, null, this);
    }

}
