/*
 * Wraps a no-argument action as a two-argument suspend body that runs the action once and
 * completes with d0_2.a. invoke builds a fresh instance through create and calls invokeSuspend on
 * it directly, so nothing suspends. Modes 0 and 1 take identical steps.
 */
package app.sync;

import mf.d0_2;

import pg.c0_2;

public final class RunOnceCoroutine extends sf.i_2 implements ag.n_2 {
    public final int mode;
    public final ag.a_2 action;

    public RunOnceCoroutine(ag.a_2 action, qf.c_2 continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.action = action;
    }

    @Override
    public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        switch (this.mode) {
            case 0:
                return new RunOnceCoroutine(this.action, continuation, 0);
        }
        return new RunOnceCoroutine(this.action, continuation, 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c0_2 coroutineScope = (c0_2) obj;
        qf.c_2 continuation = (qf.c_2) obj2;
        switch (this.mode) {
            case 0:
                RunOnceCoroutine runOnceCoroutine = (RunOnceCoroutine) create(coroutineScope, continuation);
                d0_2 unit = d0_2.a;
                runOnceCoroutine.invokeSuspend(unit);
                return unit;
        }
        RunOnceCoroutine runOnceCoroutine2 = (RunOnceCoroutine) create(coroutineScope, continuation);
        d0_2 unit2 = d0_2.a;
        runOnceCoroutine2.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d0_2 unit;
        switch (this.mode) {
            case 0:
                mf.a_2.f(obj);
                unit = d0_2.a;
                this.action.invoke();
                return unit;
        }
        mf.a_2.f(obj);
        unit = d0_2.a;
        this.action.invoke();
        return unit;
    }
}
