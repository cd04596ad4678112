/*
 * A resumption object for Throttle.acquire, holding a flow and a CancellationException.
 * invokeSuspend stores the result in input, sets the top bit of state, and calls acquire with zero
 * and itself, returning its value.
 */
package tmdb;

import java.util.concurrent.CancellationException;

public final class ResumeStateB extends sf.c_2 {
    public Object input;
    public int state;
    public yg.c_2 flow;
    public CancellationException error;

    public final Throttle owner;
    public Object result;
    public int label;


    public ResumeStateB(Throttle owner, sf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object acquire;
        input = result;
        state |= Integer.MIN_VALUE;
        acquire = owner.acquire(0, this);


        return acquire;
    }
}
