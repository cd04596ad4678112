/*
 * Suspendable three-argument function that combines two Boolean flow values with a logical AND.
 */
package app.pip;

import he.q_2;

import j5.q0;

import sd.b0_2;

import app.coroutines.c_2;

import zd.i_2;

public final class PlayerBooleanAnd extends i_2 implements q_2 {
    public boolean first;
    public boolean second;

    public PlayerBooleanAnd(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    /**
     * Each call builds a fresh instance bound to the given continuation, so the fields are never
     * shared between calls. Both arguments must be non-null Booleans, or the cast or the unboxing
     * throws.
     */
    public final Object invoke(Object firstValue, Object secondValue, Object third) {
        boolean booleanValue = ((Boolean) firstValue).booleanValue();
        boolean secondBoolean = ((Boolean) secondValue).booleanValue();
        c_2 continuation = (c_2) third;
        PlayerBooleanAnd playerBooleanAnd = new PlayerBooleanAnd(3, continuation);
        playerBooleanAnd.first = booleanValue;
        playerBooleanAnd.second = secondBoolean;
        return playerBooleanAnd.invokeSuspend(b0_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        boolean left = this.first;
        boolean right = this.second;
        q0.T(obj);
        return Boolean.valueOf(left && right);
    }
}
