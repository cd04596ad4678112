/*
 * Holds the suspended state of FavouriteUseCase.toggleFavourite. The int, lock and result fields
 * keep that method's locals across suspension points. invokeSuspend re-enters toggleFavourite with
 * this object, so execution resumes at the step recorded in label.
 */
package app.download;

import app.sync3.SyncLock;
import continuations.ContinuationImpl;

public final class DownloadFinishContinuation extends ContinuationImpl {
    public int index;
    public int offset;
    public int count;
    public int total;
    public int step;
    public SyncLock lock;
    public Object result;
    public int label;
    public final FavouriteUseCase useCase;

    public DownloadFinishContinuation(FavouriteUseCase favouriteUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = favouriteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which Kotlin's suspend-method convention checks to tell a
        // resumed continuation from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.toggleFavourite(0, 0, this);
    }
}
