/*
 * Saves setFavourite's locals (two ints and a flag) across suspension. invokeSuspend records the
 * value it resumed with and calls setFavourite again, passing this continuation.
 */
package app.download;

import continuations.ContinuationImpl;

public final class DownloadRetryContinuation extends ContinuationImpl {
    public int index;
    public int offset;
    public boolean flag;
    public Object result;
    public int label;
    public final FavouriteUseCase useCase;

    public DownloadRetryContinuation(FavouriteUseCase favouriteUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = favouriteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this object as a resumption, not a new invocation.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.setFavourite(0, 0, false, this);
    }
}
