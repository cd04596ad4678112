package app.sync2;

import com.evvatra.brariren.data.sync.store.SyncMirrorDao;

/**
 * Suspension state for one SyncMirrorDao clearAll call; the dao is the receiver of that call.
 */
public final class ClearMirrorContinuation extends sf.c_2 {
    public SyncMirrorDao L$0;
    public Object result;
    public int label;
    public final SyncMirrorDao dao;

    public ClearMirrorContinuation(SyncMirrorDao dao, qf.c_2 completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // The static implementation takes the dao explicitly as its receiver.
        return SyncMirrorDao.clearAll$suspendImpl(this.dao, this);
    }
}
