/*
 * A resumption object for TmdbRepositoryImpl.retryWithBackoff, holding a timeout and a function
 * field. invokeSuspend stores the result in input, sets the top bit of state2, and calls
 * retryWithBackoff with null and itself.
 */
package tmdb;

public final class ResumeStateY extends sf.c_2 {
    public long timeout;
    public ag.k delay;

    public final TmdbRepositoryImpl owner;
    public Object input;
    public int state;
    public int state2;


    public ResumeStateY(TmdbRepositoryImpl owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object retryWithBackoff;
        input = result;
        state2 |= Integer.MIN_VALUE;
        retryWithBackoff = owner.retryWithBackoff(null, this);


        return retryWithBackoff;
    }
}
