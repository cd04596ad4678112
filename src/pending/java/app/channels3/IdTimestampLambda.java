/*
 * Suspend function of three arguments that pairs an int with the long field c of an a_2. It
 * returns an m_2 of the boxed int and a new a_2 built from that long.
 */
package app.channels3;

import j5.q0;

import ue.a_2;

import sd.m_2;
import sd.b0_2;
import he.q_2;
import zd.i_2;
import app.coroutines.c_2;

public final class IdTimestampLambda extends i_2 implements q_2 {
    public int id;
    public long timestamp;

    public IdTimestampLambda(int arity, c_2 completion) {
        super(arity, completion);
    }

    /**
     * Each call builds a fresh instance around the given continuation, so this object's id and
     * timestamp are never written by invoke.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        long packedValue = ((a_2) obj2).c;
        IdTimestampLambda idTimestampLambda = new IdTimestampLambda(3, (c_2) obj3);
        idTimestampLambda.id = intValue;
        idTimestampLambda.timestamp = packedValue;
        return idTimestampLambda.invokeSuspend(b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.id;
        long j = this.timestamp;
        q0.T(obj);
        return new m_2(Integer.valueOf(i), new a_2(j));
    }
}
