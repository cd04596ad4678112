/*
 * Holds the paused state of ContentRepository.setFavorite between suspension points. label records
 * where to resume, result holds the value delivered on resume, and the I$, L$ and Z$ fields keep
 * locals alive across the pause. invokeSuspend calls setFavorite again with zero and null
 * arguments plus this object.
 */
package app.sync2;

import com.evvatra.brariren.data.database.model.ProfileChannelData;

import app.data.query.SyncStreamRow;

public final class ProfileChannelSyncContinuation extends sf.c_2 {
    public int I$0;
    public String L$0;
    public SyncStreamRow L$1;
    public ProfileChannelData L$2;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ContentRepository repository;

    public ProfileChannelSyncContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        // Stored before re-entering, so the resumed method can read the outcome of the call it was
        // waiting on.
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        return this.repository.setFavorite(0, null, null, null, false, this);
    }
}
