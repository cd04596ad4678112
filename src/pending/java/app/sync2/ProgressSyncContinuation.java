/*
 * Holds the paused state of ContentRepository.updateSeriesProgress. Two longs, two ints, a
 * ProgressChange, a string and a stream row keep its locals alive across the pause, and label
 * marks the resume point. invokeSuspend calls updateSeriesProgress again with zero and null
 * arguments plus this object.
 */
package app.sync2;

import com.evvatra.brariren.data.sync.api.ProgressChange;

import app.data.query.SyncStreamRow;

public final class ProgressSyncContinuation extends sf.c_2 {
    public long J$0;
    public long J$1;
    public ProgressChange L$0;
    public String L$1;
    public SyncStreamRow L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ContentRepository repository;

    public ProgressSyncContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        // Saved before re-entry so the resumed method can read the awaited result.
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateSeriesProgress(0L, null, null, this);
    }
}
