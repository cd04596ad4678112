/*
 * Continuation that lets RatingLevelRepository.getRatingFilter resume: invokeSuspend stores the
 * incoming result, marks label, and calls getRatingFilter again with this object.
 */
package app.profile2;

import coroutines.ContinuationBase;

public final class FetchContinuation extends ContinuationBase
{
    // fields
    public final RatingLevelRepository source;
    public RatingLevelRepository owner;
    public Object result;
    public int label;

    // constructor
    public FetchContinuation(final RatingLevelRepository source, final ContinuationBase continuation)
    {
        super(continuation);
        this.source = source;
    }

    // resume coroutine processing
    @Override
    public final Object invokeSuspend(final Object o)
    {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE turns label negative while keeping its low 31 bits.
        this.label |= Integer.MIN_VALUE;
        return this.source.getRatingFilter(this);
    }
}
