/*
 * Continuation for RatingLevelRepository.buildRatingFilter. Resuming stores the result, marks
 * label, and re-enters buildRatingFilter with a null first argument and this object.
 */
package app.profile2;

import com.evvatra.brariren.data.database.model.Profile;

import coroutines.ContinuationBase;

public final class ProfileContinuation extends ContinuationBase
{
    // fields
    public final RatingLevelRepository source;
    public Object result;
    public Profile profile;
    public int label;

    // constructor
    public ProfileContinuation(final RatingLevelRepository source, final ContinuationBase continuation)
    {
        super(continuation);
        this.source = source;
    }

    // resume coroutine processing
    @Override
    public final Object invokeSuspend(final Object o)
    {
        this.result = o;
        // Setting the sign bit leaves the low 31 bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.source.buildRatingFilter(null, this);
    }
}
