/*
 * Holds the saved state of PlaylistDao.addEpgUrlToAllPlaylists while it is suspended: a dao, a
 * string, an iterator and an int in the L$ and I$ fields, plus result and label.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.PlaylistDao;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddEpgUrlToAllPlaylistsContinuation extends ContinuationImpl {
    public PlaylistDao L$0;
    public String L$1;
    public Iterator L$2;
    public int I$0;
    public Object result;
    public int label;
    public final PlaylistDao this$0;

    public AddEpgUrlToAllPlaylistsContinuation(PlaylistDao playlistDao, Continuation continuation) {
        super(continuation);
        this.this$0 = playlistDao;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the Kotlin coroutine flag that marks a resumed call rather
        // than a fresh one, then re-enters the implementation with this object.
        this.label |= Integer.MIN_VALUE;
        return PlaylistDao.addEpgUrlToAllPlaylists$suspendImpl(this.this$0, null, this);
    }
}
