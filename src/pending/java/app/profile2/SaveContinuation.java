/*
 * Continuation for RatingLevelRepository.getCurrentProfile. On resume it saves the result, sets
 * the sign bit of label while keeping its low bits, and calls getCurrentProfile with itself.
 */
package app.profile2;

import coroutines.ContinuationBase;

public final class SaveContinuation extends ContinuationBase
{
    // fields
    public final RatingLevelRepository source;
    public Object result;
    public int label;

    // constructor
    public SaveContinuation(final RatingLevelRepository source, final ContinuationBase continuation)
    {
        super(continuation);
        this.source = source;
    }

    // resume coroutine processing
    @Override
    public final Object invokeSuspend(final Object o)
    {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.source.getCurrentProfile(this);
    }
}
