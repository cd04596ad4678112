/*
 * Suspendable four-argument function that packs a UiState, an int and a Boolean into one sd.r_2.
 * PlayerFlowCollector variant 1 unpacks that triple as state, mode and active flag.
 */
package app.pip;

import j5.q0;

import sd.b0_2;

import app.coroutines.c_2;

import zd.i_2;

public final class PlayerStateTransform extends i_2 implements he.r_2 {
    public UiState state;
    public int channelIdValue;
    public boolean flag;

    public PlayerStateTransform(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    /**
     * Each call makes a fresh instance bound to the continuation and runs invokeSuspend at once.
     * The second argument must be a Number and the third a non-null Boolean, or the cast fails.
     */
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        UiState uiState = (UiState) first;
        int intValue = ((Number) second).intValue();
        boolean booleanValue = ((Boolean) third).booleanValue();
        c_2 continuation = (c_2) fourth;
        PlayerStateTransform playerStateTransform = new PlayerStateTransform(4, continuation);
        playerStateTransform.state = uiState;
        playerStateTransform.channelIdValue = intValue;
        playerStateTransform.flag = booleanValue;
        return playerStateTransform.invokeSuspend(b0_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        UiState uiState = this.state;
        int value = this.channelIdValue;
        boolean enabled = this.flag;
        q0.T(obj);
        return new sd.r_2(uiState, new Integer(value), Boolean.valueOf(enabled));
    }
}
