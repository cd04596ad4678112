/*
 * Resumption frame for FavouriteUseCase.isFavourite. invokeSuspend stores the resumed value, flags
 * label, and calls isFavourite again, passing itself.
 */
package app.download;

import continuations.ContinuationImpl;

public final class DownloadStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FavouriteUseCase useCase;

    public DownloadStepContinuation(FavouriteUseCase favouriteUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = favouriteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here marks the call below as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.isFavourite(0, 0, this);
    }
}
