/*
 * A resumption object for RateLimiter.throttle: invokeSuspend stores the result in input, sets the
 * top bit of state, and returns what throttle returns when given itself.
 */
package tmdb;

public final class ResumeStateM extends sf.c_2 {
    public long timestamp;
    public yg.c_2 flow;

    public final RateLimiter owner;
    public Object input;
    public int state;


    public ResumeStateM(RateLimiter owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object throttle;
        input = result;
        state |= Integer.MIN_VALUE;
        throttle = owner.throttle(this);


        return throttle;
    }
}
