/*
 * A resumption object for Throttle.withPermit: invokeSuspend stores the result in input, sets the
 * top bit of state2, and calls withPermit with zero, null and itself.
 */
package tmdb;

public final class ResumeStateD extends sf.c_2 {
    public Object input;
    public Object first;
    public int state;
    public int state2;
    public ChannelTmdbFetch source;

    public final Throttle owner;


    public ResumeStateD(Throttle owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object withPermit;
        input = result;
        state2 |= Integer.MIN_VALUE;
        withPermit = owner.withPermit(0, null, this);


        return withPermit;
    }
}
