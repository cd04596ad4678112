/*
 * A resumption object for Throttle.release: invokeSuspend stores the result in input, sets the top
 * bit of state, and returns what release returns when given itself.
 */
package tmdb;

public final class ResumeStateC extends sf.c_2 {
    public Object input;
    public int state;
    public yg.c_2 flow;

    public final Throttle owner;


    public ResumeStateC(Throttle owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object release;
        input = result;
        state |= Integer.MIN_VALUE;
        release = owner.release(this);


        return release;
    }
}
