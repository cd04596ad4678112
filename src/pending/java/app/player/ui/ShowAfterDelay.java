/*
 * Holds two coroutine bodies selected by variant. Variant 0 sets a Boolean state to TRUE when
 * amount is positive and readVisibleState reports it unset. Variant 1 passes amount to s1_2.a on
 * the state carried by a q1_2 receiver. create builds a fresh instance with the same amount, and
 * invoke calls create and then invokeSuspend with b0_2.a, returning b0_2.a.
 */
package app.player.ui;

import he.p_2;

import j5.q0;

import sd.b0_2;

import epg.q1_2;

import epg.s1_2;

import w0.z0_2;

import we.c0_2;

import app.coroutines.c_2;

import zd.i_2;

public final class ShowAfterDelay extends i_2 implements p_2 {
    // Selects which of the coroutine bodies below this instance runs.
    public final int variant;
    public final long amount;
    /**
     * For variant 0, target holds the state set at construction; for variant 1, it holds the q1_2
     * receiver stored in create.
     */
    public Object target;

    public ShowAfterDelay(long j, z0_2 mutableState, c_2 continuation) {
        super(2, continuation);
        this.variant = 0;
        this.amount = j;
        this.target = mutableState;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        // Variant 0 carries its own state and ignores obj. Variant 1 gets its receiver only here,
        // so invokeSuspend must run on the instance create returns.
        switch (this.variant) {
            case 0:
                z0_2 mutableState = (z0_2) this.target;
                return new ShowAfterDelay(this.amount, mutableState, continuation);
            default:
                ShowAfterDelay showAfterDelay = new ShowAfterDelay(this.amount, continuation);
                showAfterDelay.target = obj;
                return showAfterDelay;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ShowAfterDelay showAfterDelay = (ShowAfterDelay) create((c0_2) obj, (c_2) obj2);
                b0_2 unit = b0_2.a;
                // The value invokeSuspend returns is discarded, and unit is returned in its place.
                showAfterDelay.invokeSuspend(unit);
                return unit;
            default:
                ShowAfterDelay showAfterDelay2 = (ShowAfterDelay) create((q1_2) obj, (c_2) obj2);
                b0_2 unit2 = b0_2.a;
                showAfterDelay2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                z0_2 mutableState = (z0_2) this.target;
                q0.T(obj);
                // An amount of zero or below leaves the state unchanged. For example, amount 0
                // skips, while amount 500 with the state reading unset sets it to TRUE.
                if (this.amount > 0 && !DetailsScreenKt.readVisibleState(mutableState)) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return b0_2.a;
            default:
                q0.T(obj);
                s1_2 state = ((q1_2) this.target).a;
                // The state's own j value is passed back with amount, and 1 as the last argument.
                s1_2.a(state, state.j, this.amount, 1);
                return b0_2.a;
        }
    }

    /**
     * Variant 1 leaves target null here, and create fills it.
     */
    public ShowAfterDelay(long j, c_2 continuation) {
        super(2, continuation);
        this.variant = 1;
        this.amount = j;
    }
}
