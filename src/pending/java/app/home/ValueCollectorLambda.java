/*
 * Coroutine body that reads a BooleanState and hands its current value to a one-argument callback;
 * both kinds run the same body. invoke treats its first argument as the coroutine scope, builds a
 * fresh copy through create with the new continuation, and runs invokeSuspend once. Each call
 * therefore delivers the value read at that moment, not one captured at construction.
 */
package app.home;

import app.slots.BooleanState;

public final class ValueCollectorLambda extends sf.i_2 implements ag.n_2 {
     public final ag.k $valueSetter;
     public final BooleanState $value;
     // selects which lambda body runs
     public final int kind;


    public ValueCollectorLambda(ag.k function1, BooleanState booleanState, qf.c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.$valueSetter = function1;
        this.$value = booleanState;
    }

    @Override
    public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        // Kind 0 stays 0, and every other kind is copied as 1; both run the same body.
        switch (this.kind) {
            case 0:
                return new ValueCollectorLambda(this.$valueSetter, this.$value, continuation, 0);
            default:
                return new ValueCollectorLambda(this.$valueSetter, this.$value, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        pg.c0_2 coroutineScope = (pg.c0_2) obj;
        qf.c_2 continuation = (qf.c_2) obj2;
        switch (i) {
            case 0:
                return ((ValueCollectorLambda) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            default:
                return ((ValueCollectorLambda) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean booleanValue;
        switch (this.kind) {
            case 0:
                mf.a_2.f(obj);
                // getValue must return a non-null Boolean, or unboxing throws before the setter is
                // called.
                booleanValue = ((Boolean) this.$value.getValue()).booleanValue();
                this.$valueSetter.invoke(Boolean.valueOf(booleanValue));
                return mf.d0_2.a;
            default:
                mf.a_2.f(obj);
                booleanValue = ((Boolean) this.$value.getValue()).booleanValue();
                this.$valueSetter.invoke(Boolean.valueOf(booleanValue));
                return mf.d0_2.a;
        }
    }
}
