/*
 * A resumption object for RateLimiter.advanceNextAllowed: invokeSuspend stores the result in
 * input, sets the top bit of state, and calls advanceNextAllowed with 0L and itself.
 */
package tmdb;

public final class ResumeStateN extends sf.c_2 {
    public long timestamp;
    public yg.c_2 flow;

    public final RateLimiter owner;
    public Object input;
    public int state;


    public ResumeStateN(RateLimiter owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object advanceNextAllowed;
        input = result;
        state |= Integer.MIN_VALUE;
        advanceNextAllowed = owner.advanceNextAllowed(0L, this);


        return advanceNextAllowed;
    }
}
